package com.welraria.yanqing.utils;

import com.welraria.yanqing.wechat.AppConfig;

import java.io.File;

/**
 * Directories of the app on external storage.
 */
public class FileUtil {
    private static FileUtil instance;

    public static FileUtil getInstance() {
        if (instance == null) {
            instance = new FileUtil();
        }
        return instance;
    }

    /**
     * Creates the directory dirPath; null creates the app's own directories from AppConfig.
     */
    public void createFiles(String dirPath) {
        if (dirPath == null) {
            checkDirPath(AppConfig.rootDir);
            checkDirPath(AppConfig.crashDir);
            checkDirPath(AppConfig.imageDir);
        } else {
            checkDirPath(dirPath);
        }
    }

    /**
     * Creates the directory when it is missing and returns its path.
     */
    public static String checkDirPath(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }
}
