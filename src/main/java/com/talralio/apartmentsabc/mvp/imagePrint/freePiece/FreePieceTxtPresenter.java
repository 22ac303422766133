/*
 * Builds the font list for the text panel from the fonts stored in TtfDbManager, with one entry
 * added before them and one after.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.freePiece;

import com.talralio.apartmentsabc.mvp.base.BasePresenterImpl;
import com.talralio.common.bean.system.TtfDbEntity;

import java.util.List;

import unnamed.Logger2;
import unnamed.TtfDbManager;

public class FreePieceTxtPresenter extends BasePresenterImpl<FreePieceTxtContract.View> implements FreePieceTxtContract.Presenter {
    public List<TtfDbEntity> getTtfData() {
        // The list from getAll is changed in place with add, so it must be mutable.
        List<TtfDbEntity> list = TtfDbManager.get().getAll();

        TtfDbEntity entity = new TtfDbEntity();
        entity.setTtfId(-1);
        entity.setName("默认字体");
        entity.setSelect(true);
        list.add(0, entity);

        entity = new TtfDbEntity();
        entity.setTtfId(-2);
        entity.setName("字体商店");
        entity.setSelect(true);
        // Ids -1 and -2 mark the two added entries, and adding at list.size() places the second
        // after every stored font.
        list.add(list.size(), entity);

        Logger2.d("list = " + list);

        return list;
    }
}
