package com.renlavik.model;

import com.renlavik.base.result.Result2;

import java.util.List;

/**
 * A call named by object and function strings; every argument is a string, so the receiver must
 * convert types.
 */
public final class FunctionCall implements Result2 {

	public String obj;
	public String func;
	public List<String> args;
}
