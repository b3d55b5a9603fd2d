/*
 * Reports a UDP receive's total length, start stamp and count, or a failure code.
 */
package com.obrelor.old.router.Anew.EasyMesh.SpeedTest;

public interface UDPReceiveListener {

    void receiveSuccess(long totalLength, long beginStamp, int num);

    void receiveFailed(int code);
}
