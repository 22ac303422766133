/*
 * Shows one relation record passed in through the intent, with its avatar cropped to a circle, its
 * user name and its student name in an edit box. From here the user can either submit a new
 * nickname or, after confirming in a popup, send a relation status change. Both server calls
 * report back through onBackStatus, so success on either one closes the screen and a failure flag
 * shows the returned message. newInstance is the entry point, and it packs the record under the
 * same "bean" key that initView reads.
 */
package com.talralio.apartmentsabc.relationship.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.ClearEditText;
import com.talralio.apartmentsabc.relationship.popup.ConfirmUnbindPopup;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.relationship.ParentsAndChildsBean;
import com.talralio.common.listener.OnBackStatusListener;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.gyf.barlibrary.ImmersionBar;

import unnamed.PopupBuilder;

public class UpdataNameActivity extends BaseActivity implements OnBackStatusListener {

    //头部
    @BindView(R.id.mHeaderView)
    HomeHeaderView mHeaderView;

    //确认修改
    @BindView(R.id.mTvConfirmUpdata)
    TextView mTvConfirmUpdata;

    //用户名
    @BindView(R.id.mTvName)
    TextView mTvName;

    //头像
    @BindView(R.id.mIvHead)
    ImageView mIvHead;

    //解绑
    @BindView(R.id.mTvUnbind)
    TextView mTvUnbind;

    //昵称
    @BindView(R.id.mCetName)
    ClearEditText mCetName;

    //接口
    ServerApi mApi;

    //bean
    ParentsAndChildsBean mParentsAndChildsBean;

    /**
     * Holds the binding made in initView; onDestroy releases it so the bound view fields are
     * cleared.
     */
    private Unbinder unbinder;

    @Override
    public void initListener() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_updata_name;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        // The null check keeps a second initView call from binding again and losing the first
        // binder.
        if (unbinder == null)
            unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mHeaderView).statusBarDarkFont(true).fitsSystemWindows(true).init();

        mApi = new ServerApi(this);

        //读取传入数据
        mParentsAndChildsBean = (ParentsAndChildsBean) getIntent().getSerializableExtra("bean");

        //显示数据
        if (mParentsAndChildsBean != null) {

            // The avatar arrives asynchronously, and the listener crops it to a circle before
            // showing it.
            ImageUtil.fetchBitmapWithDiskCache(this, mParentsAndChildsBean.getUser_avatar(), new OnGetBitmapListener() {
                @Override
                public void onGetBitmap(Bitmap bitmap) {
                    mIvHead.setImageBitmap(ImageUtils.toCircle(bitmap));
                }
            });

            mTvName.setText(mParentsAndChildsBean.getUser_name());
            // The edit box starts with the current student name, and the confirm button sends
            // whatever text it then holds as the new nickname.
            mCetName.setText(mParentsAndChildsBean.getStudent_name());
        }
    }

    /**
     * Shared callback for both the nickname update and the status update: flag 1 closes the
     * screen, flag 0 shows the message, and any other flag is ignored.
     */
    @Override
    public void onBackStatus(int flag, String msg) {
        if (flag == 1) {
            finish();
        }
        if (flag == 0) {
            showToast(msg);
        }
    }

    @OnClick({R.id.mTvConfirmUpdata, R.id.mTvUnbind})
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.mTvConfirmUpdata:

                String name = mCetName.getText().toString();

                // The relation id from the passed-in bean picks the record to rename, and the
                // edit-box text is sent exactly as typed.
                mApi.updateRelationNickname(name, mParentsAndChildsBean.getRelation_id(), this);

                break;
            case R.id.mTvUnbind:

                // The status change is sent only from the popup's confirm callback, so dismissing
                // the popup sends nothing.
                ConfirmUnbindPopup confirmUnbindPopup = new ConfirmUnbindPopup(this, new ConfirmUnbindPopup.OnConfirmListener() {
                    @Override
                    public void onUnBind() {
                        // UpdataNameActivity.this is needed because plain this here would be the
                        // anonymous listener, not the OnBackStatusListener.
                        mApi.updateRelationStatus(mParentsAndChildsBean.getRelation_id(), UpdataNameActivity.this);
                    }
                });

                new PopupBuilder.Builder(this).withPopup(confirmUnbindPopup).show();


                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because initView may not have run before destruction, which would leave no
        // binder to release.
        if (unbinder != null)
            unbinder.unbind();
    }

    public static void newInstance(Context context, ParentsAndChildsBean mParentsAndChildsBean) {
        Intent intent = new Intent(context, UpdataNameActivity.class);
        intent.putExtra("bean", mParentsAndChildsBean);
        context.startActivity(intent);
    }
}
