/*
 * Shows a looping local video behind a cover image, keeping it running or paused in step with the
 * fragment's visibility. play stores a path in localVideo and starts the VideoView. On completion
 * it seeks back near the start and plays again, which gives the loop. The cover image appears
 * whenever playback stops (pause, hidden, or error) and disappears when playback resumes. A
 * playback error also deletes the stored file. resumePlayback will not start anything until
 * localVideo holds a path.
 */
package com.talralio.apartmentsabc.views.wrongtopic.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.base.BaseSimpleFragment;
import com.talralio.common.api.ServerApi;

import java.io.File;

import unnamed.ArchiveFileScanner;
import unnamed.Logger2;

public class ShootingPrintFragment extends BaseSimpleFragment implements View.OnClickListener {


    private ServerApi api;
    private VideoView videoView;
    private ImageView ivCover;
    private CardView cardView;
    /**
     * Path last passed to play; resumePlayback does nothing while this is null or empty.
     */
    private String localVideo;

    public static ShootingPrintFragment newInstance() {
        Bundle args = new Bundle();
        ShootingPrintFragment fragment = new ShootingPrintFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shooting_print;
    }

    @Override
    public void initData() {
        getIntroduce();
        getToken();
    }

    private void getIntroduce() {

    }

    private void getToken() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        api = new ServerApi(getActivity());

        view.findViewById(R.id.tv_shoot).setOnClickListener(this);
        cardView = view.findViewById(R.id.card_view);
        ivCover = view.findViewById(R.id.iv_cover);
        videoView = view.findViewById(R.id.video_view);
        // Restarting on completion makes the video loop for as long as the fragment stays shown.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                resumePlayback();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                if (getActivity() != null) {
                    Logger2.log("video:onError");
                    if (videoView != null) {
                        cardView.setVisibility(View.VISIBLE);
                        ivCover.setVisibility(View.VISIBLE);
                        videoView.pause();
                    }
                    // drop the local video file that failed to play
                    if (!TextUtils.isEmpty(localVideo)) {
                        // After deletion, a later play with the same path fails the existence
                        // check, so the view is left without a video.
                        ArchiveFileScanner.deleteFile(new File(localVideo));
                    }
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener and restart the failed video.
                return true;
            }
        });
    }

    private void resumePlayback() {

        if (videoView != null && !TextUtils.isEmpty(localVideo)) {
            ivCover.setVisibility(View.GONE);
            // seekTo takes milliseconds, so each start or loop begins 5 ms into the clip.
            videoView.seekTo(5);
            videoView.start();
        }
    }

    @Override
    public void setListener() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            // The cover is shown again so the paused frame stays behind it until playback resumes.
            ivCover.setVisibility(View.VISIBLE);
            videoView.pause();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (videoView != null) {
            if (hidden) {
                ivCover.setVisibility(View.VISIBLE);
                videoView.pause();
            } else {
                // Becoming visible again restarts near the beginning rather than continuing from
                // the paused point, because resumePlayback always seeks first.
                resumePlayback();
            }
        }
    }

    private void play(String path) {

        if (getActivity() != null && !TextUtils.isEmpty(path)) {
            ivCover.setVisibility(View.GONE);
            // The path is stored before the existence check; the VideoView is pointed at it only
            // when the file is present.
            localVideo = path;
            File file = new File(path);
            if (file.exists()) {
                videoView.setVideoPath(file.getPath());
                resumePlayback();
            }
        }
    }

    @Override
    public void onClick(View v) {

    }
}
