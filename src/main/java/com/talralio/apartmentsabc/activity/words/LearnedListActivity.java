/*
 * Shows one word book's words in three tabs (learned, not learned, all), each backed by a
 * LearnedListFragment in a ViewPager. The print icon first runs printer checks through
 * PrinterHelper and PrintManager2. These may show a popup, ask for a permission, or send the user
 * to DeviceAll6Activity to connect a device; that connection comes back through onActivityResult
 * with request code 10001. Once the checks pass, onPrintClick opens SelectWordsActivity for the
 * current tab and book.
 */
package com.talralio.apartmentsabc.activity.words;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.words.adapter.LearnedPagerAdapter;
import com.talralio.apartmentsabc.activity.words.fragment.LearnedListFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotSupportPlpAndBoxPopup;
import com.talralio.apartmentsabc.views.dialog.CustomConnectBleTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionRequester;
import unnamed.PopupBuilder;

public class LearnedListActivity extends MyActivity implements View.OnClickListener {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Holds one fragment per tab, in tab order, built with ids 1 to 3.
     */
    private List<LearnedListFragment> mFragment;
    private LearnedPagerAdapter mAdapter;
    private List<String> mTitle;
    private ImageView mIvPrint;
    private TextView mTvTitle;
    private String mBookName;
    /**
     * Book id from the "books_id" extra (0 when missing). It is forwarded to SelectWordsActivity
     * when printing.
     */
    private int mBookId;

    @Override
    public int setLayoutId() {
        return R.layout.activity_words_learned_list;
    }


    @Override
    public void initView() {

        findViewById(R.id.iv_back).setOnClickListener(this);
        mTvTitle = findViewById(R.id.tv_title);
        mTabLayout = findViewById(R.id.tl_title);
        mIvPrint = findViewById(R.id.iv_print);
        mIvPrint.setOnClickListener(this);
        mViewPager = findViewById(R.id.vp_content);
    }

    @Override
    public void initData() {

        mBookId = getIntent().getIntExtra("books_id", 0);
        mBookName = getIntent().getStringExtra("books_name");


        mTvTitle.setText(mBookName);

        mTitle = new ArrayList<>();
        mTitle.add("已学习");
        mTitle.add("未学习");
        mTitle.add("全部词汇");
        // Tab to open first, from the "position" extra; 0 selects the first tab.
        int position = getIntent().getIntExtra("position", 0);

        mFragment = new ArrayList<LearnedListFragment>();
        for (int i = 0; i < mTitle.size(); i++) {
            // Tab index i gets id i + 1, so tab 0 is 1 and tab 2 is 3. onPrintClick sends the same
            // mapping as "fragment_id".
            mFragment.add(new LearnedListFragment().newInstance(i + 1));
        }

        mViewPager.setCurrentItem(1);
        // A limit of 3 exceeds the two neighbours three tabs can have, so all fragments stay alive
        // while swiping.
        mViewPager.setOffscreenPageLimit(3);
        mAdapter = new LearnedPagerAdapter(getSupportFragmentManager(), mFragment, mTitle);
        mViewPager.setAdapter(mAdapter);
        // Selecting the page again after setAdapter applies the caller's "position" extra.
        mViewPager.setCurrentItem(position);

        // Called after setAdapter so the tabs can take their titles from LearnedPagerAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //这个方法会在屏幕滚动过程中不断被调用
            }

