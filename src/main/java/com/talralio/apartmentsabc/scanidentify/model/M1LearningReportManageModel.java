/*
 * Singleton that lists, deletes and updates M1LearningReportBean records through an EntityDao
 * taken from BeanRepository when the instance is constructed. Each method passes the DAO's result
 * straight back to the caller.
 */
package com.talralio.apartmentsabc.scanidentify.model;

import com.talralio.apartmentsabc.greendao.ScanIdentifyBeanDao;

import java.util.List;

import unnamed.BeanRepository;
import unnamed.EntityDao;

public class M1LearningReportManageModel {

    private EntityDao<M1LearningReportBean> commonDaoUtils;

    public M1LearningReportManageModel() {
        commonDaoUtils = BeanRepository.getInstance().getM1LearningReportCache();
    }

    private volatile static M1LearningReportManageModel instance;

    /**
     * Double-checked lazy creation; the volatile field makes the fully built instance visible to
     * other threads once it is assigned.
     */
    public static M1LearningReportManageModel getInstance() {
        if (instance == null) {
            synchronized (BeanRepository.class) {
                if (instance == null) {
                    instance = new M1LearningReportManageModel();
                }
            }
        }
        return instance;
    }

    public List<M1LearningReportBean> getScanIdentifyData() {
        // Records come back ordered by the Time property of ScanIdentifyBeanDao, as
        // queryAllOrderBy applies it.
        return commonDaoUtils.queryAllOrderBy(ScanIdentifyBeanDao.Properties.Time);
    }

    public boolean onDeleteScanIdentifyData(M1LearningReportBean mBean) {
        return commonDaoUtils.delete(mBean);
    }

    public boolean onUpdateScanIdentifyData(M1LearningReportBean mBean) {
        return commonDaoUtils.update(mBean);
    }
}
