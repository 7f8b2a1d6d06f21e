// Stand-in for the Base64 decoder of the third-party codec library that Base64ImgUtil imports as
// codec.StreamTransformerImpl; the library is neither in the tree nor on Maven Central.
package codec;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decodes Base64 text (line breaks allowed) into bytes.
 */
public class StreamTransformerImpl implements StreamTransformer {

    public StreamTransformerImpl() {
    }

    /**
     * Throws IOException when the input is not valid Base64.
     */
    @Override
    public void transform(InputStream in, OutputStream out) throws IOException {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            text.write(buf, 0, n);
        }
        try {
            out.write(Base64.decode(text.toByteArray(), Base64.DEFAULT));
        } catch (IllegalArgumentException e) {
            throw new IOException("bad Base64 input", e);
        }
    }
}
