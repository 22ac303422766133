/*
 * Static helpers that send image loading through Glide, either drawing straight into an ImageView
 * or handing a decoded Bitmap to an OnGetBitmapListener through SimpleLoadTarget callbacks. Each
 * method builds a new request from a model (URL, resource id, Bitmap or any Object), applies an
 * ImageOptions preset such as size, circle crop, corner, blur or cache strategy, and then calls
 * into(). The animated path sorts a URL into GIF, WebP or static by its lower-cased extension with
 * the query removed, checks whether the WebP decoder class can load, and attaches a fallback
 * request through error(RequestBuilder). Other helpers decode files or Base64 text on the calling
 * thread, look up MediaStore, download with OkHttp and post the result to the UI thread, or build
 * folder paths under one app root. No state is shared between calls, and the methods after the
 * alias marker only forward to the loaders above.
 */
package com.talralio.apartmentsabc.tools;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.webp.WebpImage;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.BitmapImageOptions;
import unnamed.BlurTransform;
import unnamed.CacheStrategy;
import unnamed.CachedImageOptions;
import unnamed.CornerTransform;
import unnamed.DefaultImageOptions;
import unnamed.FetchImageOptions;
import unnamed.ImageOptions;
import unnamed.Logger2;
import unnamed.SimpleLoadTarget;
import unnamed.StringUtil;
import unnamed.SvgRequestListener;

/**
 * 图片加载统一入口
 */
public class ImageUtil {

    /**
     * Called only by loadUrlImageWithFailListener, once for each failed load, with no detail about
     * the cause.
     */
    public interface OnImageLoadFailListener {
        void onLoadFail();
    }

