/*
 * Renders learning records, where each LearnReportInfo row shows agency, source and class names
 * plus either a teacher comment block or a source icon, depending on its source code. Teacher
 * comments (source 4) get an expandable two-line text and a voice bubble. The bubble's width grows
 * with the recording length, and tapping it plays the audio with a frame animation. getGroupName
 * and isItemHeader expose record dates so that a grouping decoration can start a new header
 * whenever the date changes between neighbouring rows.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ai.widget.ExpandableView.ExpandableTextView;
import com.talralio.common.bean.ai.LearnReportInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.List;

import unnamed.DensityUtils2;
import unnamed.VoicePlayerHelper;

public class LearnInfoAdapter extends BaseQuickAdapter<LearnReportInfo, BaseViewHolder> {
    private int mWidth;

    public LearnInfoAdapter(@Nullable List<LearnReportInfo> data, int width) {
        super(2131559699, data);
        mWidth = width;
    }

    @Override
    public void convert(BaseViewHolder helper, LearnReportInfo item) {
        int position = helper.getAdapterPosition();
        // Appending an empty string turns a null name into the text "null" rather than failing.
        helper.setText(2131366398, item.getAgency_name() + "");
        helper.setText(2131367736, item.getSource_name() + "");
        helper.setText(2131366595, item.getClass_name() + "");
        // The position is not header-adjusted here, so only the last data row shows view
        // 2131361986 when the list has no header.
        if (position == getData().size() - 1) {
            helper.setVisible(2131361986, true);
        } else {
            helper.setGone(2131361986, true);
        }

        LinearLayout mLlTeacherContainer = helper.getView(2131365166);
        LinearLayout mLlOtherContainer = helper.getView(2131365124);

        // Both containers are reset on every bind because rows are recycled; source 4 then swaps
        // them.
        mLlTeacherContainer.setVisibility(View.GONE);

        mLlOtherContainer.setVisibility(View.VISIBLE);

        ImageView mIvSourceIcon = helper.getView(2131363524);
        if (item.getSource() == 4) {//老师评论
            mLlTeacherContainer.setVisibility(View.VISIBLE);
            mLlOtherContainer.setVisibility(View.GONE);
            helper.setText(2131367694, item.getTeacher_name() + ":");

            ExpandableTextView mExpandableTextView = helper.getView(2131362541);

            int screenWidth = ScreenUtils.getScreenSize(getContext(), true)[0];
            // The comment text is laid out against the screen width minus 80dp and folded to two
            // lines.
            mExpandableTextView.initWidth(screenWidth - DensityUtils2.dp2pxDefault(80.0F));
            mExpandableTextView.setMaxLines(2);

            mExpandableTextView.setHasAnimation(true);
            mExpandableTextView.setCloseInNewLine(false);
            mExpandableTextView.setOpenSuffixColor(getContext().getResources().getColor(2131099840));
            mExpandableTextView.setCloseSuffixColor(getContext().getResources().getColor(2131099840));
            // Eight leading spaces indent the first line of the comment.
            mExpandableTextView.setOriginalText("        " + item.getComment());

            if (TextUtils.isEmpty(item.getComment())) {//评论为空
                helper.setGone(2131362541, true);
            } else {
                helper.setVisible(2131362541, true);
            }

            FrameLayout mFlVoice = helper.getView(2131362711);
            TextView mTvVoiceTime = helper.getView(2131368575);
            View mVVoiceTimes = helper.getView(2131368652);
            mFlVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resets the bubble to its static background and stops any current playback.
                    // It then sets background 2131230861 and starts it as a frame animation; the
                    // cast requires that drawable to be an AnimationDrawable.
                    mVVoiceTimes.setBackgroundResource(2131693150);
                    VoicePlayerHelper.stopPlay();
                    mVVoiceTimes.setBackgroundResource(2131230861);
                    AnimationDrawable animationDrawable = (AnimationDrawable) mVVoiceTimes.getBackground();
                    animationDrawable.start();

                    VoicePlayerHelper.startPlay(item.getFile_uri(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mVVoiceTimes.setBackgroundResource(2131693150);
                        }
                    });

                }
            });

            mTvVoiceTime.setText(item.getAudio_second() + "″");

            // The width comes from getFlVoiceWith in dp, converted to pixels. The 48dp height
            // passed here is replaced by 30dp below, and a 12dp left margin is added.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(PrinterHelper.getInstance().dpToPxInt(getContext(), getFlVoiceWith(item.getAudio_second())),
                    DensityUtils2.dp2px(getContext(), 48.0F));
            layoutParams.setMargins(DensityUtils2.dp2px(getContext(), 12.0F), 0, 0, 0);
            layoutParams.height = DensityUtils2.dp2px(getContext(), 30.0F);
            mFlVoice.setLayoutParams(layoutParams);

            // A zero-second recording hides the bubble entirely.
            if (item.getAudio_second() == 0) {
                mFlVoice.setVisibility(View.GONE);
            } else {
                mFlVoice.setVisibility(View.VISIBLE);
            }

        } else if (item.getSource() == 1) {
            mIvSourceIcon.setImageResource(2131692966);
        } else if (item.getSource() == 2) {
            mIvSourceIcon.setImageResource(2131692968);
        } else if (item.getSource() == 5) {
            mIvSourceIcon.setImageResource(2131692967);
        }

    }

    /**
     * Maps recording seconds to a bubble width in dp. Up to 10 seconds gives 100; from 11 to 49 it
     * grows by 5 per second above 10, so 30 seconds gives 200; 50 or more caps at 300. Negative
     * input falls into the first case.
     */
    private int getFlVoiceWith(int time) {
        int mWidth = 100;

        if (time <= 10) {
            mWidth = 100;
        } else if (time > 10 && time < 50) {
            mWidth = (time - 10) * 5 + 100;
        } else if (time >= 50) {
            mWidth = 300;
        }

        return mWidth;

    }

    /**
     * Returns the record date used as the group title, or an empty string for a position past the
     * end of the data.
     */
    public String getGroupName(int position) {
        //获取组名
        if (getData() != null && getData().size() > position) {
            return getData().get(position).getRecord_date();
        } else {
            return "";
        }
    }

    /**
     * A row starts a group at position 0, past the end, or when its record date differs from the
     * previous row's; for dates A, A, B, only positions 0 and 2 are headers.
     */
    public boolean isItemHeader(int position) {
        if (position == 0) {
            return true;
        } else if (getData().size() <= position) {
            return true;
        } else {
            if (!getData().get(position - 1).getRecord_date().equals(getData().size() > 1 ? getData().get(position).getRecord_date() : null)) {
                return true;
            }
        }
        return false;
    }
}
