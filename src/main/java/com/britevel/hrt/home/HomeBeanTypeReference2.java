/*
 * Subclasses fastjson's TypeReference so that HomeBean is kept as the generic type argument when
 * parsing JSON.
 */
package com.britevel.hrt.home;

import com.alibaba.fastjson.TypeReference;
import com.britevel.hrt.bean.home.HomeBean;

final class HomeBeanTypeReference2 extends TypeReference<HomeBean> {
    final HomeFragment2 fragment;

    HomeBeanTypeReference2(HomeFragment2 fragment) {
        this.fragment = fragment;
    }
}
