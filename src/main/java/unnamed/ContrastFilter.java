package unnamed;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;

/** GPUImage's contrast filter under the name the app uses. */
public class ContrastFilter extends GPUImageContrastFilter {
    public ContrastFilter(float contrast) {
        super(contrast);
    }
}
