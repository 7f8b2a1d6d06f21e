/*
 * Integer codes for HTTP methods: GET 1, POST 2, PUT 3, DELETE 4.
 */
package com.britevel.sdk.task;

public final class HttpMethod {
	protected HttpMethod() {

	}

	public static final int GET = 1;
	public static final int POST = GET + 1;
	public static final int PUT = GET + 2;
	public static final int DELETE = GET + 3;


	@SuppressWarnings("unused")
	private final static int[] ALL_VALUES = { GET, POST, PUT, DELETE};

}
