/*
 * Fastjson String type token, used by ServerConfig.getCache to load the cached configuration text;
 * it keeps the ServerConfig that built it.
 */
package com.britevel.hrt.config;

import com.alibaba.fastjson.TypeReference;

final class CacheConfigTypeReference extends TypeReference<String> {

    final com.britevel.hrt.config.ServerConfig config;

    CacheConfigTypeReference(final ServerConfig serverConfig) {
        super();
        config = serverConfig;
    }
}
