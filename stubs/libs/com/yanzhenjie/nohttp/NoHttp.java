// Stand-in for NoHttp (com.yanzhenjie.nohttp, served by no registry here): its entry point. Requests go over HttpURLConnection with
// the timeouts, TLS settings and cookie store given to initialize; queues run them off the main thread.
package com.yanzhenjie.nohttp;

import android.graphics.Bitmap;

import com.yanzhenjie.nohttp.cookie.DBCookieStore;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.ImageRequest;
import com.yanzhenjie.nohttp.rest.JsonObjectRequest;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.StringRequest;

import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public final class NoHttp {
    private static InitializationConfig sConfig;
    private static RequestQueue sRequestQueue;
    private static DownloadQueue sDownloadQueue;

    private NoHttp() {
    }

    public static void initialize(InitializationConfig config) {
        sConfig = config;
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new StringRequest(url, method);
    }

    public static Request<JSONObject> createJsonObjectRequest(String url, RequestMethod method) {
        return new JsonObjectRequest(url, method);
    }

    public static Request<Bitmap> createImageRequest(String url) {
        return new ImageRequest(url, RequestMethod.GET);
    }

    public static DownloadRequest createDownloadRequest(String url, RequestMethod method, String fileFolder,
                                                        String filename, boolean isRange, boolean isDeleteOld) {
        return new DownloadRequest(url, method, fileFolder, filename, isRange, isDeleteOld);
    }

    public static synchronized RequestQueue getRequestQueueInstance() {
        if (sRequestQueue == null) sRequestQueue = new RequestQueue(3);
        return sRequestQueue;
    }

    public static synchronized DownloadQueue getDownloadQueueInstance() {
        if (sDownloadQueue == null) sDownloadQueue = new DownloadQueue(3);
        return sDownloadQueue;
    }

    public static int connectTimeout() {
        return sConfig == null ? 10000 : sConfig.connectTimeout;
    }

    public static int readTimeout() {
        return sConfig == null ? 10000 : sConfig.readTimeout;
    }

    public static SSLSocketFactory sslSocketFactory() {
        return sConfig == null ? null : sConfig.sslSocketFactory;
    }

    public static HostnameVerifier hostnameVerifier() {
        return sConfig == null ? null : sConfig.hostnameVerifier;
    }

    private static DBCookieStore cookies() {
        DBCookieStore store = sConfig == null ? null : sConfig.cookieStore;
        return store != null && store.isEnable() ? store : null;
    }

    /** Adds the stored cookies for the connection's URL (when the cookie store is enabled). */
    public static void addCookies(HttpURLConnection c) throws IOException {
        DBCookieStore store = cookies();
        if (store == null) return;
        try {
            Map<String, List<String>> headers = store.getCookieManager().get(c.getURL().toURI(), c.getRequestProperties());
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (!e.getValue().isEmpty()) c.setRequestProperty(e.getKey(), String.join("; ", e.getValue()));
            }
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
    }

    /** Keeps the response's cookies (when the cookie store is enabled). */
    public static void saveCookies(HttpURLConnection c) throws IOException {
        DBCookieStore store = cookies();
        if (store == null) return;
        try {
            URI uri = c.getURL().toURI();
            store.getCookieManager().put(uri, c.getHeaderFields());
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
    }
}
