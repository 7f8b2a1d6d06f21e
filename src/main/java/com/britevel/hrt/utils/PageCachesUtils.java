package com.britevel.hrt.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.britevel.sdk.util.PrefsHelper;

/**
 * 缓存工具类
 *
 */
public class PageCachesUtils {

	
	/**
	 * 把一个泛型T的对象保存到缓存中
	 * @param mHelper
	 * @param cahesKey
	 * @param object 
	 */
	public static<T> void saveToCaches(PrefsHelper mHelper, String cahesKey, T object){
		// Stores the object as its JSON text under cahesKey.
		mHelper.put(cahesKey, JSON.toJSONString(object));
	}
	
	/**
	 * 从缓存中获取一个泛型T的对象
	 * @param mHelper
	 * @param cahesKey
	 * @param reference
	 * @return T  
	 */
	public static<T> T getFromCaches(PrefsHelper mHelper ,String cahesKey, TypeReference<T> reference){
		// The TypeReference keeps the generic type arguments, so it must match the type that was
		// saved.
		return JSON.parseObject(mHelper.getString(cahesKey), reference);
	}
	
}
