package com.britevel.sdk.jsbridge;

import com.britevel.sdk.location.LocationManager2;
import com.britevel.sdk.util.Logger;

final class LocationHandler implements BridgeHandler {
    final BridgeWebView webView;

    LocationHandler(BridgeWebView webView){ this.webView = webView;}

    @Override
    public final void handle(String in, JsCallback callback) {

        Logger.debugLog("handler = getLocation, data from web = " + in);
        // Each call makes a new LocationManager2 and hands the JS callback to CurrentLocationCallback
        // along with this handler.
        LocationManager2 locationManager2 = new LocationManager2(webView.getContext());
        locationManager2.start(new CurrentLocationCallback(this, callback));

    }
}
