/*
 * ListView that measures itself to the full height of all its rows instead of scrolling inside a
 * bounded height.
 */
package com.talralio.apartmentsabc.views.material.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class MyListView extends ListView {

    //XML中的View需要这个两个参数的构造函数
    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //修改onMeasure方法里面的heightMeasureSpec参数，让列表按全部内容的高度测量
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size that fits a MeasureSpec's 30 size bits; AT_MOST lets
        // the list take whatever height its rows need.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
