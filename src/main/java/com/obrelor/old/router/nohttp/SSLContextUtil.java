package com.obrelor.old.router.nohttp;

import java.net.InetAddress;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS for the NoHttp requests of the router pages (the router's own web server, e.g. its USB file
 * manager, and the cloud). The router's certificate is self-signed: a chain the phone does not
 * trust passes when it is one self-signed certificate, and then only for a host in the local
 * network (HOSTNAME_VERIFIER). Everything else is checked as usual.
 */
public class SSLContextUtil {

    /** Accepts what the usual check accepts for a chain the phone trusts, and private, link-local and loopback addresses. */
    public static final HostnameVerifier HOSTNAME_VERIFIER = (hostname, session) ->
            isLocalAddress(hostname)
                    || (!acceptedAsSelfSigned(session)
                            && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session));

    /** Certificates that passed only as a router's own self-signed certificate. */
    private static final Set<X509Certificate> sSelfSigned = Collections.synchronizedSet(new HashSet<>());

    private static SSLContext sContext;

    private static boolean acceptedAsSelfSigned(SSLSession session) {
        try {
            Certificate[] peer = session.getPeerCertificates();
            return peer != null && peer.length > 0 && sSelfSigned.contains(peer[0]);
        } catch (Exception e) {
            return false;
        }
    }

    /** The context, or null when TLS cannot be set up on this phone. */
    public static synchronized SSLContext getDefaultSLLContext() {
        if (sContext == null) {
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, new TrustManager[]{new RouterTrustManager(systemTrustManager())}, null);
                sContext = context;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sContext;
    }

    static boolean isLocalAddress(String host) {
        if (host == null || !host.matches("[0-9.]+|\\[?[0-9a-fA-F:]+\\]?")) {
            return false;
        }
        try {
            InetAddress a = InetAddress.getByName(host.replace("[", "").replace("]", ""));
            return a.isSiteLocalAddress() || a.isLinkLocalAddress() || a.isLoopbackAddress();
        } catch (Exception e) {
            return false;
        }
    }

    private static X509TrustManager systemTrustManager() throws Exception {
        TrustManagerFactory f = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        f.init((KeyStore) null);
        for (TrustManager tm : f.getTrustManagers()) {
            if (tm instanceof X509TrustManager) return (X509TrustManager) tm;
        }
        throw new IllegalStateException("no X509TrustManager");
    }

    private static final class RouterTrustManager implements X509TrustManager {
        private final X509TrustManager system;

        RouterTrustManager(X509TrustManager system) {
            this.system = system;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            system.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            try {
                system.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {
                // A router's own certificate: a single, self-signed one.
                if (chain == null || chain.length != 1) throw e;
                X509Certificate c = chain[0];
                if (!c.getSubjectX500Principal().equals(c.getIssuerX500Principal())) throw e;
                c.checkValidity();
                try {
                    c.verify(c.getPublicKey());
                } catch (Exception bad) {
                    throw e;
                }
                sSelfSigned.add(c);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return system.getAcceptedIssuers();
        }
    }
}
