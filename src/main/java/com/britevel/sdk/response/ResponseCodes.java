/*
 * Shared result codes for responses. RESPONSE_OVER_TIME equals HTTP status 408, client timeout,
 * and every implementer becomes Serializable through this interface.
 */
package com.britevel.sdk.response;

import java.io.Serializable;
import java.net.HttpURLConnection;

public interface ResponseCodes extends Serializable {
	
	
	public final static int RESPONSE_SUCC = 0;
	public final static int RESPONSE_FAIL = 1;
	public final static int RESPONSE_CANCEL = 2;
	public final static int RESPONSE_NO_NETWORK = -1;
	public final static int RESPONSE_OVER_TIME = HttpURLConnection.HTTP_CLIENT_TIMEOUT;
	
}
