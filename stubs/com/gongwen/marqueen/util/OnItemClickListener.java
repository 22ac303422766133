// Stand-in for MarqueeView's OnItemClickListener (com.gongwen:marqueelibrary): a tapped marquee item.
package com.gongwen.marqueen.util;

public interface OnItemClickListener<V, E> {
    void onItemClickListener(V view, E data, int position);
}
