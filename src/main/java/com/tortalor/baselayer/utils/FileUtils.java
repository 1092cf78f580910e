/*
 * Groups java.io file helpers: choosing an app storage directory, creating directory chains and
 * files, deleting trees, writing strings, guessing a text file's encoding, reading a file into one
 * string and listing files recursively. Most methods catch exceptions, print them and return a
 * fallback instead of throwing. As a result, failures show up only as empty strings, false or
 * partial results. createFile relies on createDir to build missing parents.
 */
package com.tortalor.baselayer.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * The tag is this class's simple name with the LogUtils prefix added by getTag.
     */
    private static final String TAG = LogUtils.getInstance().getTag(FileUtils.class);

    private static FileUtils instance;

    private FileUtils() {
    }

    public static FileUtils getInstance() {
        synchronized (AppVersionUtils.class) {
            if (null == instance) {
                instance = new FileUtils();
            }
        }
        return instance;
    }

    /**
     * 获取该应用程序内部的文件存储路径
     *
     * @param context context
     */
    public String getStoragePath(Context context) {
        String storagePath = "";
        // The app-specific external directory is used only when external storage is mounted, is
        // not removable, and getExternalFilesDir returns a non-empty path. Every other case falls
        // back to internal storage from getFilesDir. The read argument names a subdirectory of the
        // external files directory.
        if (isExternalStorageMounted()
                && !isExternalStorageRemovable()) {
            File fileDir = context.getExternalFilesDir("read");
            if (!TextUtils.isEmpty(fileDir != null ? fileDir.getPath() : "")) {
                storagePath = fileDir.getPath();
                LogUtils.getInstance().debug(TAG, storagePath);
            } else {
                storagePath = context.getFilesDir().getPath();
                LogUtils.getInstance().debug(TAG, storagePath);
            }
        } else {
            storagePath = context.getFilesDir().getPath();
            LogUtils.getInstance().debug(TAG, storagePath);
        }
        return storagePath;
    }

    /**
     * 检查外部存储是否可用
     */
    public boolean isExternalStorageMounted() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检查外部存储是否可移除
     */
    public boolean isExternalStorageRemovable() {
        if (Environment.isExternalStorageRemovable()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 创建文件夹，支持创建多级文件夹
     */
    public String createDir(String filePath) {
        try {
            File file = new File(filePath);
            // Parents are made first by recursing up the path to an existing ancestor: for /a/b/c
            // with only /a present, the call for /a/b creates b, and then c is created. The
            // absolute path is returned only when the parent already existed; otherwise the
            // argument comes back as passed. A path with no parent makes getParentFile return
            // null, and the resulting exception is printed and swallowed.
            if (file.getParentFile().exists()) {
                file.mkdir();
                return file.getAbsolutePath();
            } else {
                createDir(file.getParentFile().getAbsolutePath());
                file.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }

    /**
     * 创建文件
     */
    public String createFile(File file) {
        try {
            // A file that already exists is not an error: createNewFile returns false and the path
            // is still returned. An empty string means an exception occurred.
            if (file.getParentFile().exists()) {
                file.createNewFile();
                return file.getAbsolutePath();
            } else {
                createDir(file.getParentFile().getAbsolutePath());
                file.createNewFile();
                return file.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 删除文件包括文件夹
     */
    public boolean deleteRecursively(File file) {
        try {
            // Deletion is depth-first, children before their directory, because a directory must
            // be empty to be deleted. Only the result of deleting the top entry is returned. Null,
            // or a path that is neither file nor directory, returns false.
            if (file != null && file.isFile()) {
                return file.delete();
            } else if (file != null && file.isDirectory()) {
                File files[] = file.listFiles();
                if (files == null || files.length == 0) {
                    return file.delete();
                }
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
                return file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 写文件
     */
    public void writeToFile(String filePath, String content, boolean append) {
        try {
            // append true adds to the end of an existing file, and false replaces its contents.
            // getBytes uses the platform default charset. Any error, including a missing parent
            // directory, is printed and ignored.
            FileOutputStream out = new FileOutputStream(filePath, append);
            out.write(content.getBytes());
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public String detectEncoding(String urlPath) {
        // GBK is the answer for empty files, unrecognised content and read errors.
        String encoding = "GBK";
        BufferedInputStream input = null;
        try {
            input = new BufferedInputStream(new FileInputStream(urlPath));
            input.mark(0);
            byte[] header = new byte[3];
            int read = input.read(header, 0, 3);
            if (read == -1) {
                return "GBK";
            }
            // 0xEFBBBF为UTF8
            // 0xFFFE为UTF-16LE
            // 0xFEFF为UTF-16BE
            if (header[0] == (byte) 0xFF && header[1] == (byte) 0xFE) {
                encoding = "UTF-16LE";
            } else if (header[0] == (byte) 0xFE && header[1] == (byte) 0xFF) {
                encoding = "UTF-16BE";
            } else if (header[0] == (byte) 0xEF && header[1] == (byte) 0xBB && header[2] == (byte) 0xBF) {
                encoding = "UTF-8";
            } else {
                input.mark(0);
                int one;
                // Without a mark, the remaining bytes are scanned for a UTF-8 pattern. ASCII bytes
                // are skipped. A byte of 0xF0 or above, or a stray continuation byte, ends the
                // scan with GBK. A two-byte lead followed by a continuation byte keeps the scan
                // going; any other byte after it ends the scan. The first three-byte lead decides:
                // followed by two continuation bytes, as in E4 B8 AD, it gives UTF-8, and
                // otherwise GBK.
                while ((one = input.read()) != -1) {
                    if (one >= 0xF0) {
                        break;
                    }
                    // 单独出现的后续字节，不是UTF-8
                    if (0x80 <= one && one <= 0xBF) {
                        break;
                    }
                    if (0xC0 <= one && one <= 0xDF) {
                        one = input.read();
                        if (0x80 <= one && one <= 0xBF) {
                            // 双byte
                            continue;
                        } else {
                            break;
                        }
                    } else if (0xE0 <= one && one <= 0xEF) {// 也有可能出錯，但是幾率較小
                        one = input.read();
                        if (0x80 <= one && one <= 0xBF) {
                            one = input.read();
                            if (0x80 <= one && one <= 0xBF) {
                                encoding = "UTF-8";
                            }
                            break;
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return encoding;
    }


    public String readFileToString(File file) {
        String content = "";
        try {
            if (file != null) {
                // The file is decoded as UTF-8 whatever detectEncoding would report, and readLine
                // strips line breaks, so lines are joined with no separator: a\nb becomes ab. A
                // null file gives an empty string, and a read error returns whatever was read so
                // far.
                InputStreamReader read = new InputStreamReader(
                        new FileInputStream(file), "UTF-8");
                BufferedReader bufferedReader = new BufferedReader(read);
                String lineTxt = null;
                while ((lineTxt = bufferedReader.readLine()) != null) {
                    content += lineTxt;
                }
                bufferedReader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    public List<File> listFilesRecursive(String path) {
        List<File> files = new ArrayList<>();
        // listFiles returns null when the path is not a directory or cannot be read, which yields
        // an empty list. Directories are descended into but not added themselves.
        File[] tempList = new File(path).listFiles();
        if (null == tempList) return files;
        for (int i = 0; i < tempList.length; i++) {
            if (tempList[i].isDirectory()) {
                files.addAll(listFilesRecursive(tempList[i].getAbsolutePath()));
            } else {
                files.add(tempList[i]);
            }
        }
        return files;
    }

}
