/*
 * Supplies Fresco with one fixed MemoryCacheParams instance, so the memory cache limits never
 * change after the pipeline is configured.
 */
package com.britevel.sdk.j.imagecache;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

final class MemoryCacheParamsSupplier implements Supplier {
    final MemoryCacheParams params;

    MemoryCacheParamsSupplier(MemoryCacheParams params) {
        this.params = params;
    }

    @Override
    public final Object get() {
        return params;
    }
}
