package com.obrelor.router.network.net.data;

/**
 * Listener of a request that goes over the local connection; the type picks the request overload.
 */
public abstract class LocalICompletionListener implements ICompletionListener {
}
