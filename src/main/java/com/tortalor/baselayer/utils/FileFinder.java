/*
 * Recursively collects files under a directory whose absolute paths match a regular expression. A
 * directory is entered only if its own path matches, so the pattern must accept every intermediate
 * directory as well as the target files. A root that does not match gives an empty list, and so
 * does an empty or unreadable directory.
 */
package com.tortalor.baselayer.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileFinder {


    public static List<File> findFiles(String dir, String regex) {
        File root = new File(dir);
        List<File> files = new ArrayList<>();
        if (!root.isDirectory() && root.getAbsolutePath().matches(regex)) {
            files.add(root);
        } else if (root.getAbsolutePath().matches(regex)) {
            File[] rootFiles = root.listFiles();
            if (rootFiles == null || rootFiles.length == 0) {
                return files;
            }
            for (File file : rootFiles) {
                files.addAll(findFiles(file.getAbsolutePath(), regex));
            }
        }
        return files;
    }

}
