/*
 * Gives ad video playback and background preloading one shared disk cache keyed by the raw url, so
 * bytes fetched while playing are reused by later playbacks and the other way round. Playback
 * builds its data source from createCacheDataSourceFactory and brackets playing with
 * markPlaybackStarted and markPlaybackEnded; the end call queues a preload when the file is still
 * incomplete. preload skips work that is done, in progress or clashing with an active playback,
 * and runs the rest one at a time on a single background thread. The url's md5 names the lock set,
 * the preload set and the preference flag recording a finished preload.
 */
package com.talralio.apartmentsabc.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.datasource.cache.CacheWriter;
import androidx.media3.datasource.cache.ContentMetadata;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.Logger2;
import unnamed.Md5Utils;
import unnamed.PreferenceStore;

/**
 * 广告视频缓存助手
 *
 * 使用 ExoPlayer CacheDataSource 对播放和预加载过程中的数据进行本地缓存，
 * 缓存 key 为原始 url，写锁与预加载标记使用 url 的 md5。
 */
@OptIn(markerClass = UnstableApi.class)
public final class VideoCacheHelper {

    private VideoCacheHelper() {

    }
    /** 正在缓存的视频 key 去重，避免重复预加载 */
    public static final Set<String> preloadingKeys = Collections.synchronizedSet(new HashSet<>());
    /** 正在播放的视频 key，播放期间占用缓存写锁 */
    public static final Set<String> writeLockKeys = Collections.synchronizedSet(new HashSet<>());
    /** 单线程执行器 */
    public static final ExecutorService preloadExecutor = Executors.newSingleThreadExecutor();
    /** 全局共享的 SimpleCache，实现多实例共用 */
    public static SimpleCache sharedCache;
    /**
     * 256 * 1024 * 1024 = 268,435,456 bytes, which still fits in int before widening to long; the
     * LRU evictor drops least recently used data once the cache grows past it.
     */
    private static final long MAX_CACHE_SIZE = 256 * 1024 * 1024;

    /**
     * 创建可缓存的 ExoPlayer DataSourceFactory
     */
    public static DataSource.Factory createCacheDataSourceFactory(@NonNull Context context, @NonNull String ua) {
        // The key factory captures the application context rather than the caller's, so a factory
        // held by a player does not keep an Activity alive.
        Context appContext = context.getApplicationContext();
        return new CacheDataSource.Factory()
                .setCache(getCache(context))
                .setUpstreamDataSourceFactory(createUpstreamDataSourceFactory(context, ua))
                .setCacheKeyFactory(new CacheKeyFactory() {
                    @NonNull
                    @Override
                    public String buildCacheKey(@NonNull DataSpec dataSpec) {
                        // Returning the uri string keeps this key equal to the one preload gets
                        // from the default key factory, which keys a DataSpec without an explicit
                        // key by its uri; the cached byte count is only logged.
                        String uriString = dataSpec.uri.toString();
                        long cached = getCachedBytes2(appContext, uriString);
                        Logger2.log("广告---视频数据源打开：key = " + uriString + "，本地已缓存字节 = " + cached + "，数据来源 = " + (cached > 0 ? "本地缓存" : "网络"));
                        return uriString;
                    }
                })
                .setFlags(CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);

    }

    public static DataSource.Factory createUpstreamDataSourceFactory(@NonNull Context context, @NonNull String ua) {
        // An empty UA falls back to "TalralioAdv". The connect timeout is 8s, the read timeout is
        // 15s, and redirects may switch between http and https.
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
                .setUserAgent(TextUtils.isEmpty(ua) ? "TalralioAdv" : ua)
                .setConnectTimeoutMs(8000)
                .setReadTimeoutMs(15000)
                .setAllowCrossProtocolRedirects(true);
        return new DefaultDataSource.Factory(context.getApplicationContext(), http);
    }

    @OptIn(markerClass = UnstableApi.class)
    public static synchronized SimpleCache getCache(@NonNull Context context) {
        // synchronized plus this null check build the cache once per process; SimpleCache allows
        // only one instance per directory, so constructing a second one on the same folder would
        // fail.
        if (sharedCache == null) {
            File cacheDir = new File(context.getCacheDir(), "adv_video_cache");
            //noinspection ResultOfMethodCallIgnored
            cacheDir.mkdirs();
            LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(MAX_CACHE_SIZE);
            StandaloneDatabaseProvider provider = new StandaloneDatabaseProvider(context.getApplicationContext());
            sharedCache = new SimpleCache(cacheDir, evictor, provider);
        }
        return sharedCache;
    }

