/*
 * Wraps one GetPrinteListItemsEntity as an item for a multi-type list adapter.
 */
package com.talralio.common.bean.box;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BoxLearnSubEntity implements MultiItemEntity {
    private GetPrinteListItemsEntity itemsBean;

    public BoxLearnSubEntity(
            GetPrinteListItemsEntity itemsBean) {
        this.itemsBean = itemsBean;
    }

    @Override
    public int getItemType() {
        // Every instance reports item type 1, so the adapter maps all of them to the view type
        // registered for 1.
        return 1;
    }

    public GetPrinteListItemsEntity getItemsBean() {
        return itemsBean;
    }

    public void setItemsBean(GetPrinteListItemsEntity itemsBean) {
        this.itemsBean = itemsBean;
    }
}
