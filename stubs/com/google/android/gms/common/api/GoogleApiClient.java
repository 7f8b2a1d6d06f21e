// Stand-in for the Google Play services class com.google.android.gms.common.api.GoogleApiClient;
// Play services are not served on Maven Central.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only builds a client holding its APIs; it never connects to Play services.
 */
public class GoogleApiClient {
    private final List<Api> apis;

    GoogleApiClient(List<Api> apis) {
        this.apis = Collections.unmodifiableList(new ArrayList<Api>(apis));
    }

    public static final class Builder {
        private final List<Api> apis = new ArrayList<Api>();

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(apis);
        }
    }
}
