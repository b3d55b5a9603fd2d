package com.obrelor.router.network.net.data;

/**
 * Listener of a request that goes over the cloud connection; the type picks the request overload.
 */
public abstract class CloudICompletionListener implements ICompletionListener {
}
