/*
 * Runs on a worker thread to turn a person's captured best photos into an upload result and report
 * it. When the liveness flag is set, each NV21 frame the native library holds is fetched,
 * converted to a rotated, downscaled JPEG and written back at the same index. The native data
 * buffer is then Base64-encoded and cached to a file. The run loop feeds that string to the result
 * step, which calls the callback, marks the task finished and posts a status code to the handler,
 * retrying on an empty string until the try limit.
 */
package com.dalvavex.szt.instance;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dalvavex.szt.struct.EnumInstance;
import com.dalvavex.szt.struct.NV21PhotoBufParam;
import com.dalvavex.szt.struct.OFDataParam;
import com.dalvavex.szt.struct.PersonTask;
import com.dalvavex.szt.util.Base64ImgUtil;
import com.dalvavex.szt.util.BaseThread;
import com.dalvavex.szt.util.BmpUtil;
import com.dalvavex.szt.util.Check;
import com.dalvavex.szt.util.FileUtil;
import com.dalvavex.szt.util.GuidUtil;
import com.dalvavex.szt.util.InvokeSoLib;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Declaration 传递照片的基类
 */
public class UploadPhotoThread extends BaseThread
{
	// 任务对象
	private PersonTask mPerson = null;

	// 通知主线程
	private Handler mHandler = null;

	/**
	 * Counts the passes the result step has made; run() starts it at 1 and compares it against
	 * EnumInstance.THREAD_TRY_COUNT.
	 */
	private int iTryCount;
	private ResultCallBack mCallBack;

	// 最佳照片
	private Bitmap mBMPTemp = null;
	/**
	 * Scratch objects reused by each frame conversion; the stream is closed and the YUV image
	 * cleared after every call.
	 */
	private ByteArrayOutputStream mOutStream;
	private YuvImage mYuvImg = null;

	public UploadPhotoThread(PersonTask person, Handler handler, ResultCallBack callback)
	{
		mPerson = person;
		mHandler = handler;
		mCallBack = callback;
	}

