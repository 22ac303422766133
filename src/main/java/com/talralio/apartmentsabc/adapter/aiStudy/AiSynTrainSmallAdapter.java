/*
 * Binds SynTrainBean courses into tiles of item_ai_syn_train_small, treating the list as rows of
 * three and colouring each tile by its position and by the grade given to the constructor. Icons
 * come from a local mipmap named exactly after the icon url's base name when one exists, and
 * otherwise from the url. Taps on flItem reach the listener from setOnSynTrainItemClickListener.
 */
package com.talralio.apartmentsabc.adapter.aiStudy;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnSynTrainItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.hp.SynTrainBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.reflect.Field;
import java.util.List;

public class AiSynTrainSmallAdapter extends BaseQuickAdapter<SynTrainBean, BaseViewHolder> {
    private OnSynTrainItemClickListener mListener;
    /**
     * Set once in the constructor. In convert, grades of 7 and above pick the first background
     * table.
     */
    private int mGradeId;
    public AiSynTrainSmallAdapter(int gradeId,@Nullable List<SynTrainBean> data) {
        super(R.layout.item_ai_syn_train_small,data);
        mGradeId=gradeId;
    }

    @Override
    public void convert(BaseViewHolder helper, SynTrainBean item) {
        int position=getItemPosition(item);
        boolean isRight=(position+1)%3==0;
        // Positions 2, 5, 8 and so on end a row of three, so their ivdash divider is hidden.
        helper.setGone(R.id.ivdash,isRight);

        helper.setText(R.id.tvTitle,item.getCourse_name());

        //处理颜色
        int bgId=R.drawable.bg_big_r15_r;
        // Positions 1 to 4 get fixed backgrounds, while position 0 and every position from 5 up
        // fall to the else case. Position 4 is bg_big_r15_r for both grade ranges. Position 0 gets
        // bg_big_r15_r2 at grade 7 or above but bg_small_r15_r1 below it.
        if (mGradeId>=7){
           if (position==1){
               bgId=R.drawable.bg_small_r15_r1;
           }else if (position==2){
               bgId=R.drawable.bg_small_r15_r2;
           }else if (position==3){
               bgId=R.drawable.bg_small_r15_r3;
           }else if (position==4){
               bgId=R.drawable.bg_big_r15_r;
           }else {
              bgId=R.drawable.bg_big_r15_r2;
           }
        }else {
           if (position==1){
               bgId=R.drawable.bg_big_r15_r2;
           }else if (position==2){
               bgId=R.drawable.bg_small_r15_r2;
           }else if (position==3){
               bgId=R.drawable.bg_small_r15_r3;
           }else if (position==4){
               bgId=R.drawable.bg_big_r15_r;
           }else {
               bgId=R.drawable.bg_small_r15_r1;
           }
        }
        helper.setBackgroundResource(R.id.flItem,bgId);

        String url=item.getIcon_uri();
        String name=url;
        if (!TextUtils.isEmpty(url) && url.contains(".")){
            name=url.substring(url.lastIndexOf("/")+1);
            String[] split=name.split("\\.");
            name=split[0];
            split=name.split("@");
            name=split[0];
        }
        // A null url leaves name null, so the lookup is skipped and the null url goes to
        // loadUrlImage.
        int resId=name==null?0:getResource(getContext(),name);
        ImageView iv=helper.getView(R.id.iv);
        if (resId!=0){
            ImageUtil.loadResourceImage(getContext(),resId,iv);
        }else {
            ImageUtil.loadUrlImage(getContext(),url,iv);;
        }

        helper.getView(R.id.flItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                       if (mListener!=null){
                           mListener.onSynTrainItemClick(item,position);
                       }
            }
        });
    }

    public void setOnSynTrainItemClickListener(
            OnSynTrainItemClickListener listener) {
        mListener = listener;
    }

    private  int getResource(Context context, String imgName ) {
        int drawableId = context.getResources().getIdentifier(imgName,"mipmap",context.getPackageName());
        if(drawableId ==0) {//如果getIdentifier没有找到imgName的ID，就通过反射在R.mipmap中再找一次
            try {
                Class mipmap = R.mipmap.class;
                Field field = mipmap.getField(imgName);
                // getInt ignores its argument for a static field. A name missing from R.mipmap
                // prints a stack trace and returns 0, which sends the tile to the url loader.
                drawableId = field.getInt(imgName);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        };
        return drawableId;
    }
}
