/*
 * An empty generic base class; each shown subclass passes itself as R.
 */
package com.britevel.sdk.request2;

public abstract class RequestBase<R  extends RequestBase> {
}
