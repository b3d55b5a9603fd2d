// Stand-in for NoHttp (com.yanzhenjie.nohttp, served by no registry here): the global settings given to NoHttp.initialize.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public final class InitializationConfig {
    final Context context;
    final int connectTimeout;
    final int readTimeout;
    final DBCacheStore cacheStore;
    final DBCookieStore cookieStore;
    final SSLSocketFactory sslSocketFactory;
    final HostnameVerifier hostnameVerifier;

    private InitializationConfig(Builder b) {
        context = b.context;
        connectTimeout = b.connectTimeout;
        readTimeout = b.readTimeout;
        cacheStore = b.cacheStore;
        cookieStore = b.cookieStore;
        sslSocketFactory = b.sslSocketFactory;
        hostnameVerifier = b.hostnameVerifier;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private int connectTimeout = 10000;
        private int readTimeout = 10000;
        private DBCacheStore cacheStore;
        private DBCookieStore cookieStore;
        private SSLSocketFactory sslSocketFactory;
        private HostnameVerifier hostnameVerifier;

        private Builder(Context context) {
            this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }

        public Builder connectionTimeout(int ms) {
            connectTimeout = ms;
            return this;
        }

        public Builder readTimeout(int ms) {
            readTimeout = ms;
            return this;
        }

        public Builder cacheStore(DBCacheStore store) {
            cacheStore = store;
            return this;
        }

        public Builder cookieStore(DBCookieStore store) {
            cookieStore = store;
            return this;
        }

        public Builder sslSocketFactory(SSLSocketFactory factory) {
            sslSocketFactory = factory;
            return this;
        }

        public Builder hostnameVerifier(HostnameVerifier verifier) {
            hostnameVerifier = verifier;
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }
}
