package unnamed;

import android.content.Context;

import com.talralio.apartmentsabc.utils.FileUtils3;

import java.io.File;

/** Makes sure the folder of the temporary crop file exists before cropping. */
public class CropHelper {
    public static void prepare(Context context) {
        File file = FileUtils3.tempCropFile();
        File parent = file == null ? null : file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
    }
}
