package com.fenvorio.powercloud.util;

import android.content.Context;
import android.os.Handler;

import com.fenvorio.powercloud.config.ServerConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 文件上传
 * Uploads picked or captured files to the app's own server: one multipart POST per file to
 * ServerConfig.serverUrl + dir, the file in part "file" under its upload name; the file is then
 * served at serverUrl + dir + name. Replies on the caller's handler: what 1 = failure; what 2,
 * obj = the URL (upload); what 3, obj = the uploaded names (uploadFiles).
 */
public class FileUploader {

    private static final int WHAT_UPLOAD_FAIL = 1;
    private static final int WHAT_UPLOAD_RESULT = 2;
    private static final int WHAT_UPLOAD_FILES_DONE = 3;

    private OkHttpClient client;

    public FileUploader(Context context) {
    }

    /**
     * 初始化上传客户端, 须在upload/uploadFiles之前调用
     */
    public void init() {
        client = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .build();
    }

    /**
     * 上传单个文件; 成功时 what 2, obj 为文件的URL
     */
    public void upload(String fileName, String filePath, Handler handler, String dir) {
        List<String> names = new ArrayList<>();
        names.add(fileName);
        List<String> paths = new ArrayList<>();
        paths.add(filePath);
        start(names, paths, handler, dir, WHAT_UPLOAD_RESULT, ServerConfig.serverUrl + dir + fileName);
    }

    /**
     * 依次上传多个文件(names与paths一一对应); 全部成功时 what 3, obj 为文件名列表
     */
    public void uploadFiles(List<String> names, List<String> paths, Handler handler, String dir) {
        start(names, paths, handler, dir, WHAT_UPLOAD_FILES_DONE, names);
    }

    private void start(final List<String> names, final List<String> paths, final Handler handler,
                       final String dir, final int doneWhat, final Object doneObj) {
        final String url = ServerConfig.serverUrl + dir;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < names.size(); i++) {
                        RequestBody body = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart("file", names.get(i), RequestBody.create(
                                        MediaType.parse("application/octet-stream"), new File(paths.get(i))))
                                .build();
                        try (Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
                            if (!response.isSuccessful()) {
                                handler.obtainMessage(WHAT_UPLOAD_FAIL).sendToTarget();
                                return;
                            }
                        }
                    }
                    handler.obtainMessage(doneWhat, doneObj).sendToTarget();
                } catch (IOException e) {
                    handler.obtainMessage(WHAT_UPLOAD_FAIL, e.toString()).sendToTarget();
                }
            }
        }).start();
    }
}
