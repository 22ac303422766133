/*
 * Collects sex, age and purpose choices from three single-choice grids built from fixed lists,
 * then either returns them to the caller or sends them to the server. initView reads the role,
 * class name, init flag and request code from the intent and preselects any option whose name
 * equals the class name. It also wires each adapter's click handler to keep one item selected and
 * record the choice in a field. The header's right click checks that age and purpose are set and
 * fills mSetUserInfoReq. With a non-zero request code it finishes with that request as the result;
 * otherwise it calls the server, and onSetGradeCallback updates the stored user state on success.
 */
package com.talralio.apartmentsabc.relationship.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.words.widget.StickHeaderDecoration;
import com.talralio.apartmentsabc.integral.adapter.GradeAdapter;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.integral.GradeDetailBean;
import com.talralio.common.bean.integral.SetUserInfoReq;
import com.talralio.common.listener.ai.OnSetGradeListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class UpdataOtherInfoActivity extends BaseActivity implements OnSetGradeListener {

    //头部
    @BindView(R.id.mHeaderView)
    HomeHeaderView mHeaderView;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRecyclerView2)
    RecyclerView mRecyclerView2;
    @BindView(R.id.mRecyclerView3)
    RecyclerView mRecyclerView3;
    private Unbinder unbinder;

    private List<GradeDetailBean> mGrades1;
    private List<GradeDetailBean> mGrades2;
    private List<GradeDetailBean> mGrades3;

    private GradeAdapter mGradeAdapter1;
    private GradeAdapter mGradeAdapter2;
    private GradeAdapter mGradeAdapter3;

    /**
     * Current choices: sex holds the chosen item's id as text, while age and purpose hold item
     * names. Each is null until chosen, except purpose, which is preset from the class name.
     */
    String sex, age, purpose, mSexName;

    ServerApi mApi;

    private String mClassName;
    /**
     * Set to -1 when the intent has no "role" extra, and copied into the request as its role.
     */
    private Integer mRoleId;

    //请求code
    private int requestCode;

    //是否是初始化填写
    private boolean isDeductPoints;

    SetUserInfoReq mSetUserInfoReq;


    @Override
    public void initListener() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_updata_other_info;
    }



    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        if (unbinder == null)
            unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        mHeaderView.setIvRightVisibility(View.GONE);

        mApi = new ServerApi(this);

        isDeductPoints = getIntent().getBooleanExtra("type", false);

        //角色Id
        mRoleId = getIntent().getIntExtra("role", -1);

        requestCode = getIntent().getIntExtra("REQUESTCODE", 0);

        //班级名称
        mClassName = getIntent().getStringExtra("class_name");
        // Presetting purpose means the save check can pass without any tap in the purpose grid
        // when a class name was passed.
        if (!TextUtils.isEmpty(mClassName))
            purpose = mClassName;

        // Only the role is set now; the other request fields are filled when the user saves.
        mSetUserInfoReq = new SetUserInfoReq();
        mSetUserInfoReq.setRole(mRoleId);

        mGrades1 = new ArrayList<>();
        mGrades2 = new ArrayList<>();
        mGrades3 = new ArrayList<>();

        GradeDetailBean grade11 = new GradeDetailBean("性别", 0, 1, "男");
        GradeDetailBean grade12 = new GradeDetailBean("性别", 0, 2, "女");

        GradeDetailBean grade21 = new GradeDetailBean("年龄", 0, 1, "00后");
        GradeDetailBean grade22 = new GradeDetailBean("年龄", 0, 2, "90后");
        GradeDetailBean grade23 = new GradeDetailBean("年龄", 0, 3, "80后");
        GradeDetailBean grade24 = new GradeDetailBean("年龄", 0, 4, "70后");
        GradeDetailBean grade25 = new GradeDetailBean("年龄", 0, 5, "60后");
        GradeDetailBean grade26 = new GradeDetailBean("年龄", 0, 6, "其他");

        GradeDetailBean grade31 = new GradeDetailBean("用途", 3, 10, "居家办公");
        GradeDetailBean grade32 = new GradeDetailBean("用途", 3, 11, "办公");
        GradeDetailBean grade33 = new GradeDetailBean("用途", 3, 12, "自学提升");
        GradeDetailBean grade34 = new GradeDetailBean("用途", 4, 13, "其他");

        mGrades1.add(grade11);
        mGrades1.add(grade12);

        mGrades2.add(grade21);
        mGrades2.add(grade22);
        mGrades2.add(grade23);
        mGrades2.add(grade24);
        mGrades2.add(grade25);
        mGrades2.add(grade26);

        mGrades3.add(grade31);
        mGrades3.add(grade32);
        mGrades3.add(grade33);
        mGrades3.add(grade34);

        // Each list is searched on its own and stops at its first match, so a name found in
        // several lists marks one item in each; for example "其他" marks both grade26 and grade34.
        if (!TextUtils.isEmpty(mClassName)) {
            {
                for (int i = 0; i < mGrades1.size(); i++) {
                    String name = mGrades1.get(i).getName();
                    if (mClassName.equals(name)) {
                        mGrades1.get(i).setSelect(true);
                        break;
                    }
                }
            }
            {
                for (int i = 0; i < mGrades2.size(); i++) {
                    String name = mGrades2.get(i).getName();
                    if (mClassName.equals(name)) {
                        mGrades2.get(i).setSelect(true);
                        break;
                    }
                }
            }
            {
                for (int i = 0; i < mGrades3.size(); i++) {
                    String name = mGrades3.get(i).getName();
                    if (mClassName.equals(name)) {
                        mGrades3.get(i).setSelect(true);
                        break;
                    }
                }
            }
        }

        mGradeAdapter1 = new GradeAdapter(mGrades1);
        mGradeAdapter2 = new GradeAdapter(mGrades2);
        mGradeAdapter3 = new GradeAdapter(mGrades3);

        //分组标题
        new StickHeaderDecoration(
                this,
                getResources().getColor(R.color.FA6B5C),
                getResources().getColor(R.color.E9EBED)
        ).setmItemHeaderHeight(38);

        // With three columns, the two sex options fill one row, the six age options fill two full
        // rows, and the four purpose options take a row of three plus one.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 3);
        mRecyclerView.setAdapter(mGradeAdapter1);
        mRecyclerView.setLayoutManager(gridLayoutManager1);

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 3);
        mRecyclerView2.setAdapter(mGradeAdapter2);
        mRecyclerView2.setLayoutManager(gridLayoutManager2);

        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(this, 3);
        mRecyclerView3.setAdapter(mGradeAdapter3);
        mRecyclerView3.setLayoutManager(gridLayoutManager3);

        mGradeAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Clearing every flag before setting the tapped one keeps exactly one item
                // selected per list, and notifyDataSetChanged then redraws every cell so the old
                // highlight goes away.
                for (int i = 0; i < mGrades1.size(); i++) {
                    GradeDetailBean mGradeDetailBean = mGrades1.get(i);
                    mGradeDetailBean.setSelect(false);
                }
                GradeDetailBean mGradeDetailBean = mGrades1.get(position);
                mGradeDetailBean.setSelect(true);

                mGradeAdapter1.notifyDataSetChanged();

                // Sex is sent as the item's id turned into text, while mSexName keeps its label,
                // for example "女" for the second item.
                sex = mGrades1.get(position).getId() + "";
                mSexName = mGrades1.get(position).getName();
            }
        });

        mGradeAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                for (int i = 0; i < mGrades2.size(); i++) {
                    GradeDetailBean mGradeDetailBean = mGrades2.get(i);
                    mGradeDetailBean.setSelect(false);
                }
                GradeDetailBean mGradeDetailBean = mGrades2.get(position);
                mGradeDetailBean.setSelect(true);

                mGradeAdapter2.notifyDataSetChanged();

                // Unlike sex, age is recorded by its label, for example "90后" for the second item.
                age = mGrades2.get(position).getName();
            }
        });

        mGradeAdapter3.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                for (int i = 0; i < mGrades3.size(); i++) {
                    GradeDetailBean mGradeDetailBean = mGrades3.get(i);
                    mGradeDetailBean.setSelect(false);
                }
                GradeDetailBean mGradeDetailBean = mGrades3.get(position);
                mGradeDetailBean.setSelect(true);

                mGradeAdapter3.notifyDataSetChanged();

                // A tap replaces any purpose preset from the class name.
                purpose = mGrades3.get(position).getName();
            }
        });

        mHeaderView.setOnHomeHeadRightClickListener(new HomeHeaderView.OnHomeHeadRightClickListener() {
            @Override
            public void onRightClick(int id) {

                // Only age and purpose are checked here; an empty one shows a toast and stops the
                // save.
                if (TextUtils.isEmpty(age)) {
                    ToastUtils.show("年龄段选项不能为空!");
                    return;
                }

                if (TextUtils.isEmpty(purpose)) {
                    ToastUtils.show("用途选项不能为空!");
                    return;
                }

                mSetUserInfoReq.setAge(age);
                mSetUserInfoReq.setPurpose(purpose);
                mSetUserInfoReq.setSex(sex);

                // Class and grade ids are always sent as "0" from this screen.
                mSetUserInfoReq.setClass_id(0 + "");
                mSetUserInfoReq.setGrade_id(0 + "");

                // When the flag is false, init is not set here.
                if (isDeductPoints)
                    mSetUserInfoReq.setInit(1);

                // A non-zero code means the screen was started for a result, so it hands the
                // filled request back and makes no server call.
                if (requestCode != 0) {
                    Intent it = new Intent();
                    it.putExtra("result", mSetUserInfoReq);
                    // The caller reads the request from "result".
                    setResult(RESULT_OK, it);

                    finish();
                } else {
                    // The server reply comes back through onSetGradeCallback on this activity.
                    mApi.setUserGrade(mSetUserInfoReq,
                            UpdataOtherInfoActivity.this);
                }

            }
        });
    }

    /**
     * Only flag 1 acts: it records grade status 1 and the role type from the reply, closes any
     * UpdataIdCardActivity in the activity stack, then closes this screen. Any other flag leaves
     * the screen open with no message.
     */
    @Override
    public void onSetGradeCallback(int flag, String msg, int mRoleType) {
        if (flag == 1) {

            UserManager.getInstance().setGradeStatus(1);

            UserManager.getInstance().setRoleType(mRoleType);

            ActivityStack.getInstance().finishActivity(UpdataIdCardActivity.class);

            finish();
        }
    }

    /**
     * Starts the screen without a request code, so saving goes to the server.
     */
    public static void newInstance(Context context, int role, String className, boolean initGetPoints) {
        Intent intent = new Intent(context, UpdataOtherInfoActivity.class);
        intent.putExtra("role", role);
        intent.putExtra("class_name", className);
        intent.putExtra("type", initGetPoints);
        context.startActivity(intent);
    }

    /**
     * The context must be an Activity because it is cast for startActivityForResult. Passing 0 as
     * requestCode still leads to the server path, because initView treats 0 as no code.
     */
    public static void newInstance(Context context, int role, String className, boolean initGetPoints, int requestCode) {
        Intent intent = new Intent(context, UpdataOtherInfoActivity.class);
        intent.putExtra("role", role);
        intent.putExtra("class_name", className);
        intent.putExtra("type", initGetPoints);

        intent.putExtra("REQUESTCODE", requestCode);

        ((Activity) context).startActivityForResult(intent, requestCode);

    }

}
