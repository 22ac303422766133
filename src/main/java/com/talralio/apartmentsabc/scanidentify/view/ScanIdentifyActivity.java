/*
 * Shows a three-tab pager of list fragments and runs one edit mode across them by posting sticky
 * events under string keys. Tabs and pages stay in sync both ways: tapping a label moves the
 * pager, and a page change restyles the labels and, if edit mode is on, leaves it first. initView
 * must run before initData, because the tab array built there sets how many fragments are created.
 * The manage, select-all and delete controls only change local state and post events; this
 * activity deletes nothing itself.
 */
package com.talralio.apartmentsabc.scanidentify.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.scanidentify.view.listener.OnDialogEditListener;
import com.talralio.apartmentsabc.scanidentify.view.wiget.InputDialog;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.baidu.ocr.ui.R;

import java.util.ArrayList;
import java.util.List;

public class ScanIdentifyActivity extends MyActivity implements View.OnClickListener, HomeHeaderView.OnHomeHeadLeftClickListener {

    @BindView(R.id.rl_delete_select)
    RelativeLayout rl_delete_select;

    @BindView(R.id.scan_identify_title)
    HomeHeaderView scan_identify_title;

    @BindView(R.id.mImgVideoShow)
    ImageView mImgVideoShow;

    @BindView(R.id.tv_scan_manage)
    TextView tv_scan_manage;

    @BindView(R.id.tv_scan_identify_delete)
    TextView tv_scan_identify_delete;

    @BindView(R.id.tv_tab_all)
    TextView tv_tab_all;

    @BindView(R.id.tv_tab_identify)
    TextView tv_tab_identify;

    @BindView(R.id.tv_tab_scan)
    TextView tv_tab_scan;

    @BindView(R.id.vp_scan_identify)
    ViewPager vp_scan_identify;

    @BindView(R.id.img_select_all)
    ImageView img_select_all;

    @BindView(R.id.mLlSelectAll)
    LinearLayout mLlSelectAll;

    /**
     * The array index equals both the pager position and the fragment's "type" argument, so the
     * three must keep the same order.
     */
    private TextView[] tvTabs;

    private List<ScanIdentifyFragment> mFragmentList;
    //1为编辑状态,否则为其他状态
    private int eventType;
    /**
     * The last page the page listener recorded. It starts at 0, matching the first page, and it
     * tags select-all events.
     */
    private int mCurrentPosition;

    /**
     * Styles the tab at pos as selected and the others as unselected. getDimension already returns
     * pixels, so sizes are applied in COMPLEX_UNIT_PX to avoid scaling twice. For example, pos 2
     * makes tv_tab_scan 15sp, bold and primary-coloured, while the other two become 14sp, normal
     * and grey. A pos outside 0–2 leaves every tab unselected.
     */
    private  void setTabClick(int pos){
        float dimension = getResources().getDimension(R.dimen._14sp);
        float select_dimension = getResources().getDimension(R.dimen._15sp);
        for (int j = 0; j < tvTabs.length; j++) {
            //从文字大小和字体颜色两方面判断是否选中
            tvTabs[j].setTextSize(TypedValue.COMPLEX_UNIT_PX,j==pos? select_dimension : dimension);
            tvTabs[j].setTextColor(ContextCompat.getColor(this,j==pos? R.color.colorPrimary : R.color.grey));
            tvTabs[j].setTypeface(Typeface.DEFAULT, j==pos ? Typeface.BOLD : Typeface.NORMAL);
        }
    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_scan_identify;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        tvTabs = new TextView[]{tv_tab_all,tv_tab_identify,tv_tab_scan};
        vp_scan_identify.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Ignores a notification for the page already recorded. If edit mode is on,
                // leaving the page first posts 1 to end editing and resets the manage label, the
                // select-all icon and the delete bar, so a selection never carries over to another
                // tab.
                if (mCurrentPosition!=i){
                    if (eventType==1){
                        //设置为完成状态未选中
                        IEventBus.postSticky(1,"ScanIdentifyEventEdit");
                        eventType=0;
                        img_select_all.setSelected(false);
                        tv_scan_manage.setText("管理");
                        tv_scan_manage.setTextColor(getResources().getColor(R.color.grey_deep));
                        rl_delete_select.setVisibility(View.GONE);
                    }
                    mCurrentPosition = i;
                    setTabClick(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void initData() {
        // Creates one fragment per tab, with a type argument of 0, 1 or 2 equal to its pager
        // position.
        mFragmentList = new ArrayList<>();
        for (int i = 0; i < tvTabs.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type",i);
            ScanIdentifyFragment public_fragment = new ScanIdentifyFragment();
            public_fragment.setArguments(bundle);
            mFragmentList.add(public_fragment);
        }
        vp_scan_identify.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                //页面不销毁
            }

            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        });
        // With three pages, a limit of 2 keeps both other pages attached from any position.
        // Together with the empty destroyItem above, this keeps fragment state across tab
        // switches.
        vp_scan_identify.setOffscreenPageLimit(2);
        // Styled directly here because the page listener ignores position 0 while mCurrentPosition
        // is still 0.
        setTabClick(0);
        vp_scan_identify.setCurrentItem(0);
        eventType = 0;
    }

