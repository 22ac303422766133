/*
 * Shows the signed-in user's parent–child relations in a list and, depending on the user's group,
 * either a QR code for others to scan or an entry that starts binding by scan. initView binds the
 * views, builds the adapter over one list and, for group 1, generates the QR bitmap
 * asynchronously. onResume shows a loader and asks ServerApi for the relations, and
 * onGetParentsChilds refills that same list and decides whether the bind entry is visible. Tapping
 * the QR code enlarges the encoded content in a popup, and tapping the bind layout opens
 * IdCardScanActivity.
 */
package com.talralio.apartmentsabc.relationship.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.relationship.adapter.RelationAdapter;
import com.talralio.apartmentsabc.relationship.popup.IdCardMaxPopup;
import com.talralio.apartmentsabc.utils.BarcodeUtils;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.relationship.ParentsAndChildsBean;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.relationship.OnGetParentsChildsListener;
import com.baidu.ocr.ui.R;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.Base64Util2;
import unnamed.DateUtil2;
import unnamed.Popups.PopupBuilder;
import unnamed.UserManager;

public class ParentChildRelationshipActivity extends BaseActivity implements OnGetParentsChildsListener {

    @BindView(R.id.home_header_view)
    HomeHeaderView mHeaderView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrcode;
    @BindView(R.id.tv_click_enlarge)
    TextView mTvClickEnlarge;
    @BindView(R.id.layout_bind)
    LinearLayout mLayoutBind;

    List<ParentsAndChildsBean> mParentsAndChildsBeans;

    RelationAdapter mRelationAdapter;

    ServerApi mApi;

    private Unbinder unbinder;

    /**
     * Starts the screen with no extras, because it reads everything it needs from UserManager and
     * the server.
     */
    public static void newInstance(Context context){
        Intent intent = new Intent(context,ParentChildRelationshipActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_parnet_child_relationship;
    }

    @Override
    public void initView() {
        // Binding only once stops a repeated initView from creating a second Unbinder that
        // onDestroy would never release.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();


        // onResume calls this instance, so it has to exist before the first resume.
        mApi = new ServerApi(this);

        mParentsAndChildsBeans = new ArrayList<>();
        // onGetParentsChilds refills this same list object and then notifies the adapter, so the
        // list object is never replaced.
        mRelationAdapter = new RelationAdapter(mParentsAndChildsBeans);

        // With no user info, neither group branch runs: no QR code is generated and the adapter's
        // student flag is never set.
        userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null){
            // Group 2 hides the QR image and its enlarge hint; every other group keeps both
            // visible.
            if (userInfo.getGroup_id() == 2){
                mIvQrcode.setVisibility(View.GONE);
                mTvClickEnlarge.setVisibility(View.GONE);
                mRelationAdapter.setStudent(false);
            }
        }
        if (userInfo != null){
            // Only group 1 gets a generated code. Any other group keeps content null, and that
            // null is what a tap on the QR image passes to the popup.
            if (userInfo.getGroup_id() == 1){
                //二维码生成长宽
                int width = (int) getResources().getDimension(R.dimen._185dp);
                // The payload is JSON with note_num and the time a day from now in epoch
                // milliseconds, until which IdCardScanActivity takes the code. It is then
                // Base64-encoded, and the same encoded string is shown enlarged by IdCardMaxPopup.
                String qrData = "{\"note_num\":"+userInfo.getNote_num()+",\"time\":"+
                        DateUtil2.formatDate("yyyy-MM-dd HH:mm:ss", DateUtil2.getTime(1))+"}";
                content = Base64Util2.encode(qrData);

                // The same width is passed for both sides, so the code is square; the bitmap
                // arrives later through the callback.
                BarcodeUtils.createQrCode(this, content, width, width, null, new OnItemClickListener<Bitmap>() {
                    @Override
                    public void onItemClick(Bitmap data) {
                        // The callback can arrive after onDestroy has unbound the views and set
                        // mIvQrcode to null, so it returns early in that case.
                        if (mIvQrcode == null) return;
                        mIvQrcode.setImageBitmap(data);
                    }
                });

                mRelationAdapter.setStudent(true);
            }
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mRelationAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null only if initView never ran; unbind releases the views and the click
        // listeners.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.layout_bind,R.id.iv_qrcode})
    public void onClickListener(View v){
        switch (v.getId()){
            case R.id.layout_bind:
                IdCardScanActivity.newInstance(ParentChildRelationshipActivity.this);
                break;
            case R.id.iv_qrcode:
                // The popup receives the exact string encoded in initView, or null for users
                // outside group 1.
                IdCardMaxPopup idCardMaxPopup = new IdCardMaxPopup(this,content);
                new PopupBuilder(this).setPopup(idCardMaxPopup).show();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relations are fetched on every resume, so returning from IdCardScanActivity refreshes
        // the list; the callback dismisses the loader.
        showLoading(true);
        mApi.getParentAndChild(this);

    }

    private UserInfo userInfo;
    private String content;


    @Override
    public void onGetParentsChilds(List<ParentsAndChildsBean> parentsAndChildsBeans) {
        // The loader is dismissed before the size check, so a null or empty result also clears it
        // and leaves the previous list as it was.
        disLoading();
        if (parentsAndChildsBeans != null && parentsAndChildsBeans.size()>0){
            mParentsAndChildsBeans.clear();
            mParentsAndChildsBeans.addAll(parentsAndChildsBeans);
            mRelationAdapter.notifyDataSetChanged();

            if (userInfo != null){
                if (userInfo.getGroup_id() == 2){
                    // Group 2 sees the bind entry whenever relations exist, unless the loop below
                    // hides it.
                    mLayoutBind.setVisibility(View.VISIBLE);
                }
            }

            // Any entry with role_id 1 hides the bind entry for every group. For example, roles
            // [2, 1] first show the entry and then hide it within the same call.
            for (int i=0;i<mParentsAndChildsBeans.size();i++){
                if (mParentsAndChildsBeans.get(i).getRole_id() == 1){
                    mLayoutBind.setVisibility(View.GONE);
                    break;
                }
            }
        }
    }
}
