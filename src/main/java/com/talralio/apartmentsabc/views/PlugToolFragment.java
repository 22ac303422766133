/*
 * A tool panel with four tabs (bubble, time, QR code, bar code), each of which shows one content
 * area and dims the other tab icons. Bubbles are fetched page by page over HTTP into a
 * three-column grid. Time labels are a fixed list of image resource ids. Choices are not applied
 * here but posted as EventBus events: a bubble item, a time label position, or a saved code image
 * file from a popup. initData and setListener use the lists and adapters created in initView, so
 * initView must run first.
 */
package com.talralio.apartmentsabc.views;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCodeSelectListener;
import com.talralio.apartmentsabc.model.Bubble;
import com.talralio.apartmentsabc.model.Bubbles;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.base.BaseSimpleFragment;
import com.talralio.apartmentsabc.views.dialog.CustomCodePopup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lxj.xpopup.core.BasePopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiUrls;
import unnamed.JsonUtils;
import unnamed.AppStoragePaths;
import unnamed.PopupDismissListener;
import unnamed.PopupBuilder;
import unnamed.ClickUtils;
import unnamed.AnalyticsTracker;

public class PlugToolFragment extends BaseSimpleFragment implements View.OnClickListener {
    private ImageView mIvBubble, mImgtime, mIvQrCode, mIvBarCode;
    private RecyclerView mRvBubble, mRvTime;
    /**
     * Index 0 holds an empty Bubble placeholder, set in initView and put back whenever page 0 is
     * reloaded; server items follow it, so adapter positions map straight onto this list.
     */
    private ArrayList<Bubble> bubbles;
    private BubbleAdapter bubbleAdapter;
    /**
     * Starts at 0 and only advances after a response with at least 8 items, so a short or failed
     * page is never skipped.
     */
    private int currentBubblePage;

    private NotesTimeAdapter mTimeAdapter;
    /**
     * Holds drawable resource ids; the order matters because clicks post the position, not the id.
     */
    private ArrayList<Integer> mTimeList;

    /**
     * Only decides whether the time tab icon is shown; the no-argument constructor leaves it
     * false, which hides that tab.
     */
    private boolean isLabelModel;
    private LinearLayout mLllQrCode, mLlBarCode, mLlTextCode, mLlUrlCode;
    private TextView mTvCODE39, mTvCODABAR, mTvITF, mTvCODE128, mTvUPC_A, mTvEAN_8, mTvEAN_13;

    public PlugToolFragment(boolean isLabelModel) {
        this.isLabelModel = isLabelModel;
    }

