// Stand-in for the native liveness/face library wrapper (libInvokeSoLib.so) of the face-capture SDK,
// which cannot be had here. It keeps the photos it is given and finds no best photos of its own.
package com.dalvavex.szt.util;

import com.dalvavex.szt.struct.NV21PhotoBufParam;
import com.dalvavex.szt.struct.OFDataParam;

import java.util.HashMap;
import java.util.Map;

public class InvokeSoLib {
	private static InvokeSoLib mInstance = new InvokeSoLib();

	private boolean mInited = false;
	private byte[] mSelfPhoto = null;
	private final Map<Integer, byte[]> mPhotos = new HashMap<Integer, byte[]>();

	public static InvokeSoLib getInstance() {
		return mInstance;
	}

	public int Init() {
		mInited = true;
		return 0;
	}

	/**
	 * There is no face detector here: a non-empty grey image is accepted (0), an empty one is
	 * reported as "no face found" (5).
	 */
	public int checkSelfPhotoGrayBuffer(byte[] gray, int width, int height) {
		if (!mInited || gray == null || gray.length == 0 || width <= 0 || height <= 0) {
			return 5;
		}
		return 0;
	}

	public int setSelfPhotoJpgBuffer(byte[] jpg) {
		mSelfPhoto = jpg;
		return 0;
	}

	public byte[] getSelfPhotoJpgBuffer() {
		return mSelfPhoto;
	}

	/** No liveness run keeps best photos here. */
	public int getOFPhotoNum() {
		return 0;
	}

	public int getPhotoNV21Buffer(int index, NV21PhotoBufParam param) {
		return -1;
	}

	public int setPhotoJpgBuffer(int index, byte[] jpg) {
		mPhotos.put(index, jpg);
		return 0;
	}

	/** No encrypted liveness data: DataBuf stays null. */
	public int getDataBuffer(OFDataParam param) {
		return -1;
	}
}
