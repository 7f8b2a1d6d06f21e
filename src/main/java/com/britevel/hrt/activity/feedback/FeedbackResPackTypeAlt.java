/*
 * Captures List<OfflineResPack> as a fastjson TypeReference so FeedbackActivity.onDelSet can parse
 * the pack array from config into a typed list.
 */
package com.britevel.hrt.activity.feedback;

import com.alibaba.fastjson.TypeReference;
import com.britevel.hrt.bean.OfflineResPack;

import java.util.List;

final class FeedbackResPackTypeAlt extends TypeReference<List<OfflineResPack>> {
  final FeedbackActivity activity;

  FeedbackResPackTypeAlt(final FeedbackActivity activity) {
    this.activity = activity;
  }
}
