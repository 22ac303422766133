/*
 * Builds FilterGroup chains for filter ids and lists the filters each screen offers as FilterItem
 * lists of an id and a label. Every chain starts with a ContrastFilter at the user's contrast and
 * then adds the id's own filters; ORIGINAL and unknown ids get contrast only. Most public methods
 * are aliases over createFilterGroup or over a few fixed item lists. processMat stands apart: it
 * normalizes an OpenCV Mat and stores it in CutImageCache.
 */
package unnamed;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.a4.FilterItem;

import java.util.ArrayList;
import java.util.List;

import org.opencv.core.Core;
import org.opencv.core.Mat;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

/**
 * The picture filters offered on the edit screens, by id: 0 original, 1 brighten, 2 sharpen,
 * 3 black and white, 4 vivid colours, 5 document (sharp, bright text). Each group starts with the
 * contrast the user set; on a mostly white picture the brightening is left out.
 */
public class FilterFactory {
    /**
     * These ids also index NAMES, so they must stay 0 through 5 in this order.
     */
    public static final int ORIGINAL = 0;
    public static final int BRIGHTEN = 1;
    public static final int SHARPEN = 2;
    public static final int MONO = 3;
    public static final int VIVID = 4;
    public static final int DOCUMENT = 5;
    private static final FilterFactory INSTANCE = new FilterFactory();
    /** The label of each filter, by id. */
    private static final int[] NAMES = {R.string.filter_original, R.string.filter_brighten, R.string.filter_sharpen,
            R.string.filter_mono, R.string.filter_vivid, R.string.filter_document};

    public static FilterFactory getInstance() {
        return INSTANCE;
    }

    public FilterGroup createFilterGroup(int id, float contrast, boolean whiteBackground) {
        FilterGroup group = new FilterGroup();
        // Added first in every chain, before any filter specific to the id.
        group.addFilter(new ContrastFilter(contrast));
        switch (id) {
            case BRIGHTEN:
                // With whiteBackground true, BRIGHTEN adds nothing beyond contrast, so it gives
                // the same chain as ORIGINAL.
                if (!whiteBackground) group.addFilter(new BrightnessFilter(0.1f));
                break;
            case SHARPEN:
                group.addFilter(new SharpenFilter(1.0f));
                break;
            case MONO:
                group.addFilter(new GPUImageGrayscaleFilter());
                // A second, fixed contrast of 1.5 on top of the user's, added after the grayscale
                // filter.
                group.addFilter(new ContrastFilter(1.5f));
                break;
            case VIVID:
                group.addFilter(new SaturationFilter(1.5f));
                break;
            case DOCUMENT:
                group.addFilter(new SharpenFilter(1.5f));
                // On a white background DOCUMENT keeps its sharpening and drops only the
                // brightening.
                if (!whiteBackground) group.addFilter(new BrightnessFilter(0.15f));
                break;
            // ORIGINAL and any unknown id land here and get the contrast filter alone.
            default:
                break;
        }
        return group;
    }

    /**
     * The two-argument forms pass whiteBackground as false, so BRIGHTEN and DOCUMENT always add
     * their brightening.
     */
    public FilterGroup createFilterGroup(int id, float contrast) { return createFilterGroup(id, contrast, false); }
    public FilterGroup createFilter(int id, float contrast) { return createFilterGroup(id, contrast, false); }
    public FilterGroup createFilter(int id, float contrast, boolean whiteBackground) { return createFilterGroup(id, contrast, whiteBackground); }
    public FilterGroup getFilterGroup(int id, float contrast) { return createFilterGroup(id, contrast, false); }
    public FilterGroup getLutFilterGroup(int id, float contrast, boolean whiteBackground) { return createFilterGroup(id, contrast, whiteBackground); }
    public FilterGroup createFilterWithWhiteBg(int id, float contrast, boolean whiteBackground) { return createFilterGroup(id, contrast, whiteBackground); }
    public FilterGroup buildFilter(int id, float contrast, boolean whiteBackground) { return createFilterGroup(id, contrast, whiteBackground); }

    /**
     * Stretches the picture's levels to the full 0-255 range, in place, and hands it to the cut-print page
     * (CutImageCache, which ImageCutPrintActivity prints from; the photo screen's print calls this).
     */
    public void processMat(Mat mat) {
        // NORM_MINMAX maps the smallest value to 0 and the largest to 255; for example, values
        // from 50 to 200 become 0 to 255. A null or empty Mat is not normalized.
        if (mat != null && !mat.empty()) Core.normalize(mat, mat, 0, 255, Core.NORM_MINMAX);
        // The Mat is stored even when it is null or empty, replacing whatever the cache held.
        CutImageCache.getInstance().setMat(mat);
    }

    /**
     * Each id must be a valid index into NAMES; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    private static List<FilterItem> items(int... ids) {
        List<FilterItem> list = new ArrayList<>();
        for (int id : ids) list.add(new FilterItem(id, NAMES[id]));
        return list;
    }

    public List<FilterItem> getFilterItems() { return items(ORIGINAL, BRIGHTEN, SHARPEN, MONO, VIVID, DOCUMENT); }
    public List<FilterItem> getFilterList() { return getFilterItems(); }
    public List<FilterItem> getFilters() { return getFilterItems(); }
    public List<FilterItem> getDefaultFilters() { return getFilterItems(); }
    public List<FilterItem> getImagePrintFilters() { return getFilterItems(); }
    public List<FilterItem> getNormalFilters() { return getFilterItems(); }
    public List<FilterItem> getPictureFilters() { return getColorFilters(); }
    public List<FilterItem> getBeautyFilters() { return getColorFilters(); }
    public List<FilterItem> getRomanticFilterItems() { return getColorFilters(); }
    public List<FilterItem> getA4FilterItems() { return getDocFilterList(); }
    public List<FilterItem> getDocFilters() { return getDocFilterList(); }
    /**
     * Document screens show ORIGINAL, DOCUMENT, MONO and SHARPEN, in that order.
     */
    public List<FilterItem> getDocFilterList() { return items(ORIGINAL, DOCUMENT, MONO, SHARPEN); }
    public List<FilterItem> getMonoFilters() { return items(ORIGINAL, MONO, DOCUMENT); }
    /**
     * The colour lists leave out MONO and DOCUMENT.
     */
    public List<FilterItem> getColorFilters() { return items(ORIGINAL, BRIGHTEN, SHARPEN, VIVID); }
}