    @OptIn(markerClass = UnstableApi.class)
    public static long getCachedBytes2(android.content.Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return 0L;
        }
        try {
            // 统计整个区间内已缓存的字节数
            return getCache(context).getCachedBytes(url, 0, Long.MAX_VALUE);
        } catch (Exception e) {
            Logger2.log("getCachedBytes 查询缓存异常: " + e.getMessage());
            return 0L;
        }
    }

    @OptIn(markerClass = UnstableApi.class)
    public static boolean isFullyCached(android.content.Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }

        try {
            SimpleCache cache = getCache(context);
            // 优先判断是否已经预加载过，且数据仍完整保留在缓存中
            if (PreferenceStore.getBoolean(context, "adv_video_preloaded_" + Md5Utils.md5(url), false)) {
                long length = ContentMetadata.getContentLength(cache.getContentMetadata(url));
                if (length > 0 && cache.getCachedBytes(url, 0, length) >= length) {
                    return true;
                }
            }
            // 依据 Exo 底层内置 Api 防止半截文件误判，缓存 key 即原始 url
            return cache.isCached(url, 0, Long.MAX_VALUE);
        } catch (Exception e) {
            Logger2.log("isFullyCached 校验缓存异常: " + e.getMessage());
            return false;
        }
    }

    public static void markPlaybackStarted(@NonNull Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        String key = Md5Utils.md5(url);
        // Set.add returns false when the key is already present, so repeated start calls log only
        // once.
        if (writeLockKeys.add(key)) {
            Logger2.log("视频开始播放，标记占用缓存写锁: " + url);
        }
    }

    public static void markPlaybackEnded(@NonNull Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Context appContext = context.getApplicationContext();
        String key = Md5Utils.md5(url);
        if (writeLockKeys.remove(key)) {
            Logger2.log("视频播放结束，释放缓存写锁: " + url);
        }
        if (!isFullyCached(appContext, url)) {
            Logger2.log("视频播放结束但缓存未完整，补一次后台完整缓存: " + url);
            preload(appContext, url);
        } else {
            Logger2.log("视频播放结束且缓存已完整，无需补缓存: " + url);
        }
    }

    /**
     * 使用 CacheWriter 把视频完整写入缓存
     */
    @OptIn(markerClass = UnstableApi.class)
    public static void preload(@NonNull Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context appContext = context.getApplicationContext();
        // These three checks run on the caller's thread to avoid queuing needless jobs; add on the
        // synchronized set tests and inserts in one step, so two callers cannot both pass it.
        if (isFullyCached(appContext, url)) {
            Logger2.log("视频已完整缓存，无需预加载: " + url);
            return;
        }
        String cacheKey = Md5Utils.md5(url);
        if (writeLockKeys.contains(cacheKey)) {
            Logger2.log("视频正在播放中（边播边缓存），跳过后台预加载避免写锁冲突: " + url);
            return;
        }
        if (!preloadingKeys.add(cacheKey)) {
            Logger2.log("视频预加载进行中，忽略重复请求: " + url);
            return;
        }
        preloadExecutor.execute(() -> {
            try {
                // Re-checked at dequeue because a job can wait behind others on the single thread,
                // during which playback may have started or filled the cache.
                if (isFullyCached(appContext, url)) {
                    Logger2.log("视频预加载前已缓存完成，跳过: " + url);
                } else if (writeLockKeys.contains(cacheKey)) {
                    Logger2.log("视频预加载出队时正在播放，跳过本次后台缓存: " + url);
                } else {
                    CacheDataSource.Factory cacheFactory = new CacheDataSource.Factory()
                            .setCache(getCache(appContext))
                            .setUpstreamDataSourceFactory(createUpstreamDataSourceFactory(appContext, "TalralioAdv"));
                    CacheWriter writer = new CacheWriter(
                            cacheFactory.createDataSource(),
                            new DataSpec(Uri.parse(url)),
                            null,
                            null);
                    // cache() blocks this thread until the whole resource is written or an
                    // exception is thrown, so the preference flag below is set only after a full
                    // write.
                    writer.cache();
                    PreferenceStore.putBoolean(appContext, "adv_video_preloaded_" + cacheKey, true);
                    Logger2.log("视频预加载完成 url=" + url);
                }
            } catch (Exception e) {
                Logger2.log("视频预加载失败: " + e.getMessage() + ", url=" + url);
            } finally {
                // Removing the key in finally lets a failed or skipped url be preloaded again by a
                // later call.
                preloadingKeys.remove(cacheKey);
            }
        });
    }
}
