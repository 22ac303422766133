/*
 * Binds SynTrainBean courses into tiles of item_ai_syn_train_big, treating the list as rows of
 * three and hiding dividers on each row end and in the last row. Each tile's icon comes from a
 * local mipmap named after the icon url's base name plus "_ai" when one is found, and otherwise
 * from the full url. Taps on flItem go to the listener from setOnSynTrainItemClickListener.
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

public class AiSynTrainBigAdapter extends BaseQuickAdapter<SynTrainBean, BaseViewHolder> {
    private OnSynTrainItemClickListener mListener;
    public AiSynTrainBigAdapter(@Nullable List<SynTrainBean> data) {
        super(R.layout.item_ai_syn_train_big,data);
    }

    @Override
    public void convert(BaseViewHolder helper, SynTrainBean item) {
        int position=getItemPosition(item);
        // Positions 2, 5, 8 and so on end a row of three, so their flLi view is hidden.
        boolean isRight=(position+1)%3==0;
        helper.setGone(R.id.flLi,isRight);

        int allSize=getData().size();
        // The last row holds allSize % 3 tiles, or three when that is zero. For example, 7 items
        // give 1 and min 6, so only position 6 hides ivdash, while 6 items give min 3.
        int mySize=allSize%3!=0 ? allSize%3:3;
        int min=allSize-mySize;
        boolean isBottom=position>=min;
        helper.setGone(R.id.ivdash,isBottom);

        helper.setText(R.id.tvTitle,item.getCourse_name());

        String url=item.getIcon_uri();
        String fullUrl=url;
        if (!TextUtils.isEmpty(url) && url.contains(".")){
            url=url.substring(url.lastIndexOf("/")+1);
            String[] split=url.split("\\.");
            url=split[0];
            split=url.split("@");
            url=split[0];
        }

        // A local mipmap named "<name>_ai" is used if it exists. Otherwise the full url goes to
        // the loader.
        String resName=String.format("%s_ai",url);
        int resId=getResource(getContext(),resName);
        ImageView iv=helper.getView(R.id.iv);
        if (resId!=0){
            ImageUtil.loadResourceImage(getContext(),resId,iv);
        }else {
            ImageUtil.loadUrlImage(getContext(),fullUrl,iv);;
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
                // getField sees only public fields, and getInt ignores its argument for a static
                // field. A missing name prints a stack trace and leaves 0.
                Field field = mipmap.getField(imgName);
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
