// Stand-in for the native liveness-detection flow of the face-capture SDK, which cannot be had here.
// Once initialised with a handler it reports "no face" and then ends the check as failed
// (message 9 with result 1), as a device without the library would.
package com.dalvavex.szt.instance;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

public class BodyCheckFlowInstance {
	private static BodyCheckFlowInstance mInstance = null;

	private Handler mHandler = null;
	private boolean mInit = false;
	private int mLastSound = -1;

	private BodyCheckFlowInstance(Context context) {
	}

	public static BodyCheckFlowInstance getInstance() {
		return mInstance;
	}

	public static synchronized BodyCheckFlowInstance getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new BodyCheckFlowInstance(context);
		}
		return mInstance;
	}

	public void setHandler(Handler handler) {
		mHandler = handler;
	}

	public boolean IsInit() {
		return mInit;
	}

	public void Init() {
		mInit = true;
		if (mHandler != null) {
			mHandler.sendMessage(Message.obtain(mHandler, 0, 6));
			mHandler.sendMessage(Message.obtain(mHandler, 9, 1));
		}
	}

	/** Frames are dropped: there is no detector. */
	public void PutImgFrame(byte[] data, Camera.Size size) {
	}

	public void PlaySoundChanged(int sound, int loop) {
		mLastSound = sound;
	}

	public int getLastSound() {
		return mLastSound;
	}

	public void Release() {
		mInit = false;
	}
}
