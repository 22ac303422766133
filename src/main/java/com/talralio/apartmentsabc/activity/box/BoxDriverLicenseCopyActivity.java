package com.talralio.apartmentsabc.activity.box;

import android.content.Context;
import android.content.Intent;

/**
 * Driver's licence copy: the ID card copy flow (a photo of each side, cropped, uploaded, scanned
 * onto one page and printed) under its own title, which the print settings receive as the job name.
 */
public class BoxDriverLicenseCopyActivity extends BoxIDCopyActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, BoxDriverLicenseCopyActivity.class));
    }

    @Override
    public void initView() {
        super.initView();
        mHeadView.setTitle("驾驶证复印");
    }
}
