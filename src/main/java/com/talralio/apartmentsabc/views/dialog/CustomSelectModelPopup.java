/*
 * A bottom-sheet popup lets the user pick one of six printer models, highlights the chosen tile
 * and reports the pick through OnSelectListener when the user confirms. getImplLayoutId reads two
 * preference flags into c1Show and d2Show and uses them to choose the layout. onCreate uses the
 * same flags to show or hide the C1 and D2 tiles, so it depends on getImplLayoutId having run
 * first. onCreate then preselects the tile that matches AppHelper.getMachineType and asks the
 * server for tile images. onClick holds the shared selection state in mDeviceType: tile clicks
 * restyle every tile and move the scale animation, and the confirm click compares mDeviceType with
 * the current machine type to decide what happens next.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.MachineImageBean;
import com.talralio.common.listener.OnGetMachineImageListener;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.BottomPopupView;

import unnamed.ClickUtils;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PopupFactory;
import unnamed.PreferenceStore;

public class CustomSelectModelPopup extends BottomPopupView {
    /**
     * Each model tile is a group of bound views: a RelativeLayout whose background shows whether
     * it is selected, a clickable ImageView, a title TextView, a CardView that turns white_c when
     * selected and otherGrayF5F6F7 otherwise, and a check-mark ImageView that is visible only on
     * the selected tile.
     */
    @BindView(R.id.rl_c1)
    RelativeLayout mRlC1;
    @BindView(R.id.iv_c1)
    ImageView mIvC1;
    @BindView(R.id.tv_c1_title)
    TextView mTvC1Title;
    @BindView(R.id.card_c1)
    CardView mCardC1;
    @BindView(R.id.iv_c1_select)
    ImageView mIvC1Select;
    @BindView(R.id.rl_d2)
    RelativeLayout mRlD2;
    @BindView(R.id.iv_d2)
    ImageView mIvD2;
    @BindView(R.id.tv_d2_title)
    TextView mTvD2Title;
    @BindView(R.id.card_d2)
    CardView mCardD2;
    @BindView(R.id.iv_d2_select)
    ImageView mIvD2Select;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    /**
     * Set by ButterKnife.bind in onCreate and released in onDismiss; it stays null until onCreate
     * runs, which is why onDismiss checks it.
     */
    private Unbinder unbinder;
    @BindView(R.id.rl_box)
    RelativeLayout mRlBox;
    @BindView(R.id.iv_box)
    ImageView mIvBox;
    @BindView(R.id.tv_box_title)
    TextView mTvBoxTitle;
    @BindView(R.id.card_box)
    CardView mCardBox;
    @BindView(R.id.iv_box_select)
    ImageView mIvBoxSelect;
    @BindView(R.id.rl_wrong)
    RelativeLayout mRlWrong;
    @BindView(R.id.iv_wrong)
    ImageView mIvWrong;
    @BindView(R.id.tv_wrong_title)
    TextView mTvWrongTitle;
    @BindView(R.id.card_wrong)
    CardView mCardWrong;
    @BindView(R.id.iv_wrong_select)
    ImageView mIvWrongSelect;
    @BindView(R.id.rl_a4)
    RelativeLayout mRlA4;
    @BindView(R.id.iv_a4)
    ImageView mIvA4;
    @BindView(R.id.tv_a4_title)
    TextView mTvA4Title;
    @BindView(R.id.card_a4)
    CardView mCardA4;
    @BindView(R.id.iv_a4_select)
    ImageView mIvA4Select;
    @BindView(R.id.rl_label)
    RelativeLayout mRlLabel;
    @BindView(R.id.iv_label)
    ImageView mIvLabel;
    @BindView(R.id.tv_label_title)
    TextView mTvLabelTitle;
    @BindView(R.id.card_labe)
    CardView mCardlabe;
    @BindView(R.id.iv_label_select)
    ImageView mIvLabelSelect;
    /**
     * Cached by getImplLayoutId from preferences and read again in onCreate to show or hide the C1
     * and D2 tiles, so the chosen layout and the tile visibility agree.
     */
    private boolean c1Show;
    private boolean d2Show;
    /**
     * Selected model: 0 wrong, 1 label, 2 box, 3 A4, 4 C1, 5 D2; -1 before any selection.
     **/
    private int mDeviceType = -1;
    /**
     * May be null; every call site checks it before calling onSelect.
     */
    private OnSelectListener mListener;

    /**
     * Resets the C1 tile to its unselected look. Unlike doUpdateD2View it leaves mCardC1's card
     * colour alone; each tile case in onClick sets that colour directly.
     */
    private void doUpdateC1View() {
        mRlC1.setBackground(getResources().getDrawable(R.drawable.shape_white_bg_0));
        mIvC1Select.setVisibility(View.GONE);
        mTvC1Title.setTypeface(Typeface.DEFAULT);
        mTvC1Title.setTextColor(getResources().getColor(R.color.black_4));
    }

    /**
     * Gives the C1 tile its selected look: stroke background, check mark visible and a bold,
     * highlighted title. The iv_c1 case in onClick sets mCardC1 to white separately.
     */
    private void doUpdateC1ViewSelect() {
        mRlC1.setBackground(getResources().getDrawable(R.drawable.shape_theme_stroke_bg_1));
        mIvC1Select.setVisibility(View.VISIBLE);
        mTvC1Title.setTypeface(Typeface.DEFAULT_BOLD);
        mTvC1Title.setTextColor(getResources().getColor(R.color.__picker_view_content_color_single));
    }

    /**
     * Resets the D2 tile to unselected, including setting its card back to the grey background, so
     * callers don't set mCardD2 themselves.
     */
    private void doUpdateD2View() {
        mRlD2.setBackground(getResources().getDrawable(R.drawable.shape_white_bg_0));
        mIvD2Select.setVisibility(View.GONE);
        mTvD2Title.setTypeface(Typeface.DEFAULT);
        mTvD2Title.setTextColor(getResources().getColor(R.color.black_4));
        mCardD2.setCardBackgroundColor(getResources().getColor(R.color.otherGrayF5F6F7));
    }

    /**
     * Gives the D2 tile its selected look, including the white card background.
     */
    private void doUpdateD2ViewSelect() {
        mRlD2.setBackground(getResources().getDrawable(R.drawable.shape_theme_stroke_bg_1));
        mIvD2Select.setVisibility(View.VISIBLE);
        mTvD2Title.setTypeface(Typeface.DEFAULT_BOLD);
        mTvD2Title.setTextColor(getResources().getColor(R.color.__picker_view_content_color_single));
        mCardD2.setCardBackgroundColor(getResources().getColor(R.color.white_c));
    }

    /**
     * Stores the listener as given; a null listener means confirming only dismisses the popup and
     * reports nothing.
     */
    public CustomSelectModelPopup(@NonNull Context context, OnSelectListener listener) {
        super(context);
        mListener = listener;
    }

    /**
     * Picks the layout from the two flags. If both are set, the four-tile layout is used; if
     * neither is set, the three-tile layout is used; if exactly one is set, the numeric layout id
     * at the end is used. As a side effect it caches both flags for onCreate.
     */
    @Override
    public int getImplLayoutId() {
        // With no stored values, C1 defaults to shown and D2 to hidden. That makes the first check
        // false and the second check false, so a fresh install falls through to the final return.
        c1Show = PreferenceStore.getBoolean(getContext(), "showC1", true);
        d2Show = PreferenceStore.getBoolean(getContext(), "showD2", false);
        if (c1Show && d2Show) {
            return R.layout.dialog_select_model_4;
        }
        if (!c1Show && !d2Show) {
            return R.layout.dialog_select_model_3;
        }
        return 2131560555;
    }


    /**
     * Returns the full app width, so the bottom sheet is not held to a narrower maximum and spans
     * the screen.
     */
    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    /**
     * Handles the confirm button and all six tile images. Tile clicks change only the styling and
     * mDeviceType; only the confirm click can notify the listener or dismiss.
     */
    @OnClick({R.id.tv_confirm, R.id.iv_wrong, R.id.iv_a4, R.id.iv_label, R.id.iv_box, R.id.iv_c1, R.id.iv_d2})
    public void onClick(View view) {
        // A click the helper reports as a fast repeat returns before any animation or state
        // change, so a double tap cannot swap the selection twice.
        if (ClickUtils.isFastDoubleClick(view)) return;
        // Grows a view from 1.0 to 1.1 around its centre over 300 ms. Because fillAfter is set,
        // the chosen tile stays enlarged after the animation ends.
        Animation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setRepeatCount(0);
        // The reverse animation shrinks a view from 1.1 back to 1.0. It is applied to whichever
        // tile mDeviceType held before the click, undoing the fill-after enlargement of the old
        // selection.
        Animation scaleAnimation1 = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation1.setDuration(300);
        scaleAnimation1.setFillAfter(true);
        scaleAnimation1.setRepeatCount(0);
        switch (view.getId()) {
            // Compares the model the device is currently set to with the tile the user picked. If
            // they match, the FIRST_INSTALL flag is cleared and the popup closes. If they differ
            // and the printer is ready, a change-confirmation popup is shown first. If they differ
            // and the printer is not ready, the listener is called at once. Example: machineType
            // 2, label picked (mDeviceType 1), printer ready: the change popup appears, and
            // choosing position 1 calls onSelect(1).
            case R.id.tv_confirm:
                // Types 1 to 5 each get their own branch comparing against the same number. The
                // final else covers every other value, including 0, and compares against 0.
                int machineType = AppHelper.getMachineType(getContext());
                if (machineType == 1) {
                    if (mDeviceType != 1) {
                        if (PrintManager2.getInstance().isPrinterReady()) {
                            // The change popup cannot be closed with the back key or by tapping
                            // outside, so the user has to answer it. It receives the new
                            // mDeviceType.
                            new PopupFactory.PopupBuilder(getContext())
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(new CustomChgDevicePopup(getContext(), mDeviceType, new com.lxj.xpopup.interfaces.OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {
                                            // Only position 1 reports the choice and closes this
                                            // popup. Any other position returns without
                                            // dismissing, leaving the user on the selection.
                                            if (position == 1) {
                                                if (mListener != null) {
                                                    mListener.onSelect(mDeviceType);
                                                }
                                                dismiss();
                                            }
                                        }
                                    }))
                                    .show();
                        } else {
                            if (mListener != null) {
                                mListener.onSelect(mDeviceType);
                            }
                            dismiss();
                        }
                    } else {
                        String versionName = AppHelper.getVersionName(getContext());
                        // The FIRST_INSTALL key is built from the app's version name, so setting
                        // it false marks only the current version as past its first run. In this
                        // branch the listener is not called.
                        PreferenceStore.putBoolean(getContext(), SPKey.FIRST_INSTALL.getKey(versionName), false);
                        dismiss();
                    }
                } else if (machineType == 2) {
                    // Same flow as machineType 1, with 2 as the model already in use.
                    if (mDeviceType != 2) {
                        if (PrintManager2.getInstance().isPrinterReady()) {
                            new PopupFactory.PopupBuilder(getContext())
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(new CustomChgDevicePopup(getContext(), mDeviceType, new com.lxj.xpopup.interfaces.OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {
                                            if (position == 1) {
                                                if (mListener != null) {
                                                    mListener.onSelect(mDeviceType);
                                                }
                                                dismiss();
                                            }
                                        }
                                    }))
                                    .show();
                        } else {
                            if (mListener != null) {
                                mListener.onSelect(mDeviceType);
                            }
                            dismiss();
                        }
                    } else {
                        String versionName = AppHelper.getVersionName(getContext());
                        PreferenceStore.putBoolean(getContext(), SPKey.FIRST_INSTALL.getKey(versionName), false);
                        dismiss();
                    }
                } else if (machineType == 3) {
                    // Same flow as machineType 1, with 3 as the model already in use.
                    if (mDeviceType != 3) {
                        if (PrintManager2.getInstance().isPrinterReady()) {
                            new PopupFactory.PopupBuilder(getContext())
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(new CustomChgDevicePopup(getContext(), mDeviceType, new com.lxj.xpopup.interfaces.OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {
                                            if (position == 1) {
                                                if (mListener != null) {
                                                    mListener.onSelect(mDeviceType);
                                                }
                                                dismiss();
                                            }
                                        }
                                    }))
                                    .show();
                        } else {
                            if (mListener != null) {
                                mListener.onSelect(mDeviceType);
                            }
                            dismiss();
                        }
                    } else {
                        String versionName = AppHelper.getVersionName(getContext());
                        PreferenceStore.putBoolean(getContext(), SPKey.FIRST_INSTALL.getKey(versionName), false);
                        dismiss();
                    }
                } else if (machineType == 4) {
                    // Same flow as machineType 1, with 4 as the model already in use.
                    if (mDeviceType != 4) {
                        if (PrintManager2.getInstance().isPrinterReady()) {
                            new PopupFactory.PopupBuilder(getContext())
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(new CustomChgDevicePopup(getContext(), mDeviceType, new com.lxj.xpopup.interfaces.OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {
                                            if (position == 1) {
                                                if (mListener != null) {
                                                    mListener.onSelect(mDeviceType);
                                                }
                                                dismiss();
                                            }
                                        }
                                    }))
                                    .show();
                        } else {
                            if (mListener != null) {
                                mListener.onSelect(mDeviceType);
                            }
                            dismiss();
                        }
                    } else {
                        String versionName = AppHelper.getVersionName(getContext());
                        PreferenceStore.putBoolean(getContext(), SPKey.FIRST_INSTALL.getKey(versionName), false);
                        dismiss();
                    }
                } else if (machineType == 5) {
                    // Same flow as machineType 1, with 5 as the model already in use.
                    if (mDeviceType != 5) {
                        if (PrintManager2.getInstance().isPrinterReady()) {
                            new PopupFactory.PopupBuilder(getContext())
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(new CustomChgDevicePopup(getContext(), mDeviceType, new com.lxj.xpopup.interfaces.OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {
                                            if (position == 1) {
                                                if (mListener != null) {
                                                    mListener.onSelect(mDeviceType);
                                                }
                                                dismiss();
                                            }
                                        }
                                    }))
                                    .show();
                        } else {
                            if (mListener != null) {
                                mListener.onSelect(mDeviceType);
                            }
                            dismiss();
                        }
                    } else {
                        String versionName = AppHelper.getVersionName(getContext());
                        PreferenceStore.putBoolean(getContext(), SPKey.FIRST_INSTALL.getKey(versionName), false);
                        dismiss();
                    }
                } else {
                    // The fallback branch handles machine type 0 and any value outside 1 to 5. It
                    // differs from the numbered branches in two ways: a non-1 answer in the change
                    // popup also dismisses, and keeping the same model still notifies the
                    // listener.
                    if (mDeviceType != 0) {
                        if (PrintManager2.getInstance().isPrinterReady()) {
                            new PopupFactory.PopupBuilder(getContext())
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(new CustomChgDevicePopup(getContext(), mDeviceType, new com.lxj.xpopup.interfaces.OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {
                                            // Here either answer closes this popup; only position
                                            // 1 also reports the choice.
                                            if (position == 1) {
                                                if (mListener != null) {
                                                    mListener.onSelect(mDeviceType);
                                                }
                                                dismiss();
                                            } else {
                                                dismiss();
                                            }
                                        }
                                    }))
                                    .show();
                        } else {
                            if (mListener != null) {
                                mListener.onSelect(mDeviceType);
                            }
                            dismiss();
                        }
                    } else {
                        // Unlike the numbered branches, the unchanged case here also passes
                        // mDeviceType (0) to the listener after clearing the first-install flag.
                        String versionName = AppHelper.getVersionName(getContext());
                        PreferenceStore.putBoolean(getContext(), SPKey.FIRST_INSTALL.getKey(versionName), false);
                        if (mListener != null) {
                            mListener.onSelect(mDeviceType);
                        }
                        dismiss();
                    }
                }
                break;
            // Selecting C1 resets the wrong, A4, label and box tiles to their unselected look,
            // selects C1 and deselects D2, so exactly one tile looks selected afterwards.
            case R.id.iv_c1:
                mRlWrong.setBackground(getResources().getDrawable(R.drawable.shape_white_bg_0));
                mIvWrongSelect.setVisibility(View.GONE);
                mRlA4.setBackground(getResources().getDrawable(R.drawable.shape_white_bg_0));
                mIvA4Select.setVisibility(View.GONE);
                mRlLabel.setBackground(getResources().getDrawable(R.drawable.shape_white_bg_0));
                mIvLabelSelect.setVisibility(View.GONE);
                mRlBox.setBackground(getResources().getDrawable(R.drawable.shape_white_bg_0));
                mIvBoxSelect.setVisibility(View.GONE);
                mTvWrongTitle.setTypeface(Typeface.DEFAULT);
                mTvA4Title.setTypeface(Typeface.DEFAULT);
                mTvLabelTitle.setTypeface(Typeface.DEFAULT);
                mTvBoxTitle.setTypeface(Typeface.DEFAULT);
                mTvWrongTitle.setTextColor(getResources().getColor(R.color.black_4));
                mTvA4Title.setTextColor(getResources().getColor(R.color.black_4));
                mTvLabelTitle.setTextColor(getResources().getColor(R.color.black_4));
                mTvBoxTitle.setTextColor(getResources().getColor(R.color.black_4));
                doUpdateC1ViewSelect();
                doUpdateD2View();
                mIvC1.startAnimation(scaleAnimation);
                // mDeviceType still holds the previous choice here, which decides which icon
                // shrinks. The else covers 2 (box), -1 (nothing chosen yet) and 4 itself, so
                // re-tapping C1 shrinks the box icon.
                if (mDeviceType == 0) {
                    mIvWrong.startAnimation(scaleAnimation1);
                } else if (mDeviceType == 3) {
                    mIvA4.startAnimation(scaleAnimation1);
                } else if (mDeviceType == 1) {
                    mIvLabel.startAnimation(scaleAnimation1);
                } else if (mDeviceType == 5) {
                    mIvD2.startAnimation(scaleAnimation1);
                } else {
                    mIvBox.startAnimation(scaleAnimation1);
                }
                // Updated only after the shrink branch, which needs the old value; moving this
                // line earlier would shrink the wrong icon.
                mDeviceType = 4;
                // Card colours are set directly for the four base tiles and C1, while mCardD2 was
                // already greyed by doUpdateD2View.
                mCardWrong.setCardBackgroundColor(getResources().getColor(R.color.otherGrayF5F6F7));
                mCardA4.setCardBackgroundColor(getResources().getColor(R.color.otherGrayF5F6F7));
                mCardlabe.setCardBackgroundColor(getResources().getColor(R.color.otherGrayF5F6F7));
                mCardBox.setCardBackgroundColor(getResources().getColor(R.color.otherGrayF5F6F7));
                mCardC1.setCardBackgroundColor(getResources().getColor(R.color.white_c));
                break;
            // Selecting D2 follows the same pattern as C1: the four base tiles and C1 are reset,
            // and D2 is selected through its helper, which also whitens its card.
            case R.id.iv_d2:
                mRlWrong.setBackground(getResources().getDrawable(R.drawable.shape_white_bg_0));
                mIvWrongSelect.setVisibility(View.GONE);
                mRlA4.setBackground(getResources().getDrawable(R.drawable.shape_white_bg_0));
                mIvA4Select.setVisibility(View.GONE);
                mRlLabel.setBackground(getResources().getDrawable(R.drawable.shape_white_bg_0));
                mIvLabelSelect.setVisibility(View.GONE);
                mRlBox.setBackground(getResources().getDrawable(R.drawable.shape_white_bg_0));
                mIvBoxSelect.setVisibility(View.GONE);
                mTvWrongTitle.setTypeface(Typeface.DEFAULT);
                mTvA4Title.setTypeface(Typeface.DEFAULT);
                mTvLabelTitle.setTypeface(Typeface.DEFAULT);
                mTvBoxTitle.setTypeface(Typeface.DEFAULT);
                mTvWrongTitle.setTextColor(getResources().getColor(R.color.black_4));
                mTvA4Title.setTextColor(getResources().getColor(R.color.black_4));
                mTvLabelTitle.setTextColor(getResources().getColor(R.color.black_4));
                mTvBoxTitle.setTextColor(getResources().getColor(R.color.black_4));
                doUpdateC1View();
                doUpdateD2ViewSelect();
                mIvD2.startAnimation(scaleAnimation);
                // The else covers 2, -1 and 5, so on the first preselection from onCreate the box
                // icon receives the shrink animation.
                if (mDeviceType == 0) {
                    mIvWrong.startAnimation(scaleAnimation1);
                } else if (mDeviceType == 3) {
                    mIvA4.startAnimation(scaleAnimation1);
                } else if (mDeviceType == 1) {
                    mIvLabel.startAnimation(scaleAnimation1);
                } else if (mDeviceType == 4) {
                    mIvC1.startAnimation(scaleAnimation1);
                } else {
                    mIvBox.startAnimation(scaleAnimation1);
                }
                // Assigned after the shrink branch for the same reason as in the C1 case.
                mDeviceType = 5;
                mCardWrong.setCardBackgroundColor(getResources().getColor(R.color.otherGrayF5F6F7));
                mCardA4.setCardBackgroundColor(getResources().getColor(R.color.otherGrayF5F6F7));
                mCardlabe.setCardBackgroundColor(getResources().getColor(R.color.otherGrayF5F6F7));
                mCardBox.setCardBackgroundColor(getResources().getColor(R.color.otherGrayF5F6F7));
                // mCardC1 is greyed here because doUpdateC1View does not touch the card colour.
                mCardC1.setCardBackgroundColor(getResources().getColor(R.color.otherGrayF5F6F7));
                break;
            // Selecting A4 styles the four base tiles inline, giving A4 the stroke background,
            // check mark, bold title and highlight colour, and resets C1 and D2 through their
            // helpers.
            case R.id.iv_a4:
                mRlWrong.setBackground(getResources().getDrawable(R.drawable.shape_white_bg_0));
                mIvWrongSelect.setVisibility(View.GONE);
                mRlA4.setBackground(getResources().getDrawable(R.drawable.shape_theme_stroke_bg_1));
                mIvA4Select.setVisibility(View.VISIBLE);
                mRlLabel.setBackground(getResources().getDrawable(R.drawable.shape_white_bg_0));
                mIvLabelSelect.setVisibility(View.GONE);
                mRlBox.setBackground(getResources().getDrawable(R.drawable.shape_white_bg_0));
                mIvBoxSelect.setVisibility(View.GONE);
                mTvWrongTitle.setTypeface(Typeface.DEFAULT);
                mTvA4Title.setTypeface(Typeface.DEFAULT_BOLD);
                mTvLabelTitle.setTypeface(Typeface.DEFAULT);
                mTvBoxTitle.setTypeface(Typeface.DEFAULT);
                mTvWrongTitle.setTextColor(getResources().getColor(R.color.black_4));
                mTvA4Title.setTextColor(getResources().getColor(R.color.__picker_view_content_color_single));
                mTvLabelTitle.setTextColor(getResources().getColor(R.color.black_4));
                mTvBoxTitle.setTextColor(getResources().getColor(R.color.black_4));
                doUpdateC1View();
                doUpdateD2View();
                mIvA4.startAnimation(scaleAnimation);
                // The else covers 2, -1 and 3. For example, moving from label (1) to A4 shrinks
                // mIvLabel and then sets mDeviceType to 3.
                if (mDeviceType == 0) {
                    mIvWrong.startAnimation(scaleAnimation1);
                } else if (mDeviceType == 1) {
                    mIvLabel.startAnimation(scaleAnimation1);
                } else if (mDeviceType == 4) {
                    mIvC1.startAnimation(scaleAnimation1);
                } else if (mDeviceType == 5) {
                    mIvD2.startAnimation(scaleAnimation1);
                } else {
                    mIvBox.startAnimation(scaleAnimation1);
                }
                // Assigned after the shrink branch so the old value picks the icon to shrink.
                mDeviceType = 3;
                mCardWrong.setCardBackgroundColor(getResources().getColor(R.color.otherGrayF5F6F7));
                mCardA4.setCardBackgroundColor(getResources().getColor(R.color.white_c));
                mCardlabe.setCardBackgroundColor(getResources().getColor(R.color.otherGrayF5F6F7));
                mCardBox.setCardBackgroundColor(getResources().getColor(R.color.otherGrayF5F6F7));
                mCardC1.setCardBackgroundColor(getResources().getColor(R.color.otherGrayF5F6F7));
                break;
            // Selecting the label tile follows the same pattern, with the stroke background, check
            // mark and bold highlighted title on the label tile.
            case R.id.iv_label:
                mRlWrong.setBackground(getResources().getDrawable(R.drawable.shape_white_bg_0));
                mIvWrongSelect.setVisibility(View.GONE);
                mRlA4.setBackground(getResources().getDrawable(R.drawable.shape_white_bg_0));
                mIvA4Select.setVisibility(View.GONE);
                mRlLabel.setBackground(getResources().getDrawable(R.drawable.shape_theme_stroke_bg_1));
                mIvLabelSelect.setVisibility(View.VISIBLE);
                mRlBox.setBackground(getResources().getDrawable(R.drawable.shape_white_bg_0));
                mIvBoxSelect.setVisibility(View.GONE);
                mTvWrongTitle.setTypeface(Typeface.DEFAULT);
                mTvA4Title.setTypeface(Typeface.DEFAULT);
                mTvLabelTitle.setTypeface(Typeface.DEFAULT_BOLD);
                mTvBoxTitle.setTypeface(Typeface.DEFAULT);
                mTvWrongTitle.setTextColor(getResources().getColor(R.color.black_4));
                mTvA4Title.setTextColor(getResources().getColor(R.color.black_4));
                mTvLabelTitle.setTextColor(getResources().getColor(R.color.__picker_view_content_color_single));
                mTvBoxTitle.setTextColor(getResources().getColor(R.color.black_4));
                doUpdateC1View();
                doUpdateD2View();
                mIvLabel.startAnimation(scaleAnimation);
                // The else covers 2, -1 and 1, so re-tapping the label tile shrinks the box icon.
                if (mDeviceType == 0) {
                    mIvWrong.startAnimation(scaleAnimation1);
                } else if (mDeviceType == 3) {
                    mIvA4.startAnimation(scaleAnimation1);
                } else if (mDeviceType == 4) {
                    mIvC1.startAnimation(scaleAnimation1);
                } else if (mDeviceType == 5) {
                    mIvD2.startAnimation(scaleAnimation1);
                } else {
                    mIvBox.startAnimation(scaleAnimation1);
                }
                // Assigned after the shrink branch so the old value picks the icon to shrink.
                mDeviceType = 1;
                mCardWrong.setCardBackgroundColor(getResources().getColor(R.color.otherGrayF5F6F7));
                mCardA4.setCardBackgroundColor(getResources().getColor(R.color.otherGrayF5F6F7));
                mCardlabe.setCardBackgroundColor(getResources().getColor(R.color.white_c));
                mCardBox.setCardBackgroundColor(getResources().getColor(R.color.otherGrayF5F6F7));
                mCardC1.setCardBackgroundColor(getResources().getColor(R.color.otherGrayF5F6F7));
                break;
            // Selecting the box tile follows the same pattern, with the box tile styled as
            // selected.
            case R.id.iv_box:
                mRlWrong.setBackground(getResources().getDrawable(R.drawable.shape_white_bg_0));
                mIvWrongSelect.setVisibility(View.GONE);
                mRlA4.setBackground(getResources().getDrawable(R.drawable.shape_white_bg_0));
                mIvA4Select.setVisibility(View.GONE);
                mRlLabel.setBackground(getResources().getDrawable(R.drawable.shape_white_bg_0));
                mIvLabelSelect.setVisibility(View.GONE);
                mRlBox.setBackground(getResources().getDrawable(R.drawable.shape_theme_stroke_bg_1));
                mIvBoxSelect.setVisibility(View.VISIBLE);
                mTvWrongTitle.setTypeface(Typeface.DEFAULT);
                mTvA4Title.setTypeface(Typeface.DEFAULT);
                mTvLabelTitle.setTypeface(Typeface.DEFAULT);
                mTvBoxTitle.setTypeface(Typeface.DEFAULT_BOLD);
                mTvWrongTitle.setTextColor(getResources().getColor(R.color.black_4));
                mTvA4Title.setTextColor(getResources().getColor(R.color.black_4));
                mTvLabelTitle.setTextColor(getResources().getColor(R.color.black_4));
                mTvBoxTitle.setTextColor(getResources().getColor(R.color.__picker_view_content_color_single));
                doUpdateC1View();
                doUpdateD2View();
                mIvBox.startAnimation(scaleAnimation);
                // Here the fallback shrinks the label icon instead of the box icon, covering 1, -1
                // and 2.
                if (mDeviceType == 0) {
                    mIvWrong.startAnimation(scaleAnimation1);
                } else if (mDeviceType == 3) {
                    mIvA4.startAnimation(scaleAnimation1);
                } else if (mDeviceType == 4) {
                    mIvC1.startAnimation(scaleAnimation1);
                } else if (mDeviceType == 5) {
                    mIvD2.startAnimation(scaleAnimation1);
                } else {
                    mIvLabel.startAnimation(scaleAnimation1);
                }
                // Assigned after the shrink branch so the old value picks the icon to shrink.
                mDeviceType = 2;
                mCardWrong.setCardBackgroundColor(getResources().getColor(R.color.otherGrayF5F6F7));
                mCardA4.setCardBackgroundColor(getResources().getColor(R.color.otherGrayF5F6F7));
                mCardlabe.setCardBackgroundColor(getResources().getColor(R.color.otherGrayF5F6F7));
                mCardBox.setCardBackgroundColor(getResources().getColor(R.color.white_c));
                mCardC1.setCardBackgroundColor(getResources().getColor(R.color.otherGrayF5F6F7));
                break;
            // Selecting the wrong tile sets the same styles as the other cases, in a different
            // order: the stroke background, check mark, bold title and highlight colour go to the
            // wrong tile.
            case R.id.iv_wrong:
                mRlWrong.setBackground(getResources().getDrawable(R.drawable.shape_theme_stroke_bg_1));
                mIvWrongSelect.setVisibility(View.VISIBLE);
                mRlLabel.setBackground(getResources().getDrawable(R.drawable.shape_white_bg_0));
                mIvLabelSelect.setVisibility(View.GONE);
                mRlBox.setBackground(getResources().getDrawable(R.drawable.shape_white_bg_0));
                mIvBoxSelect.setVisibility(View.GONE);
                mRlA4.setBackground(getResources().getDrawable(R.drawable.shape_white_bg_0));
                mIvA4Select.setVisibility(View.GONE);
                mTvWrongTitle.setTypeface(Typeface.DEFAULT_BOLD);
                mTvLabelTitle.setTypeface(Typeface.DEFAULT);
                mTvBoxTitle.setTypeface(Typeface.DEFAULT);
                mTvA4Title.setTypeface(Typeface.DEFAULT);
                mTvWrongTitle.setTextColor(getResources().getColor(R.color.__picker_view_content_color_single));
                mTvA4Title.setTextColor(getResources().getColor(R.color.black_4));
                mTvLabelTitle.setTextColor(getResources().getColor(R.color.black_4));
                mTvBoxTitle.setTextColor(getResources().getColor(R.color.black_4));
                doUpdateC1View();
                doUpdateD2View();
                mIvWrong.startAnimation(scaleAnimation);
                // The else covers 2, -1 and 0. When onCreate preselects this tile for an unmatched
                // machine type, the box icon gets the shrink animation.
                if (mDeviceType == 1) {
                    mIvLabel.startAnimation(scaleAnimation1);
                } else if (mDeviceType == 3) {
                    mIvA4.startAnimation(scaleAnimation1);
                } else if (mDeviceType == 4) {
                    mIvC1.startAnimation(scaleAnimation1);
                } else if (mDeviceType == 5) {
                    mIvD2.startAnimation(scaleAnimation1);
                } else {
                    mIvBox.startAnimation(scaleAnimation1);
                }
                // Assigned after the shrink branch so the old value picks the icon to shrink.
                mDeviceType = 0;
                mCardWrong.setCardBackgroundColor(getResources().getColor(R.color.white_c));
                mCardA4.setCardBackgroundColor(getResources().getColor(R.color.otherGrayF5F6F7));
                mCardlabe.setCardBackgroundColor(getResources().getColor(R.color.otherGrayF5F6F7));
                mCardBox.setCardBackgroundColor(getResources().getColor(R.color.otherGrayF5F6F7));
                mCardC1.setCardBackgroundColor(getResources().getColor(R.color.otherGrayF5F6F7));
                break;
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        mRlC1.setVisibility(c1Show ? View.VISIBLE : View.GONE);
        mRlD2.setVisibility(d2Show ? View.VISIBLE : View.GONE);
        // performClick runs the ImageView's click listener, which ButterKnife has routed to
        // onClick. The preselection therefore goes through the same styling, animation and
        // mDeviceType update as a user tap. Example: machineType 3 selects A4 and sets mDeviceType
        // to 3, so an immediate confirm takes the unchanged branch.
        int machineType = AppHelper.getMachineType(getContext());
        if (machineType == 1) {
            mIvLabel.performClick();
        } else if (machineType == 2) {
            mIvBox.performClick();
        }else if (machineType == 3) {
            mIvA4.performClick();
        } else if(machineType == 4){
            mIvC1.performClick();
        }else if(machineType == 5){
            mIvD2.performClick();
        }
        else {
            mIvWrong.performClick();
        }

        // Each tile's ImageView is filled from a URL in the returned MachineImageBean: the app
        // image goes to the wrong tile, the A4 cloud image to A4, the label image to label, the
        // cloud image to box, the brush image to C1 and the electron image to D2.
        ServerApi serverApi = new ServerApi(getContext());
        serverApi.getMachineImage(new OnGetMachineImageListener(

        ) {
            @Override
            public void OnGetMachineImage(MachineImageBean machineImageBean) {
                // Logs the whole bean as JSON before any image loads, so the URLs can be checked
                // in the log.
                Logger2.debug("new device", JsonUtils.toJson(machineImageBean));
                ImageUtil.loadUrlImage(getContext(),machineImageBean.getApp_img_uri(),mIvWrong);
                ImageUtil.loadUrlImage(getContext(),machineImageBean.getCloud_imga4_uri(),mIvA4);
                ImageUtil.loadUrlImage(getContext(),machineImageBean.getLabel_img_uri(),mIvLabel);
                ImageUtil.loadUrlImage(getContext(),machineImageBean.getCloud_img_uri(),mIvBox);
                ImageUtil.loadUrlImage(getContext(),machineImageBean.getCloud_imbrush_uri(),mIvC1);
                ImageUtil.loadUrlImage(getContext(),machineImageBean.getElectron_img_uri(),mIvD2);
            }
        });

    }

    /**
     * Releases the ButterKnife bindings when the popup closes. The null check covers a dismiss
     * that happens before onCreate has bound anything.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * Receives the mDeviceType value at the moment of confirmation, using the codes listed on that
     * field.
     */
    public interface OnSelectListener {
        void onSelect(int deviceType);
    }
}
