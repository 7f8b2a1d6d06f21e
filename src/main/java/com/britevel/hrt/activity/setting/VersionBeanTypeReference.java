/*
 * Captures VersionBean as fastjson's generic type argument so CacheUtils can rebuild the cached
 * version object; it also holds the activity.
 */
package com.britevel.hrt.activity.setting;

import com.alibaba.fastjson.TypeReference;
import com.britevel.hrt.bean.init.VersionBean;

final class VersionBeanTypeReference
extends TypeReference<VersionBean> {

    final SettingActivity activity;

    VersionBeanTypeReference(SettingActivity settingactivity) {
        this.activity = settingactivity;
    }
}
