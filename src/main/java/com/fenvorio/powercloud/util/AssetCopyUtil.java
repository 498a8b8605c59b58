package com.fenvorio.powercloud.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 复制assets中的文件
 */
public class AssetCopyUtil {

    /**
     * 把assets中的assetName复制到目录dir下(同名文件), 目录不存在时先创建; 失败只记日志。
     */
    public static void copyAsset(Context context, String dir, String assetName) {
        File targetDir = new File(dir);
        targetDir.mkdirs();
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(new File(targetDir, assetName))) {
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            Log.e("AssetCopyUtil", "copyAsset " + assetName + " failed", e);
        }
    }
}
