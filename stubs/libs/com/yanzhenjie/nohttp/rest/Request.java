// Stand-in for NoHttp (com.yanzhenjie.nohttp, served by no registry here): one HTTP request with its parameters,
// headers and body, sent over HttpURLConnection; subclasses turn the response bytes into T.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public abstract class Request<T> {
    private final String url;
    private final RequestMethod method;
    private final List<Map.Entry<String, Object>> params = new ArrayList<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String definedBody;
    private String definedContentType;
    private int connectTimeout = -1;
    private int readTimeout = -1;
    private boolean multipart;
    private SSLSocketFactory sslSocketFactory;
    private HostnameVerifier hostnameVerifier;
    private final String boundary = "--NoHttpBoundary" + System.nanoTime();
    private volatile boolean canceled;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public String url() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    public Request<T> add(String key, String value) {
        params.add(new java.util.AbstractMap.SimpleEntry<>(key, value == null ? "" : value));
        return this;
    }

    public Request<T> add(String key, int value) {
        return add(key, Integer.toString(value));
    }

    public Request<T> add(String key, long value) {
        return add(key, Long.toString(value));
    }

    public Request<T> add(String key, boolean value) {
        return add(key, Boolean.toString(value));
    }

    public Request<T> add(String key, Binary binary) {
        params.add(new java.util.AbstractMap.SimpleEntry<>(key, binary));
        return this;
    }

    public Request<T> addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public Request<T> setDefineRequestBody(String body, String contentType) {
        definedBody = body;
        definedContentType = contentType;
        return this;
    }

    public Request<T> setConnectTimeout(int ms) {
        connectTimeout = ms;
        return this;
    }

    public Request<T> setReadTimeout(int ms) {
        readTimeout = ms;
        return this;
    }

    public Request<T> setMultipartFormEnable(boolean enable) {
        multipart = enable;
        return this;
    }

    public Request<T> setSSLSocketFactory(SSLSocketFactory factory) {
        sslSocketFactory = factory;
        return this;
    }

    public Request<T> setHostnameVerifier(HostnameVerifier verifier) {
        hostnameVerifier = verifier;
        return this;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    private boolean isMultipart() {
        if (multipart) return true;
        for (Map.Entry<String, Object> p : params) if (p.getValue() instanceof Binary) return true;
        return false;
    }

    public String getContentType() {
        if (definedBody != null) return definedContentType;
        if (isMultipart()) return "multipart/form-data; boundary=" + boundary;
        return "application/x-www-form-urlencoded; charset=utf-8";
    }

    private String encodedParams() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> p : params) {
            if (!(p.getValue() instanceof String)) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(p.getKey(), StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode((String) p.getValue(), StandardCharsets.UTF_8));
        }
        return sb.toString();
    }

    /** Turns the response body into the request's result type. */
    protected abstract T parseResponse(Headers headers, byte[] body) throws Exception;

    /** Result of one exchange: status, headers and body, or the failure. */
    static final class Raw {
        int code;
        Headers headers;
        byte[] body;
        Exception exception;
    }

    /** Opens the connection with the method, timeouts, headers and TLS settings of this request. */
    public HttpURLConnection open() throws IOException {
        String target = url;
        boolean body = method.allowRequestBody();
        if (!body && !params.isEmpty()) target += (target.contains("?") ? "&" : "?") + encodedParams();
        HttpURLConnection c = (HttpURLConnection) new URL(target).openConnection();
        c.setRequestMethod(method.name());
        c.setConnectTimeout(connectTimeout >= 0 ? connectTimeout : NoHttp.connectTimeout());
        c.setReadTimeout(readTimeout >= 0 ? readTimeout : NoHttp.readTimeout());
        c.setInstanceFollowRedirects(true);
        if (c instanceof HttpsURLConnection) {
            SSLSocketFactory f = sslSocketFactory != null ? sslSocketFactory : NoHttp.sslSocketFactory();
            HostnameVerifier v = hostnameVerifier != null ? hostnameVerifier : NoHttp.hostnameVerifier();
            if (f != null) ((HttpsURLConnection) c).setSSLSocketFactory(f);
            if (v != null) ((HttpsURLConnection) c).setHostnameVerifier(v);
        }
        for (Map.Entry<String, String> h : headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
        NoHttp.addCookies(c);
        if (body) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", getContentType());
            try (OutputStream out = c.getOutputStream()) {
                writeBody(out);
            }
        }
        return c;
    }

    private void writeBody(OutputStream out) throws IOException {
        if (definedBody != null) {
            out.write(definedBody.getBytes(StandardCharsets.UTF_8));
        } else if (isMultipart()) {
            for (Map.Entry<String, Object> p : params) {
                out.write(("--" + boundary + "\r\n").getBytes(StandardCharsets.UTF_8));
                if (p.getValue() instanceof Binary) {
                    Binary b = (Binary) p.getValue();
                    out.write(("Content-Disposition: form-data; name=\"" + p.getKey() + "\"; filename=\"" + b.getFileName()
                            + "\"\r\nContent-Type: " + b.getMimeType() + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    b.writeTo(out);
                } else {
                    out.write(("Content-Disposition: form-data; name=\"" + p.getKey() + "\"\r\n\r\n" + p.getValue())
                            .getBytes(StandardCharsets.UTF_8));
                }
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } else {
            out.write(encodedParams().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Maps a connection failure to NoHttp's error kinds. */
    public static Exception failure(IOException e, String url) {
        if (e instanceof SocketTimeoutException) return new TimeoutError(e.getMessage(), e);
        if (e instanceof UnknownHostException) return new UnKnownHostError(e.getMessage(), e);
        if (e instanceof MalformedURLException) return new URLError(url, e);
        return new NetworkError(e.getMessage(), e);
    }

    Raw exchange() {
        Raw raw = new Raw();
        HttpURLConnection c = null;
        try {
            c = open();
            raw.code = c.getResponseCode();
            raw.headers = new Headers(c.getHeaderFields());
            NoHttp.saveCookies(c);
            InputStream in = raw.code >= 400 ? c.getErrorStream() : c.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream s = in) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = s.read(buffer)) != -1) bytes.write(buffer, 0, n);
                }
            }
            raw.body = bytes.toByteArray();
        } catch (IOException e) {
            raw.exception = failure(e, url);
        } finally {
            if (c != null) c.disconnect();
        }
        return raw;
    }
}
