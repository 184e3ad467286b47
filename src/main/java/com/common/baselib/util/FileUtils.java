/*
 * File helpers for checking external storage, creating directories, writing a stream to a path and
 * deleting a file. writeFile first creates the parent directory with makeDirs, then copies the
 * stream in 8 KB chunks.
 */
package com.common.baselib.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * 外部存储是否可用
     */
    public static boolean checkSDCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 创建目录
     *
     * @param path  路径
     * @param isDir true: path 本身是目录；false: path 是文件，创建它的上级目录
     */
    public static void makeDirs(String path, boolean isDir) {
        File file = new File(path);
        // A bare file name has no parent, so dir is null and nothing is created.
        File dir = isDir ? file : file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 把输入流写入文件，写完关闭流
     *
     * @return 是否写入成功
     */
    public static boolean writeFile(String path, InputStream in) {
        // Null arguments return false without touching the file system.
        if (path == null || in == null) {
            return false;
        }
        makeDirs(path, false);
        // The caller's stream is declared as a resource, so it is closed here on both success and
        // failure, together with the output.
        try (InputStream input = in; OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删除文件
     */
    public static void deleteFile(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        // A missing file is skipped; a directory passed here is only removed if it is empty.
        if (file.exists()) {
            file.delete();
        }
    }
}
