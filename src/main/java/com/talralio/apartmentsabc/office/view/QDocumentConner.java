/*
 * Instruction banner that pairs the Banner base with a QDocumentBannerLoader and feeds it page
 * indexes 0, 1, 2 (plus 3 for tab 3) as items. Auto-play is off, and start is delayed until the
 * first layout pass. updata switches the loader's tab and resizes the index list so it matches the
 * number of steps for that tab.
 */
package com.talralio.apartmentsabc.office.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.talralio.apartmentsabc.views.main.fragment.home.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class QDocumentConner extends Banner {

    private QDocumentBannerLoader loader;

    /**
     * Holds page indexes, not images; the loader turns each index into a step's tip and drawable.
     */
    private List<Integer> mList;

    public QDocumentConner(Context context) {
        super(context);
        initUI(context);
    }

    public QDocumentConner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public QDocumentConner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    private void initUI(Context context){
        loader = new QDocumentBannerLoader();
        mList = new ArrayList<>();
        mList.add(0);
        mList.add(1);
        mList.add(2);

        isAutoPlay(false)
                .setImageLoader(loader)
                .setDelayTime(5000)
                .setBannerStyle(1)
                .setOffscreenPageLimit(2)
                .setImages(mList);

        // Starts the banner once, after the first layout. The listener removes itself first so
        // later layout passes do not restart it.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                start();
            }
        });

    }

    /**
     * For type 3 a fourth index is added because that tab has four steps. setTab comes before
     * update so the rebound pages read the new tab.
     */
    public void updata(int type){
        if(loader!=null){

            mList = new ArrayList<>();
            mList.add(0);
            mList.add(1);
            mList.add(2);
            if(type == 3){
                mList.add(3);
            }

            loader.setTab(type);
            update(mList);
        }
    }

}
