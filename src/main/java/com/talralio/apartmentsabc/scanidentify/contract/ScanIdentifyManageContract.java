/*
 * Defines the three roles for listing, deleting and updating saved scan records. A Presenter
 * issues the requests, a Model carries them out synchronously and reports success as a return
 * value, and a View receives one success or failure callback for each request.
 */
package com.talralio.apartmentsabc.scanidentify.contract;

import com.talralio.apartmentsabc.scanidentify.model.ScanIdentifyBean;

import java.util.List;

public interface ScanIdentifyManageContract {

    interface Presenter {

        void getScanIdentifyData();

        void deleteScanIdentifyData(ScanIdentifyBean mBean);

        void updateScanIdentifyData(ScanIdentifyBean bean);
    }

    interface View {

        void onGetScanIdentifyDataSuccess(List<ScanIdentifyBean> mList);

        void onGetScanIdentifyDataFail();

        void onDeleteScanIdentifyDataSuccess();

        void onDeleteScanIdentifyDataFail();

        void onUpdateScanIdentifyDataSuccess();

        void onUpdateScanIdentifyDataFail();
    }

    interface Model {

        List<ScanIdentifyBean> getScanIdentifyData();

        boolean onDeleteScanIdentifyData(ScanIdentifyBean mBean);

        boolean onUpdateScanIdentifyData(ScanIdentifyBean bean);
    }
}
