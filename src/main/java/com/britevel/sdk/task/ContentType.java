/*
 * Integer codes for request content kinds, each one above the last: JSON 1, STRING 2, JSON_POST 3,
 * JSON_POST_NEW 4, XML 5, UPLOAD_FILE 6.
 */
package com.britevel.sdk.task;

public final class ContentType {
	protected ContentType() {

	}

	public static final int JSON = 1;
	public static final int STRING = JSON + 1;
	public static final int JSON_POST = STRING + 1;
	public static final int JSON_POST_NEW = JSON_POST + 1;
	public static final int XML = JSON_POST_NEW + 1;
	public static final int UPLOAD_FILE = XML + 1;

	@SuppressWarnings("unused")
	private final static int[] ALL_VALUES = { JSON, STRING, JSON_POST,
			JSON_POST_NEW, XML, UPLOAD_FILE };

}
