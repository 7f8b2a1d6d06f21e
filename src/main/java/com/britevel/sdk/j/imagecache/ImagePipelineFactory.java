/*
 * Builds the Fresco image pipeline settings: a bitmap memory cache sized from the heap, two disk
 * caches under one app directory, a custom progressive JPEG scan policy, 16-bit bitmaps and
 * downsampling. createConfig uses the Context only to reach its application context and cache
 * directory, and each call builds fresh config objects.
 */
package com.britevel.sdk.j.imagecache;

import android.content.Context;
import android.graphics.Bitmap;

import com.britevel.sdk.util.FileUtils;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.disk.NoOpDiskTrimmableRegistry;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

public final class ImagePipelineFactory {
    /**
     * Read once when the class loads; maxMemory returns a long, so this is the heap limit narrowed
     * to int.
     */
    private static final int maxMemory = (int) Runtime.getRuntime().maxMemory();
    /**
     * One third of the heap, e.g. a 192 MiB heap gives a 64 MiB budget for decoded bitmaps.
     */
    private static final int cacheSize = maxMemory / 3;

    public static ImagePipelineConfig createConfig(Context context) {
        // Arguments in MemoryCacheParams order: total cache bytes, max entries, eviction queue
        // bytes, eviction queue entries, max bytes per entry; only the two byte budgets are
        // bounded.
        MemoryCacheParamsSupplier memoryCache = new MemoryCacheParamsSupplier(
                new MemoryCacheParams(
                        cacheSize,
                        Integer.MAX_VALUE,
                        cacheSize,
                        Integer.MAX_VALUE,
                        Integer.MAX_VALUE));
        // Small images get their own disk cache; limits are in bytes: 120 MiB normally, 60 MiB on
        // low and 20 MiB on very low disk space.
        DiskCacheConfig smallDiskCacheConfig = DiskCacheConfig.newBuilder(context.getApplicationContext())
                .setBaseDirectoryPath(FileUtils.getOrCreateDir(context.getApplicationContext(), "acmeFile"))
                .setBaseDirectoryName("AcmeImgCacheSmall")
                .setMaxCacheSize(125829120L)
                .setMaxCacheSizeOnLowDiskSpace(62914560L)
                .setMaxCacheSizeOnVeryLowDiskSpace(20971520L)
                .setDiskTrimmableRegistry(NoOpDiskTrimmableRegistry.getInstance())
                .build();
        // Same directory and normal limit as the small cache but a different folder name, so the
        // two never share files; it shrinks less, to 70 MiB and 30 MiB.
        DiskCacheConfig diskCacheConfigDefault = DiskCacheConfig.newBuilder(context.getApplicationContext())
                .setBaseDirectoryPath(FileUtils.getOrCreateDir(context.getApplicationContext(), "acmeFile"))
                .setBaseDirectoryName("AcmeImgCacheDefault")
                .setMaxCacheSize(125829120L)
                .setMaxCacheSizeOnLowDiskSpace(73400320L)
                .setMaxCacheSizeOnVeryLowDiskSpace(31457280L)
                .setDiskTrimmableRegistry(NoOpDiskTrimmableRegistry.getInstance())
                .build();
        ProgressiveJpegScanConfig config = new ProgressiveJpegScanConfig();
        // RGB_565 stores two bytes per pixel with no alpha, half the bitmap memory of ARGB_8888 at
        // the cost of transparency.
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(context.getApplicationContext())
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .setBitmapMemoryCacheParamsSupplier(memoryCache)
                .setSmallImageDiskCacheConfig(smallDiskCacheConfig)
                .setProgressiveJpegConfig(config)
                .setMainDiskCacheConfig(diskCacheConfigDefault)
                .setMemoryTrimmableRegistry(NoOpMemoryTrimmableRegistry.getInstance())
                .setDownsampleEnabled(true)
                .setResizeAndRotateEnabledForNetwork(true);
        NoOpMemoryTrimmableRegistry.getInstance().registerMemoryTrimmable(new ImageMemoryTrimmable());
        return builder.build();
    }

}
