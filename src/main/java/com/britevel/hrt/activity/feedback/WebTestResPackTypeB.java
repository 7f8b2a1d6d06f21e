/*
 * Captures List<OfflineResPack> as a fastjson TypeReference so WebTestActivity.onDelSet can parse
 * the pack array from config into a typed list.
 */
package com.britevel.hrt.activity.feedback;

import com.alibaba.fastjson.TypeReference;
import com.britevel.hrt.bean.OfflineResPack;

import java.util.List;

final class WebTestResPackTypeB extends TypeReference<List<OfflineResPack>> {

    final WebTestActivity activity;

    WebTestResPackTypeB(final WebTestActivity activity) {
        this.activity = activity;
    }

}
