/*
 * Generates and measures UDP traffic on the phone for the speed test, as a shared singleton.
 * Receiving runs one background thread that adds the length of every packet arriving on port 10008
 * to an atomic counter, while a one-second main-thread timer drains that counter and reports each
 * tick's bytes to a UDPReceiveListener. Sending runs four background threads that each send fixed
 * 1438-byte packets to the device address until a volatile flag is cleared. Failures are posted to
 * the main thread and given to the listener, and then end that direction.
 */
package com.obrelor.old.router.Anew.EasyMesh.SpeedTest;

import com.obrelor.router.network.net.util.LogUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WiFiUdpManager {
    private static final String TAG = "UdpManager";
    private static final int SEND_PORT = 10008;
    private static final int RECEIVE_PORT = 10008;
    /**
     * Size of each sent packet and of the receive buffer; longer received datagrams are cut to
     * this length, so a single packet never counts for more.
     */
    private static final int DEFAULT_PACKET_LENGTH = 1438;
    private static final int DEFAULT_PACKET_LENGTH_APP = 1438;
    private static final int DEFAULT_SEND_THREAD_NUM = 4;
    private static WiFiUdpManager instance;
    /**
     * Written by the receiver thread and drained by the timer on the main thread, hence atomic.
     */
    private AtomicLong mAtomicLongOfReceiver;
    /**
     * Running total for a fixed-length receive run; nothing is added to it when timeSec is -1.
     */
    private long mAllLengthOfReceiver;
    /**
     * Volatile so the worker threads see a stop set from another thread on their next loop pass.
     */
    private volatile boolean isSendUdp;
    private volatile boolean isReceiveUdp;
    private UDPReceiveListener mUDPReceiveListener;
    private UDPSendListener mUDPSendListener;
    private InetAddress broadcastAddress;
    private Subscription subscribe;
    /**
     * Held so stopReceiveUdp can close it from another thread and wake a blocked receive.
     */
    private volatile DatagramSocket mReceiveSocket;
    /**
     * Seconds elapsed in a fixed-length receive run.
     */
    private int countSec = 0;
    /**
     * Third argument of receiveSuccess: 1 on the final averaged report and 0 on the per-second
     * reports.
     */
    public static int RECEIVE_STATUS_RECEIVE_OVER = 1;
    public static int RECEIVE_STATUS_RECEIVING = 0;

    public static WiFiUdpManager getInstance() {
        if (instance == null) {
            synchronized (WiFiUdpManager.class) {
                if (instance == null) {
                    instance = new WiFiUdpManager();
                }
            }
        }
        return instance;
    }

    /**
     * Always replaces the listener, but a call while reception is already on starts no second
     * thread or timer; the counters are zeroed before the thread starts so bytes from an earlier
     * run are not counted.
     */
    public synchronized void startReceiveUdp(int timeSec, UDPReceiveListener udpReceiveListener) {
        LogUtil.i(TAG, "startReceiveUdp: ");
        this.mUDPReceiveListener = udpReceiveListener;
        if (!isReceiveUdp) {
            isReceiveUdp = true;
            SpeedTestUtils.get().initSpeedUtil();
            if (mAtomicLongOfReceiver == null) {
                mAtomicLongOfReceiver = new AtomicLong(0);
            } else {
                mAtomicLongOfReceiver.set(0);
            }
            mAllLengthOfReceiver = 0;
            receiverPacket();
            startReceiverTimer(timeSec);
        }
    }

    private void receiverPacket() {
        new Thread(() -> {
            DatagramPacket receiverPacket = getReceiverPacket();
            DatagramSocket datagramSocket = getDatagramSocket();
            if (datagramSocket != null) {
                mReceiveSocket = datagramSocket;
                try {
                    // receive() has no timeout; stopReceiveUdp closes the socket, which ends a
                    // blocked receive so this thread exits.
                    while (isReceiveUdp) {
                        datagramSocket.receive(receiverPacket);
                        mAtomicLongOfReceiver.addAndGet(receiverPacket.getLength());
                    }
                } catch (IOException e) {
                    // Any exception, including the one caused by closing the socket, leaves the
                    // loop, and the socket is then closed if it is still open.
                    e.printStackTrace();
                }
                closeDatagramSocket(datagramSocket);
            } else {
                // Binding failed, so reception reports error 4096.
                receiveFailed(4096);
            }
        }).start();
    }

    private DatagramPacket getReceiverPacket() {
        byte[] buffer = new byte[DEFAULT_PACKET_LENGTH_APP];
        return new DatagramPacket(buffer, buffer.length);
    }

    public void stopReceiveUdp() {
        LogUtil.i(TAG, "stopReceiveUdp: ");
        isReceiveUdp = false;
        closeDatagramSocket(mReceiveSocket);
        cancelTimer(subscribe);
        mUDPReceiveListener = null;
    }

    private void startReceiverTimer(int timeSec) {
        // A timer still running from before is kept as it is, and countSec is not reset in that
        // case.
        if (subscribe == null || subscribe.isUnsubscribed()) {
            countSec = 0;
            subscribe = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                    .onBackpressureDrop()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            // Takes this tick's bytes and zeroes the counter, so each report
                            // covers about one second; the larger of this and SpeedTestUtils' own
                            // byte count is used.
                            long andSet = mAtomicLongOfReceiver.getAndSet(0);
                            long receiveBytes = SpeedTestUtils.get().getReceiveBytes();
                            LogUtil.i(TAG, "startReceiverTimer accept: udp=" + SpeedTestUtils.byteToMbps(andSet) + ", receive = " + SpeedTestUtils.byteToMbps(receiveBytes));
                            andSet = Math.max(andSet, receiveBytes);
                            // -1 reports every tick with no end. Otherwise ticks are summed and
                            // the last one reports the average per tick: timeSec 3 with 1000, 2000
                            // and 3000 bytes gives a total of 6000, reports 2000 and then stops
                            // reception.
                            if (timeSec == -1) {
                                if (mUDPReceiveListener != null) {
                                    mUDPReceiveListener.receiveSuccess(andSet, 0, RECEIVE_STATUS_RECEIVING);
                                }
                            } else {
                                mAllLengthOfReceiver += andSet;
                                countSec++;
                                if (countSec == timeSec) {
                                    if (mUDPReceiveListener != null) {
                                        mUDPReceiveListener.receiveSuccess(mAllLengthOfReceiver / timeSec, mAllLengthOfReceiver, RECEIVE_STATUS_RECEIVE_OVER);
                                        stopReceiveUdp();
                                    }
                                } else {
                                    if (mUDPReceiveListener != null) {
                                        mUDPReceiveListener.receiveSuccess(andSet, mAllLengthOfReceiver, RECEIVE_STATUS_RECEIVING);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    private void cancelTimer(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * A second call while sending returns at once and keeps the first listener.
     */
    public synchronized void startSendUdp(UDPSendListener udpSendListener, String devIp) {
        if (isSendUdp) {
            return;
        }
        LogUtil.i(TAG, "startSendUdp: ");
        isSendUdp = true;
        this.mUDPSendListener = udpSendListener;
        try {
            // A resolution failure reports 4096 before any send thread starts.
            broadcastAddress = InetAddress.getByName(devIp);
            for (int i = 0; i < DEFAULT_SEND_THREAD_NUM; i++) {
                buildSendThread();
            }
            if (mUDPSendListener != null) {
                mUDPSendListener.sendStart();
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
            sendFailed(4096);
        }
    }

    private void buildSendThread() {
        new Thread(() -> {
            DatagramPacket sendPacket = getSendPacket();
            DatagramSocket datagramSocket = getDatagramSocket();
            if (datagramSocket != null) {
                // Each thread sends as fast as send returns; a failed send is printed and the loop
                // goes on, so only stopSendUdp ends it.
                while (isSendUdp) {
                    try {
                        datagramSocket.send(sendPacket);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                closeDatagramSocket(datagramSocket);
            } else {
                sendFailed(4096);
            }
        }).start();
    }

    /**
     * The buffer is all zeros as allocated, and every packet goes to the device address on the
     * same port.
     */
    private DatagramPacket getSendPacket() {
        byte[] buffer = new byte[DEFAULT_PACKET_LENGTH];
        return new DatagramPacket(buffer, buffer.length, broadcastAddress, SEND_PORT);
    }


    private DatagramSocket getDatagramSocket() {
        try {
            // Created unbound so address reuse can be set first, since it only takes effect before
            // bind. Every send and receive socket binds the same local port, and a null return is
            // reported by callers as 4096.
            DatagramSocket datagramSocket = new DatagramSocket(null);
            datagramSocket.setReuseAddress(true);
            datagramSocket.bind(new InetSocketAddress(SEND_PORT));
            datagramSocket.setBroadcast(true);
            return datagramSocket;
        } catch (SocketException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void closeDatagramSocket(DatagramSocket datagramSocket) {
        if (datagramSocket != null && !datagramSocket.isClosed()) {
            LogUtil.i(TAG, "closeDatagramSocket");
            datagramSocket.close();
        }
    }

    /**
     * Runs on the main thread; the listener is told first because stopping clears it.
     */
    private void sendFailed(int errorCode) {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                LogUtil.e(TAG, "speedTestFailed errorCode=" + errorCode);
                if (mUDPSendListener != null) {
                    mUDPSendListener.sendFailed(errorCode);
                }
                stopSendUdp();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .onBackpressureDrop()
                .subscribe();
    }

    /**
     * Runs on the main thread; the listener is told first because stopReceiveUdp clears it.
     */
    private void receiveFailed(int errorCode) {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                LogUtil.e(TAG, "speedTestFailed errorCode=" + errorCode);
                if (mUDPReceiveListener != null) {
                    mUDPReceiveListener.receiveFailed(errorCode);
                }
                stopReceiveUdp();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .onBackpressureDrop()
                .subscribe();
    }

    /**
     * Clearing the flag ends each send thread after its current send, and each thread then closes
     * its own socket.
     */
    public void stopSendUdp() {
        LogUtil.i(TAG, "stopSendUdp: ");
        isSendUdp = false;
        mUDPSendListener = null;
    }
}
