/*
 * Signals that a UDP send started or failed with a code.
 */
package com.obrelor.old.router.Anew.EasyMesh.SpeedTest;

public interface UDPSendListener {

    void sendStart();

    void sendFailed(int code);
}
