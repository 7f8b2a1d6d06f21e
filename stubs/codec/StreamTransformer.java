// Stand-in for the stream transformer interface of the third-party codec library that
// Base64ImgUtil imports as codec.StreamTransformer; the library is neither in the tree nor on
// Maven Central.
package codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads the whole input and writes its transformed form.
 */
public interface StreamTransformer {

    void transform(InputStream in, OutputStream out) throws IOException;
}
