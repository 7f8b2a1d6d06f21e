package com.britevel.sdk.task;

/**
 * TaskManager has handlers for NET, IMG and DOWNLOAD, but none for UPLOAD.
 */
public enum TaskType {
	NET, // network requests
	IMG, // image loading
	UPLOAD, // upload
	DOWNLOAD // download
}
