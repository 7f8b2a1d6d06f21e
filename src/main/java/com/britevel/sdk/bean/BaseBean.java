/*
 * Gives every subclass a toString that serializes its fields to JSON with fastjson.
 */
package com.britevel.sdk.bean;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public abstract class BaseBean implements Serializable{
	@Override
	public String toString(){
		return JSON.toJSONString(this);
	}
}
