/* Replacement for the unserved com.lt library, written from this project's callers: asset reading and the internal cache folder. */
package com.lt.common;

import com.lt.base.BaseApplication;
import com.lt.exception.CustomException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileHelper {
    private static final FileHelper INSTANCE = new FileHelper();

    public static FileHelper Instance() {
        return INSTANCE;
    }

    /** The whole asset; a missing or unreadable asset throws CustomException. */
    public byte[] readAssert2Bytes(String assetName) throws CustomException {
        InputStream in = null;
        try {
            in = BaseApplication.getContext().getAssets().open(assetName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new CustomException("cannot read asset " + assetName + ": " + e.getMessage());
        } finally {
            CloseUtils.closeIO(in);
        }
    }

    public File getInternalCacheDirectory() {
        return BaseApplication.getContext().getCacheDir();
    }
}
