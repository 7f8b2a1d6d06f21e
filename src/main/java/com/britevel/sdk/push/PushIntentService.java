/*
 * Receives push callbacks through GTIntentService and only logs the client id it is given.
 */
package com.britevel.sdk.push;

import com.britevel.sdk.util.Logger;
import com.igexin.sdk.GTIntentService;

public class PushIntentService extends GTIntentService {

	@Override
	public final void onReceiveClientId$5ffc00fd(String clientid) {
		Logger.debugWithTag("GTIntentService", "onReceiveClientId -> clientid = " + clientid);
	}
}