    public PlugToolFragment() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plug_tool;
    }

    @Override
    public void initData() {
        // Refills the list before passing it to the adapter, which was created in initView with no
        // data.
        getPluginTimeListData(mTimeList);
        mTimeAdapter.setList(mTimeList);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        mIvBubble = view.findViewById(R.id.iv_bubble);
        mImgtime = view.findViewById(R.id.img_time);
        mIvQrCode = view.findViewById(R.id.iv_qr_code);
        mIvBarCode = view.findViewById(R.id.iv_bar_code);
        mRvBubble = view.findViewById(R.id.rv_bubble);
        mRvTime = view.findViewById(R.id.rv_time);
        mLllQrCode = view.findViewById(R.id.lll_qr_code);
        mLlBarCode = view.findViewById(R.id.ll_bar_code);
        mLlTextCode = view.findViewById(R.id.ll_text_code);
        mLlUrlCode = view.findViewById(R.id.ll_url_code);
        mTvCODE39 = view.findViewById(R.id.tv_CODE39);
        mTvCODABAR = view.findViewById(R.id.tv_CODABAR);
        mTvITF = view.findViewById(R.id.tv_ITF);
        mTvCODE128 = view.findViewById(R.id.tv_CODE128);
        mTvUPC_A = view.findViewById(R.id.tv_UPC_A);
        mTvEAN_8 = view.findViewById(R.id.tv_EAN_8);
        mTvEAN_13 = view.findViewById(R.id.tv_EAN_13);

        // Without label mode the time tab is hidden, so its list can only be reached in label
        // mode.
        if (isLabelModel) {
            mImgtime.setVisibility(View.VISIBLE);
        } else {
            mImgtime.setVisibility(View.GONE);
        }

        bubbles = new ArrayList<>();
        // The placeholder makes the grid non-empty before any bubble page has loaded.
        bubbles.add(new Bubble());
        bubbleAdapter = new BubbleAdapter(bubbles);
        GridLayoutManager bubbleLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRvBubble.setLayoutManager(bubbleLayoutManager);
        mRvBubble.setAdapter(bubbleAdapter);

        mTimeList = new ArrayList<>();
        mTimeAdapter = new NotesTimeAdapter(null);
        GridLayoutManager saticodeLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRvTime.setLayoutManager(saticodeLayoutManager);
        mRvTime.setAdapter(mTimeAdapter);

    }

    @Override
    public void setListener() {
        mIvBubble.setOnClickListener(this);
        mImgtime.setOnClickListener(this);
        mIvQrCode.setOnClickListener(this);
        mIvBarCode.setOnClickListener(this);
        mLlTextCode.setOnClickListener(this);
        mLlUrlCode.setOnClickListener(this);
        mTvCODE39.setOnClickListener(this);
        mTvCODABAR.setOnClickListener(this);
        mTvITF.setOnClickListener(this);
        mTvCODE128.setOnClickListener(this);
        mTvUPC_A.setOnClickListener(this);
        mTvEAN_8.setOnClickListener(this);
        mTvEAN_13.setOnClickListener(this);

        bubbleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Posts the Bubble object itself, so position 0 sends the empty placeholder.
                EventBus.getDefault().post(new EventBusEntity("ADD_BUBBLE", bubbles.get(position)));
            }
        });

        // Nothing in this class calls getBubble directly, so bubble pages arrive only when the
        // adapter's load-more module fires this listener.
        bubbleAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getBubble();
            }
        });
        mTimeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // select时间标签
                if (ClickUtils.isFastClick(view.getId())) {
                    // Repeated taps on the same view are dropped, so one selection does not add
                    // several time labels.
                    return;
                }

                // The receiver gets only the index, so reordering getPluginTimeListData changes
                // which label each position stands for.
                EventBus.getDefault().post(new EventBusEntity("ADD_TIME_PLUG", position));
            }
        });
    }

    private void getBubble() {
        // Sends the current page number as a form parameter; the callback decides from the result
        // size whether paging continues.
        OkGo.<String>post(ApiUrls.robotText)
                .tag(this)
                .headers("platform", "android")
                .headers("version", "7.1.6")
                .headers("version", "3.0.1")
                .params("page", "" + currentBubblePage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The response can arrive after the fragment has been detached, when
                            // touching its list or resources is no longer valid.
                            if (!isAdded()) {
                                return;
                            }

                            if (response.isSuccessful()) {
                                // Reloading page 0 replaces the list instead of appending to it,
                                // and puts the placeholder back at index 0 so positions stay
                                // aligned.
                                if (currentBubblePage == 0) {
                                    bubbles.clear();

                                    bubbles.add(new Bubble());
                                }
                                Bubbles vo = JsonUtils.fromJson(response.body(), Bubbles.class);
                                if (vo != null) {
                                    bubbles.addAll(vo.getData());
                                }
                                // If the view is gone, neither the adapter nor the load-more state
                                // is updated, even though the list was changed.
                                if (mRvBubble != null) {
                                    bubbleAdapter.notifyDataSetChanged();
                                    // Fewer than 8 items counts as the last page: 5 items on page
                                    // 2 ends loading with the page left at 2, while 8 items moves
                                    // the page to 3 and allows another load.
                                    if (vo == null || vo.getData().size() < 8) {
                                        bubbleAdapter.getLoadMoreModule().loadMoreEnd(true);
                                    } else {
                                        currentBubblePage++;
                                        bubbleAdapter.getLoadMoreModule().loadMoreComplete();
                                    }
                                }
                            } else {
                                // A response that is not successful stops further loading rather
                                // than retrying.
                                bubbleAdapter.getLoadMoreModule().loadMoreEnd(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception in parsing or updating, including a null data list
                            // hitting addAll, marks the load as failed rather than ended, so
                            // loading can be attempted again.
                            bubbleAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }


    /**
     * Clears the list first, so calling this again does not duplicate entries. The order of the
     * adds defines the positions posted on click.
     */
    private void getPluginTimeListData(List<Integer> timeList) {
        timeList.clear();
        timeList.add(R.mipmap.icon_pu_label_weather1);
        timeList.add(R.mipmap.icon_pu_label_weather3);
        timeList.add(R.mipmap.icon_pu_label_time1);
        timeList.add(R.mipmap.icon_pu_label_time_2);
        timeList.add(R.mipmap.icon_pu_label_time_3);
        timeList.add(R.mipmap.icon_pu_label_time_4);
        timeList.add(R.mipmap.icon_pu_label_time_5);
        timeList.add(R.mipmap.icon_pu_label_time_6);
        timeList.add(R.mipmap.icon_pu_label_time_7);
        timeList.add(R.mipmap.icon_pu_label_weather2);
    }

    @Override
    public void onClick(View v) {
        // Each tab case sets the chosen icon to the black_30 background at full alpha, sets the
        // other three to black_33 at 0.4, and shows exactly one of the four content views.
        switch (v.getId()) {
            case R.id.iv_bubble:
                mIvBubble.setBackgroundColor(getResources().getColor(R.color.common_black_30));
                mImgtime.setBackgroundColor(getResources().getColor(R.color.common_black_33));
                mIvQrCode.setBackgroundColor(getResources().getColor(R.color.common_black_33));
                mIvBarCode.setBackgroundColor(getResources().getColor(R.color.common_black_33));
                mIvBubble.setAlpha(1.0f);
                mImgtime.setAlpha(0.4f);
                mIvQrCode.setAlpha(0.4f);
                mIvBarCode.setAlpha(0.4f);
                mRvBubble.setVisibility(View.VISIBLE);
                mRvTime.setVisibility(View.GONE);
                mLllQrCode.setVisibility(View.GONE);
                mLlBarCode.setVisibility(View.GONE);
                break;
            case R.id.img_time:
                mIvBubble.setBackgroundColor(getResources().getColor(R.color.common_black_33));
                mImgtime.setBackgroundColor(getResources().getColor(R.color.common_black_30));
                mIvQrCode.setBackgroundColor(getResources().getColor(R.color.common_black_33));
                mIvBarCode.setBackgroundColor(getResources().getColor(R.color.common_black_33));
                mIvBubble.setAlpha(0.4f);
                mImgtime.setAlpha(1.0f);
                mIvQrCode.setAlpha(0.4f);
                mIvBarCode.setAlpha(0.4f);
                mRvBubble.setVisibility(View.GONE);
                mRvTime.setVisibility(View.VISIBLE);
                mLllQrCode.setVisibility(View.GONE);
                mLlBarCode.setVisibility(View.GONE);
                // Only the time tab reports an analytics event.
                AnalyticsTracker.getInstance().onEvent(getContext(), "ctj_tpbj_sj", "图片编辑_时间");
                break;
            case R.id.iv_qr_code:
                mIvBubble.setBackgroundColor(getResources().getColor(R.color.common_black_33));
                mImgtime.setBackgroundColor(getResources().getColor(R.color.common_black_33));
                mIvQrCode.setBackgroundColor(getResources().getColor(R.color.common_black_30));
                mIvBarCode.setBackgroundColor(getResources().getColor(R.color.common_black_33));
                mIvBubble.setAlpha(0.4f);
                mImgtime.setAlpha(0.4f);
                mIvQrCode.setAlpha(1.0f);
                mIvBarCode.setAlpha(0.4f);
                mRvBubble.setVisibility(View.GONE);
                mRvTime.setVisibility(View.GONE);
                mLllQrCode.setVisibility(View.VISIBLE);
                mLlBarCode.setVisibility(View.GONE);
                break;
            case R.id.iv_bar_code:
                mIvBubble.setBackgroundColor(getResources().getColor(R.color.common_black_33));
                mImgtime.setBackgroundColor(getResources().getColor(R.color.common_black_33));
                mIvQrCode.setBackgroundColor(getResources().getColor(R.color.common_black_33));
                mIvBarCode.setBackgroundColor(getResources().getColor(R.color.common_black_30));
                mIvBubble.setAlpha(0.4f);
                mImgtime.setAlpha(0.4f);
                mIvQrCode.setAlpha(0.4f);
                mIvBarCode.setAlpha(1.0f);
                mRvBubble.setVisibility(View.GONE);
                mRvTime.setVisibility(View.GONE);
                mLllQrCode.setVisibility(View.GONE);
                mLlBarCode.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_text_code:
            case R.id.ll_url_code:
            case R.id.tv_CODE39:
            case R.id.tv_CODABAR:
            case R.id.tv_ITF:
            case R.id.tv_CODE128:
            case R.id.tv_UPC_A:
            case R.id.tv_EAN_8:
            // The text and URL rows and the seven bar-code format labels share one path: hide the
            // tool panel, then open the code popup for that view id.
            case R.id.tv_EAN_13: {
                IEventBus.post(new EventBusEntity("HIDE_TOOL"));
                dealCodeListener(v.getId());
            }
            break;
        }
    }

    public void onClickQrCode() {
    }

    /**
     * isCode is true only for the text and URL rows, which produce QR codes; the format labels
     * produce bar codes. The id goes to the popup so it knows which kind or format was picked.
     */
    private void dealCodeListener(int id) {
        boolean isCode = false;
        if (id == R.id.ll_text_code || id == R.id.ll_url_code) {
            isCode = true;//为了获得菜单类型从而发送事件到Label界面
        }
        // An effectively final copy is needed because the anonymous listener below reads it.
        boolean finalIsCode = isCode;
        CustomCodePopup customCodePopup = new CustomCodePopup(getActivity(), isCode, id, new OnCodeSelectListener() {
            @Override
            public void onSelect(int style, Bitmap bitmap) {
                // A null bitmap and a failed save both end in an error toast, whose text depends
                // on whether a QR code or a bar code was asked for.
                if (bitmap != null) {
                    //图片保存本地
                    File qrCodeFile = getQRCodeFile();
                    // The image is written as PNG to a new file, and only a successful write leads
                    // to an event.
                    boolean result = ImageUtils.saveBitmapToFile(bitmap, qrCodeFile, Bitmap.CompressFormat.PNG, true);
                    if (result) {
                        showToast(getString(finalIsCode ? R.string.qr_code_save_tip : R.string.bar_code_save_tip));
                        // The event carries the saved File, not the Bitmap, and is tagged QR_CODE
                        // or BAR_CODE by the same flag.
                        EventBus.getDefault().post(new EventBusEntity(finalIsCode ? "QR_CODE" : "BAR_CODE", qrCodeFile));
                    } else {
                        showToast(finalIsCode ? getString(R.string.qr_code_error) : getString(R.string.save_photo));
                    }

                } else {
                    showToast(finalIsCode ? getString(R.string.qr_code_error) : getString(R.string.save_photo));
                }
            }
        });
        // The popup moves up with the keyboard, has no shadow background and cannot be dragged.
        PopupBuilder.Builder builder = new PopupBuilder.Builder(getActivity()).moveUpToKeyboard(true)
                .setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);

                        // Posted on every dismissal, whether or not a code was chosen, to pair
                        // with the HIDE_TOOL event sent before the popup opened.
                        IEventBus.post(new EventBusEntity("ACTION_SHOW_STICKER_BOTTOM"));
                        try {
                            // Any exception while hiding the keyboard is printed and swallowed, so
                            // the dismissal still finishes.
                            AppHelper.hideKeyboardForActivity(getActivity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                })
                .hasShadowBg(false)
                .enableDrag(false);
        builder.asCustom(customCodePopup).show();
    }

    /**
     * Builds a name of the form "<current millis>_qr.st" in the sticker code folder; bar codes use
     * the same suffix. Two saves in the same millisecond would get the same path.
     */
    private File getQRCodeFile() {
        long timeMillis = System.currentTimeMillis();
        return new File(AppStoragePaths.stickerCodeDir, timeMillis + "_qr.st");
    }


}
