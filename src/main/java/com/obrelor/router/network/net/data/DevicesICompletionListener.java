package com.obrelor.router.network.net.data;

/**
 * Listener of a request that goes over the devices connection; the type picks the request overload.
 */
public abstract class DevicesICompletionListener implements ICompletionListener {
}
