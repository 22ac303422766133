package unnamed;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

/** GPUImage's saturation filter under the name the app uses. */
public class SaturationFilter extends GPUImageSaturationFilter {
    public SaturationFilter(float saturation) {
        super(saturation);
    }
}
