/*
 * Downloads an apk on a background thread and opens the system package installer on it.
 * onStartCommand checks the two extras, then starts one thread per start command. That thread runs
 * download, which streams the HTTP body into a cache-dir file, then install, and finally stops the
 * service for its own start id.
 */
package com.garrilix.newfarmer.utils;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 下载新版本 apk 并安装; started by AppUtils.downloadApk with the extras "appName" and "updateUrl".
 */
public class NewVersionUpdateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String appName = intent == null ? null : intent.getStringExtra("appName");
        final String updateUrl = intent == null ? null : intent.getStringExtra("updateUrl");
        // A start without both extras ends at once; START_NOT_STICKY keeps the system from
        // restarting the service with a null intent.
        if (appName == null || updateUrl == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // install runs only when download returned without throwing.
                    install(download(updateUrl, appName));
                } catch (IOException | IllegalArgumentException e) {
                    Log.e("NewVersionUpdate", "download failed: " + updateUrl, e);
                }
                // stopSelf with a start id stops the service only if no later start has arrived,
                // so an older download finishing does not stop a newer one.
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    private File download(String url, String appName) throws IOException {
        // A blocking execute on this worker thread, with a new client for each download.
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        if (!response.isSuccessful()) {
            response.body().close();
            throw new IOException("Unexpected HTTP status " + response.code());
        }
        // The external cache dir is null when external storage is not available, so the internal
        // cache dir is used instead.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        // The same appName always maps to the same file, so a new download overwrites the last
        // one.
        File file = new File(dir, appName + ".apk");
        InputStream in = response.body().byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // Both streams are closed even when a read or write throws; a partial file is left in
            // place.
            out.close();
            in.close();
        }
        return file;
    }

    private void install(File apk) {
        // The package installer reads the file itself, so it must be world readable.
        apk.setReadable(true, false);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // Needed because the intent is started from a Service context, not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
