package unnamed;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;

/** GPUImage's brightness filter under the name the app uses. */
public class BrightnessFilter extends GPUImageBrightnessFilter {
    public BrightnessFilter(float brightness) {
        super(brightness);
    }
}
