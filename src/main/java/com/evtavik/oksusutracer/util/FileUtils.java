package com.evtavik.oksusutracer.util;

import com.evtavik.oksusutracer.AppConstants;

import java.io.File;

public class FileUtils {

    public static void makeLogDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Deletes the tracer's zip files (LOGFILE_ZIP_PREFIX*.zip) in the given directory, and no
     * other file there.
     */
    public static void delZipFiles(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isFile() && name.startsWith(AppConstants.LOGFILE_ZIP_PREFIX) && name.endsWith(".zip")) {
                file.delete();
            }
        }
    }

    /**
     * Deletes everything under the directory and keeps the directory itself, so logging can go
     * on into it.
     */
    public static void deleteDirectory(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteDirectory(file.getPath());
            }
            file.delete();
        }
    }
}
