/*
 * Runs the material search screen. On start it restores saved search history from preferences and
 * requests the tag list. A typed query, a tapped tag or a tapped history entry clears the results,
 * requests page 0 and records the keyword. Results arrive in onGetMaterials, which swaps the tag
 * and history view for the result grid and appends each batch. Load-more asks for the next page of
 * the same query. Tapping print on a result fetches its bitmap and opens the print screen.
 */
package com.talralio.apartmentsabc.activity.material;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.material.adapter.MaterialListAdapter;
import com.talralio.apartmentsabc.activity.material.adapter.SearchGridTagAdapter;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.MaterialImage;
import com.talralio.common.bean.material.MateialTag;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.talralio.common.listener.OnGetMaterialsListListener;
import com.talralio.common.listener.OnGetMatericalTagsListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.JsonUtils;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;

//素材搜索
public class MaterialSearchActivity extends MyActivity implements SearchGridTagAdapter.OnTagClickListener, OnGetMatericalTagsListener, OnGetMaterialsListListener, MaterialListAdapter.OnImgPrintClickListener, View.OnClickListener, OnLoadMoreListener {

    /**
     * Created in initView, and initData and every search use it, so initView must run before
     * initData.
     */
    private MaterialApi api;


    private LinearLayout llHistory;

    /**
     * Both grids use the same adapter class and register this activity as their tag listener, so
     * onTagClick handles taps from the tag grid and the history grid alike.
     */
    private SearchGridTagAdapter historyAdapter, tagAdapter;

    /**
     * Holds the history and tag sections and is shown whenever the result list is hidden, and the
     * other way round.
     */
    private NestedScrollView srcollView;

    private EditText etQuery;

    private RecyclerView lvMaterial;

    private MaterialListAdapter mAdapter;

    private ImageView ivClear;

    /**
     * The last submitted keyword; onLoadMore reuses it, so later pages keep the same keyword even
     * if the text box has changed since.
     */
    private String query = "";

    /**
     * Zero-based page index: each new search resets it to 0, and each load-more raises it by one
     * before the request.
     */
    private int page;


    @Override
    public int setLayoutId() {
        return R.layout.activity_material_search;
    }

