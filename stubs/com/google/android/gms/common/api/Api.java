// Stand-in for the Google Play services class com.google.android.gms.common.api.Api; Play
// services are not served on Maven Central.
package com.google.android.gms.common.api;

/**
 * Names an API a GoogleApiClient is built with.
 */
public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }
}
