package com.talralio.apartmentsabc.activity.foreign;

import android.media.MediaPlayer;

import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.foreign.adapter.DailyPagerAdapter;
import com.talralio.apartmentsabc.activity.foreign.fragment.BaseDailyFragment;
import com.talralio.apartmentsabc.activity.foreign.fragment.DailyFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Daily sentence: one page per day of the last week (today last and shown first), each the
 * DailyFragment of its date; the voice button plays the page's recording and print prints the
 * page on screen.
 */
public class DailySentenceActivity extends BaseActivity implements BaseDailyFragment.OnPlaceVoiceListener {
    private static final int DAYS = 7;
    private ViewPager mViewPager;
    private final List<BaseDailyFragment> fragments = new ArrayList<>();
    private MediaPlayer player;

    @Override
    public int setLayoutId() {
        return R.layout.activity_daily_sentence;
    }

    @Override
    public void initView() {
        mViewPager = findViewById(R.id.mViewPager);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_print).setOnClickListener(v -> fragments.get(mViewPager.getCurrentItem()).onPrintClick());
    }

    @Override
    public void initData() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        List<String> dates = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1 - DAYS);
        for (int i = 0; i < DAYS; i++) {
            String date = format.format(day.getTime());
            dates.add(date);
            DailyFragment fragment = DailyFragment.newInstance(date);
            fragment.setOnPlaceVoiceListener(this);
            fragments.add(fragment);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        mViewPager.setAdapter(new DailyPagerAdapter(getSupportFragmentManager(), fragments, dates));
        mViewPager.setCurrentItem(DAYS - 1, false);
    }

    @Override
    public void onPlayVoice(File file) {
        try {
            if (player != null) {
                player.release();
            }
            player = new MediaPlayer();
            player.setDataSource(file.getAbsolutePath());
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            showToast("播放失败");
        }
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
