// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu:gsyVideoPlayer): the video view in layouts, here
// the platform VideoView.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

public class StandardGSYVideoPlayer extends VideoView {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ImageView backButton;
    private View thumbImageView;

    /** Sets the video to play; the title is not shown by this stand-in. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        setVideoPath(url);
        return true;
    }

    /** The player's back button; the stand-in has no title bar, so it is a detached view. */
    public ImageView getBackButton() {
        if (backButton == null) {
            backButton = new ImageView(getContext());
        }
        return backButton;
    }

    public void setThumbImageView(View view) {
        this.thumbImageView = view;
    }

    public View getThumbImageView() {
        return thumbImageView;
    }
}