	// 获取从底层最佳照片
	private boolean _getBestPhotoFromBottom(NV21PhotoBufParam AllBestPhoto, int iCurPhoto)
	{
		// Fetches frame iCurPhoto into AllBestPhoto and, when it holds pixels, replaces that slot
		// in the native library with a rotated, scaled JPEG; returns false only on an exception,
		// so an empty frame still yields true.
		try
		{
			if (InvokeSoLib.getInstance() != null)
			{
				InvokeSoLib.getInstance().getPhotoNV21Buffer(iCurPhoto, AllBestPhoto);
			}

			if (AllBestPhoto.FeatureBuf != null)
			{
				// 将NV21 数据转JPG
				mOutStream = new ByteArrayOutputStream();
				mYuvImg = new YuvImage(AllBestPhoto.FeatureBuf, ImageFormat.NV21, AllBestPhoto.iWidth, AllBestPhoto.iHeight, null);
				mOutStream.reset();
				mYuvImg.compressToJpeg(new Rect(0, 0, AllBestPhoto.iWidth, AllBestPhoto.iHeight), 100, mOutStream);

				// JPG 数据转bitmap
				mBMPTemp = BitmapFactory.decodeByteArray(mOutStream.toByteArray(), 0, mOutStream.size());

				// 将最佳图片旋转，和显示的一致
				Matrix matrix = new Matrix();
				// Rotation is queued first, so the scale below acts on the rotated image; because
				// the scaling is uniform, the size comes out the same either way.
				matrix.postRotate(-90);

				// 最佳照片太大，进行缩小处理
				{
					// The limit tests the decoded height, which becomes the width after the
					// quarter turn; e.g. a 640x480 frame gets 240/480 = 0.5 and ends as 240x320.
					if (mBMPTemp.getHeight() > 240)
					{
						float scaleWidht = (float) (240) / mBMPTemp.getHeight();
						// 参数图片缩放比例
						matrix.postScale(scaleWidht, scaleWidht);
					}
				}

				// Filtering smooths the scaled pixels; the new bitmap replaces the decoded one in
				// the field.
				mBMPTemp = Bitmap.createBitmap(mBMPTemp, 0, 0, mBMPTemp.getWidth(), mBMPTemp.getHeight(), matrix, true);

				// 将bitmap 转byte[] 数据
				byte[] bBestPhoto = BmpUtil.Bitmap2Bytes(mBMPTemp);

				// Stores the processed JPEG back under the same index it was read from.
				InvokeSoLib.getInstance().setPhotoJpgBuffer(iCurPhoto, bBestPhoto);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
		finally
		{
			// Runs on success and failure alike, so this call's stream is closed before the next
			// frame.
			try
			{
				if (mOutStream != null)
				{
					mOutStream.close();
				}
				mYuvImg = null;
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}

		return true;
	}

	private String _getBestPhotoFromBottom(OFDataParam AllBestPhoto)
	{
		// Stays null when the native library supplies no data or an exception occurs before
		// encoding.
		String photoBase64 = null;
		try
		{
			// 获取底层加密图片

			if (InvokeSoLib.getInstance() != null)
			{
				InvokeSoLib.getInstance().getDataBuffer(AllBestPhoto);
			}

			if (AllBestPhoto.DataBuf != null)
			{
				// Encoded first, so that a failed cache copy below does not lose the data.
				photoBase64 = Base64ImgUtil.GetImageStr(AllBestPhoto.DataBuf);
				// Every call overwrites the same fixed cache file, so only the latest data is
				// kept.
				File file = new File(FileUtil.getSDCardRootPath()
						+ "/PhotoCache" + "/" + "test.data");

				File fileDir = new File(file.getParent());
				if (!fileDir.exists() || !fileDir.isDirectory())
				{
					fileDir.mkdirs();
				}

				FileOutputStream stream = new FileOutputStream(
						FileUtil.getSDCardRootPath()
								+ "/PhotoCache" + "/"
								+ "test.data");
				try
				{
					stream.write(AllBestPhoto.DataBuf);
				}
				finally
				{
					stream.close();
				}
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return photoBase64;
	}

	protected boolean _ParseCompareResult(String strResult)
	{
		// Copies the optional integer "result" and string "info" fields onto the task; missing
		// keys are skipped and a null task is ignored, so false means only that the string was not
		// valid JSON.
		boolean bFlag = true;
		try
		{
			JSONObject result = new JSONObject(strResult);

			if (mPerson != null)
			{
				if (result.has("result"))
				{
					mPerson.setiCompareSucess(result.getInt("result"));
				}

				if (result.has("info"))
				{
					mPerson.setStrCompareResult(result.getString("info"));
				}
			}
		}
		catch (JSONException e)
		{
			bFlag = false;

			e.printStackTrace();
		}

		return bFlag;
	}

	/**
	 * @param bSuccess 表示比对成功
	 * @param result 最佳照片数据
	 * @Declaration 比对后结果
	 */
	private boolean _GetBestPhotoResult(boolean bSuccess, String result)
	{
		// Once the task is marked finished, later passes do nothing and return true, so the run
		// loop ends.
		if (!mPerson.isbCompareFinish())
		{
			if (_SetOneBestPhoto(mPerson.getStrTaskGuid(), bSuccess, result))
			{
				// The callback fires on every pass that gets here, including each retry of an
				// empty result.
				mCallBack.callback(mPerson, bSuccess, result);
				if (Check.IsStringNULL(result))
				{
					// With iTryCount starting at 1 and a limit of 3, passes at counts 1 and 2
					// return false and the third reports RT_Timeout; each retry reuses the same
					// string without waiting.
					if (iTryCount == EnumInstance.THREAD_TRY_COUNT)
					{
						mPerson.setbCompareFinish(true);

						mPerson.setiCompareSucess(EnumInstance.RT_Timeout);
						mHandler.sendEmptyMessage(EnumInstance.RT_Timeout);
						return true;
					}
					else
					{
						iTryCount++;
						return false;
					}
				}

				// A non-empty string marks success and posts RT_Success with "success" as the
				// message object.
				if (!TextUtils.isEmpty(result))
				{
					mPerson.setbCompareFinish(true);
					Message ComResult = new Message();
					mPerson.setiCompareSucess(EnumInstance.RT_Success);//获取更改后的值
					mPerson.setStrCompareResult("success");
					ComResult.what = mPerson.getiCompareSucess();
					ComResult.obj = mPerson.getStrCompareResult();
					mHandler.sendMessage(ComResult);
				}
				else
				{
					//比对出错
					mPerson.setbCompareFinish(true);

					mPerson.setiCompareSucess(EnumInstance.RT_BestPhoto_Fail);
					mHandler.sendEmptyMessage(EnumInstance.RT_BestPhoto_Fail);
				}
			}
		}

		return true;
	}

	private boolean _SetOneBestPhoto(String guid, boolean bSuccess, String result)
	{
		// True when either the task GUID or the result is non-empty; false skips the callback and
		// status but still ends the loop.
		return !TextUtils.isEmpty(guid) || !TextUtils.isEmpty(result);
	}

	@Override
	public void run()
	{
		if (mPerson == null)
		{
			return;
		}

		// uuid
		if (Check.IsStringNULL(mPerson.getStrTaskGuid()))
		{
			// The GUID is assigned before any result step so that _SetOneBestPhoto can see it.
			mPerson.setStrTaskGuid(GuidUtil.CreateGuid());
		}

		iTryCount = 1;
		String photoBase64 = null;
		// Without a live-body success no photo is read, and the result step receives null.
		if (mPerson.isbBodySuccess()) //活体成功
		{
			int iPhotoNum = 0;
			if (InvokeSoLib.getInstance() != null)
			{
				iPhotoNum = InvokeSoLib.getInstance().getOFPhotoNum();
			}

			// Each frame is handled independently; a failed conversion is ignored and the loop
			// moves to the next index.
			for (int i = 0; i < iPhotoNum; i++)
			{
				NV21PhotoBufParam AllBestPhoto = new NV21PhotoBufParam();
				_getBestPhotoFromBottom(AllBestPhoto, i);
			}

			OFDataParam StructPhoto = new OFDataParam();
			photoBase64 = _getBestPhotoFromBottom(StructPhoto);
		}

		// A false result restarts the loop at once; true reaches ThreadEnd.
		while (!IsExit())
		{
			//处理最佳照片结果，采集的照片，生成uuid, 更新界面，传递数据到线程池
			if (!_GetBestPhotoResult(mPerson.isbBodySuccess(), photoBase64))
			{
				continue;
			}

			ThreadEnd();
		}
	}

}
