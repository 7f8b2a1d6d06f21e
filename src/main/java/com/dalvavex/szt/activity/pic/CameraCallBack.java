/*
 * Callback interface with a single method, onChangedCamera, that takes no arguments and returns
 * nothing.
 */
package com.dalvavex.szt.activity.pic;

public interface CameraCallBack {
    void onChangedCamera();
}
