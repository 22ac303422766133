/*
 * Shows one question on two pages: page 0 is an AnalyzeFragment and page 1 is a SampleFragment,
 * both built from the question id in the intent. Tab taps, swipes and the initial tab all end in
 * setTabClick, which restyles the tabs and shows the header's right button and the font bar only
 * on page 0. Font changes from the seekbar or the +/- buttons go to analyzeFragment as seekbar
 * progress plus 50. Printing starts from the header's right click or from a request-code-10001
 * result and ends in analyzeFragment.showPrintDialog once the printer checks pass.
 */
package com.talralio.apartmentsabc.activity.wiki;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.wiki.adapter.SubPageAdapter;
import com.talralio.apartmentsabc.activity.wiki.fragment.AnalyzeFragment;
import com.talralio.apartmentsabc.activity.wiki.fragment.SampleFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.baidu.ocr.ui.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.PopupBuilder;
import unnamed.PreferenceStore;

public class WikiAnalyzeActivity extends MyActivity implements View.OnClickListener, HomeHeaderView.OnHomeHeadRightClickListener {

    private SeekBar seekbar;
    private ViewPager mViewPager;
    private HomeHeaderView head_view;
    private LinearLayout ll_empty;
    private RelativeLayout rl_font_setting;
    /**
     * tvTabs and lines are parallel arrays indexed by page number; setTabClick walks lines.length
     * and indexes tvTabs with the same i, so both must keep the same length as the page count.
     */
    private TextView[] tvTabs;
    private TextView[] lines;
    /**
     * Set in initData and used directly by the print and font actions, so it is null until
     * initData has run.
     */
    private AnalyzeFragment analyzeFragment;

    @Override
    public int setLayoutId() {
        return R.layout.activity_wiki_analyze;
    }

    @Override
    public void initView() {
        seekbar = findViewById(R.id.seekbar);
        mViewPager = findViewById(R.id.mViewPager);
        head_view = findViewById(R.id.head_view);
        ll_empty = findViewById(R.id.ll_empty);
        rl_font_setting = findViewById(R.id.rl_font_setting);
        tvTabs = new TextView[2];
        tvTabs[0] = findViewById(R.id.tv_tab_1);
        tvTabs[1] = findViewById(R.id.tv_tab_2);
        lines = new TextView[2];
        lines[0] = findViewById(R.id.tv_line_tab_1);
        lines[1] = findViewById(R.id.tv_line_tab_2);
    }

    @Override
    public void initData() {
        final Intent intent = getIntent();
        // The same index picks both the ViewPager page and the tab styling; a missing extra opens
        // page 0.
        int currentTab = intent.getIntExtra("fragment_tab", 0);
        String title = intent.getStringExtra("activity_title");
        // A null or empty title keeps whatever title the header already has.
        if (!TextUtils.isEmpty(title))
            head_view.setTitle(title);
        String quesId = intent.getStringExtra("wiki_ques_id");
        String sub_en = intent.getStringExtra("subject_en");
        List<Fragment> fragmentList = new ArrayList<>();
        //解析这道题
        fragmentList.add(analyzeFragment = AnalyzeFragment.newInstance(quesId, sub_en));
        fragmentList.add(SampleFragment.newInstance(quesId));
        mViewPager.setAdapter(new SubPageAdapter(getSupportFragmentManager(), fragmentList));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab styling in step when the user swipes instead of tapping a tab.
                selectTab(WikiAnalyzeActivity.this, position);
            }

