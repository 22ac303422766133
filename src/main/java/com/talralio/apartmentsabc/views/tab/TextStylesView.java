/*
 * Hosts a swipeable pager of font pages and keeps the chosen font id per activity. On construction
 * it requests the font list from the server. The callback puts a locally built entry with id -1 at
 * the front and hands the list to setTTFs, which cuts it into pages of four TextStyleItemView
 * instances. Every page reports clicks to onTextTTFClick, which saves the id under the TYPE_FACE
 * key for activitySimpleName and then forwards the font to the outer listener. Pages read that
 * same saved id to draw their highlight, so setActivitySimpleName should be called before the list
 * arrives.
 */
package com.talralio.apartmentsabc.views.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.system.Ttf;
import com.talralio.common.listener.system.OnGetTTFsListener;
import com.talralio.common.sp.SPKey;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;
import unnamed.PreferenceStore;

public class TextStylesView extends LinearLayout implements ViewPager.OnPageChangeListener, TextStyleItemView.OnTextTTFClickListener {

    private ViewPager mViewPager;
    private PreviewIndicator indicator;
    private OnTTFClickListener mListener;
    private TextPagerAdapter mAdapter;
    private List<TextStyleItemView> views = new ArrayList<>();
    /**
     * Part of the preference key for the saved font; null until setActivitySimpleName is called.
     */
    private String activitySimpleName;

    public TextStylesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initUI(context);
    }

    public TextStylesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initUI(context);
    }

    private void initUI(Context context) {

        LayoutInflater.from(context).inflate(R.layout.view_tab_text, this);

        indicator = findViewById(R.id.text_style_indicator);
        mViewPager = findViewById(R.id.text_style_viewpager);
        mViewPager.addOnPageChangeListener(this);

        //获取字体
        ServerApi serverApi = new ServerApi(context);
        // Runs asynchronously. Pages appear only when the response arrives with a non-null list; a
        // null list leaves the pager empty.
        serverApi.getTtfs(MyApplication.getDefaultState(), new OnGetTTFsListener() {
            @Override
            public void onGetTTFs(List<Ttf> ttfs) {
                if (ttfs != null) {
                    //数字、英文
                    Ttf ttf = new Ttf();
                    ttf.setId(-1);
                    ttf.setName(getResources().getString(R.string.word_num_en));
                    ttf.setSelect(true);
                    // Index 0 puts the digits/English entry on the first button of the first page.
                    // Its id of -1 is what the pages treat as having no file to download.
                    ttfs.add(0, ttf);
                    setTTFs(ttfs);
                }
            }
        });
    }

    public void setActivitySimpleName(String activitySimpleName) {
        this.activitySimpleName = activitySimpleName;
        Logger2.d("activitySimpleName = " + activitySimpleName);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the indicator in step with the page; its count was set from views.size() in
        // setTTFs.
        indicator.setSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTextTTFClick(Ttf ttf) {

        Logger2.d("activitySimpleName = " + activitySimpleName);
        // Saved before forwarding, so the listener and any later refreshSelection already see the
        // new id.
        PreferenceStore.putInt(getContext(), SPKey.TYPE_FACE.getKey(activitySimpleName), ttf.getId());
        if (mListener != null) {
            mListener.onTTFClick(ttf);
        }
    }

    public void setOnTTFClickListener(OnTTFClickListener listener) {
        mListener = listener;
    }

    public void setTTFs(List<Ttf> ttfs) {
        views.clear();
        // A null or empty list clears the page list and returns before any new adapter is set.
        if (ttfs == null || ttfs.size() <= 0) return;

        int page = 0;
        int last = 0;
        // Splits the list into full pages of four plus a remainder page. For 10 fonts, page is 2
        // and last is 2, giving entries 0-3, 4-7 and 8-9. With fewer than four, size/4 is 0, so
        // the else branch puts all of them on one page.
        if (ttfs.size() / 4 > 0) {
            page = ttfs.size() / 4;
            last = ttfs.size() % 4;
        }

        if (page > 0) {
            for (int i = 0; i < page; i++) {
                List<Ttf> ttfList = new ArrayList<>();
                ttfList.add(ttfs.get(i * 4 + 0));
                ttfList.add(ttfs.get(i * 4 + 1));
                ttfList.add(ttfs.get(i * 4 + 2));
                ttfList.add(ttfs.get(i * 4 + 3));

                TextStyleItemView itemView = new TextStyleItemView(getContext());
                // The listener is set before setFonts so the first report of an already downloaded
                // saved font reaches onTextTTFClick.
                itemView.setOnTextTTFClickListener(this);
                Logger2.d("activitySimpleName = " + activitySimpleName);
                itemView.setFonts(ttfList, activitySimpleName);
                views.add(itemView);
            }
            if (last > 0) {
                List<Ttf> lastList = new ArrayList<>();
                for (int i = 0; i < last; i++) {
                    lastList.add(ttfs.get(page * 4 + i));
                }
                TextStyleItemView itemView = new TextStyleItemView(getContext());
                itemView.setOnTextTTFClickListener(this);
                Logger2.d("activitySimpleName = " + activitySimpleName);
                itemView.setFonts(lastList, activitySimpleName);
                views.add(itemView);
            }
        } else {
            TextStyleItemView itemView = new TextStyleItemView(getContext());
            itemView.setOnTextTTFClickListener(this);
            Logger2.d("activitySimpleName = " + activitySimpleName);
            itemView.setFonts(ttfs, activitySimpleName);
            views.add(itemView);
        }

        //设置adapter
        mAdapter = new TextPagerAdapter(getContext(), views);
        mViewPager.setAdapter(mAdapter);

        //设置指示器数量
        indicator.setCounts(views.size());

        // A new listener is added on each setTTFs call, alongside the one from initUI. When the
        // scroll state changes, the current page re-reads the saved id, so a choice made on
        // another page is reflected here.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                int currentItem = mViewPager.getCurrentItem();

                try {
                    TextStyleItemView itemView = views.get(currentItem);
                    Logger2.d("activitySimpleName = " + activitySimpleName);
                    itemView.refreshSelection(activitySimpleName);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Serves the prebuilt pages directly instead of creating views, using the view itself as the
     * page key. destroyItem detaches a page so that instantiateItem can add it to a container
     * again later.
     */
    public class TextPagerAdapter extends PagerAdapter {

        private List<TextStyleItemView> views;
        private Context context;

        public TextPagerAdapter(Context context, List<TextStyleItemView> views) {
            this.context = context;
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }


    public interface OnTTFClickListener {
        void onTTFClick(Ttf ttf);
    }
}
