/*
 * Maps each node in a file list to a provider by its class. File titles go to the full-span
 * provider, files to the second-level provider and the root footer to the footer provider.
 */
package com.talralio.apartmentsabc.office.adapter;

import com.talralio.apartmentsabc.office.bean.FileBean;
import com.talralio.apartmentsabc.office.bean.FileTitleEntity;
import com.talralio.common.bean.ai.RootFooterNode;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.BoxOfficeListQFooterNodeProvider;
import unnamed.BoxOfficeListQFullSpanNodeProvider;

public class BoxOfficeListQNodeAdapter extends BaseNodeAdapter {
    /**
     * Public so callers can toggle its selectable flag and set its listener.
     */
    public BoxOfficeListQTwoNodeProvider mBoxOfficeListQTwoNodeProvider=new BoxOfficeListQTwoNodeProvider();
    public BoxOfficeListQNodeAdapter() {
        //一级
        addFullSpanNodeProvider(new BoxOfficeListQFullSpanNodeProvider());
        //二级
        addNodeProvider(mBoxOfficeListQTwoNodeProvider);
        //底部
        addFooterNodeProvider(new BoxOfficeListQFooterNodeProvider());
    }

    @Override
    public int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        //根据返回的 数据类型
        BaseNode baseNode = data.get(position);
        // FileTitleEntity maps to 0, FileBean to 1, which matches the file provider's type, and
        // RootFooterNode to 2. Any other node yields -1.
        if (baseNode instanceof FileTitleEntity) {
            return 0;
        }else if (baseNode instanceof FileBean) {
            return 1;
        }else if (baseNode instanceof RootFooterNode) {
            return 2;
        }
        return -1;
    }
}
