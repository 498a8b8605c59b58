/*
 * Fetches a device's archive detail and downloads its electronic archive document to a file.
 * loadDetail and downloadReport each send a request through FeedbackRequest with the presenter's
 * handler, and the replies come back to handleNetMessage tagged typeDetail or typeReport. A detail
 * reply is passed straight to the view. A report reply is an InputStream that an AsyncTask copies
 * to external storage off the main thread before reporting the file path or the failure to the
 * view. reportUrl carries the requested address from downloadReport to the reply, where it
 * supplies the saved file's name.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Message;

import com.fenvorio.powercloud.bean.DeviceDetailResponseDao;
import com.fenvorio.powercloud.facade.FeedbackRequest;
import com.fenvorio.powercloud.ui.view.DeviceDetailCallback;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DeviceDetailPresenter extends BasePresenter<DeviceDetailCallback> {

    /**
     * What codes sent with each request and matched in handleNetMessage; they must stay distinct
     * so the two replies are not confused.
     */
    private final int typeDetail = 1;
    private final int typeReport = 2;
    private Context mContext;
    private FeedbackRequest dataSource;
    /**
     * Starts empty and is overwritten by each downloadReport call, so only the latest address is
     * kept.
     */
    private String reportUrl;

    public DeviceDetailPresenter(Context context) {
        this.mContext = context;
        this.dataSource = new FeedbackRequest();
        reportUrl = "";
    }


    /**
     * 加载设备档案详情
     */
    public void loadDetail(String deviceId) {
        dataSource.loadDeviceDetail(deviceId, getHandler(), typeDetail);
    }

    /**
     * 下载设备电子档案文档
     *
     * @param url 下载文档地址
     */
    public void downloadReport(String url) {
        // Stored before the request is sent so the reply handler can name the file after this
        // address.
        reportUrl = url;
        dataSource.downloadFile(url, getHandler(), typeReport);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);

        switch (msg.what) {
            case typeDetail: {
                if (msg.obj != null && msg.obj instanceof DeviceDetailResponseDao) {
                    DeviceDetailResponseDao response = (DeviceDetailResponseDao) msg.obj;
                    getView().onDeviceDetailLoaded(response);
                } else {
                    getView().onDetailEmpty();
                }
            }
            break;
            case typeReport: {
                // A report reply that is not an InputStream, null included, is dropped without
                // telling the view.
                if (msg.obj != null && msg.obj instanceof InputStream) {
                    // The view hears of the received stream before the file is written; the write
                    // result follows later through onPostExecute.
                    getView().onDetailRefreshed();
                    InputStream inputStream = (InputStream) msg.obj;
                    // Copying the field into a final local fixes the address for this task, so a
                    // downloadReport call made while the copy runs does not change the file name.
                    final String url = reportUrl;
                    AsyncTask<InputStream, Void, Boolean> asyncTask = new AsyncTask<InputStream, Void, Boolean>() {

                        private String filePath;

                        // 将下载流写入外部存储的缓存目录
                        @Override
                        protected Boolean doInBackground(InputStream... params) {
                            Boolean result = false;
                            FileOutputStream outputStream = null;
                            try {
                                // The name is the text after the last slash, e.g.
                                // ".../docs/report.pdf" gives "report.pdf"; with no slash,
                                // lastIndexOf returns -1 and the whole url is used.
                                String filename = url.substring(url.lastIndexOf("/") + 1,
                                        url.length());
                                // The current time in milliseconds is put before the name, e.g.
                                // "<millis>_report.pdf" under the reportfile folder, so repeated
                                // downloads of one url write separate files.
                                filePath = Environment.getExternalStorageDirectory()
                                        + "/com.fenvorio.pc.cache/reportfile/" + System.currentTimeMillis() + "_" + filename;
                                File file = new File(filePath);
                                outputStream = new FileOutputStream(file);
                                BufferedInputStream bufferedInputStream = new BufferedInputStream(params[0]);
                                byte[] buffer = new byte[1024];
                                int c;
                                // Copies in 1024-byte chunks until read returns -1 at end of
                                // stream, writing only the c bytes actually read each time.
                                while ((c = bufferedInputStream.read(buffer)) != -1) {
                                    outputStream.write(buffer, 0, c);
                                    outputStream.flush();
                                }
                                outputStream.close();
                                bufferedInputStream.close();
                                params[0].close();
                                // Reached only when every write and close succeeded; any
                                // IOException leaves result false.
                                result = true;
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                // Runs on success and on failure, so both streams are closed even
                                // when an exception skipped the closes above.
                                closeQuietly(outputStream);
                                closeQuietly(params[0]);
                            }
                            return result;
                        }

                        @Override
                        protected void onPostExecute(Boolean result) {
                            // onPostExecute runs on the main thread, so the view callbacks below
                            // are made there.
                            onDownloadResult(result);
                        }

                        protected void onDownloadResult(Boolean result) {
                            super.onPostExecute(result);
                            // A true result sends the saved file path to onDetailError; a false
                            // result calls onDetailDeleted.
                            if (result) {
                                getView().onDetailError(filePath);
                            } else {
                                getView().onDetailDeleted();
                            }
                        }
                    };
                    asyncTask.execute(inputStream);
                }
            }
            break;
        }
    }

    /**
     * Closes the stream unless it is null, printing and swallowing any IOException so cleanup in a
     * finally block cannot throw.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
