package unnamed;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

/** GPUImage's sharpen filter under the name the app uses. */
public class SharpenFilter extends GPUImageSharpenFilter {
    public SharpenFilter(float sharpness) {
        super(sharpness);
    }
}
