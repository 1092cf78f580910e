package com.tortalor.baselayer.utils;

import java.io.File;
import java.util.List;

/**
 * File reads for cached pages; the work is FileUtils'.
 */
public class FileHelper {

    private static FileHelper instance;

    protected FileHelper() {
    }

    public static FileHelper getInstance() {
        synchronized (FileHelper.class) {
            if (instance == null) instance = new FileHelper();
        }
        return instance;
    }

    /**
     * Every file under dir, empty when dir does not exist.
     */
    public List<File> listFiles(String dir) {
        return FileUtils.getInstance().listFilesRecursive(dir);
    }

    public String readText(String path) {
        return FileUtils.getInstance().readFileToString(new File(path));
    }
}
