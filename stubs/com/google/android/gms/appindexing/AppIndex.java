// Stand-in for the Google Play services class com.google.android.gms.appindexing.AppIndex; Play
// services are not served on Maven Central.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

public final class AppIndex {
    /** The app indexing API, to add to a GoogleApiClient. */
    public static final Api API = new Api("AppIndex.API");

    private AppIndex() {
    }
}