    @Override
    public void initData() {
        showLoading(true);
        //搜索记录
        String json = PreferenceStore.getStringWithDefault(this, SPKey.MATERIAL_SEARCH_HISTORY.getKey(), "");
        if (!TextUtils.isEmpty(json)) {
            List<String> list = (List<String>) JsonUtils.fromJsonList(json, String.class);
            // A null parse result leaves the history section as the layout set it.
            if (list != null) {
                historyAdapter.setList(list);
                llHistory.setVisibility(View.VISIBLE);
            }
        }
        // The loading indicator shown above is dismissed in onGetMateialTagList. The machine type
        // is sent offset by one.
        api.getCachedMaterialTags(MyApplication.getDefaultState(), "tencent", AppHelper.getMachineType(this) + 1, this);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        api = new MaterialApi(this);
        etQuery = findViewById(R.id.et_query);
        ivClear = findViewById(R.id.iv_clear);
        srcollView = findViewById(R.id.scrollView);
        llHistory = findViewById(R.id.ll_history);
        ivClear.setOnClickListener(this);
        findViewById(R.id.tv_clear).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        lvMaterial = findViewById(R.id.list_material);
        //两列,竖向
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        lvMaterial.setLayoutManager(staggeredGridLayoutManager);
        mAdapter = new MaterialListAdapter(this, new ArrayList<MaterialInfoV2>());
        // Shown while the adapter has no items, for example right after a new search clears the
        // list and before results arrive.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.rv_empty_a4_layout, null));
        lvMaterial.setAdapter(mAdapter);
        // Scrolling to the end calls onLoadMore, which fetches the next page.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mAdapter.setOnImgPrintClickListener(this);


        RecyclerView rvTags = findViewById(R.id.rv_tags);
        rvTags.setLayoutManager(new GridLayoutManager(this, 4));
        RecyclerView rvHistorys = findViewById(R.id.rv_historys);
        rvHistorys.setLayoutManager(new GridLayoutManager(this, 4));

        tagAdapter = new SearchGridTagAdapter(new ArrayList<String>());
        historyAdapter = new SearchGridTagAdapter(new ArrayList<String>());
        tagAdapter.setOnTagClickListener(this);
        historyAdapter.setOnTagClickListener(this);
        rvTags.setAdapter(tagAdapter);
        rvHistorys.setAdapter(historyAdapter);


        etQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                // The clear icon is visible only while the box holds text.
                ivClear.setVisibility(TextUtils.isEmpty(input) ? View.GONE : View.VISIBLE);
            }
        });

        etQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // actionId and event are not checked, so any editor action starts a search, an
                // empty query included; returning true consumes the action.
                query = etQuery.getText().toString();
                showLoading(true);
                mAdapter.setList(new ArrayList<MaterialInfoV2>());
                // page = 0 both resets the field and passes 0 in one step.
                api.searchMaterials(MyApplication.getDefaultState(), query, page = 0, MaterialSearchActivity.this);
                addHistory(query);
                return true;
            }
        });
    }

    private void addHistory(String keyword) {
        // A keyword already present is skipped. A new one is appended, and the whole list is
        // written back as JSON so it survives a restart.
        if (!historyAdapter.getData().contains(keyword)) {
            historyAdapter.addData(keyword);
            if (llHistory.getVisibility() == View.GONE) {
                llHistory.setVisibility(View.VISIBLE);
            }
            PreferenceStore.putString2(this, SPKey.MATERIAL_SEARCH_HISTORY.getKey(), JsonUtils.toJson(historyAdapter.getData()));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear://清空键入内容
                // Returns to the tag and history view. The old results stay in the adapter until
                // the next search replaces them.
                etQuery.setText("");
                lvMaterial.setVisibility(View.GONE);
                srcollView.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_clear:
                historyAdapter.setList(new ArrayList<String>());
                llHistory.setVisibility(View.GONE);
                // Stores an empty string, which initData treats as no history.
                PreferenceStore.putString2(this, SPKey.MATERIAL_SEARCH_HISTORY.getKey(), "");
                break;
            case R.id.iv_back:
                onBackClick();
                break;
        }
    }

    @Override
    public void onTagClick(String title) {
        query = title;
        AppHelper.hideKeyboardForActivity(this);
        showLoading(true);
        mAdapter.setList(new ArrayList<MaterialInfoV2>());
        // Setting the text fires afterTextChanged, which shows the clear icon; the cursor is then
        // put after the last character.
        etQuery.setText(query);
        etQuery.setSelection(query.length());
        api.searchMaterials(MyApplication.getDefaultState(), query, page = 0, MaterialSearchActivity.this);
        addHistory(query);
    }

    @Override
    public void onGetMateialTagList(List<MateialTag> tags) {
        if (tags != null) {
            List<String> titles = new ArrayList<>();
            for (MateialTag tag : tags) {
                // Only titles are kept, and a tapped tag is searched by its title.
                titles.add(tag.getTitle());
            }
            tagAdapter.setList(titles);
        }
        disLoading();
    }

    @Override
    public void onGetMaterials(List<MaterialInfoV2> list) {
        if (list != null) {
            // The first batch of a search switches from the tag view to the result grid.
            if (lvMaterial.getVisibility() == View.GONE) {
                lvMaterial.setVisibility(View.VISIBLE);
                srcollView.setVisibility(View.GONE);
            }
            mAdapter.addData(list);
            mAdapter.getLoadMoreModule().loadMoreComplete();
            // A batch shorter than 20 ends loading. For example, batches of 20, 20 and 7 give
            // pages 0 to 2, and the third stops further load-more calls.
            if (list.size() < 20) {
                mAdapter.getLoadMoreModule().loadMoreEnd(true);
            }
        }
        // Runs even when list is null, so the keyboard is hidden and loading is dismissed in every
        // case.
        AppHelper.hideKeyboardForActivity(this);
        disLoading();
    }

    @Override
    public void onImgPrint(MaterialImage image) {
        showLoading(true);
        // The image URI is turned into an upload URL, and the bitmap is fetched through a disk
        // cache.
        ImageUtil.fetchBitmapWithDiskCache(this, ApiUrls.getUploadUrl(image.getImage_uri()), new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    // The print manager gets a mutable copy and the original. A null or recycled
                    // bitmap opens nothing, but loading is still dismissed.
                    PrintBitmapManager.getInstance().setCopyBitmap(bitmap.copy(bitmap.getConfig(), true), false);
                    PrintBitmapManager.getInstance().setBitmap(bitmap, false);
                    Intent intent = new Intent();
                    intent.setClass(MaterialSearchActivity.this, PrintActivity.class);
                    intent.putExtra("editModel", 41);
                    startActivity(intent);
                }
                disLoading();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The pre-increment means the first load-more asks for page 1.
        api.searchMaterials(MyApplication.getDefaultState(), query, ++page, MaterialSearchActivity.this);
    }
}
