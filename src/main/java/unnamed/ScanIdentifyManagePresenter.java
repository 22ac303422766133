/*
 * Sits between the scan-records screen and its model: each call asks the model synchronously and
 * reports the outcome to the view on the caller's thread, through the matching success or failure
 * callback.
 */
package unnamed;

import com.talralio.apartmentsabc.scanidentify.contract.ScanIdentifyManageContract;
import com.talralio.apartmentsabc.scanidentify.model.ScanIdentifyBean;
import com.talralio.apartmentsabc.scanidentify.model.ScanIdentifyManageModel;

import java.util.List;

/** Loads, updates and deletes the saved scan records (ScanIdentifyManageModel) for the records screen. */
public class ScanIdentifyManagePresenter implements ScanIdentifyManageContract.Presenter {
    private final ScanIdentifyManageContract.View view;
    /**
     * Created here rather than passed in, so each presenter gets its own ScanIdentifyManageModel.
     */
    private final ScanIdentifyManageContract.Model model = new ScanIdentifyManageModel();

    public ScanIdentifyManagePresenter(ScanIdentifyManageContract.View view) {
        this.view = view;
    }

    @Override
    public void getScanIdentifyData() {
        // A RuntimeException from the model is logged and treated like a null result, so the view
        // gets the fail callback instead of a crash; an empty list still counts as success.
        List<ScanIdentifyBean> list = null;
        try {
            list = model.getScanIdentifyData();
        } catch (RuntimeException e) {
            Logger2.error("scan records not readable: " + e.getMessage());
        }
        if (list != null) view.onGetScanIdentifyDataSuccess(list);
        else view.onGetScanIdentifyDataFail();
    }

    @Override
    public void deleteScanIdentifyData(ScanIdentifyBean bean) {
        if (model.onDeleteScanIdentifyData(bean)) view.onDeleteScanIdentifyDataSuccess();
        else view.onDeleteScanIdentifyDataFail();
    }

    @Override
    public void updateScanIdentifyData(ScanIdentifyBean bean) {
        if (model.onUpdateScanIdentifyData(bean)) view.onUpdateScanIdentifyDataSuccess();
        else view.onUpdateScanIdentifyDataFail();
    }
}