    /**
     * 加载资源图片
     */
    public static void loadResourceImage(Context context, int resId, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle, so it pauses or is
        // cleared along with it.
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 加载Bitmap并调整尺寸
     */
    public static void loadBitmapResized(Context context, Bitmap bitmap, int width, int height, ImageView imageView) {
        // The options are applied before into(), so the width and height preset affects only this
        // request and not later ones on the same view.
        ImageOptions options = ImageOptions.sizeOf(width, height);
        Glide.with(context).load(bitmap).apply(options).into(imageView);
    }

    /**
     * 加载URL图片并调整尺寸
     */
    public static void loadUrlResized(Context context, String url, int width, int height, ImageView imageView) {
        ImageOptions options = ImageOptions.sizeOf(width, height);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 获取调整尺寸后的Bitmap
     */
    public static void fetchBitmapSized(Context context, String url, int width, int height, @NonNull OnGetBitmapListener listener) {
        ImageOptions options = ImageOptions.sizeOf(width, height);

        // 检查是否为Base64
        Bitmap base64Bitmap = null;
        if (!url.contains(".")) {
            // decodeBase64Bitmap decodes on the calling thread before Glide starts, so large
            // payloads cost time on whatever thread called this method.
            base64Bitmap = decodeBase64Bitmap(url);
        }

        // If decoding gave null because the bytes are not an image, the original string is used as
        // the model instead, so Glide still tries it as a URL.
        Glide.with(context)
                .asBitmap()
                .apply(options)
                .load(base64Bitmap != null ? base64Bitmap : url)
                .into(new SimpleLoadTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // A recycled bitmap can no longer be drawn, so neither callback fires for
                        // it; both onGetBitmap overloads are called, the second with the url so a
                        // caller can match the result to its request.
                        if (!resource.isRecycled()) {
                            listener.onGetBitmap(resource);
                            listener.onGetBitmap(url, resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // The base target's failure handling runs first, then the error is logged
                        // and the listener is told through both error overloads.
                        super.onLoadFailed(errorDrawable);
                        Logger2.error("图片onLoadFailed");
                        if (listener != null) {
                            listener.onGetBitmapError();
                            listener.onGetBitmapError(url);
                        }
                    }
                });
    }

    /**
     * 加载URL图片
     */
    public static void loadUrlImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载URL图片带占位符
     */
    public static void loadUrlImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholderRes) {
        // The same resource serves as placeholder and error image, so the view shows it while
        // loading and again if the load fails.
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    /**
     * 加载URL图片带加载失败回调
     */
    public static void loadUrlImageWithFailListener(Context context, String url, ImageView imageView, @Nullable OnImageLoadFailListener listener) {
        // With no listener, nothing needs failure reporting, so the plain loader runs without a
        // RequestListener.
        if (listener == null) {
            loadUrlImage(context, url, imageView);
            return;
        }

        Glide.with(context)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        listener.onLoadFail();
                        // Returning false marks the failure as unhandled, so Glide still runs its
                        // normal error handling on the target after the listener is told.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        // Success needs no callback; false lets Glide set the drawable on the view
                        // as usual.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * 为Fragment加载图片
     */
    public static void loadUrlImageForFragment(Fragment fragment, String url, ImageView imageView) {
        // Binding to the Fragment rather than a Context means the request stops when that
        // fragment's view lifecycle ends.
        Glide.with(fragment).load(url).into(imageView);
    }

    /**
     * 加载URL图片带错误占位符
     */
    public static void loadUrlImageWithFallback(Context context, String url, ImageView imageView, int errorRes) {
        // baseOptions() is the starting point here while other loaders use defaultOptions(), so
        // the two presets may differ in what they add besides the placeholder and error resource.
        ImageOptions options = ImageOptions.baseOptions().placeholder(errorRes).error(errorRes);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载资源图片带默认选项
     */
    public static void loadResourceImageDefault(Context context, int resId, ImageView imageView) {
        ImageOptions options = ImageOptions.defaultOptions();
        Glide.with(context).load(resId).apply(options).into(imageView);
    }

    /**
     * 加载URL图片带错误和占位符
     */
    public static void loadUrlImageWithErrorPlaceholder(Context context, String url, ImageView imageView, int placeholderError) {
        ImageOptions options = ImageOptions.defaultOptions().placeholder(placeholderError).error(placeholderError);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载URL图片跳过内存缓存
     */
    public static void loadUrlImageSkipMemory(Context context, String url, ImageView imageView) {
        // Both skipMemory(true) and CacheStrategy.NONE are set, so this request asks for neither
        // the memory cache nor the disk cache as ImageOptions maps them.
        ImageOptions options = ImageOptions.defaultOptions().skipMemory(true).diskCache(CacheStrategy.NONE);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 智能加载GIF或普通图片
     */
    public static void loadGifOrImage(Context context, String url, ImageView imageView) {
        // The check is a case-sensitive exact suffix with no query stripping, so "a.gif?v=2" or
        // "A.GIF" takes the plain branch; isGifUrl handles both cases.
        if (url.endsWith(".gif")) {
            ImageOptions options = ImageOptions.defaultOptions().diskCache(CacheStrategy.RESOURCE);
            Glide.with(context).asGif().load(url).apply(options).into(imageView);
        } else {
            Glide.with(context).load(url).into(imageView);
        }
    }

    /**
     * 智能加载GIF或普通图片带占位符
     */
    public static void loadGifOrImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholderRes) {
        // Unlike loadGifOrImage this uses contains, so "a.gif?v=2" takes the GIF branch; only the
        // non-GIF branch gets the placeholder and error resource.
        if (url.contains(".gif")) {
            ImageOptions options = ImageOptions.defaultOptions().diskCache(CacheStrategy.RESOURCE);
            Glide.with(context).asGif().load(url).apply(options).into(imageView);
        } else {
            Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
        }
    }

    /**
     * 智能动图加载：WebP 走 asDrawable 动画链路，GIF 走 asGif 动画链路，带占位符
     */
    public static void loadAnimatedImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholderRes) {
        // A null callback is passed, and every listener in loadImageOrGifOrWebp checks for null
        // before calling it.
        loadImageOrGifOrWebp(context, url, imageView, placeholderRes, null);
    }

    /**
     * 智能动图加载（带成功回调）：WebP 走 asDrawable 动画链路，
     * GIF 走 asGif 动画链路，失败时由 error 请求降级
     */
    public static void loadImageOrGifOrWebp(Context context, String url, ImageView imageView,
                                        int placeholderRes, OnCustomItemClickListener<Boolean> callback) {
        // Both checks strip the query and lower-case the URL, so "X.WEBP?s=1" counts as WebP and
        // "x.gif#top" counts as GIF.
        boolean isGif = isGifUrl(url);
        boolean isWebp = isWebpUrl(url);
        boolean isAnimated = (isGif || isWebp);
        // Because of the short-circuit &&, the decoder probe runs only for WebP URLs; a GIF is
        // never downgraded to static.
        boolean useStatic = isWebp && isWebpDecodeUnsupported(url);

        Logger2.debug("图片加载---开始加载 loadImageOrGifOrWebp2，" +
                "是否GIF = " + isGif + "，是否WebP = " + isWebp + "，WebP native 解码不可用 = " + useStatic + "，url = " + url + "，ImageView = " + imageView);

        // Animated loading runs when the URL is GIF or WebP and the WebP decoder is present; every
        // other case falls through to one plain request.
        if (isAnimated && !useStatic) {
            // These cache options are applied only to the primary request below; the fallback
            // request is built without them.
            ImageOptions gifOptions = new ImageOptions().diskCache(CacheStrategy.RESOURCE);

            if (isGif) {
                // GIF：asGif() 动画链路
                Logger2.debug("图片加载---GIF 走 asGif() 动画链路，diskCacheStrategy = RESOURCE，url = " + url);
                // The fallback request is built first and passed to error(...) on the primary, so
                // it starts only when the primary fails; its own placeholder and error resource
                // cover a second failure.
                RequestBuilder<GifDrawable> error = (RequestBuilder<GifDrawable>)
                        ((RequestBuilder<GifDrawable>) Glide.with(context)
                                .asGif()
                                .load(url)
                                .placeholder(placeholderRes)
                                .error(placeholderRes))
                                .listener(createAnimationListener(url, callback));

                ((RequestBuilder<GifDrawable>) ((RequestBuilder<GifDrawable>) Glide.with(context)
                        .asGif()
                        .load(url)
                        .apply(gifOptions)
                        .placeholder(placeholderRes))
                        .listener(createAnimationListener(url, callback)))
                        .error(error)
                        .into(imageView);
            } else {
                // WebP：asDrawable() 动画链路
                Logger2.debug("图片加载---WebP 走 asDrawable() 动画链路，diskCacheStrategy = RESOURCE，url = " + url);
                // asDrawable() lets Glide choose whichever registered decoder matches the data,
                // which is how a WebP can come back animated instead of as one frame.
                RequestBuilder<Drawable> error = (RequestBuilder<Drawable>)
                        ((RequestBuilder<Drawable>) Glide.with(context)
                                .asDrawable()
                                .load(url)
                                .placeholder(placeholderRes)
                                .error(placeholderRes))
                                .listener(createAnimationListener(url, callback));

                ((RequestBuilder<Drawable>) ((RequestBuilder<Drawable>) Glide.with(context)
                        .asDrawable()
                        .load(url)
                        .apply(gifOptions)
                        .placeholder(placeholderRes))
                        .listener(createAnimationListener(url, callback)))
                        .error(error)
                        .into(imageView);
            }
        } else {
            // 普通静态图加载（无 GIF/WebP，或检测到 WebP native 解码库不可用）
            if (useStatic) {
                // Logged only for the WebP case; a plain static URL reaches this branch silently.
                Logger2.debug("图片加载---WebP native 解码库不可用，走普通加载（仅静态首帧）: " + url);
            }
            // One request with placeholder and error resource, and no retry, so the callback gets
            // exactly one result.
            RequestBuilder<Drawable> error = (RequestBuilder<Drawable>)
                    ((RequestBuilder<Drawable>) ((RequestBuilder<Drawable>) Glide.with(context)
                            .load(url)
                            .placeholder(placeholderRes))
                            .error(placeholderRes))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if (callback != null) {
                                        callback.onCustomItemClick(false);
                                    }
                                    // false leaves Glide's default failure handling in place, so
                                    // the error resource still appears after the callback runs.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                                    if (callback != null) {
                                        callback.onCustomItemClick(true);
                                    }
                                    // false lets Glide place the drawable itself after the
                                    // callback reports true.
                                    return false;
                                }
                            });
            // The request starts only here; everything above only configured the builder.
            error.into(imageView);
            Logger2.debug("图片加载---已提交普通加载请求: " + url);
        }
    }

