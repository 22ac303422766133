/*
 * Shows one feedback row, received as the serializable "bean" extra: an official reply section,
 * the user's name and avatar, the feedback type and devices, the time, the text and up to three
 * attached images. initView reads the bean and shows, fills or hides views from its fields, and
 * initListener wires the three image cards to the preview screen. The cards are only ever made
 * visible here, so a card whose image is empty keeps the visibility set in the layout.
 */
package com.talralio.apartmentsabc.v2.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.model.MyFeedBackBean;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.user.UserInfo;

import java.util.ArrayList;

import unnamed.ImageLoader2;
import unnamed.UserManager;

/**
 * 反馈详情页
 */
public class MyFeedbackDetailActivity extends MyActivity {
    @BindView(R.id.iv_head_official)
    ImageView ivHeadOfficial;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_answer_time)
    TextView tvAnswerTime;
    @BindView(R.id.tv_answer_content)
    TextView tvAnswerContent;
    @BindView(R.id.lv_official_answer)
    LinearLayout lvOfficialAnswer;
    @BindView(R.id.iv_answer_img)
    ImageView ivAnswerImg;
    @BindView(R.id.tv_user_feedback_type)
    TextView tvUserFeedbackType;
    @BindView(R.id.tv_user_feedback_time)
    TextView tvUserFeedbackTime;
    @BindView(R.id.tv_feedback_content)
    TextView tvFeedbackContent;
    @BindView(R.id.tv_user_feedback_img_1)
    ImageView tvUserFeedbackImg1;
    @BindView(R.id.cv_user_feedback_img_1)
    CardView cvUserFeedbackImg1;
    @BindView(R.id.tv_user_feedback_img_2)
    ImageView tvUserFeedbackImg2;
    @BindView(R.id.cv_user_feedback_img_2)
    CardView cvUserFeedbackImg2;
    @BindView(R.id.tv_user_feedback_img_3)
    ImageView tvUserFeedbackImg3;
    @BindView(R.id.cv_user_feedback_img_3)
    CardView cvUserFeedbackImg3;
    @BindView(R.id.lv_feedback_imgs)
    LinearLayout lvFeedbackImgs;
    @BindView(R.id.iv_head_user)
    ImageView ivHeadUser;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    private Unbinder mUnbinder;
    /**
     * Set from the intent in initView and read by the card listeners.
     */
    private MyFeedBackBean myFeedBackBean;

    /**
     * The bean travels in the intent as Serializable under the key that initView reads back.
     */
    public static void launch(Context mContext, MyFeedBackBean myFeedBackBean) {
        Intent i = new Intent(mContext, MyFeedbackDetailActivity.class);
        i.putExtra("bean", myFeedBackBean);
        mContext.startActivity(i);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_my_feedback_detail;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // All three card listeners build the same list of non-empty images in order and differ
        // only in the start position passed to the preview, 0, 1 or 2.
        cvUserFeedbackImg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> photos = new ArrayList<>();
                if (!TextUtils.isEmpty(myFeedBackBean.getImg1())) {
                    photos.add(myFeedBackBean.getImg1());
                }
                if (!TextUtils.isEmpty(myFeedBackBean.getImg2())) {
                    photos.add(myFeedBackBean.getImg2());
                }
                if (!TextUtils.isEmpty(myFeedBackBean.getImg3())) {
                    photos.add(myFeedBackBean.getImg3());
                }
                MyFeedbackImgPreviewActivity.launch(MyFeedbackDetailActivity.this, 0, photos);
            }
        });
        cvUserFeedbackImg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> photos = new ArrayList<>();
                if (!TextUtils.isEmpty(myFeedBackBean.getImg1())) {
                    photos.add(myFeedBackBean.getImg1());
                }
                if (!TextUtils.isEmpty(myFeedBackBean.getImg2())) {
                    photos.add(myFeedBackBean.getImg2());
                }
                if (!TextUtils.isEmpty(myFeedBackBean.getImg3())) {
                    photos.add(myFeedBackBean.getImg3());
                }
                MyFeedbackImgPreviewActivity.launch(MyFeedbackDetailActivity.this, 1, photos);
            }
        });
        cvUserFeedbackImg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> photos = new ArrayList<>();
                if (!TextUtils.isEmpty(myFeedBackBean.getImg1())) {
                    photos.add(myFeedBackBean.getImg1());
                }
                if (!TextUtils.isEmpty(myFeedBackBean.getImg2())) {
                    photos.add(myFeedBackBean.getImg2());
                }
                if (!TextUtils.isEmpty(myFeedBackBean.getImg3())) {
                    photos.add(myFeedBackBean.getImg3());
                }
                MyFeedbackImgPreviewActivity.launch(MyFeedbackDetailActivity.this, 2, photos);
            }
        });
    }

    @Override
    public void initView() {
        try {
            // Read before binding; if the extra is missing, this stays null and all of the
            // bean-based filling below is skipped.
            myFeedBackBean = (MyFeedBackBean) getIntent().getSerializableExtra("bean");
            mUnbinder = ButterKnife.bind(this);
            // The official header uses a fixed local avatar and name, whatever the bean holds.
            ImageUtil.loadResourceImageCircle(MyFeedbackDetailActivity.this, R.mipmap.default_avatar_person, ivHeadOfficial);
            tvName.setText("官方助手");
            if (myFeedBackBean != null) {
                // Empty answer content hides the whole reply section, which is the case for type 1
                // rows built by MyFeedbackActivity.
                if (TextUtils.isEmpty(myFeedBackBean.getAnswerContent())) {
                    lvOfficialAnswer.setVisibility(View.GONE);
                } else {
                    lvOfficialAnswer.setVisibility(View.VISIBLE);
                    tvAnswerTime.setText(myFeedBackBean.getAnswerTime());
                    tvAnswerContent.setText(myFeedBackBean.getAnswerContent());
                    // The reply image and its tap-to-preview are set up only when a reply image
                    // URL exists; the preview gets that single image at position 0.
                    if (!TextUtils.isEmpty(myFeedBackBean.getImg())) {
                        ivAnswerImg.setVisibility(View.VISIBLE);
                        ImageUtil.loadUrlImageForActivity(MyFeedbackDetailActivity.this, myFeedBackBean.getImg(), ivAnswerImg);
                        ivAnswerImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArrayList<String> photos = new ArrayList<>();
                                photos.add(myFeedBackBean.getImg());
                                MyFeedbackImgPreviewActivity.launch(MyFeedbackDetailActivity.this, 0, photos);
                            }
                        });
                    }
                }
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                if (userInfo != null) {
                    // Name and avatar are both set only when the profile image URL is non-empty;
                    // otherwise the layout's defaults stay.
                    if(!TextUtils.isEmpty(userInfo.getProfile_image_url())){
                        tvUserName.setText(userInfo.getScreen_name());
                        ImageLoader2.loadImage(MyFeedbackDetailActivity.this, userInfo.getProfile_image_url(), ivHeadUser);
                    }
                }
                // Type 0 takes the first label and any other value takes the second, joined to the
                // devices text by a middle dot.
                tvUserFeedbackType.setText((myFeedBackBean.getUserFeedbackType()==0?"问题反馈":"体验建议") + " · "+ myFeedBackBean.getUserFeedbackDev());
                tvUserFeedbackTime.setText(myFeedBackBean.getUserFeedbackTime());
                tvFeedbackContent.setText(myFeedBackBean.getUserFeedbackContent());
                // Each card is revealed only for a non-empty image, so a missing image leaves its
                // card as the layout set it.
                if (!TextUtils.isEmpty(myFeedBackBean.getImg1())) {
                    cvUserFeedbackImg1.setVisibility(View.VISIBLE);
                    ImageUtil.loadUrlImageForActivity(MyFeedbackDetailActivity.this, myFeedBackBean.getImg1(), tvUserFeedbackImg1);
                }
                if (!TextUtils.isEmpty(myFeedBackBean.getImg2())) {
                    cvUserFeedbackImg2.setVisibility(View.VISIBLE);
                    ImageUtil.loadUrlImageForActivity(MyFeedbackDetailActivity.this, myFeedBackBean.getImg2(), tvUserFeedbackImg2);
                }
                if (!TextUtils.isEmpty(myFeedBackBean.getImg3())) {
                    cvUserFeedbackImg3.setVisibility(View.VISIBLE);
                    ImageUtil.loadUrlImageForActivity(MyFeedbackDetailActivity.this, myFeedBackBean.getImg3(), tvUserFeedbackImg3);
                }
                // With no images at all, the whole image row is collapsed.
                if (TextUtils.isEmpty(myFeedBackBean.getImg1()) && TextUtils.isEmpty(myFeedBackBean.getImg2()) && TextUtils.isEmpty(myFeedBackBean.getImg3())) {
                    lvFeedbackImgs.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any failure while filling the views is only printed, which can leave the screen
            // partly filled.
            e.printStackTrace();
        }
    }
}
