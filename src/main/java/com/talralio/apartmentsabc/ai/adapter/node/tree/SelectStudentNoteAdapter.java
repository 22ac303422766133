/*
 * Builds a class-and-student tree list with a full-width class header row, student rows under it
 * and a footer row. The constructor used decides which header and student providers are
 * registered. getItemType maps ClassRootNode to 0, StudentItemNode to 1 and RootFooterNode to 2.
 * The student-row provider is kept in a public field so the caller can attach its listeners after
 * construction.
 */
package com.talralio.apartmentsabc.ai.adapter.node.tree;

import com.talralio.apartmentsabc.ai.adapter.node.tree.provider.ClassRootNodeProvider;
import com.talralio.apartmentsabc.ai.adapter.node.tree.provider.ClassRootProvider;
import com.talralio.apartmentsabc.ai.adapter.node.tree.provider.SelectStudentSecondNodeProvider;
import com.talralio.apartmentsabc.ai.adapter.node.tree.provider.SelectStudentSecondOtherNodeProvider;
import com.talralio.common.bean.ai.ClassRootNode;
import com.talralio.common.bean.ai.RootFooterNode;
import com.talralio.common.bean.ai.StudentItemNode;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.RootFooterNodeProvider;

public class SelectStudentNoteAdapter extends BaseNodeAdapter {
    /**
     * Set by the boolean and no-argument constructors, and left null by the int constructor.
     */
    public SelectStudentSecondNodeProvider secondNodeProvider ;
    /**
     * isRecommend decides whether student rows show the record button. isRadio and isHomework go
     * to the class header provider.
     */
    public SelectStudentNoteAdapter(boolean isRadio,boolean isRecommend,boolean isHomework){
        secondNodeProvider = new SelectStudentSecondNodeProvider(isRecommend);
        addFullSpanNodeProvider(new ClassRootNodeProvider(isRadio,isHomework));
        addNodeProvider(secondNodeProvider);
        addFooterNodeProvider(new RootFooterNodeProvider());
    }
    /**
     * Assigned only by the int constructor with type 0.
     */
    public SelectStudentSecondOtherNodeProvider secondOtherNodeProvider ;

    /**
     * Type 0 registers the alternate header and student providers plus the footer provider. Type
     * 1, or any other value, registers no providers at all.
     */
    public SelectStudentNoteAdapter(int type){
        switch (type){
            case 0:
                secondOtherNodeProvider = new SelectStudentSecondOtherNodeProvider();
                addFullSpanNodeProvider(new ClassRootProvider());
                addNodeProvider(secondOtherNodeProvider);
                addFooterNodeProvider(new RootFooterNodeProvider());
                break;
            case 1:
                break;
        }
    }

    public SelectStudentNoteAdapter(){
        secondNodeProvider = new SelectStudentSecondNodeProvider();
        addFullSpanNodeProvider(new ClassRootNodeProvider());
        addNodeProvider(secondNodeProvider);
        addFooterNodeProvider(new RootFooterNodeProvider());
    }

    @Override
    public int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof ClassRootNode) {
            return 0;
        } else if (node instanceof StudentItemNode) {
            return 1;
        } else if (node instanceof RootFooterNode) {
            return 2;
        } else {
            return -1;
        }
    }
}
