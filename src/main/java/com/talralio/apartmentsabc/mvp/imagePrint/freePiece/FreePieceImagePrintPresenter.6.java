package com.talralio.apartmentsabc.mvp.imagePrint.freePiece;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.adapter.imagePrint.ImageFreePieceMenuViewPagerAdapter;
import com.talralio.apartmentsabc.model.LabelSize;
import com.talralio.apartmentsabc.model.freePieceImage.EventFlowEntity;
import com.talralio.apartmentsabc.model.freePieceImage.EventFlowForwardDetailEntity;
import com.talralio.apartmentsabc.model.freePieceImage.TemplateUrl;
import com.talralio.apartmentsabc.mvp.base.BasePresenterImpl;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.system.Ttf;
import com.talralio.common.bean.system.TtfDbEntity;
import com.talralio.common.listener.system.OnGetTTFsListener;
import com.talralio.common.sp.SPKey;
import com.google.gson.Gson;
import com.xiaopo.flying.CodeNewSticker;
import com.xiaopo.flying.DrawableSticker;
import com.xiaopo.flying.ShapeSticker;
import com.xiaopo.flying.Sticker;
import com.xiaopo.flying.TextNewSticker;
import com.xiaopo.flying.TimeNewSticker;
import com.xiaopo.flying.stickerview.CodeNewStickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import unnamed.Logger;
import unnamed.PreferenceStore;
import unnamed.TtfDbManager;

public class FreePieceImagePrintPresenter extends BasePresenterImpl<FreePieceImagePrintContract.View> implements FreePieceImagePrintContract.Presenter {
    private Gson gson;

