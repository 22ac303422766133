/*
 * Menu screen for collections: the "ll_ar" row opens MyCollectActivity and the "ll_wiki" row opens
 * WikiCollectActivity. It holds no state, and its view and data hooks do nothing.
 */
package com.talralio.apartmentsabc.activity.material;

import android.content.Intent;
import android.view.View;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.wiki.WikiCollectActivity;
import com.talralio.apartmentsabc.v2.activity.mine.MyCollectActivity;

public class CollectHomeActivity extends MyActivity {
    @Override
    public int setLayoutId() {
        return R.layout.activity_collect_home;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // Each row only starts its screen, with no extras in the intent.
        findViewById(R.id.ll_ar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CollectHomeActivity.this, MyCollectActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.ll_wiki).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CollectHomeActivity.this, WikiCollectActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {

    }
}