    /**
     * 判断 URL 是否为 GIF。剥离查询参数/锚点后比对扩展名
     */
    public static boolean isGifUrl(String url) {
        // stripUrlQuery returns null for null or empty input, so both extension checks return
        // false instead of throwing.
        String strippedUrl = stripUrlQuery(url);
        return strippedUrl != null && strippedUrl.endsWith(".gif");
    }

    /**
     * 判断 URL 是否为 WebP。剥离查询参数/锚点后比对扩展名
     */
    public static boolean isWebpUrl(String url) {
        String strippedUrl = stripUrlQuery(url);
        return strippedUrl != null && strippedUrl.endsWith(".webp");
    }

    /**
     * 去除 URL 的查询参数和锚点，并转小写后返回，供扩展名判断使用
     */
    public static String stripUrlQuery(String url) {
        // A null or empty URL yields null, and callers treat null as no extension match.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Lower-casing first makes the extension test case-insensitive, so ".GIF" and ".gif"
        // compare equal.
        String lower = url.toLowerCase();
        // The '#' position is looked up only when no '?' exists, so in "a.gif?x=1#y" the cut falls
        // at the '?' and gives "a.gif".
        int cut = lower.indexOf('?');
        if (cut < 0) {
            cut = lower.indexOf('#');
        }
        // cut must be above zero: a string starting with '?' or '#' is returned whole instead of
        // becoming empty.
        if (cut > 0) {
            return lower.substring(0, cut);
        }
        return lower;
    }

