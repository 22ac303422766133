/*
 * Renders a class header row in a node-tree list with an expand arrow, a group check box and the
 * number of its selected students, and expands or collapses the class when the row is tapped.
 * Tapping the check box flips the class's select flag and copies the new value onto every child
 * node, each cast to StudentItemNode. It then refreshes the whole adapter and posts a
 * "SELECTSTUDENT_MESSAGE" event on the default EventBus so listeners can read the new selection.
 * When readOnly is true, the check box and the count are hidden and the row only expands and
 * collapses.
 */
package com.talralio.apartmentsabc.ai.adapter.node.tree.provider;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.common.bean.ai.ClassRootNode;
import com.talralio.common.bean.ai.StudentItemNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ClassRootProvider extends BaseNodeProvider {
    /**
     * Defaults to false, so the no-argument constructor gives a selectable row.
     */
    public  boolean readOnly;
    public ClassRootProvider(boolean readOnly){
        this.readOnly=readOnly;
    }

    public ClassRootProvider(){}

    @Override
    public int getItemViewType() {
        // View type 0 is how the node adapter routes ClassRootNode items to this provider, so it
        // must not clash with the types of other providers on the same adapter.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_class_root;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, @Nullable BaseNode baseNode) {
        final ClassRootNode classRootNode=(ClassRootNode)baseNode;
        final ClassRootNode entity = classRootNode;
        // class title text view
        baseViewHolder.setText(2131367989,classRootNode.getTitle());
        final TextView textView=baseViewHolder.getView(R.id.rightText);

        // The arrow points up while the class is expanded and down while it is collapsed.
        // setBounds is needed because setCompoundDrawables draws nothing for a drawable without
        // bounds.
        if(classRootNode.isExpanded()) {
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.arrow_up_black);
            drawable.setBounds(0, 0,
                    drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        }else {
            Drawable drawable= getContext().getResources().getDrawable(R.mipmap.arrow_down_black);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            textView.setCompoundDrawables(null,null,drawable,null);
        }
        ImageView imageView=baseViewHolder.getView(R.id.checkRoot);
        imageView.setVisibility(readOnly==true?View.GONE:View.VISIBLE);
        // The unchecked image is set on every bind because a recycled holder still shows the image
        // from its previous row.
        imageView.setImageResource(R.mipmap.icon_checkgroup_uncheck);
        if(classRootNode.isSelect()) {
            imageView.setImageResource(R.mipmap.icon_checkgroup_checked);
        }
        // The listener captures this bind's entity and is replaced on each bind, so a recycled
        // view acts on the node it currently shows.
        imageView.setOnClickListener(new View.OnClickListener() {   //全选处理
            @Override
            public void onClick(View v) {

                // Deselecting clears the class before its children, and selecting sets the
                // children before the class; either way the class and all its students end with
                // the same flag. Example: a class of 3 with 1 student checked and the class
                // unchecked becomes 3 checked and the class checked.
                if(entity.isSelect()==true) {
                    entity.setSelect(false);
                    //取消选中所有下级结点
                    for(int i=0;i<entity.getChildNode().size();i++){
                        StudentItemNode studentItemNode =(StudentItemNode) entity.getChildNode().get(i);
                        studentItemNode.setSelect(false);
                    }
                }else{
                    for(int i=0;i<entity.getChildNode().size();i++){
                        StudentItemNode studentItemNode =(StudentItemNode) entity.getChildNode().get(i);
                        studentItemNode.setSelect(true);
                    }
                    entity.setSelect(true);
                }
                // A full refresh redraws the children's check images and this row's count text.
                getAdapter().notifyDataSetChanged();
                EventBus.getDefault().post(new EventAyncObject("SELECTSTUDENT_MESSAGE", null));
            }
        });

        TextView selectCount=baseViewHolder.getView(R.id.selectCount);
        selectCount.setVisibility(readOnly==true?View.GONE:View.VISIBLE);
        // The count is rebuilt from the children on every bind. Example: 2 of 5 students selected
        // shows "(已选2人)", and 0 selected shows empty text.
        int count=0;
        for(int i=0;i<entity.getChildNode().size();i++){
            StudentItemNode studentItemNode =(StudentItemNode) entity.getChildNode().get(i);
            if(studentItemNode.isSelect()==true) count++;
        }
        if(count==0){
            selectCount.setText("");
        }else{
            selectCount.setText("(已选"+count+"人)");
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, BaseNode baseNode, int i) {
        // i is the adapter position of this class row, which expandOrCollapse toggles.
        getAdapter().expandOrCollapse(i);
        ClassRootNode studentItemNode=(ClassRootNode)baseNode;
    }
}
