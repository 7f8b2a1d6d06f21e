// Stand-in for the Base64 encoder class of the third-party codec library that Base64ImgUtil
// imports as codec.SearchBrandClickListener (its name is mangled in this tree); the library is
// neither in the tree nor on Maven Central.
package codec;

import android.util.Base64;

public final class SearchBrandClickListener {

    private SearchBrandClickListener() {
    }

    /**
     * Base64 text of the bytes, with line breaks (Base64.DEFAULT); null for null.
     */
    public static String encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.DEFAULT);
    }
}