    /**
     * 通过访问 WebpImage 检测 WebP native 解码库是否可用，
     * 不可用时返回 true，由上层降级为静态加载
     */
    public static boolean isWebpDecodeUnsupported(String url) {
        // Non-WebP or empty URLs report "supported" without probing; the test is a
        // case-insensitive contains, looser than isWebpUrl's suffix check.
        if (TextUtils.isEmpty(url) || !url.toLowerCase().contains(".webp")) {
            return false;
        }
        try {
            // 访问 WebpImage 触发其类初始化，失败时抛出 Throwable
            Class.forName(WebpImage.class.getName());
            return false;
        } catch (Throwable t) {
            Logger2.debug("WebP native 解码库不可用，降级为静态加载: " + t.getMessage());
            // true tells loadImageOrGifOrWebp to drop the animated chain and use the single static
            // request.
            return true;
        }
    }

    /**
     * 统一创建动画加载回调，记录日志并回调加载结果
     */
    public static <T> RequestListener<T> createAnimationListener(String url, OnCustomItemClickListener<Boolean> callback) {
        // The type parameter lets one factory serve both the GifDrawable and the Drawable request
        // chains.
        return new RequestListener<T>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
                Logger2.debug("图片加载---动画加载失败，将由 error(RequestBuilder) 降级，url = " + url + ", err=" + (e != null ? e.getMessage() : "null"));
                if (callback != null) {
                    callback.onCustomItemClick(false);
                }
                // false keeps Glide's own failure flow running, and that flow starts the request
                // attached through error(RequestBuilder).
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull T resource, @NonNull Object model, Target<T> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                // The log records the drawable class and data source so it shows whether the
                // animated decoder or the static one produced the result.
                Logger2.debug("图片加载---动画加载成功，Drawable 类型 = " + resource.getClass().getSimpleName() + "，数据来源 = " + dataSource + "，首帧 = " + isFirstResource + "，url = " + url);
                if (callback != null) {
                    callback.onCustomItemClick(true);
                }
                // false lets Glide put the resource into the ImageView; the callback only reports.
                return false;
            }
        };
    }

    /**
     * 解码Base64为Bitmap
     */
    public static Bitmap decodeBase64Bitmap(String base64) {
        // Base64.DEFAULT accepts line breaks; input that is not valid Base64 makes decode throw
        // IllegalArgumentException, and bytes that are not an image make decodeByteArray return
        // null.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 解码本地图片文件
     */
    public static Bitmap decodeBitmapFile(String path) {
        // Empty paths return null before any file access; decodeFile returns null for a missing or
        // undecodable file and decodes full size on the calling thread.
        if (StringUtil.isEmpty(path)) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 获取带磁盘缓存的Bitmap
     */
    public static void fetchBitmapWithDiskCache(Context context, String url, @NonNull OnGetBitmapListener listener) {
        // Only RESOURCE disk caching is set, so unlike fetchUrlBitmap the memory cache is not
        // skipped.
        ImageOptions options = ImageOptions.defaultOptions().diskCache(CacheStrategy.RESOURCE);
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(new SimpleLoadTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The listener is told only for a live bitmap; a recycled one produces
                        // neither success nor error.
                        if (resource != null && !resource.isRecycled() && listener != null) {
                            listener.onGetBitmap(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Logger2.error("图片onLoadFailed");
                        if (listener != null) {
                            listener.onGetBitmapError();
                        }
                    }
                });
    }

    /**
     * 获取应用根目录
     */
    public static String getAppRootDir(Context context) {
        String baseDir;
        // API 30 and above write under the app-private files directory. API 29 and below use the
        // shared external storage root. Either way "/talralio" is appended, for example
        // "<filesDir>/talralio".
        if (Build.VERSION.SDK_INT > 29) {
            // Android reports 30 for API 30, so the check "> 29" picks the app-private branch from
            // API 30 up.
            baseDir = context.getFilesDir().getAbsolutePath();
        } else {
            baseDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return baseDir + "/talralio";
    }

    /**
     * 获取单词GIF目录
     */
    public static String getWordGifDir(Context context) {
        // For example, "<root>/talralio/wordgif". The directory is not created here.
        return getAppRootDir(context) + "/wordgif";
    }

    /**
     * 查找MediaStore中的URI
     */
    public static Uri findMediaStoreUri(Context context, String url) {
        // The lookup is limited to the external images collection, so files kept only in app
        // storage are never found.
        Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String fileName = url.substring(url.lastIndexOf("/") + 1);

        // A null projection returns all columns, which guarantees that _ID is present for the read
        // below.
        Cursor cursor = context.getContentResolver().query(
                mediaUri, null, "_display_name= ?", new String[]{fileName}, null);

        Uri result = null;
        if (cursor != null) {
            // Only the first matching row is used, so when several images share a display name the
            // result is whichever row the provider returns first.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                result = ContentUris.withAppendedId(mediaUri, id);
            }
            // The cursor is closed whether or not a row matched, and a null cursor simply leaves
            // the result null.
            cursor.close();
        }

        return result;
    }

    /**
     * 下载并切换回主线程获取Bitmap
     */
    public static void downloadBitmap(Activity activity, String url, @NonNull OnGetBitmapListener listener) {
        // A client is created for this call only, so no connection pool or settings are shared
        // with other downloads.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();

        // enqueue runs the call on an OkHttp worker thread, so both callbacks switch to the
        // activity's UI thread before touching the listener.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onGetBitmapError();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Bitmap bitmap;
                // try-with-resources closes the body after decoding; decodeStream returns null for
                // data that is not an image, so an HTTP error page reaches onGetBitmap as a null
                // bitmap.
                try (ResponseBody body = response.body()) {
                    bitmap = BitmapFactory.decodeStream(body.byteStream());
                }
                // The decoded bitmap is handed over only after the body is closed, and the
                // listener runs on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onGetBitmap(bitmap);
                    }
                });
            }
        });
    }

    /**
     * 获取新语音目录
     */
    public static String getNewVoiceDir(Context context) {
        // For example, "<root>/talralio/newVoice". The directory is not created here.
        return getAppRootDir(context) + "/newVoice";
    }

    // 加载Bitmap到ImageView
    public static void loadBitmapIntoView(Context context, Bitmap bitmap, ImageView imageView) {
        Glide.with(context).load(bitmap).into(imageView);
    }

    // 加载Bitmap带占位符
    public static void loadBitmapWithPlaceholder(Context context, Bitmap bitmap, ImageView imageView, int placeholderRes) {
        // baseOptions() supplies the preset and only a placeholder is added; no error image is set
        // for a Bitmap model.
        ImageOptions options = ImageOptions.baseOptions().placeholder(placeholderRes);
        Glide.with(context).load(bitmap).apply(options).into(imageView);
    }

    // 获取资源Bitmap
    public static void fetchResourceBitmap(Context context, int resId, @NonNull OnGetBitmapListener listener) {
        // The preset skips both caches, so each call decodes the resource again instead of reusing
        // a cached bitmap.
        ImageOptions options = ImageOptions.defaultOptions().skipMemory(true).diskCache(CacheStrategy.NONE);
        Glide.with(context).asBitmap().load(resId).apply(options).into(new SimpleLoadTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // A recycled result is dropped silently, with neither success nor error reported.
                if (!resource.isRecycled() && listener != null) {
                    listener.onGetBitmap(resource);
                }
            }
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                Logger2.error("图片onLoadFailed");
                if (listener != null) {
                    listener.onGetBitmapError();
                }
            }
        });
    }
    // 从Bitmap获取Bitmap
    public static void fetchBitmapFromBitmap(Context context, Bitmap sourceBitmap, @NonNull OnGetBitmapListener listener) {
        // Passing an existing Bitmap through Glide gives it the preset's processing and delivers
        // it through the same callback path as the URL loaders.
        ImageOptions options = ImageOptions.defaultOptions().skipMemory(true).diskCache(CacheStrategy.NONE);
        Glide.with(context)
                .asBitmap()
                .load(sourceBitmap)
                .apply(options)
                .into(new SimpleLoadTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The try keeps an exception thrown by the listener from leaving this
                        // callback and reaching Glide's callback code.
                        try {
                            if (resource != null &&!resource.isRecycled()) {
                                if (listener != null) {
                                    listener.onGetBitmap(resource);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Logger2.error("图片onLoadFailed");
                        if (listener != null) {
                            listener.onGetBitmapError();
                        }
                    }
                });
    }
    /** Loads the bitmap at url and hands it to the listener (as fetchUrlBitmap). */
    public static void loadBitmap(Context context, String url, @NonNull OnGetBitmapListener listener) {
        // Same path as fetchUrlBitmap: both caches are skipped and only the single-argument
        // callbacks fire.
        fetchUrlBitmap(context, url, listener);
    }

    // 获取URL Bitmap
    public static void fetchUrlBitmap(Context context, String url, @NonNull OnGetBitmapListener listener) {
        // Skipping both caches means each call fetches and decodes the URL again, which trades
        // speed for a fresh image.
        ImageOptions options = ImageOptions.defaultOptions().skipMemory(true).diskCache(CacheStrategy.NONE);
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(new SimpleLoadTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (resource != null &&!resource.isRecycled()) {
                            if (listener != null) {
                                listener.onGetBitmap(resource);
                            }
                        }
                    }
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Logger2.error("图片onLoadFailed");
                        if (listener != null) {
                            listener.onGetBitmapError();
                        }
                    }
                });
    }

    // 获取URL Bitmap并调整尺寸
    public static void fetchUrlBitmapSized(Context context, int width, int height, String url, @NonNull OnGetBitmapListener listener) {
        ImageOptions sizeOptions = ImageOptions.sizeOf(width, height);
        // The size options are merged on top of the circle preset, so the result is circle-cropped
        // and sized to width by height.
        ImageOptions options = ImageOptions.circleOptions().apply(sizeOptions);

        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(new SimpleLoadTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // As in fetchBitmapFromBitmap, listener exceptions are caught and printed
                        // instead of propagating.
                        try {
                            if (resource != null && !resource.isRecycled()) {
                                if (listener != null) {
                                    listener.onGetBitmap(resource);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Logger2.error("图片onLoadFailed");
                        if (listener != null) {
                            listener.onGetBitmapError();
                        }
                    }
                });
    }


    // 加载圆形图片
    public static void loadResourceImageCircle(Context context, int resId, ImageView imageView) {
        // circleOptions() is applied the same way for resource, Bitmap and URL models in the
        // circle loaders below.
        ImageOptions options = ImageOptions.circleOptions();
        Glide.with(context).load(resId).apply(options).into(imageView);
    }

    // 加载Bitmap圆形带占位符
    public static void loadBitmapCircleWithPlaceholder(Context context, Bitmap bitmap, ImageView imageView, int placeholderRes) {
        ImageOptions options = ImageOptions.circleOptions().placeholder(placeholderRes);
        Glide.with(context).load(bitmap).apply(options).into(imageView);
    }

    // 加载URL图片圆形
    public static void loadUrlImageCircle(Context context, String url, ImageView imageView) {
        ImageOptions options = ImageOptions.circleOptions();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    // 加载URL图片圆形带占位符
    public static void loadUrlImageCircleWithPlaceholder(Context context, String url, ImageView imageView, int placeholderRes) {
        // The same resource fills the placeholder and error slots, as in
        // loadUrlImageWithPlaceholder but with the circle preset.
        ImageOptions options = ImageOptions.circleOptions().placeholder(placeholderRes).error(placeholderRes);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    // 加载URL图片模糊
    public static void loadUrlImageBlurred(Context context, String url, ImageView imageView) {
        // 加载失败时显示的图片资源
        ImageOptions options = ImageOptions.transformOf(new BlurTransform(25, 1)).error(2131231803);
        // The blur transform is built fresh for each call and the fixed error resource is shown on
        // failure.
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    // 加载资源GIF
    public static void loadResourceGif(Context context, int resId, ImageView imageView) {
        // GIFs go through asGif() so the view receives an animated GifDrawable rather than a
        // first-frame bitmap.
        ImageOptions options = ImageOptions.defaultOptions().diskCache(CacheStrategy.RESOURCE);
        Glide.with(context).asGif().load(resId).apply(options).into(imageView);
    }

    // 加载URL GIF
    public static void loadUrlGif(Context context, String url, ImageView imageView) {
        ImageOptions options = ImageOptions.defaultOptions().diskCache(CacheStrategy.RESOURCE);
        Glide.with(context).asGif().load(url).apply(options).into(imageView);
    }

    // 加载带循环次数的GIF
    public static void loadGifWithLoopCount(Context context, String url, int count, ImageView imageView) {
        // Same exact, case-sensitive suffix test as loadGifOrImage; other URLs load as plain
        // images and count is ignored.
        if (url.endsWith(".gif")) {
            // skipMemoryOf(true) avoids a cached GifDrawable, which matters because the loop count
            // is changed on the instance delivered.
            ImageOptions options = ImageOptions.skipMemoryOf(true).diskCache(CacheStrategy.RESOURCE);

            Glide.with(context)
                    .asGif()
                    .load(url)
                    .apply(options)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            // false leaves Glide's default failure display unchanged.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull GifDrawable resource, @NonNull Object model, Target<GifDrawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                            // 循环次数为0时只播放一次
                            Logger2.debug("设置GIF只播放一次:"+count);
                            // Only 0 changes anything: it sets one loop. Any other count, such as
                            // 3, leaves the GIF's own loop setting untouched.
                            if (count == 0) {
                                resource.setLoopCount(1);
                            }
                            // false lets Glide start and display the drawable after the loop count
                            // is set.
                            return false;
                        }
                    })
                    .into(imageView);
        } else {
            Glide.with(context).load(url).into(imageView);
        }
    }

    public static void loadUrlImageWithDefaultOptions2(Context context, String url, ImageView imageView) {
        // asBitmap() decodes a still image, so an animated source shows only its first frame here.
        ImageOptions options = BitmapImageOptions.create().diskCache(CacheStrategy.RESOURCE);
        Glide.with(context).asBitmap().load(url).apply(options).into(imageView);
    }

    public static void loadUrlImageWithDefaultOptions(Context context, String url, ImageView imageView) {
        // Like loadUrlImageSkipMemory but starting from the DefaultImageOptions preset instead of
        // defaultOptions().
        ImageOptions options = DefaultImageOptions.create().skipMemory(true).diskCache(CacheStrategy.NONE);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    // 使用预设选项获取URL Bitmap
    public static void fetchBitmapWithPresetOptions(Context context, String url, @NonNull OnGetBitmapListener listener) {
        // Uses the FetchImageOptions preset with RESOURCE disk caching; callbacks follow the same
        // rule of skipping recycled bitmaps.
        ImageOptions options = FetchImageOptions.create().diskCache(CacheStrategy.RESOURCE);
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(new SimpleLoadTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (!resource.isRecycled()) {
                            if (listener != null) {
                                listener.onGetBitmap(resource);
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Logger2.error("图片onLoadFailed");
                        if (listener != null) {
                            listener.onGetBitmapError();
                        }
                    }
                });
    }

    // 获取圆角Bitmap
    public static void fetchRoundedBitmap(Context context, Object model, int radius, @NonNull OnGetBitmapListener listener) {
        // model can be any Glide model type, such as a URL string, Uri, File or resource id; the
        // corner transform uses the given radius.
        ImageOptions options = ImageOptions.transformOf(new CornerTransform(radius));
        Glide.with(context)
                .asBitmap()
                .load(model)
                .apply(options)
                .into(new SimpleLoadTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (!resource.isRecycled()) {
                            if (listener != null) {
                                listener.onGetBitmap(resource);
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Logger2.error("图片onLoadFailed");
                        if (listener != null) {
                            listener.onGetBitmapError();
                        }
                    }
                });
    }

    // 加载圆角图片
    public static void loadRoundedImage(Context context, Object model, ImageView imageView, int radius) {
        // Same transform as fetchRoundedBitmap but drawn straight into the view.
        ImageOptions options = ImageOptions.transformOf(new CornerTransform(radius));
        Glide.with(context).load(model).apply(options).into(imageView);
    }

    // 加载圆角图片并调整尺寸
    public static void loadRoundedImageResized(Context context, String url, ImageView imageView, int width, int height, int radius) {
        CornerTransform transform = new CornerTransform(radius);
        ImageOptions sizeOptions = ImageOptions.sizeOf(width, height);
        // The size options are applied on top of the corner transform options, so both take effect
        // on one request.
        ImageOptions options = ImageOptions.transformOf(transform).apply(sizeOptions);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载URL图片带默认选项
     */
    public static void loadUrlImageWithCachedOptions(Context context, String url, ImageView imageView) {
        // Another preset with both caches disabled, starting from CachedImageOptions.
        ImageOptions options = CachedImageOptions.create().skipMemory(true).diskCache(CacheStrategy.NONE);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Activity中加载图片
     */
    public static void loadUrlImageForActivity(Activity activity, String url, ImageView imageView) {
        // Binds the request to the Activity's lifecycle rather than to a general Context.
        Glide.with(activity).load(url).into(imageView);
    }

    /**
     * 加载SVG图片
     */
    public static void loadSvgImage(Context context, String url, ImageView imageView) {
        // as(PictureDrawable.class) asks Glide for a PictureDrawable, so the load succeeds only if
        // a matching decoder is registered for this model.
        Glide.with(context)
                .as(PictureDrawable.class)
                .listener(new SvgRequestListener())
                .load(url)
                .into(imageView);
    }

    // ---- other names the callers use ----

    public static void loadImage(Context context, String url, ImageView imageView) {
        loadUrlImage(context, url, imageView);
    }

    /**
     * Avatars use the circle loader, with no placeholder and no error image.
     */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        loadUrlImageCircle(context, url, imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes) {
        loadUrlImageWithPlaceholder(context, url, imageView, placeholderRes);
    }

    public static void loadWithPlaceholder(Context context, String url, ImageView imageView, int placeholderRes) {
        loadUrlImageWithPlaceholder(context, url, imageView, placeholderRes);
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholderRes) {
        loadUrlImageWithPlaceholder(context, url, imageView, placeholderRes);
    }

    public static void loadImageWithDefault(Context context, String url, ImageView imageView, int errorRes) {
        loadUrlImageWithErrorPlaceholder(context, url, imageView, errorRes);
    }

    /**
     * The Integer is unboxed when passed on, so a null resId throws NullPointerException before
     * Glide is called.
     */
    public static void loadImage(Context context, Integer resId, ImageView imageView) {
        loadResourceImage(context, resId, imageView);
    }

    public static void loadResImage(Context context, Integer resId, ImageView imageView) {
        loadResourceImage(context, resId, imageView);
    }

    public static void loadImageWithSize(Context context, String url, int width, int height, ImageView imageView) {
        loadUrlResized(context, url, width, height, imageView);
    }

    public static void loadRoundedImageSized(Context context, String url, ImageView imageView, int width, int height, int radius) {
        loadRoundedImageResized(context, url, imageView, width, height, radius);
    }

    /**
     * The four path aliases below all decode on the calling thread and return null for an empty
     * path or an unreadable file.
     */
    public static Bitmap getBitmap(String path) {
        return decodeBitmapFile(path);
    }

    public static Bitmap decodeBitmap(String path) {
        return decodeBitmapFile(path);
    }

    public static Bitmap decodeFile(String path) {
        return decodeBitmapFile(path);
    }

    public static Bitmap loadBitmap(String path) {
        return decodeBitmapFile(path);
    }

    /**
     * Same behaviour as decodeBase64Bitmap, including the exception for malformed input.
     */
    public static Bitmap stringToBitmap(String base64) {
        return decodeBase64Bitmap(base64);
    }

    /**
     * Matches by file name only, so any URL or path whose last segment equals an image's display
     * name resolves to that image.
     */
    public static Uri getImageUri(Context context, String url) {
        return findMediaStoreUri(context, url);
    }

    public static void fetchBitmapCallback(Context context, String url, @NonNull OnGetBitmapListener listener) {
        fetchUrlBitmap(context, url, listener);
    }

    /**
     * Despite the name, the result comes through the listener and nothing is returned; caching is
     * skipped as in fetchUrlBitmap.
     */
    public static void getBitmapAsync(Context context, String url, @NonNull OnGetBitmapListener listener) {
        fetchUrlBitmap(context, url, listener);
    }
}
