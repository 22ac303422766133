// Stand-in for SmartRefreshLayout v1's ClassicsHeader (com.scwang.smartrefresh:SmartRefreshLayout): the default
// pull-to-refresh header, a line of state text.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_FINISH = "刷新完成";

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    /**
     * Only the single state line is built here, unlike the library's classics header, which also
     * shows an arrow and a last-update time line.
     */
    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleText.setText(REFRESH_HEADER_PULLING);
    }

    @Override
    protected String textFor(RefreshState state) {
        switch (state) {
            case None:
            case PullDownToRefresh:
                return REFRESH_HEADER_PULLING;
            case ReleaseToRefresh:
                return REFRESH_HEADER_RELEASE;
            case Refreshing:
            case RefreshReleased:
                return REFRESH_HEADER_REFRESHING;
            case RefreshFinish:
                return REFRESH_HEADER_FINISH;
            default:
                return null;
        }
    }
}
