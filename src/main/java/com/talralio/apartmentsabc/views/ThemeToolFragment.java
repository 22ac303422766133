/*
 * Offers background themes in a four-column grid whose first cell, a null entry labelled None,
 * stands for no background, and posts the tapped theme, or null, as CHANGE_THEME. The themes are
 * fetched from the server on the first init after initView and appended after that entry. A tap or
 * setSelect stores select and redraws, and every bind compares against it to tint the chosen cell.
 */
package com.talralio.apartmentsabc.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.model.Theme;
import com.talralio.apartmentsabc.views.base.BaseSimpleFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiUrls;
import unnamed.ImageLoader2;
import unnamed.JsonUtils;

/**
 * Background tab of the sticker editors: "no background" first, then the themes from the server
 * (Robot/theme). A tap posts CHANGE_THEME with the theme, or null for none; the editor downloads
 * and shows it. setSelect marks the theme of an opened draft.
 */
public class ThemeToolFragment extends BaseSimpleFragment {

    /**
     * The adapter is built over this same list, so adding to it and notifying shows the new
     * themes.
     */
    private final List<Theme> themes = new ArrayList<>();
    private BaseQuickAdapter<Theme, BaseViewHolder> adapter;
    private Theme select;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sticker_tool_list;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.tv_empty).setVisibility(View.GONE);
        RecyclerView rv = view.findViewById(R.id.rv_list);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        themes.clear();
        // Index 0 is the null None entry, so a size above 1 means the server themes are loaded.
        themes.add(null);
        adapter = new BaseQuickAdapter<Theme, BaseViewHolder>(R.layout.item_sticker_tool, themes) {
            @Override
            protected void convert(BaseViewHolder holder, Theme theme) {
                holder.setText(R.id.tv_name, theme == null ? "None" : "");
                if (theme != null) {
                    ImageLoader2.loadImage(null, ApiUrls.getUploadUrl(theme.getAn_image()), (ImageView) holder.getView(R.id.iv_img));
                }
                // With nothing selected the None cell is marked; otherwise themes match by
                // getNineName, so a theme from a draft marks its cell even as a different object.
                boolean selected = select == null ? theme == null : theme != null && TextUtils.equals(theme.getNineName(), select.getNineName());
                holder.itemView.setBackgroundColor(selected ? 0xFFEFF1F3 : 0);
            }
        };
        rv.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
        adapter.setOnItemClickListener((a, v, position) -> {
            setSelect(themes.get(position));
            EventBus.getDefault().post(new EventBusEntity("CHANGE_THEME", select));
        });
    }

    /** Loads the themes the first time the tab is opened. */
    public void init() {
        // Nothing happens before initView or once themes are loaded, so reopening the tab does not
        // fetch again.
        if (adapter == null || themes.size() > 1) {
            return;
        }
        OkGo.<String>post(ApiUrls.robotTheme)
                .tag(this)
                .headers("platform", "android")
                .headers("version", "7.1.6")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonElement data = JsonParser.parseString(response.body()).getAsJsonObject().get("data");
                            // Two calls to init before the first reply each send a request, so the
                            // size is checked again to add the themes once; a detached fragment is
                            // left alone.
                            if (!isAdded() || data == null || themes.size() > 1) {
                                return;
                            }
                            themes.addAll(JsonUtils.parseList(data.toString(), Theme.class));
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void setSelect(Theme select) {
        this.select = select;
        // Before initView the choice is only stored, and used when the cells are first bound.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
