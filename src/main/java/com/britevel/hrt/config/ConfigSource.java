/*
 * Reads the cached startup configuration through CacheUtils, passing a type reference built from
 * HrtApplication.serverConfig; the class keeps no state of its own.
 */
package com.britevel.hrt.config;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.helper.CacheUtils;

/**
 * 启动配置的来源：最近一次从服务器取得并缓存（key_caches_config）的配置 JSON，没有时为 null。
 */
public final class ConfigSource {
    private ConfigSource() {
    }

    public static String getConfigJson() {
        return CacheUtils.loadObject(HrtApplication.getInstance(), "key_caches_config", new CacheConfigTypeReference(HrtApplication.serverConfig));
    }
}
