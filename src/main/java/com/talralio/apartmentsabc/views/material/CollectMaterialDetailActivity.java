package com.talralio.apartmentsabc.views.material;

import android.os.Bundle;

import com.talralio.common.bean.material.CollectMaterial;

/**
 * A collected material group ("data", from the collections list): the material detail screen with
 * the group as its followed collection ("collects") and the group's name ("class").
 */
public class CollectMaterialDetailActivity extends MaterialDetailActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        CollectMaterial group = (CollectMaterial) getIntent().getSerializableExtra("data");
        if (group != null) {
            getIntent().putExtra("collects", group).putExtra("class", group.getTag_name());
        }
        super.onCreate(savedInstanceState);
    }
}
