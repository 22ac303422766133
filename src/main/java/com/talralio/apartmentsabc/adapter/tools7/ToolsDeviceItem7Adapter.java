/*
 * Shows a list of device cards, one per entity, with one selected card tracked by its position in
 * mCurrentPosition. Binding sets each card's icon, connection badge and new badge from the
 * entity's machine type, printer state from PrinterHelper and PrintManager2, and objects stored in
 * PreferenceStore. A type 17 card plays a looping Lottie animation while it is not selected. That
 * animation is loaded once into a static composition that every instance shares. Tapping a
 * different card moves the selection, writes the boolean preference that Tools7Adapter reads,
 * notifies the listener, and rebinds the old and new cards.
 */
package com.talralio.apartmentsabc.adapter.tools7;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieDrawable;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.NewDeviceInfo;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import com.airbnb.lottie.LottieComposition;
import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;

/**
 * 工具中心设备列表适配器2
 */

public class ToolsDeviceItem7Adapter extends BaseQuickAdapter<ToolsDeviceItemEntity, BaseViewHolder> {

    private static boolean sCupCompositionLoading;
    /**
     * Being static, a composition loaded by any instance is reused by all; it stays null until an
     * asset load succeeds or setCupComposition is called.
     */
    private static LottieComposition sCupComposition;


    /**
     * Notified only when the selection moves to a different card; it may be null.
     */
    private OnCustomItemClickListener<ToolsDeviceItemEntity> mListener;
    /**
     * Starts on the first row; each bind compares it with the row's position to choose the
     * selected look.
     */
    private int mCurrentPosition = 0;

