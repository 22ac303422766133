/*
 * Shows font choices as pages of up to four in a swipeable pager with a page indicator. initData
 * fetches the font list from the server, puts a selected default entry first and hands the list to
 * setTTFs, which splits it into FormTextStyleItemView pages that all share the given Cell. A click
 * on any page comes back through onTextTTFClick, which saves the font id in preferences and then
 * notifies the outside listener. The constructors run initUI, so the pager and indicator exist
 * before initData or setTTFs is called.
 */
package com.talralio.apartmentsabc.views.form;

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
import com.talralio.apartmentsabc.views.form.bean.Cell;
import com.talralio.apartmentsabc.views.tab.PreviewIndicator;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.system.Ttf;
import com.talralio.common.listener.system.OnGetTTFsListener;
import com.talralio.common.sp.SPKey;

import java.util.ArrayList;
import java.util.List;

import unnamed.PreferenceStore;

public class FormTextStylesView extends LinearLayout implements ViewPager.OnPageChangeListener, FormTextStyleItemView.OnTextTTFClickListener {
    private PreviewIndicator indicator;
    private ViewPager mViewPager;
    private TextPagerAdapter mAdapter;
    /**
     * Pages built by setTTFs; the adapter holds this same list instance, not a copy, so clearing
     * it also empties the adapter's data.
     */
    private List<FormTextStyleItemView> views = new ArrayList<>();
    private OnTTFClickListener mListener;
    /**
     * Cell handed to every page that is built; set by initData, and null if setTTFs is called
     * before it.
     */
    private Cell mCell;
    private ServerApi api;

    public FormTextStylesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public FormTextStylesView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initUI(context);
    }

    private void initUI(Context context) {
        // Inflates into this layout itself, so the findViewById calls below must come after it.
        LayoutInflater.from(context).inflate(R.layout.view_form_text_styles, this);
        indicator = (PreviewIndicator) findViewById(R.id.indicator_text_styles);
        mViewPager = (ViewPager) findViewById(R.id.vp_text_styles);
        mViewPager.addOnPageChangeListener(this);
        api = new ServerApi(context);
    }

    public void initData(Cell cell) {
        // Stored before the request so the pages built when the reply arrives receive this cell.
        this.mCell = cell;
        api.getTtfs(MyApplication.getDefaultState(), new OnGetTTFsListener() {
            @Override
            public void onGetTTFs(List<Ttf> list) {
                // A null list builds nothing and leaves the pager as it was.
                if (list != null) {
                    // Default entry with id -1, inserted at index 0 and marked selected, so the
                    // first slot of the first page is the default font.
                    Ttf ttf = new Ttf();
                    ttf.setId(-1);
                    ttf.setName(getResources().getString(R.string.default_text));
                    ttf.setSelect(true);
                    list.add(0, ttf);
                    setTTFs(list);
                }
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the indicator in step with the page the pager settles on.
        indicator.setSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Saves the chosen id under the TYPE_FACE key before notifying, so a listener that reads the
     * preference sees the new value; choosing the default entry stores -1.
     */
    @Override
    public void onTextTTFClick(Ttf ttf) {
        /**保存选择的字体*/
        PreferenceStore.putInt(getContext(), SPKey.TYPE_FACE.getKey(), ttf.getId());
        if (mListener != null) {
            mListener.onTTFClick(ttf);
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and null turns
     * notification off.
     */
    public void setOnTTFClickListener(OnTTFClickListener listener) {
        this.mListener = listener;
    }

    public void setTTFs(List<Ttf> ttfs) {
        // Starts from an empty page list on each call; null or empty input leaves it empty without
        // rebuilding the adapter or indicator.
        views.clear();
        if (ttfs != null && ttfs.size() > 0) {
            // Pages of four: for 10 fonts, group is 2 and left is 2, giving pages with items 0 to
            // 3, 4 to 7, and 8 and 9.
            int group = ttfs.size() / 4;
            int left = ttfs.size() % 4;
            if (group > 0) {
                for (int i = 0; i < group; i++) {
                    List<Ttf> styles = new ArrayList<>();
                    styles.add(ttfs.get(i * 4 + 0));
                    styles.add(ttfs.get(i * 4 + 1));
                    styles.add(ttfs.get(i * 4 + 2));
                    styles.add(ttfs.get(i * 4 + 3));
                    FormTextStyleItemView view = new FormTextStyleItemView(getContext(), mCell);
                    view.setOnTextTTFClickListener(this);
                    view.setStyles(styles);
                    views.add(view);
                }
                if (left > 0) {
                    List<Ttf> styles = new ArrayList<>();
                    for (int i = 0; i < left; i++) {
                        styles.add(ttfs.get(group * 4 + i));
                    }
                    FormTextStyleItemView view = new FormTextStyleItemView(getContext(), mCell);
                    view.setOnTextTTFClickListener(this);
                    view.setStyles(styles);
                    views.add(view);
                }
            } else {
                // Fewer than four fonts: one page gets the input list itself rather than a copy.
                FormTextStyleItemView view = new FormTextStyleItemView(getContext(), mCell);
                view.setOnTextTTFClickListener(this);
                view.setStyles(ttfs);
                views.add(view);
            }

            // A new adapter on each call makes the pager reload every page; the indicator count
            // matches the number of pages.
            mAdapter = new TextPagerAdapter(getContext(), views);
            mViewPager.setAdapter(mAdapter);
            indicator.setCounts(views.size());

            //刷新选中状态
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    int position = getViewPager(FormTextStylesView.this).getCurrentItem();
                    try{
                        ((FormTextStyleItemView) getViews(FormTextStylesView.this).get(position)).refreshSelection();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Outer callback for a font chosen on any page, called after the font's id has been saved.
     */
    public interface OnTTFClickListener {
        void onTTFClick(Ttf ttf);
    }

    /**
     * Serves the prebuilt page views from the list; none are created or recycled here.
     */
    public class TextPagerAdapter extends PagerAdapter {

        private List<FormTextStyleItemView> views;
        private Context context;

        public TextPagerAdapter(Context context, List<FormTextStyleItemView> views) {
            this.context = context;
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as its key, so identity is the match
            // test.
            return view == o;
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
            // Only detaches the view; it stays in the list and is added again when the page comes
            // back.
            container.removeView((View) object);
        }
    }

    /**
     * Static accessors used by the inner scroll listener; getViews returns a raw List, hence the
     * cast at its call site.
     */
    public static ViewPager getViewPager(FormTextStylesView view) {
        return view.mViewPager;
    }

    public static List getViews(FormTextStylesView view) {
        return view.views;
    }
}