            public void onPageScrollStateChanged(int state) {

            }
        });
        // With two pages, a limit of 1 keeps the other page's fragment created while either page
        // is shown.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(currentTab);
        // Called directly so the initial styling does not depend on a page-change callback firing
        // for the starting page.
        setTabClick(currentTab);
        // Seekbar progress is the print quality level minus 60, e.g. a level of 100 puts the bar
        // at 40.
        int max = PrintManager2.getInstance().getPrintQualityLevel(this);
        max -= 60;
        seekbar.setProgress(max);
    }

    @Override
    public void initListener() {
        findViewById(R.id.rl_tab_1).setOnClickListener(this);
        findViewById(R.id.rl_tab_2).setOnClickListener(this);
        findViewById(R.id.iv_add).setOnClickListener(this);
        findViewById(R.id.iv_minus).setOnClickListener(this);
        findViewById(R.id.tv_back).setOnClickListener(this);
        head_view.setOnHomeHeadRightClickListener(this);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Drag end maps progress to a font value by adding 50, e.g. progress 40 sends 90.
                int pos = seekBar.getProgress() + 50;
                if (null != getAnalyzeFragment(WikiAnalyzeActivity.this)) {
                    getAnalyzeFragment(WikiAnalyzeActivity.this).setFontProgress(pos);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for request code 10001 with RESULT_OK; device availability is checked again
        // before the dialog opens.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (!PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                return;
            }
            analyzeFragment.showPrintDialog();
        }
    }

    @Override
    public void onRightClick(int pos) {
        // The preference defaults to true; while it is true the dialog opens at once and all
        // printer checks below are skipped.
        Boolean default1 = PreferenceStore.getBoolean(this, "ILEADTEK_COMMON_MODEL", true);
        if (default1) {
            analyzeFragment.showPrintDialog();
            return;
        }
        boolean printAllowed = PrinterHelper.getInstance().isPrintAllowed(this);
        if (printAllowed) {
            int type;
            // Machine type 3 selects popup type 100; every other type selects 102.
            if (PrinterHelper.getInstance().getMachineType(this) == 3)
                type = 100;
            else type = 102;
            CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, type);
            new PopupBuilder.Builder(this).dismissOnTouchOutside(false).asCustom(popup).show();
        } else {
            // An unavailable device ends here. An online Wi-Fi device opens the dialog directly;
            // otherwise checkPrintReady must return true first.
            if (!PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                return;
            }
            boolean isOnline = PrinterHelper.getInstance().isWifiDeviceOnline(this);
            if (isOnline) {
                analyzeFragment.showPrintDialog();
            } else {
                boolean result = PrintManager2.getInstance().checkPrintReady(this);
                if (result) {
                    analyzeFragment.showPrintDialog();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackClick();
                break;
            case R.id.rl_tab_1:
                setTabClick(0);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rl_tab_2:
                setTabClick(1);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.iv_minus:
                if (null != analyzeFragment) {
                    // Each step moves the bar by 5 and sends the new progress plus 50: from 40 the
                    // bar goes to 35 and the fragment gets 85, the same mapping the drag handler
                    // uses.
                    int progress = seekbar.getProgress();
                    if (progress > 0) {
                        seekbar.setProgress(progress - 5);
                        analyzeFragment.setFontMinus(progress + 45);
                    }
                }
                break;
            case R.id.iv_add:
                if (null != analyzeFragment) {
                    // The upper bound 190 stops further steps; from 40 the bar goes to 45 and the
                    // fragment gets 95, again new progress plus 50.
                    int progress = seekbar.getProgress();
                    if (progress < 190) {
                        seekbar.setProgress(progress + 5);
                        analyzeFragment.setFontAdd(progress + 55);
                    }
                }
                break;
        }
    }

    /**
     * Forwards to the private setTabClick; the page-change listener calls it with the selected
     * page index.
     */
    public static void selectTab(WikiAnalyzeActivity activity, int showTab) {
        activity.setTabClick(showTab);
    }

    private void setTabClick(int pos) {
        // The header's right button opens printing through onRightClick, so it and the font bar
        // are shown only on the analysis page.
        head_view.setRightVisibility(((pos == 0) ? View.VISIBLE : View.GONE));
        rl_font_setting.setVisibility(((pos == 0) ? View.VISIBLE : View.GONE));
        // getDimension returns pixels, which is why setTextSize is given COMPLEX_UNIT_PX; the
        // default sp unit would scale the value a second time.
        float textSize1 = getResources().getDimension(R.dimen._14sp);
        float textSize2 = getResources().getDimension(R.dimen._16sp);
        for (int i = 0; i < lines.length; i++) {
            if (i == pos) {
                tvTabs[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);
                lines[i].setVisibility(View.VISIBLE);
            } else {
                tvTabs[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize1);
                lines[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the field as is, so callers get null before initData has assigned it.
     */
    public static AnalyzeFragment getAnalyzeFragment(WikiAnalyzeActivity wikiAnalyzeActivity) {
        return wikiAnalyzeActivity.analyzeFragment;
    }
}
