/*
 * Saves a list of objects to one file named "cookieCache" in the app's private files directory
 * using Java serialization, and can read that list back or delete the file. The shared instance is
 * held through a SoftReference, so it may be rebuilt after garbage collection. This does not
 * affect the data, because the instance holds no fields and every method rebuilds the file path
 * through getFile.
 */
package com.xy.vpnsdk.util;

import com.lt.base.BaseApplication;
import com.lt.common.CloseUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.SoftReference;
import java.util.List;

/**
 * 缓存工具类
 */

public class CookiesHelper {

    private static SoftReference<CookiesHelper> instance;

    /**
     * Creates a new helper when none exists yet or when the soft reference has been cleared.
     */
    public static CookiesHelper Instance() {
        if (instance == null || instance.get() == null) {
            instance = new SoftReference<>(new CookiesHelper());
        }
        return instance.get();
    }

    /**
     * Every element must be Serializable for writeObject to succeed. An IOException is only
     * printed, so the file may end up absent or partly written.
     */
    public <T> void setData(List<T> data) {

        File cacheFile = getFile();
        if (cacheFile.exists()) {
            cacheFile.delete();
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(
                    cacheFile));
            out.writeObject(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(out);
        }

    }

    /**
     * The cast is unchecked. A stored object that is not a List is caught and yields null, but the
     * element types are never checked against T.
     */
    public <T> List<T> getData() {

        File file = getFile();
        // Returns null both when nothing was ever saved and when reading fails, so callers cannot
        // tell these cases apart.
        if (!file.exists()) {
            return null;
        }
        FileInputStream fis = null;
        ObjectInputStream in = null;
        try {
            fis = new FileInputStream(file);
            in = new ObjectInputStream(fis);
            return (List<T>) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            CloseUtils.closeIO(fis);
            CloseUtils.closeIO(in);
        }
    }

    /**
     * 删除缓存文件
     */
    public void removeCache() {
        File file = getFile();
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Builds the path from the application context on each call.
     */
    private File getFile() {
        return new File(BaseApplication.getContext().getFilesDir() + File.separator
                + "cookieCache");
    }

}
