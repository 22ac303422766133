// Stand-in for YCVideoPlayer's CustomBottomView (com.yc.video.ui.view): only its OnToastListener,
// which the app's own bottom bar calls.
package com.yc.video.ui.view;

public class CustomBottomView {
    public interface OnToastListener {
        void showToastOrDialog();
    }

    private CustomBottomView() {
    }
}
