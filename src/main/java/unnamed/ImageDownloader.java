/*
 * Downloads an image with an HTTP GET, buffers the whole body in memory, decodes it to a Bitmap
 * and saves it to the device gallery, showing a toast for each outcome. On API levels above Q it
 * saves through MediaStore and broadcasts a media scan; otherwise it writes a full-quality JPEG
 * into the public Pictures directory. The network I/O runs synchronously on the calling thread.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloader {
    /**
     * 下载图片并保存到相册
     *
     * @param imageUrl 图片的URL地址
     * @param fileName 保存的文件名
     */
    public static void downloadAndSaveImage(final Context context, final String imageUrl, final String fileName) {

        HttpURLConnection connection = null;
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;

        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // Both timeouts are 50000 ms (50 s). A timeout throws, and the outer catch reports it
            // as a download failure.
            connection.setConnectTimeout(50000);
            connection.setReadTimeout(50000);
            connection.connect();

            // Any status other than 200 skips decoding and saving and shows the download-failure
            // toast.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = connection.getInputStream();
                outputStream = new ByteArrayOutputStream();

                // The body is copied 1024 bytes at a time into memory, so the whole image must fit
                // in the heap.
                byte[] buffer = new byte[1024];
                int bytesRead;

                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }

                inputStream.close();

                // decodeByteArray returns null for bytes it cannot decode.
                Bitmap bitmap = BitmapFactory.decodeByteArray(outputStream.toByteArray(), 0, outputStream.size());

                // The test is strictly greater than Q, so API level 29 itself takes the
                // file-writing branch.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    String url1 = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, fileName, "image");
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(url1));
                    context.sendBroadcast(scanIntent);
                    ToastUtils.showToast(context, "保存图片成功");
                } else {
                    // The file name is used as given, with no extension added, and
                    // FileOutputStream replaces any existing file of that name.
                    File pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    File imageFile = new File(pictureDir, fileName);
                    // A failure while writing shows the save-failure toast from the inner catch,
                    // not the download-failure one.
                    try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();
                        ToastUtils.showToast(context, "保存图片成功");
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast(context, "保存图片失败");
                    }
                }
            } else {
                ToastUtils.showToast(context, "下载图片失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(context, "下载图片失败");
        } finally {
            // Cleanup runs on every path, including the non-200 branch. Errors while closing are
            // only printed.
            try {
                if (connection != null) {
                    connection.disconnect();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
