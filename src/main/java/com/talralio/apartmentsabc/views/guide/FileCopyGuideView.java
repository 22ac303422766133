/*
 * Shows the file-copy guide overlay until it is dismissed, but only for signed-in users on machine
 * type 3. The base class calls updateVisibility while constructing and routes both click targets
 * to dismiss, which hides the view and records false under the file-copy key.
 */
package com.talralio.apartmentsabc.views.guide;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.sp.SPKey;

import unnamed.PreferenceStore;
import unnamed.UserManager;

public class FileCopyGuideView extends ShadowGuideView {

    public FileCopyGuideView(Context context) {
        super(context);
    }

    public FileCopyGuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FileCopyGuideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayout() {
        return R.layout.view_guide_file_copy;
    }

    @Override
    public void dismiss() {
        setVisibility(GONE);
        PreferenceStore.putBoolean(getContext(), SPKey.FILE_COPY_GUIDE.getKey(), false);
    }

    @Override
    public void updateVisibility() {
        String token = UserManager.getInstance().getToken();
        // 仅在已登录且机型为 3 时才根据记录展示视图
        if (AppHelper.getMachineType(getContext()) == 3 && !TextUtils.isEmpty(token)) {
            boolean shouldShow = PreferenceStore.getBoolean(getContext(), SPKey.FILE_COPY_GUIDE.getKey(), true);
            setVisibility(shouldShow ? VISIBLE : GONE);
        }
    }
}
