package com.dalvavex.szt.util;

/**
 * Worker thread whose run loop checks IsExit; ThreadEnd asks it to stop, from any thread.
 */
public abstract class BaseThread extends Thread {

	private volatile boolean exit = false;

	public boolean IsExit() {
		return exit;
	}

	public void ThreadEnd() {
		exit = true;
	}
}
