/*
 * fastjson type token for String that also holds a splash activity reference.
 */
package com.britevel.hrt.activity;

import com.alibaba.fastjson.TypeReference;

final class StringTypeReference extends TypeReference<String> {
    final FlashActivity mActivity;

    StringTypeReference(FlashActivity activity) {
        mActivity = activity;
    }
}