    /**
     * This only stores the value; no rows are rebound here, so the new selection shows only after
     * the caller refreshes the list.
     */
    public void setCurrentPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
    }


    public void setOnCustomItemClickListener(OnCustomItemClickListener<ToolsDeviceItemEntity> listener) {
        mListener = listener;
    }

    /** Binds this adapter to the list it shows (the list is then this adapter's getRecyclerView()). */
    public void setRecyclerView(androidx.recyclerview.widget.RecyclerView recyclerView) {
        // Skips setAdapter when this adapter is already attached, so a repeated call leaves the
        // list as it is.
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
    }

    public ToolsDeviceItem7Adapter(@Nullable List<ToolsDeviceItemEntity> data) {
        super(R.layout.item_tools_new, data);
    }

    @Override
    public void convert(BaseViewHolder holder, ToolsDeviceItemEntity item) {
        // The position is looked up from the item rather than the holder, and the click listener
        // below keeps this value from bind time.
        int position = getItemPosition(item);

        holder.setText(R.id.tv_title, item.getName());
        int machineItem = item.getMachineType();
        Logger2.d("machineItem = " + machineItem);
        // A selected type 17 card shows the selected drawable; an unselected one shows the plain
        // icon until the animation composition replaces it.
        if (machineItem == 17) {
            Logger2.d("水杯模式？---》" + (machineItem == 17));
            boolean selected = mCurrentPosition == position;
            LottieAnimationView lottieImgItem = holder.getView(R.id.lottie_img_item);
            Logger2.d("水杯模式已选中？---》" + selected);
            if (selected) {
                // Cancelling first stops any animation a recycled view is still running from an
                // earlier cup bind.
                lottieImgItem.cancelAnimation();
                lottieImgItem.setImageResource(R.drawable.ic_tools_cup_models_selected);
            } else {
                lottieImgItem.cancelAnimation();
                lottieImgItem.setImageResource(R.drawable.ic_tools_cup_models);
                //加载动画
                ensureCupComposition(lottieImgItem);
            }
        } else {
            // Other types also cancel first, since the recycled view may have shown a cup before,
            // and then show the entity's own icon.
            Logger2.d("其他模式？---》");
            ((LottieAnimationView) holder.getView(R.id.lottie_img_item)).cancelAnimation();
            holder.setImageResource(R.id.lottie_img_item, item.getItemIcon());
        }


        // The divider is gone on every row but the last: with four items, only position 3 shows
        // it.
        holder.setGone(R.id.v_line, position != getData().size() - 1);

        // The connection badge starts hidden, and each branch shows it only when its device test
        // passes; a type with no branch, such as 2, stays hidden.
        holder.setGone(R.id.tv_tab, true);
        if (machineItem == 3) {
            // For type 3, an online Wi-Fi device gets the Wi-Fi badge first; the plain connected
            // badge needs both a ready printer and a supported model.
            if (PrinterHelper.getInstance().isWifiDeviceOnline(getContext())) {
                Logger2.d("刷新icon==》ic_color_wifi_connect");
                holder.getView(R.id.tv_tab).setBackgroundResource(R.drawable.ic_color_wifi_connect);
                holder.setGone(R.id.tv_tab, false);
            } else if (PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isCurrentModelSupported()) {
                holder.getView(R.id.tv_tab).setBackgroundResource(R.drawable.ic_color_connected);
                holder.setGone(R.id.tv_tab, false);
            } else {
                holder.setGone(R.id.tv_tab, true);
            }
        } else if (machineItem == 15) {
            holder.setGone(R.id.tv_tab, true);
        } else if (machineItem == 1) {
            if (PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isL1Device()) {
                holder.getView(R.id.tv_tab).setBackgroundResource(R.drawable.ic_color_connected);
                holder.setGone(R.id.tv_tab, false);
            } else {
                holder.setGone(R.id.tv_tab, true);
            }
        } else if (machineItem == 16) {
            if (PrintManager2.getInstance().isP23456Device()) {
                holder.setGone(R.id.tv_tab, false);
                holder.getView(R.id.tv_tab).setBackgroundResource(R.drawable.ic_color_connected);
            } else {
                holder.setGone(R.id.tv_tab, true);
            }
        } else if (machineItem == 0) {
            if (PrintManager2.getInstance().isCurrentDeviceSupported2()) {
                holder.setGone(R.id.tv_tab, false);
                holder.getView(R.id.tv_tab).setBackgroundResource(R.drawable.ic_color_connected);
            } else {
                holder.setGone(R.id.tv_tab, true);
            }
        } else if (machineItem == 17) {
            // The cup state is read per stored id: the key is the prefix plus the long under
            // "KEY_NAME_CHILD_ID_NEW", or -1 when unset, so id 42 reads
            // "KEY_CUP_CURRENT_DEVICE_INFO42"; with no stored DevInfo, the cup counts as
            // disconnected.
            long userId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
            String key = "KEY_CUP_CURRENT_DEVICE_INFO" + userId;
            DevInfo devInfo = PreferenceStore.getObjectAs(getContext(), key, DevInfo.class);
            boolean cupConnected = false;
            if (devInfo != null) {
                cupConnected = devInfo.isCurrentConnectStatus();
            }
            if (cupConnected) {
                holder.setGone(R.id.tv_tab, false);
                holder.getView(R.id.tv_tab).setBackgroundResource(R.drawable.ic_color_connected);
            } else {
                holder.setGone(R.id.tv_tab, true);
            }
        } else {
            holder.setGone(R.id.tv_tab, true);
        }

        // The new badge is updated only when a "KEY_ALL_DEVICE_INFO" object is stored; each flag
        // counts as set only when it equals "1", so a null flag hides the badge.
        NewDeviceInfo deviceInfo = PreferenceStore.getObjectAs(getContext(), "KEY_ALL_DEVICE_INFO", NewDeviceInfo.class);
        Logger2.d("deviceInfo = " + deviceInfo);
        if (deviceInfo != null) {
            if (machineItem == 16) {
                holder.setGone(R.id.iv_tab_new, !(PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isP23456Device() && "1".equals(deviceInfo.getNew_ai_icon())));
            }
            if (machineItem == 17) {
                long userId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
                String key = "KEY_CUP_CURRENT_DEVICE_INFO" + userId;
                DevInfo devInfo = PreferenceStore.getObjectAs(getContext(), key, DevInfo.class);
                boolean cupConnected = false;
                if (devInfo != null) {
                    cupConnected = devInfo.isCurrentConnectStatus();
                }
                // The cup's new badge is hidden while the cup is connected, whatever its flag
                // says.
                holder.setGone(R.id.iv_tab_new, (devInfo != null && cupConnected) || !"1".equals(deviceInfo.getNew_fingerprint_icon()));
            }
            if (machineItem == 0) {
                holder.setGone(R.id.iv_tab_new, !(PrintManager2.getInstance().isCurrentDeviceSupported2() && "1".equals(deviceInfo.getNew_a6_icon())));
            }
            if (machineItem == 1) {
                holder.setGone(R.id.iv_tab_new, !(PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isL1Device() && "1".equals(deviceInfo.getNew_l1_icon())));
            }
            if (machineItem == 3) {
                // Type 3 needs the flag, a ready supported printer and an online Wi-Fi device all
                // at once, while its connection badge above needs only one of the two printer
                // states.
                holder.setGone(R.id.iv_tab_new, !(PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isCurrentModelSupported() && PrinterHelper.getInstance().isWifiDeviceOnline(getContext()) && "1".equals(deviceInfo.getNew_a4_icon())));
            }
            if (machineItem == 2) {
                holder.setGone(R.id.iv_tab_new, !("1".equals(deviceInfo.getNew_cbox_icon())));
            }
            if (machineItem == 5) {
                holder.setGone(R.id.iv_tab_new, !("1".equals(deviceInfo.getNew_d3_icon())));
            }
            if (machineItem == 4) {
                holder.setGone(R.id.iv_tab_new, !("1".equals(deviceInfo.getNew_c1_icon())));
            }
            if (machineItem == 6) {
                holder.setGone(R.id.iv_tab_new, !("1".equals(deviceInfo.getNew_eword_icon())));
            }
            if (machineItem == 7) {
                holder.setGone(R.id.iv_tab_new, !("1".equals(deviceInfo.getNew_cphone_icon())));
            }
            if (machineItem == 8) {
                holder.setGone(R.id.iv_tab_new, !("1".equals(deviceInfo.getNew_hp_icon())));
            }
            if (machineItem == 15) {
                holder.setGone(R.id.iv_tab_new, !("1".equals(deviceInfo.getNew_pc_icon())));
            }
            // Type 500 never shows the new badge.
            if (machineItem == 500) {
                holder.setGone(R.id.iv_tab_new, true);
            }
        }

        CardView root = (CardView) holder.getView(R.id.root);
        if (!PreferenceStore.getBoolean(getContext(), "ILEADTEK_COMMON_MODEL", true)) {
            AppHelper.getMachineType(getContext());
        }
        root.setSelected((mCurrentPosition == position));
        root.setCardBackgroundColor(getContext().getResources().getColor((mCurrentPosition == position) ? R.color.white : R.color.alpha_66));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeated taps are dropped before any state changes.
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                // Tapping the card that is already selected does nothing.
                if (mCurrentPosition != position) {
                    // The old position is saved before it is overwritten so both cards can be
                    // rebound: moving from 0 to 2 refreshes rows 0 and 2.
                    int lastPosition = mCurrentPosition;
                    mCurrentPosition = position;

                    // Stores true only for a type 500 card; Tools7Adapter reads this flag, with a
                    // default of true, to choose the print preview screens.
                    PreferenceStore.putBoolean(getContext(), "ILEADTEK_COMMON_MODEL", machineItem == 500);

                    if (mListener != null) {
                        // The first argument is always true here, because mCurrentPosition was
                        // just set to position.
                        mListener.onCustomItemClick((mCurrentPosition == position), item);
                    }

                    notifyItemChanged(lastPosition);
                    notifyItemChanged(position);

                    return;
                }
            }
        });
    }

    /**
     * Static accessors let a composition loaded elsewhere be handed in; once one is set,
     * ensureCupComposition applies it without loading.
     */
    public static LottieComposition getCupComposition() {
        return sCupComposition;
    }

    public static void setCupComposition(LottieComposition cupComposition) {
        sCupComposition = cupComposition;
    }

    /**
     * Applies the cached composition on an endless loop right away; otherwise it loads
     * "lottie/cup_lottle.json" from assets. A failed load is only logged and leaves the cache
     * null, so the next bind of an unselected cup card tries again.
     */
    private void ensureCupComposition(final LottieAnimationView lottieImgItem) {
        if (sCupComposition != null) {
            lottieImgItem.setComposition(sCupComposition);
            lottieImgItem.setRepeatCount(LottieDrawable.INFINITE);
            lottieImgItem.playAnimation();

            return;
        }

        com.airbnb.lottie.LottieCompositionFactory.fromAsset(getContext(), "lottie/cup_lottle.json")
                .addListener(new LottieListener<LottieComposition>() {
                    @Override
                    public void onResult(LottieComposition lottieComposition) {
                        sCupComposition = lottieComposition;

                        // The captured view may already be showing another row. The full refresh
                        // below rebinds every row with the cached composition; it is posted, since a
                        // composition already in Lottie's cache arrives here at once, inside a bind.
                        lottieImgItem.setComposition(sCupComposition);
                        lottieImgItem.setRepeatCount(LottieDrawable.INFINITE);
                        lottieImgItem.playAnimation();

                        lottieImgItem.post(ToolsDeviceItem7Adapter.this::notifyDataSetChanged);
                    }
                }).addFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable throwable) {
                Logger2.e(throwable, "load cup lottie composition failed");
            }
        });
    }
}
