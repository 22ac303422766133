/*
 * Hosts two adjustment controls and turns their callbacks into EventBus posts. initView finds both
 * controls and switches the contrast one with setType(1), and setListener registers this fragment
 * on both. Each callback posts an EventBusEntity made of a fixed string key plus the value, or
 * null. resetProgress pushes values back into the controls.
 */
package com.talralio.apartmentsabc.views.stricker.fragment;

import android.os.Bundle;
import android.view.View;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.views.base.BaseSimpleFragment;
import com.talralio.apartmentsabc.views.stricker.PicHandleItemView;

import org.greenrobot.eventbus.EventBus;

public class PicStickerEditFragment extends BaseSimpleFragment implements PicHandleItemView.OnPicHandleListener {

    private PicHandleItemView itemLight;
    private PicHandleItemView itemContrast;

    /**
     * The arguments bundle is left empty, so the fragment restores nothing from it.
     */
    public static PicStickerEditFragment newInstance() {
        Bundle args = new Bundle();
        PicStickerEditFragment fragment = new PicStickerEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pic_sticker_edit;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        itemLight = rootView.findViewById(R.id.vLight);
        itemContrast = rootView.findViewById(R.id.vContrast);
        itemContrast.setType(1);
    }

    @Override
    public void setListener() {
        itemLight.setOnPicHandleListener(this);
        itemContrast.setOnPicHandleListener(this);
    }

    @Override
    public void initData() {

    }


    @Override
    public void onSetLight(int value) {
        // The key string and value are the whole message; a receiver has to compare against the
        // same string.
        EventBus.getDefault().post(new EventBusEntity("STRICKER_PIC_LIGHTING", value));
    }

    @Override
    public void onSetContrast(int value) {
        EventBus.getDefault().post(new EventBusEntity("STRICKER_PIC_CONTRAST", value));
    }

    @Override
    public void onCuting() {
        // Cutting and rotating carry only a key, with no value.
        EventBus.getDefault().post(new EventBusEntity("STRICKER_PIC_CUTTING", null));
    }

    @Override
    public void onRotate() {
        EventBus.getDefault().post(new EventBusEntity("STRICKER_PIC_ROTATE", null));
    }

    /**
     * Relies on initView having set both fields; called earlier it would throw
     * NullPointerException. light goes to the light control and contract to the contrast control.
     */
    public void resetProgress(int light, int contract) {
        itemLight.setAdjustValue(light);
        itemContrast.setAdjustValue(contract);
    }
}
