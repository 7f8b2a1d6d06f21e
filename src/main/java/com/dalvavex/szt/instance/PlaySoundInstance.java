/*
 * Keeps one looping tick player for the whole process. getInstance(Context) creates the singleton
 * and Init loads the sound. Start and pause switch it on and off, and Release frees the player and
 * drops the singleton, so the next getInstance(Context) builds a fresh one.
 */
package com.dalvavex.szt.instance;

import android.content.Context;
import android.media.MediaPlayer;

import com.dalvavex.szt.util.MResource;

/**
 * @Declaration 活体检测时的倒计时提示音（raw/tick，循环播放）
 */
public class PlaySoundInstance
{
	private static PlaySoundInstance mInstance = null;

	private final Context mContext;
	private MediaPlayer mPlayer = null;

	private PlaySoundInstance(Context context)
	{
		// Keeping the application context means the singleton does not hold on to the screen that
		// created it.
		mContext = context.getApplicationContext();
	}

	/**
	 * Gives null before getInstance(Context) has run and after Release.
	 */
	public static PlaySoundInstance getInstance()
	{
		return mInstance;
	}

	public static synchronized PlaySoundInstance getInstance(Context context)
	{
		if (mInstance == null)
		{
			mInstance = new PlaySoundInstance(context);
		}
		return mInstance;
	}

	/** 准备播放器；没有声音资源或系统无法播放时保持为空 */
	public void Init()
	{
		if (mPlayer == null)
		{
			// The sound is looked up by name. A result of 0 means no raw "tick" resource is
			// packaged, so no player is made.
			int resId = MResource.getIdByName(mContext, "raw", "tick");
			if (resId != 0)
			{
				// MediaPlayer.create returns null when it cannot prepare the sound. That case is
				// handled by the check below.
				mPlayer = MediaPlayer.create(mContext, resId);
			}
			if (mPlayer != null)
			{
				mPlayer.setLooping(true);
			}
		}
	}

	public boolean IsMediaPlaying()
	{
		return mPlayer != null && mPlayer.isPlaying();
	}

	public void startMediaPlay()
	{
		if (mPlayer != null && !mPlayer.isPlaying())
		{
			mPlayer.start();
		}
	}

	public void pauseMediaPlay()
	{
		if (mPlayer != null && mPlayer.isPlaying())
		{
			mPlayer.pause();
		}
	}

	/** 释放播放器并清掉单例，下次进入时重新创建 */
	public void Release()
	{
		if (mPlayer != null)
		{
			mPlayer.release();
			mPlayer = null;
		}
		// Clearing the singleton makes the next getInstance(Context) build a new object instead of
		// one without a player.
		mInstance = null;
	}
}
