/*
 * On every trim signal, whatever its type, clears Fresco's in-memory caches and ignores the trim
 * type.
 */
package com.britevel.sdk.j.imagecache;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * 内存紧张时清空 Fresco 的内存缓存（磁盘缓存保留）。
 */
public final class ImageMemoryTrimmable implements MemoryTrimmable {

    @Override
    public void trim(MemoryTrimType trimType) {
        Fresco.getImagePipeline().clearMemoryCaches();
    }
}
