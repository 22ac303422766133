/*
 * Presenter for a screen that builds a printable puzzle of images, keeping two lists, bitmaps and
 * selectedImages, that share positions. fetchBitmap appends to both from compressed files,
 * applyFilter replaces one position in both, and removeImage drops a position from both.
 * renderPuzzle draws the puzzle view into a bordered bitmap, which saveBitmapToFile writes as a
 * PNG. setupPuzzleView and handleToolbarAction forward user actions between the puzzle view and
 * the screen. checkAndPrint and printWithMachineCheck check the stored device status, the
 * connection and the machine type before they call the view's doPrint.
 */
package com.talralio.apartmentsabc.activity.question.piece;

import android.content.Context;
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
import com.talralio.apartmentsabc.views.dialog.CustomNotSupportingSmallModePopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.label.LabelActivity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.puzzle.PuzzlePiece;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CompressEntity;
import com.talralio.common.bean.a4.FilterItem;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.device.DeviceConnectEntity;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.util.DimensionUtil;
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
import unnamed.TempFileUtils;
import unnamed.QuestionPieceView;
import unnamed.FilterGroup;
import unnamed.FilterFactory;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.ActivityStack;
import unnamed.BitmapProcessor;
import unnamed.PermissionRequester;
import unnamed.PopupFactory.PopupBuilder;
import unnamed.PreferenceStore;

/**
 * Works through mView, the screen inherited from BasePresenterImpl, for refreshes, loading state
 * and printing.
 */
public class QuestionPiecePresenter extends BasePresenterImpl<QuestionPieceView> {

    /**
     * Indexed in step with selectedImages: position i in both lists must describe the same
     * picture, since removeImage and applyFilter index both lists with one position.
     */
    public List<Bitmap> bitmaps = new ArrayList<>();
    public ArrayList<ImageModel> selectedImages = new ArrayList<>();

    /**
     * Created lazily in checkAndPrint and set back to null when dismissed, so the next
     * device-status failure builds a fresh dialog.
     */
    public CallPhoneDialog deviceDialog;

    /**
     * For each compressed file, decodes a bitmap, builds an ImageModel that keeps the original
     * path, and makes a working copy under a new name. The screen is refreshed once per file,
     * inside the loop.
     */
    public void fetchBitmap(List<CompressEntity> list) {
        for (CompressEntity compressEntity : list) {
            File file = compressEntity.getFile();
            String path = file.getPath();
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            bitmaps.add(bitmap);

            //展示原图
            ImageModel imageModel = new ImageModel(path);
            imageModel.setLocalMediaPath(compressEntity.getLocalMediaPath());
            imageModel.setLocal_path(path);

            // Default extension for the working copy when the file name has no dot.
            String suffix = "png";
            // The suffix is the text after the last dot. "photo.jpg" gives "jpg", "a.b.jpg" gives
            // "jpg", and a name with no dot keeps "png".
            String[] split = file.getName().split("\\.");
            if (split.length > 1) {
                suffix = split[split.length - 1];

                // A webp name becomes png, so "a.webp" gives a copy named "<millis>.png". Only the
                // name changes here; this method converts nothing.
                if ("webp".equalsIgnoreCase(suffix)) {
                    suffix = "png";
                }
            }

            // The copy's name is the current time in milliseconds plus the chosen extension.
            String operationFileName = System.currentTimeMillis() + "." + suffix;
            File operationFile = TempFileUtils.createPhotoOperationFile(operationFileName);
            String operationPath = operationFile.getPath();
            boolean b = FileUtils2.copyFilePath(path, operationPath);

            // If the copy fails, the operation path falls back to the original file, so later code
            // still has a readable path.
            if (b) {
                imageModel.setLocalOperationPath(operationPath);
            } else {
                imageModel.setLocalOperationPath(path);
            }
            // getSelectedPath returns the live list, so this add changes the presenter's state.
            getSelectedPath().add(imageModel);
            mView.refreshLayout();
        }
    }

