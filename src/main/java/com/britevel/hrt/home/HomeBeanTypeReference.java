/*
 * Fastjson TypeReference that captures the generic type HomeBean for parsing. The fragment passed
 * in is only stored.
 */
package com.britevel.hrt.home;

import com.alibaba.fastjson.TypeReference;
import com.britevel.hrt.bean.home.HomeBean;

final class HomeBeanTypeReference extends TypeReference<HomeBean> {
    final HomeFragment fragment;

    HomeBeanTypeReference(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
