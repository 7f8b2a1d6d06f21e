// Stand-in for the Getui push SDK class com.igexin.sdk.GTIntentService; the real SDK is not
// served on Maven Central.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's subclass receives the push client id; with no push core running here it is never
 * called.
 */
public abstract class GTIntentService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called with the client id the push core was given (obfuscated name kept from the SDK). */
    public abstract void onReceiveClientId$5ffc00fd(String clientid);
}