    /**
     * 合成拼图
     *
     * @param puzzleView 拼图控件
     */
    public final Bitmap renderPuzzle(QuestionPiecePuzzleView puzzleView) {
        // Gets the view ready for a snapshot and invalidates it before the view is drawn into an
        // offscreen bitmap the size of the view. Bitmap.createBitmap throws
        // IllegalArgumentException if the view has not been laid out and its width or height is
        // zero.
        puzzleView.prepareForSnapshot();
        puzzleView.invalidate();
        Bitmap bitmapPuzzle = Bitmap.createBitmap(puzzleView.getWidth(), puzzleView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapPuzzle);
        puzzleView.draw(canvas);

        if (bitmapPuzzle != null) {
            // Adds a 16dp border, converted to pixels, around the rendered puzzle.
            bitmapPuzzle = BitmapProcessor.addBorder(bitmapPuzzle, DimensionUtil.dpToPx(16));//给图片添加边框
        }
        return bitmapPuzzle;
    }


    public List<Bitmap> getBitmaps() {
        return bitmaps;
    }

    /**
     * Returns the mono filter list when isMono is true and the colour list otherwise, both taken
     * from the shared FilterFactory.
     */
    public List<FilterItem> getFilterData4ImagePrint(boolean isMono) {
        List<FilterItem> list;
        if (isMono) {
            list = FilterFactory.getInstance().getMonoFilters();
        } else {
            list = FilterFactory.getInstance().getColorFilters();
        }
        return list;
    }

    /**
     * Returns the live list, not a copy. Each call also writes the whole list to the debug log as
     * JSON, so applyFilter logs it several times per call.
     */
    public ArrayList<ImageModel> getSelectedPath() {
        Logger2.d("getSelectedPath：selectedPath = " + new Gson().toJson(selectedImages));
        return selectedImages;
    }


    /**
     * Sets up touch, line and handle styles, a 2dp line size and a 2dp gap between pieces, and a
     * 300 ms animation, then passes piece events on to the screen.
     */
    public void setupPuzzleView(Context context, QuestionPiecePuzzleView view) {
        view.setTouchEnable(true);
        view.setNeedDrawLine(false);
        view.setNeedDrawOuterLine(false);
        view.setLineSize(PrinterHelper.getInstance().dpToPxInt(context, 2.0F));
        view.setPieceRadian(0f);
        view.setLineColor(Color.BLACK);
        view.setSelectedLineColor(context.getResources().getColor(R.color.cl_a4_question_select_theme));
        view.setHandleBarColor(context.getResources().getColor(R.color.cl_a4_question_select_theme));
        view.setAnimateDuration(300);
        view.setPiecePadding(PrinterHelper.getInstance().dpToPxInt(context, 2.0F));//设置两个piece之间的距离
        view.setOnPieceSelectedListener(new QuestionPiecePuzzleView.OnPieceSelectedListener() {
            @Override
            public void onPieceSelected(PuzzlePiece piece, int position) {
                Logger2.d("PuzzleView：Piece " + position + " selected");
                mView.onPieceSelected(piece, position);
            }

            @Override
            public void onPieceDelete(PuzzlePiece piece, int position) {
                Logger2.d("PuzzleView：Piece " + position + " onPieceDelete");
                // 检查索引是否有效
                if (position >= 0 && position < bitmaps.size()) {
                    mView.removePiece(position);
                }
            }

            @Override
            public void onPieceRotation(PuzzlePiece piece, int position) {
                Logger2.d("PuzzleView：Piece " + position + " onPieceRotation");
                // A rotation event on a piece opens that piece for editing on the screen instead
                // of rotating it here.
                mView.editPiece(position);
            }

            // Changes to total height are ignored.
            @Override
            public void onChangeTotalHeight(int newTotalHeight, int oldTotalHeight, int diff) {
            }
        });
    }

