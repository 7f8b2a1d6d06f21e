/*
 * Declares the one hook a host screen implements to be told that a picture has been taken.
 */
package com.dalvavex.szt.instance;

/**
 * @Declaration 拍照完成后的回调（CameraViewActivity 拍到一帧后通知宿主界面）
 */
public interface AfterPictureInterfaceCallBack
{
	public boolean AfterTakePicture();
}
