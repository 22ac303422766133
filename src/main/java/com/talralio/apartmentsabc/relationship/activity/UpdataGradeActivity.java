/*
 * Lets the user pick one grade from five fixed school-stage grids, then either saves it through
 * ServerApi or hands it back to the caller as an activity result. The newInstance variants pack
 * the role, current grade name and flags into the Intent. initView reads them into fields and
 * seeds a SetUserInfoReq; initData builds the five bean lists, marks the one matching the passed
 * grade name and wires each grid's clicks. A click clears every list, selects one item and stores
 * its stage and grade numbers through setClickGrade. The header's right button then checks those
 * numbers and submits, and onSetGradeCallback handles the server's reply.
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
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityStack;
import unnamed.EventTracker;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * Implements OnSetGradeListener so it can pass itself to both ServerApi calls and receive their
 * result in onSetGradeCallback.
 */
public class UpdataGradeActivity extends BaseActivity implements OnSetGradeListener {
    private GradeAdapter mGradeAdapter1;
    private GradeAdapter mGradeAdapter2;
    private GradeAdapter mGradeAdapter3;
    private GradeAdapter mGradeAdapter4;
    private GradeAdapter mGradeAdapter5;

    private List<GradeDetailBean> mGrades1;
    private List<GradeDetailBean> mGrades2;
    private List<GradeDetailBean> mGrades3;
    private List<GradeDetailBean> mGrades4;
    private List<GradeDetailBean> mGrades5;

    @BindView(R.id.header_home)
    HomeHeaderView mHeaderView;
    @BindView(R.id.recy)
    RecyclerView mRecyclerView;

    @BindView(R.id.recy_2)
    RecyclerView mRecyclerView2;

    @BindView(R.id.recy_3)
    RecyclerView mRecyclerView3;

    @BindView(R.id.recy_4)
    RecyclerView mRecyclerView4;

    @BindView(R.id.recy_5)
    RecyclerView mRecyclerView5;

    /**
     * Read from the "type" extra; when true the submit marks the request with init 1.
     */
    private boolean isDeductPoints;

    private int mRoleId;
    /**
     * Nonzero only when launched through the request-code newInstance; a nonzero value means a
     * result is returned instead of calling the server.
     */
    private int requestCode;
    /**
     * Filled from the "need_integral" extra; true picks setGradeAndClass over setUserGrade on
     * submit.
     */
    private boolean notNeedIntegral;
    private String mClassName;
    private String mIdName;

    /**
     * Stage number (1 to 5) of the tapped grade; stays 0 until the first tap.
     */
    int mGradeId;
    /**
     * Number of the tapped grade itself, for example 101 or 7; stays 0 until the first tap.
     */
    int mClassId;
    String mName;
    String mFatherName;

    ServerApi mApi;
    /**
     * Built in initView with the role, then filled with grade and class on submit.
     */
    SetUserInfoReq mSetUserInfoReq;

    private Unbinder unbinder;


    /**
     * Plain launch with role and grade name only; without the other extras initView falls back to
     * false, 0 and false, so saving goes through setUserGrade.
     */
    public static void newInstance(Context context, int role, String name) {
        Intent intent = new Intent(context, UpdataGradeActivity.class);
        intent.putExtra("role", role);
        intent.putExtra("class_name", name);
        context.startActivity(intent);
    }

    /**
     * Adds the "type" flag, which initView reads into isDeductPoints.
     */
    public static void newInstance(Context context, int role, String name, boolean isDeductPoints) {
        Intent intent = new Intent(context, UpdataGradeActivity.class);
        intent.putExtra("role", role);
        intent.putExtra("class_name", name);
        intent.putExtra("type", isDeductPoints);
        context.startActivity(intent);
    }


