package com.britevel.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 通用结果：code 为 "0" 表示成功（JS 桥中 -1 为参数错误、404 为目标不存在），msg 为说明，data 为数据。
 * JS 桥把它以 fastjson 序列化后回复页面。
 */
public class Result<T> implements Serializable {
	/**
	 * Fixed at 1, so adding or removing fields does not by itself make older serialized results
	 * unreadable; missing fields get default values.
	 */
	private static final long serialVersionUID = 1L;

	public String code;
	public String msg;
	public T data;

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	/**
	 * Left out of fastjson output, so the reply carries code, msg and data but no success field.
	 */
	@JSONField(serialize = false)
	public boolean isSuccess() {
		// The call goes on the literal, so a null code gives false instead of throwing. "00" or "
		// 0" also give false.
		return "0".equals(code);
	}
}
