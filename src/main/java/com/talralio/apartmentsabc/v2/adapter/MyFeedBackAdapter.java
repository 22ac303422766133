/*
 * Shows a user's feedback entries in two row styles chosen by each item's view type. Type 0 is a
 * reply-style row: a fixed support avatar and name, the answer, and the user's feedback cut to 40
 * characters with up to two images. Type 1 is the user's own entry: the signed-in user's name and
 * avatar, full text and up to three images. Every tap goes to one optional listener with an
 * integer code naming what was tapped. All binding runs inside a try/catch that prints and
 * swallows exceptions.
 */
package com.talralio.apartmentsabc.v2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.talralio.apartmentsabc.model.MyFeedBackBean;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.user.UserInfo;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ImageLoader2;
import unnamed.UserManager;

public class MyFeedBackAdapter extends BaseMultiItemQuickAdapter<MyFeedBackBean, BaseViewHolder> {

    private boolean isShowSelect=false;

    /**
     * View-type values the items report; convert switches on them to choose which widgets to look
     * up and fill.
     */
    private static final int TYPE_LEVEL_0 = 0;
    private static final int TYPE_LEVEL_1 = 1;



    /**
     * Optional; every click handler checks for null, so taps before
     * setOnMyFeedBackItemClickListener is called are ignored.
     */
    private OnMyFeedBackItemClickListener onMyFeedBackItemClickListener;

    public MyFeedBackAdapter(@Nullable List<MyFeedBackBean> data) {
        super(data);
        // Registers one layout per view type; a row's widgets are then looked up by ids from the
        // layout for its type.
        addItemType(TYPE_LEVEL_0, 2131559735);
        addItemType(TYPE_LEVEL_1, 2131559736);
    }

