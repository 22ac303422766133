/*
 * Shows the image files found in the emoji folder as a four-column grid and posts the tapped file
 * name on the event bus as ADD_EMOJI. initView builds the empty adapter, initData and later calls
 * to init fill it from the folder, and setListener wires the tap; init does nothing until initView
 * has created the adapter.
 */
package com.talralio.apartmentsabc.views;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.views.base.BaseSimpleFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppStoragePaths;

/**
 * Emoji tab of the sticker editors: the emoji pictures kept in stickerEmojiDir. A tap posts
 * ADD_EMOJI with the file name, which the editor adds from that folder.
 */
public class EmojiToolFragment extends BaseSimpleFragment {

    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    private View tvEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sticker_tool_list;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        tvEmpty = view.findViewById(R.id.tv_empty);
        RecyclerView rv = view.findViewById(R.id.rv_list);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sticker_tool, new ArrayList<>()) {
            // Each cell loads its picture straight from the file of that name in the emoji folder.
            @Override
            protected void convert(BaseViewHolder holder, String name) {
                ((ImageView) holder.getView(R.id.iv_img)).setImageURI(Uri.fromFile(new File(AppStoragePaths.stickerEmojiDir, name)));
            }
        };
        rv.setAdapter(adapter);
    }

    @Override
    public void initData() {
        init();
    }

    @Override
    public void setListener() {
        // The event carries only the file name, read from the adapter's current list at the tapped
        // position.
        adapter.setOnItemClickListener((a, v, position) ->
                EventBus.getDefault().post(new EventBusEntity("ADD_EMOJI", adapter.getData().get(position))));
    }

    /** Lists the emoji folder again each time the tab is opened. */
    public void init() {
        // init can be called before the view exists; without the adapter there is nothing to fill.
        if (adapter == null) {
            return;
        }
        // File.list returns null when the folder is missing or can't be read, which ends up as an
        // empty list; the order of names is whatever the file system gives.
        String[] names = new File(AppStoragePaths.stickerEmojiDir).list();
        List<String> list = names == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(names));
        adapter.setList(list);
        // The empty-state text shows only when the folder had no entries.
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