    /**
     * 处理工具栏的操作
     */
    public void handleToolbarAction(NewQuestionPieceActivity activity, QuestionPiecePuzzleView puzzleView, int action) {
        // Action codes: 0 picks and adds an image, 1 rotates the selected piece 90 degrees, 2
        // flips it horizontally, 3 flips it vertically; any other value does nothing.
        switch (action) {
            case 0: // 添加图片
                PermissionRequester.getInstance().requestWithTip(activity, 2, aBoolean -> {
                    if (aBoolean) {
                        PictureSelectorHelper.getInstance().openPicker(activity, new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // 处理选中的图片
                                String c = result.get(0).getRealPath();
                                String path = TextUtils.isEmpty(c) ? result.get(0).getPath() : c;
                                List<String>LocalPathList = new ArrayList<>();
                                LocalPathList.add(path);

                                // Loading is shown before compression starts and hidden in the
                                // callback whether or not a result came back; a null result is not
                                // passed to the screen.
                                activity.showLoading(false);
                                PrinterHelper.getInstance().compressPhotos(activity, LocalPathList, new OnCustomItemClickListener<List<CompressEntity>>() {
                                    @Override
                                    public void onCustomItemClick(List<CompressEntity> result) {
                                        if (result != null) {
                                            mView.onCompress4A4Callback(result);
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
                }, PermissionConstants.PICK_IMAGE_PERMISSIONS);
                break;
            case 1: // 旋转图片
                puzzleView.rotate(90.0F);
                break;
            case 2: // 水平翻转图片
                puzzleView.flipHorizontally();
                break;
            case 3: // 垂直翻转图片
                puzzleView.flipVertically();
                break;
            default:
                break;
        }
    }


    /**
     * 应用滤镜
     *
     * @param puzzleView 拼图控件
     * @param position   图片位置
     * @param item       滤镜项
     */
    public void applyFilter(Context context, QuestionPiecePuzzleView puzzleView, int position, FilterItem item) {
        // 获取滤镜ID
        int filterId = (item != null) ? item.getId() : -1;

        // 获取并更新图片的引用和修改后图片的引用
        ImageModel imageFilterEntity = getSelectedPath().get(position);
        // The model is removed and put back at the same index, so imageFilterEntityNew is the same
        // object that received the filter item.
        imageFilterEntity.setModel(item);
        getSelectedPath().remove(position);
        getSelectedPath().add(position, imageFilterEntity);
        ImageModel imageFilterEntityNew = getSelectedPath().get(position);


        // 创建一个新的原始图片副本并应用滤镜
        Bitmap bitmapOriginal = ImageUtils.decodeBitmapFromPath(imageFilterEntityNew.getLocal_path());

        float brightnessParamValue = 0;
        float contrastParamValue = 0;


        // 计算亮度对应参数值
        int sLightProgress = imageFilterEntityNew.getLightProgress();
        // Maps brightness progress to (progress - 10) / 10: 10 gives 0, 20 gives 1.0, 0 gives
        // -1.0, 15 gives 0.5.
        float param = (sLightProgress - 10.0f) / 20 * 2;
        brightnessParamValue = param;

        FilterGroup groupV = new FilterGroup();
        groupV.addFilter(new BrightnessFilter(brightnessParamValue));

        // 计算对比度对应参数值
        int mContrastProgress = imageFilterEntityNew.getContrastProgress();
        // Contrast progress is turned into a factor by ImagePrintUtils; the same factor also goes
        // to the preset filter group below.
        float add = ImagePrintUtils.contrastFactor(mContrastProgress);
        contrastParamValue = add;
        groupV.addFilter(new ContrastFilter(contrastParamValue));

        // 滤镜15、16由OpenCV处理，其余有效滤镜ID则获取滤镜效果并合并到FilterGroup中
        if (filterId == 15) {
            bitmapOriginal = OpenCVUtils.normalizeBitmap(bitmapOriginal);
        } else if (filterId == 16) {
            bitmapOriginal = OpenCVUtils.adaptiveBinarizeDefault(bitmapOriginal);
        } else if (filterId != -1) {
            // For any other id, the preset's filters are appended after brightness and contrast,
            // so they run on the adjusted image. A null group adds nothing.
            FilterGroup filterGroup = FilterFactory.getInstance().getFilterGroup(filterId, contrastParamValue);
            if (filterGroup != null) {
                for (GPUImageFilter filter : filterGroup.getFilters()) {
                    groupV.addFilter(filter);
                }
            }
        }
        // Makes sure GPUImage is never given an empty filter group.
        if (groupV.getFilters().size() == 0) {
            groupV.addFilter(new GPUImageFilter());
        }
        // 创建GPUImage对象并应用滤镜
        GPUImage filterImage = new GPUImage(context);
        filterImage.setImage(bitmapOriginal);
        filterImage.setFilter(groupV);

        bitmapOriginal = filterImage.getBitmapWithFilterApplied();

        // Replaces the bitmap at the same index, keeping bitmaps in step with selectedImages.
        bitmaps.remove(position);
        bitmaps.add(position, bitmapOriginal);
        // 更新PuzzleView的图片
        puzzleView.replace(bitmapOriginal, "");
    }

    public void checkAndPrint(Context context) {
        // The stored connection record is keyed by "deviceConnect" plus the current device's
        // serial number.
        String dvKey = "deviceConnect" + PrintManager2.getInstance().getCurrentDevice().getSn();
        DeviceConnectEntity device = (DeviceConnectEntity) PreferenceStore.getObject(mView.getActivity(), dvKey);
        // Any stored status other than 1 blocks printing. Loading is hidden, and the dialog
        // appears only when the record carries a non-empty message.
        if (device != null && device.getDeviceStatus() != 1) {
            mView.disLoading();
            if (!device.getDeviceMsg().isEmpty()) {
                if (deviceDialog == null) {
                    deviceDialog = new CallPhoneDialog(mView.getActivity());
                }
                if (!deviceDialog.isShowing()) {
                    // Clearing the field on dismiss lets the next failure create a new dialog
                    // instead of reusing a dismissed one.
                    deviceDialog.setOnDismissListener(dialog -> deviceDialog = null);
                    deviceDialog.show();
                }
            }
        } else {
            // For machine type 3, when either the small-to-big flag or the wrong-machine hint flag
            // is set, some devices are refused before printing.
            if (AppHelper.getMachineType(context) == 3) {
                boolean toBig = PreferenceStore.getBoolean(context, "KEY_NAME_A4_SMALL2_BIG", false);
                boolean isHint = PreferenceStore.getBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                // Stays empty when there is no device info, so the name checks below still run; an
                // empty name fails all three checks. Note that "HD" also matches any name
                // containing "UHD".
                String name = "";
                if (devInfo != null) {
                    name = devInfo.getName();
                }

                if (isHint || toBig) {
                    // Refuses when any of these holds: a small-mode variant that does not support
                    // small mode, a resolution-series device whose name has none of the three
                    // markers, an excluded model or series, or a label-capable device while a
                    // LabelActivity is on the stack.
                    if ((PrintManager2.getInstance().isSmallModeVariantSeries() && !PrintManager2.getInstance().supportsSmallMode(devInfo)) ||
                            (PrintManager2.getInstance().isResolutionSeries() && (!name.contains("UHD") && !name.contains("HD") && !name.contains("SD"))) ||
                            (PrintManager2.getInstance().isSmallModeExcludedModel() || PrintManager2.getInstance().isSmallModeExcludedSeries()) ||
                            ((PrintManager2.getInstance().isLabelCapableModel() || PrintManager2.getInstance().isLabelCapableSeries()) && ActivityStack.getInstance().findActivity(LabelActivity.class) != null)) {
                        // The popup cannot be dismissed with Back or by touching outside, and the
                        // method returns without printing.
                        CustomNotSupportingSmallModePopup notSupportPop = new CustomNotSupportingSmallModePopup(context);
                        new PopupBuilder(context)
                                .dismissOnBackPressed(Boolean.FALSE)
                                .dismissOnTouchOutside(Boolean.FALSE)
                                .asCustom(notSupportPop)
                                .show();
                        return;
                    }
                }
            }

            // Reached when the stored status allows printing and no machine-type rule refused the
            // device.
            mView.doPrint();
        }
    }

    public void printWithMachineCheck(NewQuestionPieceActivity activity) {
        // Holds the connection state, not a printer name; when false, only the connect dialog is
        // shown.
        boolean printName = PrintManager2.getInstance().isConnected();
        if (printName) {
            activity.showLoading(false);
            // Machine type 3 needs an A4 device. Any other device gets the switch-machine popup,
            // and loading is hidden first.
            if (AppHelper.getMachineType(activity) == 3) {
                if (!PrintManager2.getInstance().isA4Device()) {
                    mView.disLoading();
                    CustomSwitchMachinePopup pop = new CustomSwitchMachinePopup(activity, 103, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean isConfirm) {
                            if (isConfirm) {
                                // After the user confirms, a permission request with code 9 must
                                // succeed before the device list opens with result code 10001.
                                PermissionRequester.getInstance().request(activity, 9, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean isGranted) {
                                        if (isGranted) {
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
                    new PopupBuilder(activity)
                            .dismissOnBackPressed(Boolean.FALSE)
                            .dismissOnTouchOutside(Boolean.FALSE)
                            .asCustom(pop)
                            .show();
                } else if (PrinterHelper.getInstance().checkDeviceAvailable(activity)) {
                    mView.doPrint();
                } else mView.disLoading();
            } else {
                // For other machine types, A4 and A4-compatible devices are refused with the same
                // switch popup, and the return skips doPrint.
                if (PrintManager2.getInstance().isA4Device() || PrintManager2.getInstance().isA4CompatibleDevice()) {
                    mView.disLoading();
                    CustomSwitchMachinePopup pop = new CustomSwitchMachinePopup(activity, 103, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean isConfirm) {
                            if (isConfirm) {
                                PermissionRequester.getInstance().request(activity, 9, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean isGranted) {
                                        if (isGranted) {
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
                    new PopupBuilder(activity)
                            .dismissOnBackPressed(Boolean.FALSE)
                            .dismissOnTouchOutside(Boolean.FALSE)
                            .asCustom(pop)
                            .show();
                    return;
                }
                mView.doPrint();
            }
        } else {
            // With no connection, the user is asked to connect and nothing prints.
            PrintManager2.getInstance().showConnectDialog(activity);
        }
    }


    /**
     * Bounds are checked against bitmaps only, so this depends on both lists having the same
     * length. The same index is removed from each list and the screen is refreshed.
     */
    public void removeImage(int position) {
        if (position >= 0 && position < bitmaps.size()) {
            bitmaps.remove(position);
            selectedImages.remove(position);
            mView.refreshLayout();
        }
    }


    /**
     * Renders the puzzle and writes it as a PNG to a temp file. The listener gets the file on
     * success and null when the file cannot be opened.
     */
    public void saveBitmapToFile(QuestionPiecePuzzleView puzzleView, OnCustomItemClickListener<File> listener) {
        File file = TempFileUtils.createPuzzleViewFile();
        // 将合成的拼图保存到文件
        Bitmap puzzleBitmap = null;
        FileOutputStream fos = null;
        try {
            // 合成拼图
            puzzleBitmap = renderPuzzle(puzzleView);
            // 保存拼图到文件
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            puzzleBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            // 检查文件是否存在
            if (file.exists()) {
                // If the file is missing after the write, the listener is not called at all; only
                // a log line is written.
                if (listener != null) listener.onCustomItemClick(file);
            } else {
                // 文件不存在，记录日志
                Logger2.d("notifySystemGallery: the file do not exist.");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (listener != null) listener.onCustomItemClick(null);
        } finally {
            // 回收Bitmap对象，关闭文件流
            if (puzzleBitmap != null) puzzleBitmap.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