    @Override
    public void convert(BaseViewHolder holder, MyFeedBackBean item) {
        // Any exception while binding is printed and swallowed, so one bad item leaves its row
        // partly bound instead of stopping the list.
        try
        {
            switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                LinearLayout feedBackL=(LinearLayout) holder.getView(2131365047);
                ImageView imgHead=(ImageView) holder.getView(2131363437);
                TextView txtNick=(TextView) holder.getView(2131367139);
                TextView txtType=(TextView) holder.getView(2131366861);
                TextView txtAnswerTime=(TextView) holder.getView(2131366422);
                TextView txtAnswerContent=(TextView) holder.getView(2131366419);
                ImageView imgZan=(ImageView) holder.getView(2131363331);

                TextView txtTime=(TextView) holder.getView(2131366860);
                TextView txtContent=(TextView) holder.getView(2131366859);
                ImageView img1=(ImageView) holder.getView(2131363421);
                CardView card1=(CardView) holder.getView(2131362245);

                // The reply header always shows the same bundled avatar and the fixed nickname
                // "官方客服" (official customer service), whatever the item holds.
                ImageUtil.loadResourceImage(getContext(),2131691012,imgHead);
                txtNick.setText("官方客服");
                // Feedback type 0 gives the prefix "问题反馈 · " (problem report); every other value
                // gives "体验建议 · " (suggestion). The item's device text follows the prefix.
                txtType.setText((item.getUserFeedbackType()==0?"问题反馈 · ":"体验建议 · ")+item.getUserFeedbackDev());
                txtAnswerTime.setText(item.getAnswerTime());
               txtAnswerContent.setText(item.getAnswerContent());

               txtTime.setText(item.getUserFeedbackTime());
               // Content longer than 40 characters is cut to its first 40 plus "..."; for example
               // 55 characters show the first 40 and the dots. Empty or null content leaves the
               // view's existing text unchanged.
               if (!TextUtils.isEmpty(item.getUserFeedbackContent()))
               {
                   if(item.getUserFeedbackContent().length()>40)
                   {
                       txtContent.setText(item.getUserFeedbackContent().substring(0,40)+"...");

                   }else
                   {
                       txtContent.setText(item.getUserFeedbackContent());

                   }
               }
               // img drives the imgZan view and img1 drives the card; each is hidden when its URL
               // is empty, so a recycled row shows no earlier image there.
               if(!TextUtils.isEmpty(item.getImg()))
               {
                   imgZan.setVisibility(View.VISIBLE);
                   ImageUtil.loadUrlImage(getContext(),item.getImg(),imgZan);
               }else
               {
                   imgZan.setVisibility(View.GONE);
               }
               if(!TextUtils.isEmpty(item.getImg1()))
               {
                   card1.setVisibility(View.VISIBLE);
                   ImageUtil.loadUrlImage(getContext(),item.getImg1(),img1);
               }else
               {
                   card1.setVisibility(View.GONE);
               }


               // The codes let one listener method tell targets apart: 0 for this image, 1 for the
               // answer text or the feedback block.
               imgZan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onMyFeedBackItemClickListener!=null){
                            onMyFeedBackItemClickListener.onClick(0, item);//点击图片
                        }
                    }
                });
                txtAnswerContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onMyFeedBackItemClickListener!=null){
                            onMyFeedBackItemClickListener.onClick(1, item);//点击内容
                        }
                    }
                });
                // The whole feedback block sends the same code 1 as the answer text, so a tap
                // anywhere in it counts as a content click.
                feedBackL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onMyFeedBackItemClickListener!=null){
                            onMyFeedBackItemClickListener.onClick(1, item);//点击内容
                        }
                    }
                });


                View lineView1 = (View) holder.getView(2131368682);
                // The divider is hidden only on the last row; with 5 items only position 4 hides
                // it. Both branches are set so recycled rows get the right state back.
                if (holder.getPosition() == getData().size() - 1) {
                    lineView1.setVisibility(View.GONE);
                } else {
                    lineView1.setVisibility(View.VISIBLE);
                }
                break;
                case TYPE_LEVEL_1:
                    ImageView imgHead1=(ImageView) holder.getView(2131363439);
                    TextView txtNick1=(TextView) holder.getView(2131367820);
                    TextView txtType1=(TextView) holder.getView(2131367818);
                    TextView txtTime1=(TextView) holder.getView(2131367817);
                    TextView txtContent1=(TextView) holder.getView(2131367813);
                    ImageView img1A=(ImageView) holder.getView(2131367814);
                    ImageView img2A=(ImageView) holder.getView(2131367815);
                    ImageView img3A=(ImageView) holder.getView(2131367816);
                    CardView card1A=(CardView) holder.getView(2131362264);
                    CardView card2A=(CardView) holder.getView(2131362265);
                    CardView card3A=(CardView) holder.getView(2131362266);
                    LinearLayout images=(LinearLayout)holder.getView(2131365048);
                    // The author line uses the currently signed-in user from UserManager, not data
                    // from the item. With no user or no avatar URL, the nickname and avatar are
                    // left as they were.
                    UserInfo info= UserManager.getInstance().getUserInfo();
                    if (info != null && !TextUtils.isEmpty(info.getProfile_image_url()))
                    {
                        txtNick1.setText(info.getScreen_name());
                        ImageLoader2.loadUrlImage(getContext(), info.getProfile_image_url(), imgHead1);
                    }
                    txtTime1.setText(item.getUserFeedbackTime());
                    txtContent1.setText(item.getUserFeedbackContent());
                    txtType1.setText((item.getUserFeedbackType()==0?"问题反馈 · ":"体验建议 · ")+item.getUserFeedbackDev());
                    if(!TextUtils.isEmpty(item.getImg1()))
                    {
                        card1A.setVisibility(View.VISIBLE);
                        ImageUtil.loadUrlImage(getContext(),item.getImg1(),img1A);
                    }else
                    {
                        card1A.setVisibility(View.GONE);
                    }
                    if(!TextUtils.isEmpty(item.getImg2()))
                    {
                        card2A.setVisibility(View.VISIBLE);
                        ImageUtil.loadUrlImage(getContext(),item.getImg2(),img2A);
                    }else
                    {
                        card2A.setVisibility(View.GONE);
                    }
                    if(!TextUtils.isEmpty(item.getImg3()))
                    {
                        card3A.setVisibility(View.VISIBLE);
                        ImageUtil.loadUrlImage(getContext(),item.getImg3(),img3A);
                    }else
                    {
                        card3A.setVisibility(View.GONE);
                    }
                    // The image strip collapses only when all three URLs are empty; otherwise each
                    // card is shown or hidden on its own by the checks above.
                    if(TextUtils.isEmpty(item.getImg1())&&TextUtils.isEmpty(item.getImg2())&&TextUtils.isEmpty(item.getImg3()))
                    {
                        images.setVisibility(View.GONE);
                    }else
                    {
                        images.setVisibility(View.VISIBLE);
                    }
                    txtContent1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onMyFeedBackItemClickListener!=null){
                                onMyFeedBackItemClickListener.onClick(1, item);//点击内容
                            }
                        }
                    });
                    // The three cards send codes 2, 3 and 4 for the first, second and third image,
                    // so the code minus 2 gives the zero-based image index.
                    card1A.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onMyFeedBackItemClickListener!=null){
                                onMyFeedBackItemClickListener.onClick(2, item);//点击图片
                            }
                        }
                    });
                    card2A.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onMyFeedBackItemClickListener!=null){
                                onMyFeedBackItemClickListener.onClick(3, item);//点击图片
                            }
                        }
                    });
                    card3A.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onMyFeedBackItemClickListener!=null){
                                onMyFeedBackItemClickListener.onClick(4, item);//点击图片
                            }
                        }
                    });

                    // Same last-row divider rule as the reply layout, applied to this layout's own
                    // divider view.
                    View lineView2 = (View) holder.getView(2131368683);
                if (holder.getPosition() == getData().size() - 1) {
                    lineView2.setVisibility(View.GONE);
                } else {
                    lineView2.setVisibility(View.VISIBLE);
                }
                break;
        }
        }catch (Exception e)
        {
            e.printStackTrace();

        }

    }

    /**
     * type is the click code: 0 for the reply-row image, 1 for content, 2 to 4 for the user's
     * first to third image.
     */
    public interface OnMyFeedBackItemClickListener {
        void onClick(int type, MyFeedBackBean item);
    }
    public void setOnMyFeedBackItemClickListener(OnMyFeedBackItemClickListener listener) {
        this.onMyFeedBackItemClickListener = listener;
    }
}
