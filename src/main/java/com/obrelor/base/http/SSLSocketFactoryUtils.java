/*
 * Builds TLS trust from one certificate that BusinessUtil supplies as text for a domain.
 * createTrustCustomTrustManager parses that text as X.509, places it in an in-memory key store and
 * returns the platform trust manager built over that store. createSSLSocketFactory wraps a given
 * trust manager in a TLS context and returns the resulting socket factory, so the first method's
 * result can be passed to the second. Both methods catch every exception, print it and return
 * null, so callers must check for null.
 */
package com.obrelor.base.http;

import com.elvishew.xlog.XLog;
import com.obrelor.base.utils.BusinessUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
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
    public static X509TrustManager createTrustCustomTrustManager(String domainName) {
        try {
            // If the lookup yields null, getBytes below throws a NullPointerException, which the
            // catch turns into a null return.
            String certString = BusinessUtil.getRequestDomainCert(domainName);
            XLog.d("root certificate***************** = " + certString);
            InputStream stringInputStream = new ByteArrayInputStream(certString.getBytes());

            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) initialises an empty key store; setCertificateEntry throws if the store
            // was never loaded.
            keyStore.load(null);
            // The alias "ca" is the store's only entry, so a peer chain is accepted only if it
            // leads to this certificate and not to the system roots.
            keyStore.setCertificateEntry("ca", certificateFactory.generateCertificate(stringInputStream));

            stringInputStream.close();

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

            // Initialising with this key store makes the factory's trust managers use exactly that
            // store as their anchors.
            trustManagerFactory.init(keyStore);

            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            // Casting is safe only after this check; an empty array or a non-X509 manager goes to
            // the catch and yields null.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }

            return (X509TrustManager) trustManagers[0];
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static SSLSocketFactory createSSLSocketFactory(TrustManager trustManager) {
        SSLSocketFactory sSLSocketFactory;
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers means no client certificate is offered during the handshake.
            context.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            sSLSocketFactory = context.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
            sSLSocketFactory = null;
        }
        return sSLSocketFactory;
    }

    private static class TrustAllHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }

    }

}