    /**
     * Precondition: context must be an Activity, or the cast throws ClassCastException. The code
     * is both stored as "REQUESTCODE" and used for the launch; passing 0 still leads to the server
     * path, since initView treats 0 as absent.
     */
    public static void newInstance(Context context, int role, String name, boolean isDeductPoints, int requestCode) {
        Intent intent = new Intent(context, UpdataGradeActivity.class);
        intent.putExtra("role", role);
        intent.putExtra("class_name", name);
        intent.putExtra("type", isDeductPoints);
        intent.putExtra("REQUESTCODE", requestCode);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * The flag is stored under "need_integral" and read back into notNeedIntegral.
     */
    public static void newInstance(Context context, int role, String name, boolean isDeductPoints, boolean notNeedIntegral) {
        Intent intent = new Intent(context, UpdataGradeActivity.class);
        intent.putExtra("role", role);
        intent.putExtra("class_name", name);
        intent.putExtra("type", isDeductPoints);
        intent.putExtra("need_integral", notNeedIntegral);
        context.startActivity(intent);
    }


    @Override
    public void initData() {
        // Lists are rebuilt on each call, so selection state lives only in these beans. The second
        // constructor argument groups beans into stages 1 to 5, one list each; the third is the
        // grade number, 101 to 103 for the first stage and 1 to 16 across the rest.
        mGrades1 = new ArrayList<>();
        mGrades2 = new ArrayList<>();
        mGrades3 = new ArrayList<>();
        mGrades4 = new ArrayList<>();
        mGrades5 = new ArrayList<>();

        //创建年级集合
        GradeDetailBean gradeDetailBean1 = new GradeDetailBean("学龄前", 1, 101, "小班");
        GradeDetailBean gradeDetailBean2 = new GradeDetailBean("学龄前",1, 102, "中班");
        GradeDetailBean gradeDetailBean3 = new GradeDetailBean("学龄前",1, 103, "大班");

        GradeDetailBean gradeDetailBean4 = new GradeDetailBean("小学",2, 1, "一年级");
        GradeDetailBean gradeDetailBean5 = new GradeDetailBean("小学",2, 2, "二年级");
        GradeDetailBean gradeDetailBean6 = new GradeDetailBean("小学",2,  3, "三年级");
        GradeDetailBean gradeDetailBean7 = new GradeDetailBean("小学",2,  4, "四年级");
        GradeDetailBean gradeDetailBean8 = new GradeDetailBean("小学",2,  5, "五年级");
        GradeDetailBean gradeDetailBean9 = new GradeDetailBean("小学",2, 6, "六年级");

        GradeDetailBean gradeDetailBean10 = new GradeDetailBean("初中",3, 7, "七年级");
        GradeDetailBean gradeDetailBean11 = new GradeDetailBean("初中",3, 8, "八年级");
        GradeDetailBean gradeDetailBean12 = new GradeDetailBean("初中",3, 9, "九年级");

        GradeDetailBean gradeDetailBean13 = new GradeDetailBean("高中",4, 10, "高一");
        GradeDetailBean gradeDetailBean14 = new GradeDetailBean("高中",4, 11, "高二");
        GradeDetailBean gradeDetailBean15 = new GradeDetailBean("高中",4, 12, "高三");

        GradeDetailBean gradeDetailBean16 = new GradeDetailBean("大学",5, 13, "大一");
        GradeDetailBean gradeDetailBean17 = new GradeDetailBean("大学",5, 14, "大二");
        GradeDetailBean gradeDetailBean18 = new GradeDetailBean("大学",5, 15, "大三");
        GradeDetailBean gradeDetailBean19 = new GradeDetailBean("大学",5, 16, "大四");

        mGrades1.add(gradeDetailBean1);
        mGrades1.add(gradeDetailBean2);
        mGrades1.add(gradeDetailBean3);

        mGrades2.add(gradeDetailBean4);
        mGrades2.add(gradeDetailBean5);
        mGrades2.add(gradeDetailBean6);
        mGrades2.add(gradeDetailBean7);
        mGrades2.add(gradeDetailBean8);
        mGrades2.add(gradeDetailBean9);

        mGrades3.add(gradeDetailBean10);
        mGrades3.add(gradeDetailBean11);
        mGrades3.add(gradeDetailBean12);

        mGrades4.add(gradeDetailBean13);
        mGrades4.add(gradeDetailBean14);
        mGrades4.add(gradeDetailBean15);

        mGrades5.add(gradeDetailBean16);
        mGrades5.add(gradeDetailBean17);
        mGrades5.add(gradeDetailBean18);
        mGrades5.add(gradeDetailBean19);

        // Pre-marks the grade whose name equals class_name, stopping at the first match in each
        // list. mClassName is set in initView, so this marks anything only if initView ran first.
        // The mark is visual only: mGradeId and mClassId stay 0, so submitting without a tap still
        // shows the prompt.
        if (!TextUtils.isEmpty(mClassName)) {

            for (int i = 0; i < mGrades1.size(); i++) {
                if (mClassName.equals(mGrades1.get(i).getName())) {
                    mGrades1.get(i).setSelect(true);
                    break;
                }
            }
            for (int i = 0; i < mGrades2.size(); i++) {
                if (mClassName.equals(mGrades2.get(i).getName())) {
                    mGrades2.get(i).setSelect(true);
                    break;
                }
            }

            for (int i = 0; i < mGrades3.size(); i++) {
                if (mClassName.equals(mGrades3.get(i).getName())) {
                    mGrades3.get(i).setSelect(true);
                    break;
                }
            }
            for (int i = 0; i < mGrades4.size(); i++) {
                if (mClassName.equals(mGrades4.get(i).getName())) {
                    mGrades4.get(i).setSelect(true);
                    break;
                }
            }

            for (int i = 0; i < mGrades5.size(); i++) {
                if (mClassName.equals(mGrades5.get(i).getName())) {
                    mGrades5.get(i).setSelect(true);
                    break;
                }
            }

        }

        mGradeAdapter1 = new GradeAdapter(mGrades1);
        mGradeAdapter2 = new GradeAdapter(mGrades2);
        mGradeAdapter3 = new GradeAdapter(mGrades3);
        mGradeAdapter4 = new GradeAdapter(mGrades4);
        mGradeAdapter5 = new GradeAdapter(mGrades5);

        //分割线
        final StickHeaderDecoration decoration = new StickHeaderDecoration(this, getResources().getColor(R.color.transparent), getResources().getColor(R.color.blue_13d0c3));
        decoration.setmItemHeaderHeight(38);
        // Each RecyclerView gets its own layout manager, since one manager cannot be attached to
        // two views; all five grids use three columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setAdapter(mGradeAdapter1);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 3);
        mRecyclerView2.setAdapter(mGradeAdapter2);
        mRecyclerView2.setLayoutManager(gridLayoutManager1);

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 3);
        mRecyclerView3.setAdapter(mGradeAdapter3);
        mRecyclerView3.setLayoutManager(gridLayoutManager2);

        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(this, 3);
        mRecyclerView4.setAdapter(mGradeAdapter4);
        mRecyclerView4.setLayoutManager(gridLayoutManager3);

        GridLayoutManager gridLayoutManager4 = new GridLayoutManager(this, 3);
        mRecyclerView5.setAdapter(mGradeAdapter5);
        mRecyclerView5.setLayoutManager(gridLayoutManager4);

        mGradeAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // Selection is single across all five grids: clear every list, mark the tapped
                // item, then redraw all adapters so a mark in another grid disappears. Example:
                // tapping a bean with father id 2 and id 3 leaves mGradeId 2 and mClassId 3.
                refreshData();
                mGrades1.get(position).setSelect(true);
                notifyDataSetChangedAll();
                setClickGrade(mGrades1.get(position).getFatherId(), mGrades1.get(position).getFatherName(), mGrades1.get(position).getId(), mGrades1.get(position).getName());
            }
        });

        mGradeAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Same clear, mark and redraw order; position indexes mGrades2 because this
                // adapter was built on that list.
                refreshData();
                mGrades2.get(position).setSelect(true);
                notifyDataSetChangedAll();
                setClickGrade(mGrades2.get(position).getFatherId(), mGrades2.get(position).getFatherName(), mGrades2.get(position).getId(), mGrades2.get(position).getName());

            }
        });

        mGradeAdapter3.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                refreshData();
                mGrades3.get(position).setSelect(true);
                notifyDataSetChangedAll();
                setClickGrade(mGrades3.get(position).getFatherId(), mGrades3.get(position).getFatherName(), mGrades3.get(position).getId(), mGrades3.get(position).getName());
            }
        });

        mGradeAdapter4.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                refreshData();
                mGrades4.get(position).setSelect(true);
                notifyDataSetChangedAll();
                setClickGrade(mGrades4.get(position).getFatherId(), mGrades4.get(position).getFatherName(), mGrades4.get(position).getId(), mGrades4.get(position).getName());
            }
        });

        mGradeAdapter5.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                refreshData();
                mGrades5.get(position).setSelect(true);
                notifyDataSetChangedAll();
                setClickGrade(mGrades5.get(position).getFatherId(), mGrades5.get(position).getFatherName(), mGrades5.get(position).getId(), mGrades5.get(position).getName());
            }
        });


    }

    @Override
    public void initListener() {
        mHeaderView.setOnHomeHeadRightClickListener(new HomeHeaderView.OnHomeHeadRightClickListener() {
            @Override
            public void onRightClick(int themeStyle) {
                // Zero means no tap yet, since every bean carries nonzero stage and grade numbers;
                // this keeps an empty selection from being submitted.
                if (mGradeId == 0 || mClassId == 0) {
                    ToastUtils.show("请选择年级");
                    return;
                } else {
                    // Both numbers are sent as strings; the role was already set in initView.
                    mSetUserInfoReq.setGrade_id(mGradeId + "");
                    if (isDeductPoints) {
                        mSetUserInfoReq.setInit(1);
                    }
                    mSetUserInfoReq.setClass_id(mClassId + "");

                    // Callers that launched for a result get the filled request back under
                    // "result" and no server call is made.
                    if (requestCode != 0) {

                        Intent intent = new Intent();
                        intent.putExtra("result", mSetUserInfoReq);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // Both calls report back through onSetGradeCallback on this activity.
                        if (notNeedIntegral) {
                            mApi.setGradeAndClass(mSetUserInfoReq, UpdataGradeActivity.this);
                        } else {
                            mApi.setUserGrade(mSetUserInfoReq, UpdataGradeActivity.this);
                        }

                    }

                }
            }
        });
    }

    @Override
    public void initView() {

        // Binding only once keeps repeated initView calls from creating a second Unbinder; the
        // header must be bound before the ImmersionBar and header calls below.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();


        mHeaderView.setIvRightVisibility(View.GONE);
        mApi = new ServerApi(this);
        mSetUserInfoReq = new SetUserInfoReq();
        // Missing extras default to role -1, request code 0 and false for both flags.
        mRoleId = getIntent().getIntExtra("role", -1);
        requestCode = getIntent().getIntExtra("REQUESTCODE", 0);
        notNeedIntegral = getIntent().getBooleanExtra("need_integral", false);
        mSetUserInfoReq.setRole(mRoleId);
        isDeductPoints = getIntent().getBooleanExtra("type", false);
        mClassName = getIntent().getStringExtra("class_name");
        mHeaderView.setIvRightVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();

        // Group id 1 and 2 map to two labels and anything else to a third. With no user info the
        // label stays null and is left out of the event map, while the grade name is added even
        // when null.
        if(UserManager.getInstance().getUserInfo() != null){
            mIdName = UserManager.getInstance().getUserInfo().getGroup_id()==1 ? "学生":UserManager.getInstance().getUserInfo().getGroup_id() ==2 ? "家长":"其他";
        }
        if(!TextUtils.isEmpty(mIdName)){
            map.put("shenfen", mIdName);
        }
        map.put("nianji", mClassName);
        EventTracker.getInstance().onEvent("我的_个人信息_设置年级", map);

    }

    /**
     * Called after every selection change because the clear step touches all five lists, not just
     * the tapped one.
     */
    public void notifyDataSetChangedAll() {
        mGradeAdapter1.notifyDataSetChanged();
        mGradeAdapter2.notifyDataSetChanged();
        mGradeAdapter3.notifyDataSetChanged();
        mGradeAdapter4.notifyDataSetChanged();
        mGradeAdapter5.notifyDataSetChanged();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_selectgrade;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check covers the case where initView never bound; unbind clears the bound view
        // fields.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onSetGradeCallback(int code, String msg, int gradeId) {

        // Only code 1 counts as success: the grade id is stored, other screens are told through
        // the event bus, and UpdataIdCardActivity closes along with this one. Any other code
        // leaves the screen open and shows msg if it has text.
        if (code == 1) {
            UserManager.getInstance().setGradeState(1);
            UserManager.getInstance().setGradeId(gradeId);
            IEventBus.post(new EventBusEntity("EVENT_ACTION_UPDATE_GRADE"));
            ActivityStack.getInstance().finishActivity(UpdataIdCardActivity.class);
            finish();
        } else {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showMessage(msg);
            }
        }
    }

    /**
     * Resets every item in all five lists to unselected without redrawing, so callers follow with
     * notifyDataSetChangedAll.
     */
    public void refreshData() {

        for (int i = 0; i < mGrades1.size(); i++) {
            mGrades1.get(i).setSelect(false);
        }
        for (int i = 0; i < mGrades2.size(); i++) {
            mGrades2.get(i).setSelect(false);
        }
        for (int i = 0; i < mGrades3.size(); i++) {
            mGrades3.get(i).setSelect(false);
        }
        for (int i = 0; i < mGrades4.size(); i++) {
            mGrades4.get(i).setSelect(false);
        }
        for (int i = 0; i < mGrades5.size(); i++) {
            mGrades5.get(i).setSelect(false);
        }

    }


    /**
     * The parameters map onto fields in a shifted way: the stage number lands in mGradeId and the
     * grade's own number in mClassId, which the submit sends as grade_id and class_id.
     */
    private void setClickGrade(int gradeId, String gradeName, int classId, String className) {
        this.mGradeId = gradeId;
        this.mClassId = classId;
        this.mName = className;
        this.mFatherName = gradeName;
    }
}
