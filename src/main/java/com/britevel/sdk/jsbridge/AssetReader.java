/*
 * Loads a text asset from the app's assets into one string. Lines whose first non-blank characters
 * are "//" are dropped, and the kept lines are joined with no line breaks between them.
 */
package com.britevel.sdk.jsbridge;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class AssetReader {
	public static String readAsset(Context context, String assetName) {
		String jsString = null;
		InputStream is = null;

		try {
			is = context.getAssets().open(assetName);
			BufferedReader in = new BufferedReader(new InputStreamReader(is));

			StringBuilder buffer = new StringBuilder();
			String line;

			// lines that are only "//" comments are skipped
			while ((line = in.readLine()) != null){
				if(!line.matches("^\\s*\\/\\/.*")) 
					buffer.append(line);
			}	

			jsString = buffer.toString();
			in.close();
			is.close();

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					// silently
				}
			}
		}
		
		// Null when opening or reading fails, because the exception is printed rather than
		// rethrown.
		return jsString;
	}
}
