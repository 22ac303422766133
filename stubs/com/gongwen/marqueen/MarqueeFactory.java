// Stand-in for MarqueeView's MarqueeFactory (com.gongwen:marqueelibrary): makes one item view per data item.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    protected List<T> mViews = new ArrayList<>();
    protected List<E> datas = new ArrayList<>();
    private MarqueeView<T, E> mMarqueeView;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    public abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        this.datas = datas == null ? new ArrayList<E>() : datas;
        mViews.clear();
        for (E data : this.datas) mViews.add(generateMarqueeItemView(data));
        if (mMarqueeView != null) mMarqueeView.refresh();
    }

    public List<T> getMarqueeViews() {
        return mViews;
    }

    public List<E> getData() {
        return datas;
    }

    void attachedToMarqueeView(MarqueeView<T, E> marqueeView) {
        mMarqueeView = marqueeView;
    }
}