    //编辑贴图
    public void editSticker(Sticker sticker, int action_type, float[] lastMatrixValue) {
        EventFlowForwardDetailEntity eventFlowEntity = new EventFlowForwardDetailEntity();
        boolean isOperation =true;
        if (sticker instanceof CodeNewSticker) {
            CodeNewSticker stickerView = (CodeNewSticker)sticker;
            eventFlowEntity.setId(stickerView.getId());
            eventFlowEntity.setActionType(action_type);
            eventFlowEntity.setWidth(stickerView.getWidth());
            eventFlowEntity.setHeight(stickerView.getHeight());
            eventFlowEntity.setLock(stickerView.isLocked());
            CodeNewStickerView codeStickerView = stickerView.getCodeNewStickerView();
            TemplateUrl.ControlInfosDTO infosDTO = codeStickerView.getControlInfosDTO();
            if(infosDTO!=null){
                // The Gson round trip builds a separate copy, so later edits to the sticker's DTO
                // do not change the recorded step. Only one of infoDTO and oldInfoDTO is set per
                // step.
                eventFlowEntity.setInfoDTO(gson.fromJson(gson.toJson(infosDTO), TemplateUrl.ControlInfosDTO.class));
            }else{
                TemplateUrl.DataDTO.ContentDTO contentDTO = codeStickerView.getContentDTO();
                eventFlowEntity.setOldInfoDTO(gson.fromJson(gson.toJson(contentDTO), TemplateUrl.DataDTO.ContentDTO.class));
            }
            // Matrix.getValues needs a 9-element array. A new array each time keeps this step's
            // snapshot apart from the live matrix.
            float[] matrixValues = new float[9];
            stickerView.getMatrix().getValues(matrixValues);
            eventFlowEntity.setMatrixValue(matrixValues);
            eventFlowEntity.setLastMatrixValue(lastMatrixValue);
            // actionViewType marks the sticker kind stored in the step: 1 code, 2 drawable, 3
            // time, 4 shape, 5 text.
            eventFlowEntity.setActionViewType(1);
        }else if(sticker instanceof DrawableSticker) {
            DrawableSticker stickerView = (DrawableSticker)sticker;
            eventFlowEntity.setId(stickerView.getId());
            eventFlowEntity.setActionType(action_type);
            eventFlowEntity.setLock(stickerView.isLocked());
            eventFlowEntity.setWidth(stickerView.getWidth());
            eventFlowEntity.setHeight(stickerView.getHeight());
            eventFlowEntity.setPath(stickerView.getPath());
            eventFlowEntity.setImageUrl(stickerView.getImageUrl());
            float[] matrixValues = new float[9];
            stickerView.getMatrix().getValues(matrixValues);
            eventFlowEntity.setMatrixValue(matrixValues);
            eventFlowEntity.setLastMatrixValue(lastMatrixValue);
            eventFlowEntity.setActionViewType(2);
        }else if(sticker instanceof TimeNewSticker) {
            TimeNewSticker stickerView = (TimeNewSticker)sticker;
            eventFlowEntity.setId(stickerView.getId());
            eventFlowEntity.setActionType(action_type);
            eventFlowEntity.setLock(stickerView.isLocked());
            eventFlowEntity.setWidth(stickerView.getWidth());
            eventFlowEntity.setHeight(stickerView.getHeight());
            eventFlowEntity.setPath(stickerView.getPath());
            float[] matrixValues = new float[9];
            stickerView.getMatrix().getValues(matrixValues);
            eventFlowEntity.setMatrixValue(matrixValues);
            eventFlowEntity.setLastMatrixValue(lastMatrixValue);
            eventFlowEntity.setActionViewType(3);
        }else if(sticker instanceof ShapeSticker) {
            ShapeSticker stickerView = (ShapeSticker) sticker;
            eventFlowEntity.setId(stickerView.getId());
            eventFlowEntity.setActionType(action_type);
            eventFlowEntity.setLock(stickerView.isLocked());
            eventFlowEntity.setWidth(stickerView.getWidth());
            eventFlowEntity.setHeight(stickerView.getHeight());
            eventFlowEntity.setPath(stickerView.getPath());
            float[] matrixValues = new float[9];
            stickerView.getMatrix().getValues(matrixValues);
            eventFlowEntity.setMatrixValue(matrixValues);
            eventFlowEntity.setLastMatrixValue(lastMatrixValue);
            eventFlowEntity.setActionViewType(4);
        }else if(sticker instanceof TextNewSticker) {
            TextNewSticker stickerView = (TextNewSticker)sticker;
            eventFlowEntity.setId(stickerView.getId());
            eventFlowEntity.setActionType(action_type);
            eventFlowEntity.setLock(stickerView.isLocked());
            eventFlowEntity.setWidth(stickerView.getWidth());
            eventFlowEntity.setHeight(stickerView.getHeight());
            eventFlowEntity.setPath(stickerView.getPath());
            float[] matrixValues = new float[9];
            stickerView.getMatrix().getValues(matrixValues);
            eventFlowEntity.setMatrixValue(matrixValues);
            eventFlowEntity.setLastMatrixValue(lastMatrixValue);
            eventFlowEntity.setActionViewType(5);
        }else{
            isOperation = false;
        }
        if(isOperation) {
            // Each recorded step wraps exactly one detail entry.
            List<EventFlowForwardDetailEntity> eventFlowForwardDetailEntities = new ArrayList<>();
            eventFlowForwardDetailEntities.add(eventFlowEntity);
            EventFlowEntity eventEntity = new EventFlowEntity();
            eventEntity.setViewEvents(eventFlowForwardDetailEntities);
            Logger.d("本次移动的操作：" + gson.toJson(eventEntity));
            mView.getRedoList().add(eventEntity);
        }
    }

