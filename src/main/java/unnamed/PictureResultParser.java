/*
 * Wraps a PictureSelector created from an activity or fragment, and hands out thin builders whose
 * methods forward to the library's gallery and camera models and return themselves for chaining.
 * Results come either through a listener passed to forResult or through a result Intent, which the
 * static readers turn into a list that is never null. Many public names are aliases that call one
 * shared implementation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * PictureSelector (io.github.lucksiege:pictureselector) under the names the app uses: the
 * static parse* aliases read the picked media from a result Intent, and fromActivity/create/with/
 * fromFragment open the picker with the option aliases of Model.
 */
public class PictureResultParser {
    /**
     * Created once per picker session by the static factories; every model opened here comes from
     * it.
     */
    private final PictureSelector selector;

    private PictureResultParser(PictureSelector selector) {
        this.selector = selector;
    }

    // ---- results ----
    public static ArrayList<LocalMedia> parseResult(Intent data) {
        // A null Intent, or one carrying no list, yields a new empty list, so callers can iterate
        // without a null check.
        ArrayList<LocalMedia> list = data == null ? null : PictureSelector.obtainSelectorList(data);
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * All these readers return exactly what parseResult returns.
     */
    public static ArrayList<LocalMedia> obtainResult(Intent data) { return parseResult(data); }
    public static ArrayList<LocalMedia> obtainSelectedMedia(Intent data) { return parseResult(data); }
    public static ArrayList<LocalMedia> parse(Intent data) { return parseResult(data); }
    public static ArrayList<LocalMedia> obtainSelectorList(Intent data) { return parseResult(data); }
    public static ArrayList<LocalMedia> obtainMultipleResult(Intent data) { return parseResult(data); }
    public static ArrayList<LocalMedia> getSelectedMedia(Intent data) { return parseResult(data); }
    public static ArrayList<LocalMedia> getResultList(Intent data) { return parseResult(data); }

    // ---- picker ----
    public static PictureResultParser fromActivity(Context context) {
        // create and with below lead here too.
        return new PictureResultParser(PictureSelector.create(context));
    }

    public static PictureResultParser create(Context context) { return fromActivity(context); }
    public static PictureResultParser with(Context context) { return fromActivity(context); }

    public static PictureResultParser fromFragment(Fragment fragment) {
        return new PictureResultParser(PictureSelector.create(fragment));
    }

    /**
     * mimeType is passed to openGallery unchanged; the returned Model already has its default
     * image engine set.
     */
    public Model open(int mimeType) {
        return new Model(selector.openGallery(mimeType));
    }

    /**
     * These three names open the same gallery as open.
     */
    public Model openGallery(int mimeType) { return open(mimeType); }
    public Model subscribeOn(int mimeType) { return open(mimeType); }
    public Model openSimple(int mimeType) { return open(mimeType); }

    /**
     * Unlike Model, the camera model gets no default image engine.
     */
    public CameraModel openCamera(int mimeType) {
        return new CameraModel(selector.openCamera(mimeType));
    }

    /** The gallery options under the app's names. */
    public static class Model {
        private final PictureSelectionModel model;

        Model(PictureSelectionModel model) {
            this.model = model;
            // Each gallery model starts with the engine from MainThreadScheduler.create();
            // setScheduler, imageEngine or observeOn replace it.
            model.setImageEngine(MainThreadScheduler.create());
        }

        public Model setSelectionMode(int mode) { model.setSelectionMode(mode); return this; }
        public Model selectionMode(int mode) { return setSelectionMode(mode); }
        public Model setScheduler(ImageEngine engine) { model.setImageEngine(engine); return this; }
        public Model imageEngine(ImageEngine engine) { return setScheduler(engine); }
        public Model observeOn(ImageEngine engine) { return setScheduler(engine); }
        public Model setMaxSelectNum(int max) { model.setMaxSelectNum(max); return this; }
        public Model maxSelectNum(int max) { return setMaxSelectNum(max); }
        /**
         * minSelectNum has no set-prefixed alias; it forwards straight to setMinSelectNum.
         */
        public Model minSelectNum(int min) { model.setMinSelectNum(min); return this; }
        /**
         * isCamera and setShowCamera both set whether the picker grid shows a camera entry.
         */
        public Model setShowCamera(boolean show) { model.isDisplayCamera(show); return this; }
        public Model isCamera(boolean show) { return setShowCamera(show); }
        /** Limit in bytes (the picker counts in KB). */
        public Model setMaxFileSize(long bytes) { model.setSelectMaxFileSize(bytes / 1024); return this; }
        /**
         * Bytes are divided by 1024 with integer division: 2097152 gives 2048, and anything under
         * 1024 gives 0.
         */
        public Model maxFileSize(long bytes) { return setMaxFileSize(bytes); }
        public Model setSpanCount(int count) { model.setImageSpanCount(count); return this; }
        /**
         * This flag goes to the library's original-image control, not to a general enable switch.
         */
        public Model setEnabled(boolean enabled) { model.isOriginalControl(enabled); return this; }
        public Model setStartIndex(int index) { return this; }
        /**
         * These forward to the library setters of the same purpose and return this Model for
         * chaining.
         */
        public Model setPermissionDeniedListener(OnPermissionDeniedListener listener) { model.setPermissionDeniedListener(listener); return this; }
        public Model setCompressEngine(CompressFileEngine engine) { model.setCompressEngine(engine); return this; }
        public Model setCropEngine(CropFileEngine engine) { model.setCropEngine(engine); return this; }
        public Model setCustomCamera(com.luck.picture.lib.interfaces.OnCameraInterceptListener listener) { model.setCameraInterceptListener(listener); return this; }

        public void forResult(OnResultCallbackListener<LocalMedia> listener) { model.forResult(listener); }
        /**
         * The int forms take a request code, and their picks come back in a result Intent that the
         * static readers parse.
         */
        public void forResult(int requestCode) { model.forResult(requestCode); }
        public void startForResult(int requestCode) { model.forResult(requestCode); }
    }

    /** The camera options under the app's names. */
    public static class CameraModel {
        private final PictureSelectionCameraModel model;

        CameraModel(PictureSelectionCameraModel model) {
            this.model = model;
        }

        /**
         * Sets the compress engine for camera shots; the boolean overload below can only clear it.
         */
        public CameraModel isCompress(CompressFileEngine engine) { model.setCompressEngine(engine); return this; }
        /** false takes the photo as shot (no compress engine); true keeps the engine already set. */
        public CameraModel isCompress(boolean compress) { if (!compress) model.setCompressEngine((CompressFileEngine) null); return this; }
        public void forResult(OnResultCallbackListener<LocalMedia> listener) { model.forResult(listener); }
        /**
         * The int form goes through forResultActivity, while Model's int forms call forResult.
         */
        public void forResult(int requestCode) { model.forResultActivity(requestCode); }
    }
}
