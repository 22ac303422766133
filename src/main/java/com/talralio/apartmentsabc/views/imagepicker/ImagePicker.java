/*
 * Process-wide picker options and the shared selection, reached through the lazily created
 * getInstance. Callers set options such as the limit, multi mode and crop before opening the grid
 * screen. That screen reads the limit and mode and writes the chosen images back through
 * setSelectedImages. The static gallery methods all end in galleryAddPic, which makes a saved
 * image file known to the media store.
 */
package com.talralio.apartmentsabc.views.imagepicker;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.talralio.apartmentsabc.tools.ImagePickerImageLoader;
import com.talralio.apartmentsabc.views.imagepicker.bean.ImageItem;
import com.talralio.apartmentsabc.views.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * The settings of the image picker screen (ImageGridActivity) and the images picked so far.
 * The one-letter methods are other names of the setters.
 */
public class ImagePicker {
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private static volatile ImagePicker instance;
    private ImagePickerImageLoader imageLoader = new ImagePickerImageLoader();
    private boolean showCamera = true;
    private boolean crop;
    private boolean saveRectangle;
    private boolean multiMode = true;
    private boolean rotateEnabled = true;
    /**
     * The grid screen treats a limit of 0 or below as no limit at all.
     */
    private int selectLimit = 9;
    private int currentImageFolder;
    private int loadType;
    /**
     * Crop frame and output size both default to 800 by 800.
     */
    private int focusWidth = 800;
    private int focusHeight = 800;
    private int outPutX = 800;
    private int outPutY = 800;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    /**
     * getSelectedImages returns this list itself, so changes made through it are seen by every
     * later caller.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();

    public static ImagePicker getInstance() {
        // The first check skips the lock once the instance exists; the second, under the lock,
        // stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (ImagePicker.class) {
                if (instance == null) {
                    instance = new ImagePicker();
                }
            }
        }
        return instance;
    }

    public ImagePickerImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImagePickerImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean isCrop() {
        return crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    public void setSelectedImages(ArrayList<ImageItem> images) {
        // A null argument becomes an empty list, so getSelectedImages never returns null.
        this.selectedImages = images != null ? images : new ArrayList<>();
    }

    public void setCurrentImageFolder(int folder) {
        this.currentImageFolder = folder;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }

    /** Tells the media scanner about a new image so that the gallery shows it. */
    public static void galleryAddPic(Context context, File file) {
        // Nothing is sent for a null or missing file, so callers can pass a file without checking
        // it first.
        if (file == null || !file.exists()) {
            return;
        }
        // The file is handed to the scanner directly, and the broadcast below asks for the same
        // scan by intent.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * This and the four methods after it only forward to galleryAddPic, so a change there affects
     * all of them.
     */
    public static void notifyGallery(Context context, File file) {
        galleryAddPic(context, file);
    }

    public static void handleSelectedFile(Context context, File file) {
        galleryAddPic(context, file);
    }

    public static void addToGallery(Context context, File file) {
        galleryAddPic(context, file);
    }

    public static void notifyMediaScanner(Context context, File file) {
        galleryAddPic(context, file);
    }

    public static void refreshGallery(Context context, File file) {
        galleryAddPic(context, file);
    }
}