            @Override
            public void onPageSelected(int position) {
                //这个方法是当页面跳转完后得到调用
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //这个方法是在状态改变的时候调用
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.iv_back) {
            onBackClick();
        } else if (id == R.id.iv_print) {
            PrinterHelper helper = PrinterHelper.getInstance();
            boolean bl = helper.checkA4WifiSupport(this);
            // When the A4 Wi-Fi check fails, nothing else happens on this tap.
            if (!bl) {
                return;
            }

            // checkPrintDeviceNoDefault takes two callbacks. The first one prints straight away,
            // and the second one handles the device checks below.
            helper.checkPrintDeviceNoDefault(this, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(Boolean isFinish) {
                    onPrintClick();
                }
            }, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean t) {
                    // If the Wi-Fi device is online, the machine type picks the popup. Otherwise
                    // the printer readiness check through PrintManager2 runs.
                    if (PrinterHelper.getInstance().isWifiDeviceOnline(LearnedListActivity.this)) {
                        int machineType = AppHelper.getMachineType(LearnedListActivity.this);
                        switch (machineType) {
                            // Machine types 1 and 2 get the not-supported popup and stop there.
                            case 1:
                            case 2:
                                CustomA4wifiNotSupportPlpAndBoxPopup customA4wifiNotSupportPlpAndBoxPopup = new CustomA4wifiNotSupportPlpAndBoxPopup(LearnedListActivity.this);
                                new PopupBuilder.Builder(LearnedListActivity.this)
                                        .setCancelable(false)
                                        .setPopup(customA4wifiNotSupportPlpAndBoxPopup)
                                        .show();
                                break;
                            // Every other type gets the Bluetooth connect tip. Its connect button
                            // asks for permission 9 and, only if granted, opens DeviceAll6Activity
                            // for result 10001.
                            default:
                                CustomConnectBleTipPopup customConnectBleTipPopup = new CustomConnectBleTipPopup(LearnedListActivity.this, new CustomConnectBleTipPopup.OnClickListener() {
                                    @Override
                                    public void onConnect() {
                                        // 开启权限
                                        PermissionRequester isQuestionPermission = PermissionRequester.getInstance();
                                        isQuestionPermission.requestPermission(LearnedListActivity.this, 9, new OnCustomItemClickListener<Boolean>() {
                                            @Override
                                            public void onCustomItemClick(Boolean isFinish) {
                                                if (isFinish) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(LearnedListActivity.this, DeviceAll6Activity.class);
                                                    intent.putExtra("deviceConnect", 1);
                                                    intent.putExtra("show_isalert_pop", true);
                                                    startActivityForResult(intent, 10001);
                                                }
                                            }
                                        });

                                    }
                                });
                                new PopupBuilder.Builder(LearnedListActivity.this)
                                        .setCancelable(false)
                                        .setPopup(customConnectBleTipPopup)
                                        .show();
                        }
                    } else {
                        PrintManager2 pm = PrintManager2.getInstance();
                        // When checkPrintReady fails, nothing happens. An L1 device gets the
                        // switch-machine popup with code 102 instead of printing.
                        if (pm.checkPrintReady(LearnedListActivity.this)) {
                            if (pm.isL1Device()) {
                                int errorCode = 102;
                                CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(LearnedListActivity.this, errorCode);
                                new PopupBuilder.Builder(LearnedListActivity.this)
                                        .setCancelable(false)
                                        .setPopup(customSwitchMachinePopup)
                                        .show();

                            } else {
                                onPrintClick();
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles a successful return from the device connection screen started with request
        // code 10001.
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                PrintManager2 pm = PrintManager2.getInstance();
                if (pm.isL1Device()) {
                    int machineType = PrinterHelper.getInstance().getMachineType(this);
                    // For example, machine type 3 gives code 100 and any other type gives 102.
                    int errorCode = machineType == 3 ? 100 : 102;
                    CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, errorCode);
                    new PopupBuilder.Builder(this)
                            .setCancelable(false)
                            .setPopup(customSwitchMachinePopup)
                            .show();
                } else {
                    // Printing goes ahead only if checkDeviceAvailable passes.
                    if (!PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                        return;
                    }
                    onPrintClick();
                }
            }
        }
    }

    private void onPrintClick() {
        int itemPos = mViewPager.getCurrentItem();
        Intent intent = new Intent(this, SelectWordsActivity.class);
        intent.putExtra("activity_id", LearnedListActivity.class.getName());

        // Sends the current tab as its fragment id, e.g. "all words" at index 2 sends 3. It also
        // sends the book id and turns explanations off, whereas GlossarySelectActivity's preview
        // passes true.
        intent.putExtra("fragment_id", itemPos + 1);
        intent.putExtra("books_id", mBookId);
        intent.putExtra("show_words_explanationobj", false);


        startActivity(intent);
    }
}
