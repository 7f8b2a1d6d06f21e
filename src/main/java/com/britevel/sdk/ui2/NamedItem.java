/*
 * Value holder whose equality and hash use key when it is non-empty and fall back to object
 * identity otherwise.
 */
package com.britevel.sdk.ui2;

import android.text.TextUtils;

public final class NamedItem {
    public  String key;
    public  String label;
    public  int index;

    public NamedItem( String key) {
        this.key = key;
    }

    @Override
    public final boolean equals( Object other) {
         // The argument must be a NamedItem, because the unchecked cast throws ClassCastException
         // for any other type.
         NamedItem item = (NamedItem)other;
        return !TextUtils.isEmpty(key)? key.equals(item.key):super.equals(other);
    }

    @Override
    public final int hashCode() {
        // Mirrors equals, so items with the same non-empty key land in the same hash bucket.
        return !TextUtils.isEmpty(key)? key.hashCode():super.hashCode();
    }
}
