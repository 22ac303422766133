/*
 * Supplies the free-piece editing screen with its operation menu and keeps each menu entry's
 * enabled flag in step with the current editing event and the selected sticker. getMenuList builds
 * the entries, each tagged with an opera code. onMenuListStatusClick walks the adapter's copies of
 * those entries and sets each flag from the event code, the sticker kind and its lock state. It
 * then settles entries 5, 6 and 11 from lists held by the parent activity. Separately, it opens a
 * one-image picker and compresses a picked path, reporting success to the view through
 * onCompressSuccess.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.freePiece;

import android.app.Activity;
import android.content.Context;

import com.talralio.apartmentsabc.ar.utils.LuBanCompressor;
import com.talralio.apartmentsabc.ar.utils.OnLunBanLoadListener;
import com.talralio.apartmentsabc.mvp.adapter.FreePieceMenuAdapter;
import com.talralio.apartmentsabc.mvp.base.BasePresenterImpl;
import com.talralio.apartmentsabc.mvp.entity.FreePieceMenuEntity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.xiaopo.flying.CodeNewSticker;
import com.xiaopo.flying.DrawableSticker;
import com.xiaopo.flying.ShapeSticker;
import com.xiaopo.flying.Sticker;
import com.xiaopo.flying.TextNewSticker;
import com.xiaopo.flying.TimeNewSticker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.MainThreadScheduler;
import unnamed.PictureResultParser;
import unnamed.SchedulerProvider;

public class FreePieceMenuHomePresenter extends BasePresenterImpl<FreePieceMenuHomeContract.View> implements FreePieceMenuHomeContract.Presenter {
    private static final int K = 1024;

    /**
     * Only the first path in newList is compressed and any others are ignored, so an empty list
     * throws IndexOutOfBoundsException from get(0).
     */
    public void compress(final Context mContext, List<String> newList) {
        LuBanCompressor.compressTo2048(mContext, newList.get(0), new OnLunBanLoadListener() {
            @Override
            public void onLunBanLoad(boolean isSuccess, File file) {
                // A failed compression sends nothing to the view, so a caller waiting on
                // onCompressSuccess gets no signal either way.
                if (isSuccess) {
                    mView.onCompressSuccess(file.getPath());
                }
            }
        });
    }

    /**
     * Builds eleven entries shown in the order of opera codes 7, 0, 1, 2, 3, 5, 6, 8, 9, 10, 11,
     * with no entry for code 4. onMenuListStatusClick matches on these opera codes, so changing a
     * code here changes which enable rules apply to that row.
     */
    public List<FreePieceMenuEntity> getMenuList(Context context) {
        List<FreePieceMenuEntity> list = new ArrayList<>();

        FreePieceMenuEntity data = new FreePieceMenuEntity();
        data.setRes(2131691120);
        data.setName("居中");
        data.setOpera(7);
        list.add(data);

        // Each row needs a fresh object: reusing data would add one instance eleven times, and
        // every row would show the last settings.
        data = new FreePieceMenuEntity();
        data.setRes(2131691215);
        data.setName("删除");
        data.setOpera(0);
        list.add(data);

        data = new FreePieceMenuEntity();
        data.setRes(2131691217);
        data.setName("放大");
        data.setOpera(1);
        list.add(data);

        data = new FreePieceMenuEntity();
        data.setRes(2131691218);
        data.setName("缩小");
        data.setOpera(2);
        list.add(data);

        data = new FreePieceMenuEntity();
        data.setRes(2131690343);
        data.setName("旋转");
        data.setOpera(3);
        list.add(data);

        data = new FreePieceMenuEntity();
        data.setRes(2131691124);
        data.setName("撤销");
        data.setOpera(5);
        list.add(data);

        data = new FreePieceMenuEntity();
        data.setRes(2131691125);
        data.setName("恢复");
        data.setOpera(6);
        list.add(data);

        data = new FreePieceMenuEntity();
        data.setRes(2131691156);
        data.setName("复制");
        data.setOpera(8);
        list.add(data);

        data = new FreePieceMenuEntity();
        data.setRes(2131691177);
        data.setName("锁定");
        data.setOpera(9);
        list.add(data);

        data = new FreePieceMenuEntity();
        data.setRes(2131691126);
        data.setName("移动");
        data.setOpera(10);
        list.add(data);

        data = new FreePieceMenuEntity();
        data.setRes(2131691151);
        data.setName("清除");
        data.setOpera(11);
        list.add(data);

        return list;
    }

    /**
     * method is the editing event code and sticker is the current selection, which may be null.
     * Most branches only set the types they name, so an unnamed type keeps whatever value an
     * earlier call left. For example, after an unlocked shape selection (method 2), opera 1 and 2
     * are not touched. Entries 5, 6 and 11 are recomputed after every branch and override it.
     */
    public void onMenuListStatusClick(FreePieceMenuAdapter mMenuAdapter, int method, Sticker sticker) {
        //更新菜单列表状态
        //opera: 0 删除, 1 放大, 2 缩小, 3 旋转, 5 撤销, 6 恢复, 7 居中, 8 复制, 9 锁定, 10 移动, 11 清除
        for (FreePieceMenuEntity entity : mMenuAdapter.getData()) {
            int type = entity.getOpera();

            // Events 0 and 5 handle text and time stickers. For a locked one, opera 7, 1, 2, 3, 8
            // and 10 become disabled while 0 and 9 become enabled. A non-null sticker of any other
            // kind leaves every flag as it was.
            if (method == 0 || method == 5) {
                if (sticker != null && (sticker instanceof TextNewSticker || sticker instanceof TimeNewSticker)) {
                    //定义文字贴纸是否有锁定
                    boolean isLocked;
                    if (sticker instanceof TimeNewSticker) {
                        isLocked = ((TimeNewSticker) sticker).isLocked();
                    } else if (sticker instanceof TextNewSticker) {
                        isLocked = ((TextNewSticker) sticker).isLocked();
                    } else {
                        isLocked = false;
                    }

                    if (isLocked) {
                        if (!(type == 7 ||
                                type == 1 ||
                                type == 2 ||
                                type == 3 ||
                                type == 8 ||
                                type == 10)) {
                            entity.setEnable(true);
                        } else {
                            entity.setEnable(false);
                        }
                    } else {
                        // When unlocked, every type except 5 and 6 is enabled, and nothing is
                        // disabled here.
                        if (type == 7 ||
                                type == 0 ||
                                type == 1 ||
                                type == 2 ||
                                type == 3 ||
                                type == 8 ||
                                type == 9 ||
                                type == 10 ||
                                type == 11) {
                            entity.setEnable(true);
                        }
                    }
                } else if (sticker == null && (type == 7 ||
                        type == 0 ||
                        type == 1 ||
                        type == 2 ||
                        type == 3 ||
                        type == 8 ||
                        type == 9 ||
                        type == 10 ||
                        type == 11)) {
                    entity.setEnable(true);
                }
            } else if (method == -6 || method == 4 || method == 2 || method == 3) {
                if (sticker != null && (sticker instanceof ShapeSticker || sticker instanceof DrawableSticker || sticker instanceof CodeNewSticker)) {
                    //定义形状贴纸是否有锁定
                    boolean isLocked;
                    if (sticker instanceof DrawableSticker) {
                        isLocked = ((DrawableSticker) sticker).isLocked();
                    } else if (sticker instanceof CodeNewSticker) {
                        isLocked = ((CodeNewSticker) sticker).isLocked();
                    } else if (sticker instanceof ShapeSticker) {
                        isLocked = ((ShapeSticker) sticker).isLocked();
                    } else {
                        isLocked = false;
                    }


                    // When locked, 7, 3, 8 and 10 are disabled and every other type, including 1
                    // and 2, is set enabled.
                    if (isLocked) {
                        if (!(type == 7 ||
                                type == 3 ||
                                type == 8 ||
                                type == 10)) {
                            entity.setEnable(true);
                        } else {
                            entity.setEnable(false);
                        }
                    } else {
                        // When unlocked, 7, 0, 3, 8, 9, 10 and 11 are enabled, and 1 and 2 keep
                        // their previous value.
                        if (type == 7 ||
                                type == 0 ||
                                type == 3 ||
                                type == 8 ||
                                type == 9 ||
                                type == 10 ||
                                type == 11) {
                            entity.setEnable(true);
                        }
                    }
                } else if (sticker == null && (type == 7 ||
                        type == 0 ||
                        type == 3 ||
                        type == 8 ||
                        type == 9 ||
                        type == 10 ||
                        type == 11)) {
                    entity.setEnable(true);
                }
            } else if (method == -4) {
                if (sticker != null) {
                    if (sticker instanceof TextNewSticker || sticker instanceof TimeNewSticker) {
                        if (type == 7 ||
                                type == 0 ||
                                type == 1 ||
                                type == 2 ||
                                type == 3 ||
                                type == 8 ||
                                type == 9 ||
                                type == 10 ||
                                type == 11) {
                            entity.setEnable(true);
                        }
                    } else {
                        if (type == 7 ||
                                type == 0 ||
                                type == 3 ||
                                type == 8 ||
                                type == 9 ||
                                type == 10 ||
                                type == 11) {
                            entity.setEnable(true);
                        }
                    }
                }
            }  else if (method == -5) {
                if (type == 7 ||
                        type == 0 ||
                        type == 1 ||
                        type == 2 ||
                        type == 3 ||
                        type == 8 ||
                        type == 9 ||
                        type == 10) {
                    entity.setEnable(false);
                }
            } else if (method == -2) {
                if (type == 7 ||
                        type == 0 ||
                        type == 1 ||
                        type == 2 ||
                        type == 3 ||
                        type == 8 ||
                        type == 9 ||
                        type == 10 ||
                        type == 11) {
                    entity.setEnable(false);
                }
            } else if (method == 17) {
                if (type == 7 ||
                        type == 1 ||
                        type == 2 ||
                        type == 3 ||
                        type == 8) {
                    entity.setEnable(false);
                }
            } else if (method == -3) {
                if (type == 7 ||
                        type == 1 ||
                        type == 2 ||
                        type == 3 ||
                        type == 8 ||
                        type == 10) {
                    entity.setEnable(false);
                }
            } else {
                if (type == 7 ||
                        type == 0 ||
                        type == 1 ||
                        type == 2 ||
                        type == 3 ||
                        type == 8 ||
                        type == 9 ||
                        type == 10) {
                    entity.setEnable(false);
                }
            }

            // These three entries depend only on the parent activity, so they override whatever
            // the event branch set. Opera 5 is enabled when getRedoList is non-empty, and opera 6
            // when getUndoList is non-empty.
            if (type == 5) {//撤销
                if (mView.getParentActivity().getRedoList().size() > 0) {
                    entity.setEnable(true);
                } else {
                    entity.setEnable(false);
                }
            } else if (type == 6) {//恢复
                if (mView.getParentActivity().getUndoList().size() > 0) {
                    entity.setEnable(true);
                } else {
                    entity.setEnable(false);
                }
            } else if (type == 11) {//清除
                // Clear stays enabled while the sticker view holds at least one sticker.
                if (mView.getParentActivity().getExSticker().getStickers().size() > 0) {
                    entity.setEnable(true);
                } else {
                    entity.setEnable(false);
                }
            }
        }
        // Flags are changed in place on the adapter's own entities, so one notify after the loop
        // redraws every row.
        mMenuAdapter.notifyDataSetChanged();
    }

    /** 一次导入一张图片 */
    public void openImageSelector(Activity mContext, boolean isCrop, OnResultCallbackListener<LocalMedia> listener) {
        // Both the minimum and the maximum selection are 1, so exactly one image is picked. The
        // size cap is 10 * 1024 * 1024 = 10485760, the 10M limit. The isCrop argument is what
        // turns the camera entry on or off.
        PictureResultParser.with(mContext)
                .subscribeOn(SchedulerProvider.io())
                .maxSelectNum(1)
                .observeOn(MainThreadScheduler.get())
                .isCamera(isCrop)//是否显示相机
                .maxFileSize(10 * 1024 * 1024L)//最大限制10M
                .minSelectNum(1)
                .forResult(listener);
    }
}
