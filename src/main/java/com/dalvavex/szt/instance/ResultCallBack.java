/*
 * Reports a processed person task with its success flag and result.
 */
package com.dalvavex.szt.instance;

import com.dalvavex.szt.struct.PersonTask;

/**
 * @Declaration 初始处理回调接口
 */
public interface ResultCallBack
{
	public void callback(PersonTask person, boolean bSuccess, String result);
}