    @Override
    public void initListener() {
        scan_identify_title.setOnHomeHeadLeftClickListener(this);
        mImgVideoShow.setOnClickListener(this);
        tv_scan_manage.setOnClickListener(this);
        tv_scan_identify_delete.setOnClickListener(this);
        tv_tab_all.setOnClickListener(this);
        tv_tab_identify.setOnClickListener(this);
        tv_tab_scan.setOnClickListener(this);
        mLlSelectAll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.mImgVideoShow:
                showToast("跳转到视频链接");
                break;
            case R.id.tv_scan_manage:
                // Posts the current value before flipping it. From 0 it posts 0 and enters edit
                // mode, showing the delete bar. From 1 it posts 1, restores the 管理 label and
                // clears the select-all icon.
                IEventBus.postSticky(eventType, "ScanIdentifyEventEdit");
                if (eventType==0){
                    eventType = 1;
                    tv_scan_manage.setText("完成");
                    tv_scan_manage.setTextColor(getResources().getColor(R.color.colorPrimary));
                    rl_delete_select.setVisibility(View.VISIBLE);
                }else {
                    eventType = 0;
                    tv_scan_manage.setText("管理");
                    tv_scan_manage.setTextColor(getResources().getColor(R.color.grey_deep));
                    img_select_all.setSelected(false);
                    rl_delete_select.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_scan_identify_delete:
                // The delete dialog is offered only when the fragment on screen reports something
                // deletable; otherwise a toast asks the user to select first.
                int currentItem = vp_scan_identify.getCurrentItem();
                if (mFragmentList.get(currentItem).isCanDelete()){
                    showDeleteDialog(true);
                }else {
                    showToast("请先选择要删除的内容");
                }
                break;
            case R.id.tv_tab_all:
                // Styling runs here before the page change. The page listener repeats it and exits
                // edit mode when the position actually changes.
                setTabClick(0);
                vp_scan_identify.setCurrentItem(0);
                break;
            case R.id.tv_tab_identify:
                setTabClick(1);
                vp_scan_identify.setCurrentItem(1);

                break;
            case R.id.tv_tab_scan:
                setTabClick(2);
                vp_scan_identify.setCurrentItem(2);

                break;
            case R.id.mLlSelectAll:
                // num is the new select-all state as 1 or 0. It is posted with the current page
                // index so the event names which tab it concerns.
                int num;
                if (img_select_all.isSelected()){
                    num = 0;
                    img_select_all.setSelected(false);
                }else {
                    num = 1;
                    img_select_all.setSelected(true);
                }
                IEventBus.postSticky(num,mCurrentPosition,"ScanIdentifyEventSelect");
                break;
            default:
                break;
        }
    }

    private InputDialog deleteDialog;
    /**
     * Creates the dialog once and reuses it, but replaces its listener on every call. The
     * isShowing check stops repeated taps from showing it again. When the callback receives
     * negative as true, the select-all icon is cleared and a delete event carrying 0 is posted.
     */
    private void showDeleteDialog(boolean isClick) {
        if (deleteDialog==null){
            deleteDialog = new InputDialog(this);
            deleteDialog.setMessage(R.string.delete_select_temp_hint);
        }
        deleteDialog.setOnDialogEditListener(new OnDialogEditListener() {
            @Override
            public boolean onDialogEdit(boolean negative, String inputTitle) {
                if (negative){
                    img_select_all.setSelected(false);
                    IEventBus.postSticky(0,"ScanIdentifyEventDelete");
                }
                return true;
            }
        });
        if (!deleteDialog.isShowing()){
            deleteDialog.show();
        }
    }

    /**
     * Sets the select-all icon from outside this class without posting any event.
     */
    public void onSetSelected(boolean b){
        img_select_all.setSelected(b);
    }

    /**
     * After the base back handling, posts 1 to leave edit mode, then a separate ScanIdentifyEvent
     * carrying 1. The header's left button reaches this same path through onLeftClick.
     */
    @Override
    public void onBackClick() {
        super.onBackClick();
        IEventBus.postSticky(1,"ScanIdentifyEventEdit");//退出编辑模式
        IEventBus.postSticky(1,"ScanIdentifyEvent");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLeftClick() {
        onBackClick();
    }
}
