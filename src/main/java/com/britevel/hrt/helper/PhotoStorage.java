package com.britevel.hrt.helper;

import java.io.File;

/**
 * Where camera pictures are written: a new file in AppPaths' image folder for each capture.
 */
public final class PhotoStorage {

    private static final PhotoStorage INSTANCE = new PhotoStorage();

    private PhotoStorage() {
    }

    public static PhotoStorage getInstance() {
        return INSTANCE;
    }

    /**
     * A file that does not exist yet, named after the current time, e.g. "IMG_1700000000000.jpg".
     */
    public File newPhotoFile() {
        File dir = new File(AppPaths.getImageDir());
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        int n = 1;
        while (file.exists()) {
            file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + n++ + ".jpg");
        }
        return file;
    }
}
