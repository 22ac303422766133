package unnamed;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

/** GPUImage's filter group under the name the app uses. */
public class FilterGroup extends GPUImageFilterGroup {
}
