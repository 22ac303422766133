/*
 * Lists the fonts recorded in the font database as a three-column grid, lets the user mark and
 * unmark them, and deletes each marked font's local file and database row. initData rebuilds the
 * list from the database and clears the marks; deleteMarked works from the marks, then calls
 * initData again so the grid shows only what remains.
 */
package com.talralio.apartmentsabc.views;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.system.Ttf;
import com.talralio.common.bean.system.TtfDbEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.TtfDbManager;

/**
 * Font management (from the font store): the downloaded fonts in a grid; the user marks fonts and
 * delete removes their files and their rows, so the store offers them for download again.
 */
public class FontStoreManageActivity extends BaseActivity {
    private FontStoreDraftAdapter mAdapter;
    /** Marked fonts by id (the adapter marks by position and reports each tap). */
    private final Map<Integer, Ttf> marked = new LinkedHashMap<>();

    public static void launch(Context context) {
        context.startActivity(new Intent(context, FontStoreManageActivity.class));
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_font_store_manage;
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new FontStoreDraftAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<Ttf>() {
            @Override
            public void onCustomItemClick(int position, Ttf ttf) {
                // Each tap toggles: remove returns the font if it was marked, otherwise null, and
                // only then is it marked. Tapping font 7 twice leaves it unmarked.
                if (marked.remove(ttf.getId()) == null) {
                    marked.put(ttf.getId(), ttf);
                }
            }
        });
        findViewById(R.id.btn_delete).setOnClickListener(v -> deleteMarked());
    }

    @Override
    public void initData() {
        List<Ttf> fonts = new ArrayList<>();
        // Each database row becomes a Ttf carrying its id, name, image and file_ttf value for the
        // adapter.
        for (TtfDbEntity entity : TtfDbManager.getInstance().getAll()) {
            Ttf ttf = new Ttf();
            ttf.setId(entity.getTtfId());
            ttf.setName(entity.getName());
            ttf.setImage(entity.getImage());
            ttf.setFile_ttf(entity.getFile_ttf());
            fonts.add(ttf);
        }
        // The marks belong to the old list, so they are dropped when it is rebuilt.
        marked.clear();
        mAdapter.setDeleteStatus(false);
        mAdapter.setList(fonts);
        mAdapter.setDeleteStatus(true);
    }

    private void deleteMarked() {
        // With nothing marked, only a toast is shown and nothing is deleted.
        if (marked.isEmpty()) {
            showToast("请选择要删除的字体");
            return;
        }
        for (Integer id : marked.keySet()) {
            TtfDbEntity entity = TtfDbManager.getInstance().getTtfDbEntity(id);
            // An id with no row left in the database is skipped.
            if (entity == null) continue;
            if (entity.getLocalFile_ttf() != null) {
                // File.delete reports failure only through its return value, which is not checked,
                // so the row is deleted either way.
                new File(entity.getLocalFile_ttf()).delete();
            }
            entity.delete();
        }
        initData();
    }
}
