package unnamed;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

/** GPUImage's filter group under the name the app uses; a() releases it (GPUImageFilter.destroy). */
public class FilterGroup extends GPUImageFilterGroup {
    public void a() {
        destroy();
    }
}
