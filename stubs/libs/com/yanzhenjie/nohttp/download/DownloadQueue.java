// Stand-in for NoHttp (com.yanzhenjie.nohttp, served by no registry here): runs downloads on worker threads, writing the file and
// reporting start, progress and the finished path on the main thread.
package com.yanzhenjie.nohttp.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.rest.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadQueue {
    private final ExecutorService executor;
    private final Handler main = new Handler(Looper.getMainLooper());

    public DownloadQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize, r -> {
            Thread t = new Thread(r, "NoHttp-download");
            t.setDaemon(true);
            return t;
        });
    }

    public void add(int what, DownloadRequest request, DownloadListener listener) {
        executor.execute(() -> download(what, request, listener));
    }

    private void download(int what, DownloadRequest request, DownloadListener listener) {
        File dir = new File(request.folder);
        File file = new File(dir, request.fileName);
        HttpURLConnection c = null;
        try {
            if (!dir.exists() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
            if (request.isDeleteOld && file.exists() && !file.delete()) throw new IOException("Cannot delete " + file);
            long range = request.isRange && file.exists() ? file.length() : 0;
            if (range > 0) request.addHeader("Range", "bytes=" + range + "-");
            c = request.open();
            int code = c.getResponseCode();
            if (code >= 400) throw new IOException("HTTP " + code);
            boolean resume = range > 0 && code == 206;
            if (!resume) range = 0;
            Headers headers = new Headers(c.getHeaderFields());
            long length = c.getContentLengthLong();
            long all = length < 0 ? 0 : length + range;
            final long startRange = range;
            main.post(() -> listener.onStart(what, resume, startRange, headers, all));
            long done = range;
            long started = SystemClock.elapsedRealtime();
            int lastProgress = -1;
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file, resume)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (request.isCanceled()) {
                        main.post(() -> listener.onCancel(what));
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    int progress = all > 0 ? (int) (done * 100 / all) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        long elapsed = Math.max(1, SystemClock.elapsedRealtime() - started);
                        long speed = (done - startRange) * 1000 / elapsed;
                        long count = done;
                        main.post(() -> listener.onProgress(what, progress, count, speed));
                    }
                }
            }
            String path = file.getAbsolutePath();
            main.post(() -> listener.onFinish(what, path));
        } catch (IOException e) {
            Exception error = Request.failure(e, request.url());
            main.post(() -> listener.onDownloadError(what, error));
        } finally {
            if (c != null) c.disconnect();
        }
    }
}
