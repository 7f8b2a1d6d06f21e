// Stand-in for the Getui push SDK interface com.igexin.push.util.LoadCallback; the real SDK is
// not served on Maven Central.
package com.igexin.push.util;

/**
 * Told when the push core could not be loaded.
 */
public interface LoadCallback {

    void onLoadError(boolean reported);
}
