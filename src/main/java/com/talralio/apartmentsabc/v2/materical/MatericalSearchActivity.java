/*
 * Searches materials by keyword. A typed query, or a tapped tag or history entry, goes to
 * MaterialApi.searchMaterialsByKeyword, and the result returns through onGetMaterialsList, which
 * hides the tag area and shows either the result list or the empty view. initView must run before
 * initListener and initData, since both use the views it looks up, and initListener creates the
 * api that every search needs. The materials list is kept here and handed to the adapter, which is
 * created on the first non-empty result and given the list again on later ones.
 */
package com.talralio.apartmentsabc.v2.materical;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.WhiteActionBarActivity;
import com.talralio.apartmentsabc.v2.materical.listener.OnMateSearchClickListener;
import com.talralio.apartmentsabc.v2.materical.view.SearchTagView;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.material.adapter.FansMaterialAdapter;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.talralio.common.listener.material.OnGetMaterialsListListener;
import com.yc.video.R;

import java.util.ArrayList;
import java.util.List;

public class MatericalSearchActivity extends WhiteActionBarActivity implements OnMateSearchClickListener, View.OnClickListener, TextView.OnEditorActionListener, OnGetMaterialsListListener {


    private List<MaterialInfoV2> materials = new ArrayList<>();
    private FansMaterialAdapter mAdapter;
    private NestedScrollView scrollView;
    private EditText etSearch;

    private SearchTagView tagView;
    private RecyclerView lvSearch;
    private LinearLayout llNoData;
    private MaterialApi api;

    @Override
    public int setLayoutId() {
        return R.layout.activity_materical_search;
    }

    @Override
    public void initData() {
        // Tags arrive through the launching Intent; when the extra is absent, setTags is not
        // called.
        List tags = (List)getIntent().getSerializableExtra("materical_tags");
        if (tags != null){
            tagView.setTags(tags);
        }
    }

    @Override
    public void initListener() {
        api = new MaterialApi(this);
        etSearch.setOnEditorActionListener(this);
        findViewById(R.id.tv_search_cancel).setOnClickListener(this);
        lvSearch.setLayoutManager(new LinearLayoutManager(this));
        tagView.setOnMateSearchClickListener(this);
    }

    @Override
    public void initView() {
        llNoData = findViewById(R.id.ll_no_data);
        scrollView = findViewById(R.id.scrollView);
        etSearch = findViewById(R.id.edit_search_content);
        lvSearch = findViewById(R.id.rv_materical_search);
        tagView = findViewById(R.id.tag_view);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_search_cancel:
                finish();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String content = etSearch.getText().toString();
        // Empty text starts no request, yet the method still returns true, so every editor action
        // is consumed here.
        if (!TextUtils.isEmpty(content)){
            showLoading(true);

            api.searchMaterialsByKeyword(MyApplication.getDefaultState(), content,this);
            // Only keyboard searches are added to history; tag taps in onMateSearchClick search
            // without adding one.
            tagView.addHistory(content);
        }
        return true;
    }

    @Override
    public void onGetMaterialsList(boolean isSuccess, List<MaterialInfoV2> materialList) {
        disLoading();
        // A failed call, a null list and an empty list all fall to the no-data branch.
        if (isSuccess && materialList != null && materialList.size() > 0){
            //显示
            materials.clear();
            materials.addAll(materialList);
            scrollView.setVisibility(View.GONE);
            lvSearch.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            if (mAdapter == null){
                mAdapter = new FansMaterialAdapter(materials);
                lvSearch.setAdapter(mAdapter);

            }else {
                mAdapter.setList(materials);
            }
        }else {
            //无数据
            llNoData.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            lvSearch.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMateSearchClick(String content) {
        showLoading(true);
        // The tapped text is copied into the search box with the cursor at its end, so the box
        // shows what was searched.
        etSearch.setText(content);
        etSearch.setSelection(content.length());
        api.searchMaterialsByKeyword(MyApplication.getDefaultState(),content,this);
    }
}
