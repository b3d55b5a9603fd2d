/*
 * Supplies Retrofit service proxies through one lazily created instance that caches a single
 * Retrofit and its OkHttpClient, and rebuilds both whenever the requested base URL or the
 * certificate stored for it changes. Every built client signs each request with device, timestamp
 * and token headers, and outside release builds it also logs requests and responses. When a
 * certificate is stored for the URL, the client trusts only that certificate for TLS. getService
 * and getCloudService share the cache, so alternating between two URLs rebuilds the client on each
 * switch.
 */
package com.obrelor.old.router.retrofit;

import com.blankj.utilcode.util.StringUtils;
import com.obrelor.router.network.net.util.EncryptUtils;
import com.obrelor.router.network.net.util.LocalDataUtils;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SPUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import com.obrelor.base.http.SSLSocketManager;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built object.
     */
    private static volatile RetrofitManager instance ;
    private Retrofit mRetrofit;
    private final int DEFAULT_TIME_OUT = 5000;
    private final String REQUEST_INFO_FORMAT="发送请求%nmethod：%s%nurl：%s%nheaders: %s%nbody：%s";
    private final String RESPONSE_INFO_FORMAT="响应请求%nurl：%s 耗时：%.1fms%n%s%n%s";

    private final String CONTENT_TYPE = "Content-Type";
    private final String CONTENT_TYPE_VALUE = "application/json";
    private final String TERMINAL_KEY = "Terminal";
    private final String SIG_KEY = "Sig";
    private final String TIMESTAMP_KEY = "Timestamp";
    private final String TOKEN_KEY = "Authorization";
    private final String CODE_SALT = "YOUR_CODE_SALT";
    private OkHttpClient client;
    /**
     * Hold the URL and certificate that the cached mRetrofit was built with; both are compared on
     * each call to decide whether to rebuild.
     */
    private String requestUrl = "";
    private String domainCert = "";


    private RetrofitManager(){
    }

    private static RetrofitManager getInstance() {
        if (null == instance) {
            synchronized (RetrofitManager.class) {
                if (null == instance) {
                    instance=new RetrofitManager();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so that concurrent callers cannot rebuild mRetrofit and its recorded URL and
     * certificate at the same time. A blank URL skips the certificate lookup, which leaves certs
     * empty and the trust manager null. The trust manager is created on every call, even when the
     * cached instance is reused.
     */
    private synchronized Retrofit getRetrofit(String url){
        String certs = "";
        X509TrustManager trustManager = null;
        if (!StringUtils.isTrimEmpty(url)) {
            certs = LocalDataUtils.getRequestDomainCert(url);
            trustManager = SSLSocketFactoryUtils.createTrustCustomTrustManager(certs);
        }
        // For example, calls with A, A, B rebuild on the first and third call only, because the
        // second call matches requestUrl and domainCert.
        if (mRetrofit == null || !url.equals(requestUrl) || !certs.equals(domainCert)) {

            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            builder.readTimeout(DEFAULT_TIME_OUT, TimeUnit.MILLISECONDS);
            builder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.MILLISECONDS);
            builder.writeTimeout(DEFAULT_TIME_OUT, TimeUnit.MILLISECONDS);
            // Application interceptors run in the order they are added, so the logging interceptor
            // sees the request after these headers are set.
            builder.addInterceptor(new HeaderInterceptor());
            builder.hostnameVerifier(SSLSocketManager.INSTANCE.getHostnameVerifier());
            if (!SPUtil.Companion.get().isReleaseFlag()) {
                builder.addInterceptor(new LogInterceptor());
                builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
            }
            // A null trust manager, whether from a blank URL or from a certificate that fails to
            // parse, leaves OkHttp's default socket factory and trust in place.
            if (trustManager != null) {
                // 使用信任该域名证书的信任管理器
                X509TrustManager finalTrustManager = trustManager;
                SSLSocketFactory sslSocketFactory = SSLSocketFactoryUtils.createSSLSocketFactory(finalTrustManager);
                builder.sslSocketFactory(sslSocketFactory, finalTrustManager);
            }
            client = builder.build();
            requestUrl = url;
            domainCert = certs;
            mRetrofit=new Retrofit.Builder()
                    .client(client)
                    .baseUrl(url)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return mRetrofit;
    }

    public static <T> T getService(String url, final Class<T> service) {
        return getInstance().getRetrofit(url).create(service);
    }

    public static ICloudService getCloudService() {
        // Retrofit requires a base URL that ends in a slash, hence the appended one.
        String cloudUrl = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "cloudUrl") + "/";
        return getInstance().getRetrofit(cloudUrl).create(ICloudService.class);
    }

    public class HeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            // The timestamp is in seconds, and the same value goes into both the Timestamp header
            // and the signed content.
            long timestamp = System.currentTimeMillis() / 1000;
            String deviceId = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "device_id");
            String token = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "access_token");
            String content = deviceId + timestamp + CODE_SALT;
            // The signature is the MD5 of the device id, the timestamp and a fixed salt joined
            // together; for device d1 at timestamp 100, the input is d1100 followed by the salt.
            String sig = EncryptUtils.md5Encrypt(content);
            Request originalRequest = chain.request();
            // header() replaces any value the caller already set under the same name.
            Request.Builder requestBuilder = originalRequest.newBuilder()
                    .header(CONTENT_TYPE, CONTENT_TYPE_VALUE)
                    .header(TERMINAL_KEY, deviceId)
                    .header(TIMESTAMP_KEY, String.valueOf(timestamp))
                    .header(SIG_KEY, sig)
                    .header(TOKEN_KEY, "Bearer " + token);
            Request request = requestBuilder.build();
            return chain.proceed(request);
        }
    }

    public class LogInterceptor implements Interceptor{

        @Override
        public Response intercept(Chain chain) throws IOException {
            Charset UTF8 = Charset.forName("UTF-8");
            Request request = chain.request();
            RequestBody requestBody = request.body();
            String bodyString = null;
            if (requestBody != null) {
                Buffer buffer = new Buffer();
                // The body is copied into a buffer only for logging and is decoded with the
                // content type's charset, or with UTF-8 when none is given.
                requestBody.writeTo(buffer);
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    bodyString = buffer.readString(contentType.charset(UTF8));
                } else {
                    bodyString = buffer.readString(UTF8);
                }
            }
            // 日志中隐藏访问令牌
            Headers logHeaders = request.headers();
            if (logHeaders.get(TOKEN_KEY) != null) {
                // Only the logged copy is masked; the request sent on keeps the real token.
                logHeaders = logHeaders.newBuilder().set(TOKEN_KEY, "***").build();
            }
            LogUtil.i("Kami", String.format(REQUEST_INFO_FORMAT,
                    request.method(),
                    request.url(),
                    logHeaders,
                    bodyString));

            // The nanosecond readings are divided by 1e6 to give milliseconds, so 2,500,000 ns
            // logs as 2.5ms.
            long t1 = System.nanoTime();
            Response response = chain.proceed(request);
            long t2 = System.nanoTime();

            MediaType mediaType = response.body().contentType();
            // string() consumes the one-shot body, so the response is rebuilt below from the read
            // text with the same media type; returning the original would give callers a body that
            // was already consumed.
            String content = response.body().string();
            LogUtil.i("Kami", String.format(Locale.getDefault(),RESPONSE_INFO_FORMAT,
                    response.request().url(),
                    (t2 - t1) / 1e6d,//这里是用来计算请求耗时的。
                    response.headers(),
                    content));
            return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
        }
    }


    public class SafeHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return true;
        }
    }
}