    //获取纸张标签大小
    public LabelSize getLabelSize(Context context) {
        int machineType = AppHelper.getMachineType(context);
        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        int idIndex = 0;
        if(machineType == 3){
            // On machine type 3 the index comes from preferences instead of the connected device,
            // with 2 as the default.
            idIndex = PreferenceStore.getIntWithFlags(context, SPKey.CHROMA.getKey() + "47", 2,
                    PrintManager2.getInstance().getChromaMode(), (PrintManager2.getInstance().isChromaSupported() || PrintManager2.getInstance().isChromaFixed()));
        }else{
            // A missing device or a disconnected printer falls back to 0, which keeps the 15 entry
            // in the list.
            idIndex = devInfo != null && !PrintManager2.getInstance().isDisconnected()?(devInfo.isA9576()):0;
        }
        String[] mList = context.getResources().getStringArray(R.array.paper_size);
        List<LabelSize> list = new ArrayList<>();
        int width = PreferenceStore.getInt(context, "labelSize", 15);
        // The 15 entry is offered only when idIndex is 0. Otherwise a stored 15 is replaced by 25
        // and written back, so the setting stays 25 on later calls.
        if(idIndex==0){
            list.add(new LabelSize(15, mList[0]));
        }else if(width==15) {
            PreferenceStore.putInt(context,"labelSize", 25);
            width = 25;
        }
        list.add(new LabelSize(20, mList[1]));
        list.add(new LabelSize(25, mList[2]));
        list.add(new LabelSize(30, mList[3]));
        list.add(new LabelSize(40, mList[4]));
        list.add(new LabelSize(50, mList[5]));
        list.add(new LabelSize(0, mList[6]));
        switch (width) {
            case 15:
                return list.get(0);
            case 25:
                return list.get(idIndex==0?1:0);
            case 30:
                return list.get(idIndex==0?2:1);
            case 40:
                return list.get(idIndex==0?3:2);
            case 50:
                return list.get(idIndex==0?4:3);
            // Any stored width not named above lands here, including 20 and 0.
            default:
                return list.get(idIndex==0?5:4);
        }
    }

    /**
     * Returns the stored fonts with two extra entries: a default font first and a font store entry
     * last. The ids -1 and -2 mark these two.
     */
    public List<TtfDbEntity> getTtfData() {
        List<TtfDbEntity> list = TtfDbManager.getInstance().getAll();
        TtfDbEntity ttfDbEntity = new TtfDbEntity();
        ttfDbEntity.setTtfId(-1);
        ttfDbEntity.setName("默认字体");
        ttfDbEntity.setSelect(true);
        // The default entry goes at index 0, so real fonts start at index 1.
        list.add(0, ttfDbEntity);
        TtfDbEntity ttfDbEntity2 = new TtfDbEntity();
        ttfDbEntity2.setTtfId(-2);
        ttfDbEntity2.setName("字体商店");
        ttfDbEntity2.setSelect(true);
        list.add(list.size(), ttfDbEntity2);
        Logger.d("list = "+list);
        return list;
    }

    //获取字体数据
    @Override
    public void getTtfDataFromService(final Context context) {
        // The loading indicator is shown before the request starts, and
        // onTtfDataFromServiceCallback is called once every font has been inserted.
        mView.showLoading(false);
        ServerApi serverApi = new ServerApi(context);
        serverApi.getTtfs(MyApplication.getDefaultState(), new OnGetTTFsListener() {
            @Override
            public void onGetTTFs(List<Ttf> data) {
                for (Ttf ttf : data) {
                    // Only the local path for the font id is stored with each record here. This
                    // loop does not write the file.
                    File file = FileUtils3.ttfFile(ttf.getId());
                    TtfDbManager.getInstance().insert(ttf,file.getPath());
                }
                mView.onTtfDataFromServiceCallback();
            }
        });
    }

    //菜单
    public ArrayList<Fragment> initMenuFragments(FragmentActivity mActitity, ViewPager vpOther) {
        // Builds the menu pager with a single home page and returns the same list the adapter was
        // given.
        ArrayList<Fragment> mFragmentsOther = new ArrayList<>();
        FreePieceMenuHomeFragment menuHomeFragment = FreePieceMenuHomeFragment.newInstance();
        mFragmentsOther.add(menuHomeFragment);
        ImageFreePieceMenuViewPagerAdapter myAdapter = new ImageFreePieceMenuViewPagerAdapter(mActitity.getSupportFragmentManager(), mFragmentsOther);
        vpOther.setAdapter(myAdapter);
        // The page limit equals the fragment count, so the pager keeps every menu page alive.
        vpOther.setOffscreenPageLimit(mFragmentsOther.size());
        // Passing false opens the first page without a scroll animation.
        vpOther.setCurrentItem(0, false);
        return mFragmentsOther;
    }

}
