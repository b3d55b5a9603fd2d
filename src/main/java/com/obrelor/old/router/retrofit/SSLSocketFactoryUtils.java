/*
 * Turns certificate text into TLS trust objects: a trust manager whose key store holds just that
 * one certificate, and a TLS socket factory built around a given trust manager. Both methods print
 * the exception and return null on any failure instead of throwing.
 */
package com.obrelor.old.router.retrofit;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SSLSocketFactoryUtils {
    // 根据传入的证书内容创建只信任该证书的信任管理器，失败时返回 null
    public static X509TrustManager createTrustCustomTrustManager(String certificate) {
        try {
            // getBytes uses the platform default charset, and the X.509 factory then parses the
            // certificate from these bytes.
            InputStream caInputStream = new ByteArrayInputStream(certificate.getBytes());
            // 创建证书工厂
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // 创建 KeyStore，并将证书添加到其中
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null initialises an empty key store; entries cannot be added before a
            // load.
            keyStore.load(null);
            // A malformed certificate throws here, and the method then returns null.
            Certificate ca = certificateFactory.generateCertificate(caInputStream);
            keyStore.setCertificateEntry("ca", ca);
            // 关闭输入流
            caInputStream.close();
            // 创建信任管理器工厂
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);

            // 获取信任管理器
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            // The thrown exception is caught below, so an unexpected set of trust managers also
            // yields null.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            return (X509TrustManager) trustManagers[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static SSLSocketFactory createSSLSocketFactory(TrustManager trustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and only the passed trust
            // manager checks the server chain.
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }
}
