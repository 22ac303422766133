/*
 * Backs the piece-editing screen by keeping two parallel lists, one of decoded bitmaps and one of
 * ImageModel state, aligned index by index. An image pick runs through a permission request, the
 * picture selector and compression, and ends in the view's onCompress4A4Callback, which passes the
 * results to fetchBitmap. A filter change redecodes the piece's source, applies adjustments and
 * the chosen filter, and replaces the bitmap in the list and the puzzle view. Printing checks
 * printer readiness and model support and may send the user to the device screen. savePuzzle
 * renders the whole puzzle view into a PNG file.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.piece;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.mvp.base.BasePresenterImpl;
import com.talralio.apartmentsabc.mvp.imagePrint.utils.ImagePrintUtils;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.dialog.CallPhoneDialog;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.puzzle.PuzzlePiece;
import com.talralio.apartmentsabc.views.puzzle.PuzzleView;
import com.talralio.apartmentsabc.views.puzzle.SquarePuzzleView;
import com.talralio.common.bean.a4.CompressEntity;
import com.talralio.common.bean.a4.FilterItem;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.device.DeviceConnectEntity;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.opencv.OpenCVUtils;

import unnamed.BrightnessFilter;
import unnamed.ContrastFilter;
import unnamed.FilterFactory;
import unnamed.FilterGroup;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.TempFileUtils;

public class ImagePiecePresenter extends BasePresenterImpl<ImagePieceContract.View> implements ImagePieceContract.Presenter {
    /**
     * Index i holds the shown bitmap for the ImageModel at index i of selectedPath. Both lists
     * grow together in fetchBitmap and change together in the filter method. An entry is null when
     * its file cannot be decoded.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();

    /**
     * Holds per-image state such as source path, working copy, chosen filter and adjustment
     * progress, and getSelectedPath hands out this list itself.
     */
    private ArrayList<ImageModel> selectedPath = new ArrayList<>();

    /**
     * Draws the puzzle view at its current size into a new ARGB_8888 bitmap. The view must already
     * be laid out, because a zero width or height makes Bitmap.createBitmap throw. savePuzzle, its
     * caller here, recycles the result.
     */
    private Bitmap createBitmap(PuzzleView puzzleView) {
        puzzleView.prepareForDraw();
        puzzleView.invalidate();
        Bitmap bitmap = Bitmap.createBitmap(puzzleView.getWidth(), puzzleView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        puzzleView.draw(canvas);
        return bitmap;
    }

    /**
     * Handles the compressed entries in order: each one is decoded into bitmaps and gets a
     * matching ImageModel. With n images already loaded, two entries land at indices n and n+1 in
     * both lists. The view is refreshed after every entry, not once at the end.
     */
    public void fetchBitmap(List<CompressEntity> compressEntities) {
        for (CompressEntity entity : compressEntities) {
            File file = entity.getFile();
            String path = file.getPath();
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            bitmaps.add(bitmap);

            ImageModel imageModel = new ImageModel(path);
            imageModel.setLocalMediaPath(entity.getLocalMediaPath());
            imageModel.setLocal_path(path);

            // The extension is the part after the last dot: "a.jpg" gives "jpg", and a name with
            // no dot falls back to "png".
            String[] split = file.getName().split("\\.");
            String ext = split.length > 1 ? split[split.length - 1] : "png";
            // The chosen extension names the working copy, so a "photo.WEBP" source gets a ".png"
            // copy name because the comparison ignores case.
            ext = "webp".equalsIgnoreCase(ext) ? "png" : ext;// webp改为png
            File operationFile = TempFileUtils.createPhotoOperationFile(System.currentTimeMillis() + "." + ext);
            String operationFilePath = operationFile.getPath();
            // If the copy fails, the operation path falls back to the compressed file's own path,
            // so the model still has a usable operation path.
            if (FileUtils2.copyFile(path, operationFilePath)) {
                imageModel.setLocalOperationPath(operationFilePath);
            } else {
                imageModel.setLocalOperationPath(path);
            }
            getSelectedPath().add(imageModel);

            mView.refreshLayout();
        }
    }

    /**
     * Returns the live list, so any caller that changes it changes the presenter's state.
     */
    public List<Bitmap> getBitmaps() {
        return bitmaps;
    }

    /**
     * A true isAi gives FilterFactory's image-print filter set, and false gives its default set.
     */
    public List<FilterItem> getFilterData4ImagePrint(boolean isAi) {
        return isAi ? FilterFactory.getInstance().getImagePrintFilters() : FilterFactory.getInstance().getDefaultFilters();
    }

    /**
     * 获取选择的图片集合
     */
    public ArrayList<ImageModel> getSelectedPath() {
        // Serializes the whole list to JSON on every call, including each internal use by the
        // fetch and filter methods.
        Logger2.debug("getSelectedPath：selectedPath = " + new Gson().toJson(selectedPath));
        return selectedPath;
    }

    /**
     * Sets up the square puzzle view for editing. Touch is on, dividing and outer lines are off,
     * piece radian is 0 and animation takes 300 ms. The 2dp line size and 5.3dp padding are
     * converted to pixels, and the blue color marks the selected piece's line and handle bar.
     */
    public void initPuzzleView(Context context, SquarePuzzleView puzzleView) {
        puzzleView.setTouchEnable(true);
        puzzleView.setNeedDrawLine(false);
        puzzleView.setNeedDrawOuterLine(false);
        puzzleView.setLineSize(PrinterHelper.getInstance().dpToPxInt(context, 2.0f));
        puzzleView.setPieceRadian(0);
        puzzleView.setLineColor(Color.BLACK);
        puzzleView.setSelectedLineColor(context.getResources().getColor(R.color.color_009CFF));// 选中后的分割线颜色
        puzzleView.setHandleBarColor(context.getResources().getColor(R.color.color_009CFF));
        puzzleView.setAnimateDuration(300);
        puzzleView.setPiecePadding(PrinterHelper.getInstance().dpToPxInt(context, 5.3f));
        puzzleView.setOnPieceSelectedListener(new PuzzleView.OnPieceSelectedListener() {
            @Override
            public void onPieceSelected(PuzzlePiece piece, int position) {
                Logger2.debug("PuzzleView：Piece " + position + " selected");
                mView.onPieceSelected(piece, position);
            }
        });
    }

    /**
     * Type 0 picks a new image, 1 rotates by 90 degrees, and 2 and 3 flip horizontally and
     * vertically; any other value does nothing. Only type 0 is asynchronous, and its result
     * reaches the view later through onCompress4A4Callback.
     */
    public void onDealPuzzleViewClick(ImagePieceActivity activity, SquarePuzzleView puzzleView, int type) {
        switch (type) {
            case 0:// 选择图片
                PermissionRequester.getInstance().request(activity, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean success) {
                        if (success) {
                            PictureSelectorHelper.getInstance().openSingleImage(activity, new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    // Only the first result is used, and an empty real path falls
                                    // back to the media's plain path.
                                    String path = result.get(0).getRealPath();
                                    path = TextUtils.isEmpty(path) ? result.get(0).getPath() : path;
                                    List<String> list = new ArrayList<>();
                                    list.add(path);
                                    // Loading is shown before compression and hidden in the
                                    // callback whether or not a list came back. A null list only
                                    // skips the view callback.
                                    activity.showLoading(false);
                                    PrinterHelper.getInstance().compressPhotos(activity, list, new OnCustomItemClickListener<List<CompressEntity>>() {
                                        @Override
                                        public void onCustomItemClick(List<CompressEntity> compressEntities) {
                                            if (compressEntities != null) {
                                                mView.onCompress4A4Callback(compressEntities);
                                            }
                                            activity.disLoading();
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    }
                }, PermissionConstants.permissionGroup);
                break;
            case 1:// 旋转
                puzzleView.rotate(90);
                break;
            case 2:// 水平翻转
                puzzleView.flipHorizontal();
                break;
            case 3:// 垂直翻转
                puzzleView.flipVertical();
                break;
            default:
                break;
        }
    }

    /**
     * Applies info to the piece at selectedIndex and redraws it, where a null info means no
     * filter. selectedIndex must be valid in both selectedPath and bitmaps, or the list calls
     * throw IndexOutOfBoundsException.
     */
    public void onDealPuzzleViewFilterClick(Context activity, SquarePuzzleView puzzleView, int selectedIndex, FilterItem info) {
        // The filter's id serves as its level, and -1 stands for the original image.
        int level = info != null ? info.getId() : -1;
        ImageModel imageModel = getSelectedPath().get(selectedIndex);
        imageModel.setModel(info);
        getSelectedPath().remove(selectedIndex);
        getSelectedPath().add(selectedIndex, imageModel);

        imageModel = getSelectedPath().get(selectedIndex);
        // Always decodes from the model's local path, not its operation copy. Each filter change
        // therefore starts from the unfiltered source, and filters never stack.
        Bitmap bitmap = ImageUtils.decodeBitmapFromPath(imageModel.getLocal_path());
        // 进度值以10为原点换算
        float lightV = (imageModel.getLightProgress() - 10.0f) / 20.0f * 2.0f;
        FilterGroup group = new FilterGroup();
        group.addFilter(new BrightnessFilter(lightV));
        float contrastV = ImagePrintUtils.contrastFactor(imageModel.getContrastProgress());
        group.addFilter(new ContrastFilter(contrastV));

        // Levels 15 and 16 run OpenCV normalization and adaptive binarization, and -1 keeps the
        // decoded image. In these three cases the brightness and contrast group built above is not
        // applied.
        if (level == 15) {
            bitmap = OpenCVUtils.normalizeBitmap(bitmap);
        } else if (level == 16) {
            bitmap = OpenCVUtils.adaptiveBinarizeDefault(bitmap);
        } else if (level == -1) {// 原图

        } else {
            // Any other level adds its FilterFactory filters after brightness and contrast, so the
            // adjustments run first. A level with no group gets only the adjustments.
            FilterGroup filterGroup = FilterFactory.getInstance().getFilterGroup(level, contrastV);
            if (filterGroup != null) {
                for (GPUImageFilter filter : filterGroup.getFilters()) {
                    group.addFilter(filter);
                }
            }
            if (group.getFilters().size() == 0) {
                group.addFilter(new GPUImageFilter());
            }
            // GPUImage applies the whole group in order and returns the filtered bitmap.
            GPUImage gpuImage = new GPUImage(activity);
            gpuImage.setImage(bitmap);
            gpuImage.setFilter(group);
            bitmap = gpuImage.getBitmapWithFilterApplied();
        }

        // 更新bitmap
        getBitmaps().remove(selectedIndex);
        // Replaces the entry at the same index so bitmaps stays aligned with selectedPath.
        getBitmaps().add(selectedIndex, bitmap);
        puzzleView.setPieceBitmap(bitmap, "");
    }

    //region========================== 打印 ==========================
    public void onPrintCallback() {
        // 读取缓存的设备连接状态
        DeviceConnectEntity deviceConnect = (DeviceConnectEntity) PreferenceStore.getGenericObject(mView.getActivity(), "deviceConnect" + PrintManager2.getInstance().getDevInfo2().getSn());
        // No cached entry, or status 1, lets printing go ahead. Any other status stops loading and
        // shows the tips dialog only when the entry carries a message.
        if (deviceConnect == null || deviceConnect.getDeviceStatus() == 1) {
            mView.doPrint();
        } else {
            mView.disLoading();
            if (!deviceConnect.getDeviceMsg().isEmpty()) {
                // Only one dialog exists at a time. A dialog already showing is left alone, and
                // dismissing it clears this reference so the next blocked print builds a fresh
                // one.
                if (mUnauthorizedTipsDialog == null) {
                    mUnauthorizedTipsDialog = new CallPhoneDialog(mView.getActivity());
                }
                if (!mUnauthorizedTipsDialog.isShowing()) {
                    mUnauthorizedTipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            mUnauthorizedTipsDialog = null;
                        }
                    });
                    mUnauthorizedTipsDialog.show();
                }
            }
        }
    }

    /**
     * Set when onPrintCallback builds the tips dialog, and cleared by that dialog's dismiss
     * listener.
     */
    private CallPhoneDialog mUnauthorizedTipsDialog;

    /**
     * When the printer is not ready, checkPrintReady takes over and nothing else happens here.
     * Otherwise loading is shown, and the path splits on machine type 3.
     */
    public void onPrintClick(ImagePieceActivity activity) {
        if (PrintManager2.getInstance().isPrinterReady()) {
            activity.showLoading(false);
            // For machine type 3, an unsupported current model hides loading and offers a switch.
            // A supported model prints only if checkDeviceAvailable passes, and otherwise loading
            // is hidden.
            if (AppHelper.getMachineType(activity) == 3) {
                if (!PrintManager2.getInstance().isCurrentModelSupported()) {
                    mView.disLoading();
                    // Back and outside touches cannot dismiss the popup. A confirmed switch
                    // requests permission with code 9. If granted, it opens the device screen with
                    // deviceConnect -1 and show_isalert_pop true under request code 10001, and the
                    // activity receives that result.
                    CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(activity, 103, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean isModify) {
                            if (isModify) {
                                PermissionRequester.getInstance().request(activity, 9, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean result) {
                                        if (result) {
                                            Intent intent = new Intent();
                                            intent.setClass(activity, DeviceAll6Activity.class);
                                            intent.putExtra("deviceConnect", -1);
                                            intent.putExtra("show_isalert_pop", true);
                                            activity.startActivityForResult(intent, 10001);
                                        }
                                    }
                                });
                            }
                        }
                    });
                    new PopupBuilder.Builder(activity).setCancelable(false).setCanceledOnTouchOutside(false).asCustom(popup).show();
                } else {
                    if (PrinterHelper.getInstance().checkDeviceAvailable(activity)) {
                        mView.doPrint();
                    } else {
                        mView.disLoading();
                    }
                }
            } else {
                // For every other machine type the switch popup appears when the current model is
                // supported or is an L1 device. Otherwise printing goes straight ahead, with no
                // checkDeviceAvailable step.
                if (PrintManager2.getInstance().isCurrentModelSupported() || PrintManager2.getInstance().isL1Device()) {
                    mView.disLoading();
                    CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(activity, 103, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean isModify) {
                            if (isModify) {
                                PermissionRequester.getInstance().request(activity, 9, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean result) {
                                        if (result) {
                                            Intent intent = new Intent();
                                            intent.setClass(activity, DeviceAll6Activity.class);
                                            intent.putExtra("deviceConnect", -1);
                                            intent.putExtra("show_isalert_pop", true);
                                            activity.startActivityForResult(intent, 10001);
                                        }
                                    }
                                });
                            }
                        }
                    });
                    new PopupBuilder.Builder(activity).setCancelable(false).setCanceledOnTouchOutside(false).asCustom(popup).show();
                } else {
                    mView.doPrint();
                }
            }
        } else {
            PrintManager2.getInstance().checkPrintReady(activity);
        }
    }
    //endregion

    public void savePuzzle(PuzzleView puzzleView, OnCustomItemClickListener<File> listener) {
        // Writes the rendered puzzle as a PNG to a new temp file and passes that file to the
        // listener. If the file is missing after writing, the method returns without calling the
        // listener, and a FileNotFoundException gives the listener null.
        File cacheFile = TempFileUtils.createPuzzleViewFile();
        Bitmap bitmap = null;
        FileOutputStream fileOutputStream = null;
        try {
            bitmap = createBitmap(puzzleView);
            fileOutputStream = new FileOutputStream(cacheFile);
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            if (!cacheFile.exists()) {
                Logger2.debug("notifySystemGallery: the file do not exist.");
                return;
            }
            if (listener != null) {
                listener.onCustomItemClick(cacheFile);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onCustomItemClick(null);
            }
        } finally {
            // The finally block recycles the rendered bitmap and closes the stream on every path,
            // including the early return. The listener receives only the file, never the bitmap.
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
