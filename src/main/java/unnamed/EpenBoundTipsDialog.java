package unnamed;

import android.content.Context;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.dialog.EpenDeviceAlreadyBoundTipsDialog;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;

/**
 * The pen's "already bound" tips dialog (EpenDeviceAlreadyBoundTipsDialog) for the device list:
 * its apply button answers "rebind", closing answers "cancel".
 */
public class EpenBoundTipsDialog extends EpenDeviceAlreadyBoundTipsDialog {
    public EpenBoundTipsDialog(Context context, final OnCustomItemClickListener<String> listener) {
        super(context, (position, text) -> {
            if (listener != null) listener.onCustomItemClick(position == 1 ? "rebind" : "cancel");
        });
    }

    /** Number of users bound to the pen and the bound child's info. */
    public void setData(int boundCount, PC20GroupHasEntity.BindUserInfoEntity bindUserInfo) {
        setBindInfo(boundCount, 0, 0, bindUserInfo, null);
    }
}
