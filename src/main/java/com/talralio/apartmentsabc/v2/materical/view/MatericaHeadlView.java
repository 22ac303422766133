/*
 * Header for the material screen that switches between a main bar and an expanded menu, and starts
 * the search, publish and AR screens from it. Only one of the main and menu layouts is shown at a
 * time. The search button opens the menu, and close, search, publish, the AR album result and tag
 * clicks each show the main bar again. The tag list set by the host goes to the search and publish
 * screens as an intent extra. Tag clicks are passed to an optional head-click listener after the
 * menu collapses.
 */
package com.talralio.apartmentsabc.v2.materical.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.material.PublishActivity;
import com.talralio.apartmentsabc.ar.ARActivity;
import com.talralio.apartmentsabc.ar.ARAlbumSelectActivity;
import com.talralio.apartmentsabc.v2.materical.MatericalSearchActivity;
import com.talralio.apartmentsabc.v2.materical.OnTagAdapterClickListener;
import com.talralio.common.api.ARApi;
import com.talralio.common.bean.ar.ARAlbumInfo;
import com.talralio.common.bean.material.MateialTag;
import com.talralio.common.listener.ar.OnGetARAlbumListener;
import com.talralio.widget.view.head.MBaseView;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtils;
import unnamed.UserManager;

public class MatericaHeadlView extends MBaseView implements View.OnClickListener, OnTagAdapterClickListener {

    /**
     * Tags handed to the search and publish screens. setMatericalTags replaces the whole list, and
     * until then the screens receive this empty list.
     */
    private List<MateialTag> materialTags = new ArrayList<>();
    private OnMatericalHeadClickListener tagClickListener;
    /**
     * Fetches the user's AR albums so the AR click can choose which AR screen to open.
     */
    private ARApi arAlbumRequester;

    private TabLayout tabLayout;
    private LinearLayout menuLayout;

    private LinearLayout mainLayout;

    public MatericaHeadlView(Context context) {
        super(context);
    }

    public MatericaHeadlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatericaHeadlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context, @Nullable AttributeSet attrs) {

        arAlbumRequester = new ARApi(context);
        mainLayout = findViewById(R.id.main_layout);
        menuLayout = findViewById(R.id.menu_layout);

        tabLayout = findViewById(R.id.tab_layout);

        //搜索及菜单按钮点击
        findViewById(R.id.search_layout).setOnClickListener(this);
        findViewById(R.id.search_button).setOnClickListener(this);

        //关闭按钮点击
        findViewById(R.id.close_layout).setOnClickListener(this);
        findViewById(R.id.close_button).setOnClickListener(this);

        //发表及AR按钮点击
        findViewById(R.id.publish_layout).setOnClickListener(this);
        findViewById(R.id.ar_layout).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_materical_head_view;
    }


    /**
     * Returns the tab layout found in initView. setmTabLayout replaces only this reference, not
     * the view in the hierarchy.
     */
    public TabLayout getmTabLayout() {
        return tabLayout;
    }

    public void setmTabLayout(TabLayout mTabLayout) {
        this.tabLayout = mTabLayout;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_layout) {
            // The header is put back in its main state before the search screen starts.
            menuLayout.setVisibility(GONE);
            mainLayout.setVisibility(VISIBLE);
            Intent intent = new Intent(getContext(), MatericalSearchActivity.class);
            // The cast throws ClassCastException if a list passed to setMatericalTags is not
            // Serializable; the default ArrayList is.
            intent.putExtra("materical_tags", (Serializable) materialTags);
            getContext().startActivity(intent);
        } else if (id == R.id.search_button) {
            //展开菜单
            mainLayout.setVisibility(GONE);
            menuLayout.setVisibility(VISIBLE);
        } else if (id == R.id.close_layout || id == R.id.close_button) {
            menuLayout.setVisibility(GONE);
            mainLayout.setVisibility(VISIBLE);
        } else if (id == R.id.publish_layout) {
            // Publishing needs a logged-in user. An empty or null user id only shows the login
            // toast, so the menu stays open and nothing starts.
            if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                ToastUtils.show(getContext(), R.string.please_login, Toast.LENGTH_SHORT);
                return;
            }
            menuLayout.setVisibility(GONE);
            mainLayout.setVisibility(VISIBLE);
            Intent intent = new Intent(getContext(), PublishActivity.class);
            intent.putExtra("materical_tags", (Serializable) materialTags);
            getContext().startActivity(intent);

        } else if (id == R.id.ar_layout) {
            // Same login check as publish; without a user id no album request is made.
            if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                ToastUtils.show(getContext(), R.string.please_login, Toast.LENGTH_SHORT);
                return;
            }
            // The header switches back and navigates only when this callback runs, not when the
            // tap happens.
            arAlbumRequester.getARAlbum(0, new OnGetARAlbumListener() {
                @Override
                public void onGetARAlbum(List<ARAlbumInfo> data) {
                    // If no context is available when the albums arrive, neither the layouts nor
                    // the navigation change.
                    if (getContext() != null) {
                        menuLayout.setVisibility(GONE);
                        mainLayout.setVisibility(VISIBLE);
                        Intent intent;
                        // A non-empty album list opens album selection, and a null or empty list
                        // goes straight to the AR screen.
                        if (data != null && data.size() > 0) {
                            intent = new Intent(getContext(), ARAlbumSelectActivity.class);
                            getContext().startActivity(intent);
                        } else {
                            intent = new Intent(getContext(), ARActivity.class);
                            getContext().startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onTagAdapterClick(int position, MateialTag value) {
        // The menu collapses first, so the header is already in its main state when the host
        // listener runs.
        setTab(position);
        if (tagClickListener != null) {
            tagClickListener.onTagItemClick(position, value);
        }
    }

    /**
     * Keeps the caller's list reference, so changes the caller makes before a click reach the
     * search and publish screens.
     */
    public void setMatericalTags(List<MateialTag> tag_data) {
        this.materialTags = tag_data;
    }

    /**
     * The position is not read; each call only collapses the menu and shows the main bar.
     */
    public void setTab(int position) {
        menuLayout.setVisibility(GONE);
        mainLayout.setVisibility(VISIBLE);
    }

    public void setOnMatericalHeadClickListener(OnMatericalHeadClickListener onMatericalHeadClickListener) {
        this.tagClickListener = onMatericalHeadClickListener;
    }

    /**
     * Host-side callback for tag clicks. It gets the same position and tag that the tag adapter
     * reported.
     */
    public interface OnMatericalHeadClickListener {
        void onTagItemClick(int position, MateialTag value);
    }
}
