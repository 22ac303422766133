/*
 * Implements the contract's Model for scan records by delegating to an EntityDao that
 * BeanRepository supplies at construction. All three calls run synchronously on the caller's
 * thread. Delete and update pass the DAO's boolean result straight back.
 */
package com.talralio.apartmentsabc.scanidentify.model;

import com.talralio.apartmentsabc.greendao.ScanIdentifyBeanDao;
import com.talralio.apartmentsabc.scanidentify.contract.ScanIdentifyManageContract;

import java.util.List;

import unnamed.BeanRepository;
import unnamed.EntityDao;

public class ScanIdentifyManageModel implements ScanIdentifyManageContract.Model {

    private EntityDao<ScanIdentifyBean> commonDaoUtils;

    public ScanIdentifyManageModel() {
        commonDaoUtils = BeanRepository.getInstance().getScanIdentifyCache();
    }

    @Override
    public List<ScanIdentifyBean> getScanIdentifyData() {
        // Returns every stored record, ordered by the Time property.
        return commonDaoUtils.queryAllOrderBy(ScanIdentifyBeanDao.Properties.Time);
    }

    @Override
    public boolean onDeleteScanIdentifyData(ScanIdentifyBean mBean) {
        return commonDaoUtils.delete(mBean);
    }

    @Override
    public boolean onUpdateScanIdentifyData(ScanIdentifyBean bean) {
        return commonDaoUtils.update(bean);
    }
}
