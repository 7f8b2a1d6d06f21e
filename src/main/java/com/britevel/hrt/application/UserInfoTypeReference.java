/*
 * Fastjson type token that lets the object cache deserialize a UserInfo.
 */
package com.britevel.hrt.application;

import com.alibaba.fastjson.TypeReference;
import com.britevel.hrt.bean.user.UserInfo;

final class UserInfoTypeReference extends TypeReference<UserInfo> {
}
