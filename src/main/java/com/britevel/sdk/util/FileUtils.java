package com.britevel.sdk.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 文件工具类.
 *
 */
public class FileUtils {
    /**
     * Get or create the dir in the app's files dir.
     *
     * @param context 上下文
     * @return the dir, created if not exists
     */
    public static File getOrCreateDir(Context context, String dirName) {
        File dir = new File(context.getFilesDir(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Copy a file from assets into the distinct dir.
     *
     * @param context 上下文
     * @param assetsFilePath    the file path e.g. a/b.txt; only its last segment is opened from assets
     * @param directoryPath     the distinct dir
     */
    public static void copyAssetToDir(Context context, String assetsFilePath, String directoryPath) throws IOException {
        String fileName = assetsFilePath;
        if (assetsFilePath.contains(File.separator)) {
            fileName = assetsFilePath.substring(assetsFilePath.lastIndexOf(File.separator) + 1);
        }

        File outFile = new File(directoryPath + File.separator + assetsFilePath);
        File parentDir = outFile.getParentFile();
        if (parentDir != null && !parentDir.exists()) {
            parentDir.mkdirs();
        }

        InputStream is = context.getAssets().open(fileName);
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(outFile));
            copyStream(is, os);
        } finally {
            is.close();
            if (os != null) {
                os.close();
            }
        }
    }

    /**
     * Copy the input stream to the output stream, then close both.
     */
    private static void copyStream(InputStream is, OutputStream os) throws IOException {
        byte[] bytes = new byte[1024];
        int i = 0;
        while ((i = is.read(bytes)) > 0) {
            os.write(bytes, 0, i);
        }
        os.flush();
        is.close();
        os.close();
    }

    /**
     * 递归遍历目录下的所有文件，跳过缩略图目录
     *
     * @param fileList 源文件列表
     * @param path     遍历文件的路径
     */
    public static void listFilesRecursively(ArrayList<String> fileList, String path) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            if (file.isFile()) {
                fileList.add(file.getAbsolutePath());
            } else {
                // 判断是否有缩略图目录，有的就跳过不遍历
                if (!file.getAbsolutePath().contains(".thumnail")) {
                    listFilesRecursively(fileList, file.getAbsolutePath());
                }
            }
        }
    }

    /**
     * 文件是否存在
     *
     * @param filePath 文件路径
     * @return true为存在
     */
    public static boolean fileExists(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * 读取私有文件
     */
    public static String readPrivateFile(Context context, String fileName) {
        String res = "";
        try {
            FileInputStream fin = context.openFileInput(fileName);
            int length = fin.available();
            byte[] buffer = new byte[length];
            fin.read(buffer);
            res = new String(buffer, "UTF-8");
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 从路径获取文件名称
     *
     * @param pathandname 绝对路径
     * @return 文件名称(包含后缀名)
     */
    public static String getFileName(String pathandname) {
        int start = pathandname.lastIndexOf("/");
        String name = null;
        if (start != -1) {
            name = pathandname.substring(start + 1);
        } else {
            name = null;
        }
        return name;

    }

    /**
     * 创建文件
     *
     * @param filePath 文件路径
     * @return File
     */
    public static File createFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                file = null;
            }
        }
        return file;
    }

    /**
     * 删除文件，目录文件都可
     *
     * @param filePath 文件路径
     * @return true，成功
     */
    public static boolean deletePath(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        if (file.isFile()) {
            return deleteFile(filePath);
        } else {
            return deleteDirectory(filePath);
        }
    }

    /**
     * 删除文件
     *
     * @param filePath 文件路径
     * @return true，成功
     */
    private static boolean deleteFile(String filePath) {
        boolean flag = false;
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            flag = file.delete();

        }
        return flag;
    }

    /**
     * 删除目录
     *
     * @param dir 目录
     * @return true，成功
     */
    private static boolean deleteDirectory(String dir) {
        boolean flag = false;
        //如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
        }
        File dirFile = new File(dir);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        flag = true;
        File[] files = dirFile.listFiles();
        //删除文件夹下的所有文件(包括子目录)
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    //删除子文件
                    flag = deleteFile(files[i].getAbsolutePath());
                    //如果删除失败，则跳出循环，返回false
                    if (!flag) {
                        break;
                    }
                } else {
                    //运用递归，删除子目录
                    flag = deleteDirectory(files[i].getAbsolutePath());
                    //如果删除失败，则跳出循环，返回false
                    if (!flag) {
                        break;
                    }
                }
            }
        }
        if (flag && dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Check current device exist external storage device.
     *
     * @return true if there's an external storage.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

}
