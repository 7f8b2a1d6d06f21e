package com.dalvavex.szt.util;

/**
 * Worker thread whose run loop checks IsExit; ThreadBegin starts it, ThreadEnd asks it to stop, from any thread.
 */
public abstract class BaseThread extends Thread {

	private volatile boolean exit = false;

	public boolean IsExit() {
		return exit;
	}

	/** 启动线程 */
	public void ThreadBegin() {
		exit = false;
		start();
	}

	public void ThreadEnd() {
		exit = true;
	}
}
