/*
 * Converts image data to and from text. One GetImageStr overload encodes a byte array with
 * Android's Base64, and the other reads a whole file and hands its bytes to
 * SearchBrandClickListener.encode. GenerateImageByte pushes a string's bytes through a
 * StreamTransformer to get bytes back. All methods are static and keep no state, and read or
 * transform failures are printed rather than thrown.
 */
package com.dalvavex.szt.util;

import codec.SearchBrandClickListener;
import codec.StreamTransformer;
import codec.StreamTransformerImpl;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Base64ImgUtil {

    public static String GetImageStr(byte[] data) {
        // Null input returns null instead of throwing; the DEFAULT flag wraps the output into
        // lines with line breaks.
        return data == null ? null : Base64.encodeToString(data, Base64.DEFAULT);
    }

 
    public static String GetImageStr(String path) {
        byte[] data = null;
 
        try (InputStream in = new FileInputStream(path)) {
 
            // the stream reports how many bytes can be read
            int len = in.available();
            
            data = new byte[len];
            in.read(data);
            in.close();
        } catch (IOException e) {
            // After an IOException the file's bytes are not returned; the encode call below still
            // runs.
            e.printStackTrace();
        }
 
        return SearchBrandClickListener.encode(data);
    }


    public static byte[] GenerateImageByte(String imgStr) {  
        if (imgStr == null) 
        	return null;  
        StreamTransformer transformer = new StreamTransformerImpl();  
        try {  
            // This deprecated getBytes overload copies the low eight bits of each char, one byte
            // per char, so the array is exactly as long as the string; for ASCII text such as
            // "QUJD" that gives four bytes with the same values.
            byte[] bytedata = new byte[imgStr.length()];
            imgStr.getBytes(0, imgStr.length(), bytedata, 0);
            ByteArrayInputStream input = new ByteArrayInputStream(bytedata);  
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            transformer.transform(input, bytes);
            byte[] decoded = bytes.toByteArray();
            for (int i = 0; i < decoded.length; ++i)  
            {  
                if (decoded[i] < 0)  
                {  
                    decoded[i] += 256;  
                }  
            }  
      
            return decoded;  
        } catch (Exception e)  
        {  
            e.printStackTrace();  
            // Any failure during the transform gives null, the same result as a null input string.
            return null;  
        }  
    }  
}
