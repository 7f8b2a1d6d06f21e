/*
 * Extracts every entry of a zip file into a target directory, creating folders as needed. It
 * reports success as a boolean instead of throwing IOException. Each entry's path is resolved
 * canonically before writing, so that nothing lands outside the target.
 */
package com.britevel.sdk.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipUtils {

  public static boolean unzip(String zipPath, String descPath) {
    File file = null;
    ZipFile zFile = null;
    OutputStream os = null;
    InputStream is = null;
    boolean result = false;
    try {

      // The trailing separator lets entry names be appended directly. A null descPath throws
      // NullPointerException, which the IOException catch does not handle.
      if (!descPath.endsWith(File.separator)) {
        descPath = descPath + File.separator;
      }

      byte[] buf = new byte[1024];
      int readedBytes;
      file = new File(zipPath);
      zFile = new ZipFile(file);

      if (zFile.size() > 0) {
        String destDir = new File(descPath).getCanonicalPath();
        Enumeration entryEnum = zFile.entries();
        while (entryEnum.hasMoreElements()) {
          ZipEntry entry = (ZipEntry) entryEnum.nextElement();
          File desFile = new File(descPath + entry.getName());

          // Reject entries that would land outside the target directory
          String desPath = desFile.getCanonicalPath();
          // E.g. with target /data/out, an entry named ../x resolves to /data/x; this aborts the
          // whole extraction with false, and entries already written stay on disk.
          if (!desPath.equals(destDir) && !desPath.startsWith(destDir + File.separator)) {
            throw new IOException("Invalid zip entry: " + entry.getName());
          }

          if (entry.isDirectory()) {
            desFile.mkdirs();
          } else {
            if (!desFile.getParentFile().exists()) {
              desFile.getParentFile().mkdirs();
            }
            os = new FileOutputStream(desFile);
            is = zFile.getInputStream(entry);

            // Copies in 1 KB chunks until read returns -1. Streams are closed per entry, and the
            // finally block closes whatever was still open when an error interrupted the loop.
            while ((readedBytes = is.read(buf)) > 0) {
              os.write(buf, 0, readedBytes);
            }
            os.close();
            is.close();
          }
        }
      }
      // A zip with no entries also reaches here and returns true.
      result = true;
    } catch (IOException e) {
      Logger.warnWithThrowable("unZip", e);
      result = false;
    } finally {
      try {
        if (os != null) {
          os.close();
        }
        if (is != null) {
          is.close();
        }
        if (zFile != null) {
          zFile.close();
        }
      } catch (IOException e1) {
        // Ignore
      }
    }
    return result;
  }

}
