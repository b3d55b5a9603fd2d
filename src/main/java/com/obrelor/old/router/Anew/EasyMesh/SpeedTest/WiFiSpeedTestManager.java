/*
 * Runs a router-coordinated Wi-Fi speed test from the phone as a shared singleton. spdStart sends
 * a start request, then getSpeedStatus polls the router about once a second through delay, and
 * each reply's status and mode decide the next step. In mode 1 the phone receives UDP through
 * WiFiUdpManager and sends its own measured rate back in the poll; in mode 2 it sends UDP to
 * devIp; other modes are only passed on as results. Results and failures reach the
 * SpeedTestResultListener. release stops polling, sends one zeroed stop request and ends both UDP
 * directions, and all of these methods share the mode, status and flag fields below.
 */
package com.obrelor.old.router.Anew.EasyMesh.SpeedTest;

import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2348Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.socket.RequestManager;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WiFiSpeedTestManager {
    private static final String TAG = "WiFiSpeedTestManager";
    private static WiFiSpeedTestManager instance;
    private String devIp;
    private String phoneIp;
    private SpeedTestResultListener speedTestResultListener;

    /**
     * Passed to WiFiUdpManager.startReceiveUdp; -1 asks for a rate every second with no fixed end,
     * and any other value ends reception after that many seconds.
     */
    private int timeSec = -1;

    /**
     * Starts true; while it is true a pending delay() tick drops its poll, so setting it ends the
     * polling loop.
     */
    private boolean isStopSpeedTest = true;

    /**
     * True while the phone is receiving in mode 1; getSpeedStatus then skips the router query and
     * only reschedules itself.
     */
    private boolean isDownloading = false;
    private boolean isUploading = false;
    /**
     * Counts receive callbacks in the current run; the 16th ends the phone-side download phase.
     */
    private int downloadCount = 0;
    /**
     * Last download rate measured on the phone, as returned by SpeedTestUtils.byteToMbps; it is
     * sent to the router in mode-1 polls.
     */
    private float appDownload = 0f;

    /**
     * Makes stopTest send its stop request at most once per run; spdStart resets it.
     */
    private boolean isSendStop = false;
    /**
     * Allows one retry after error 4097 during the upload mode.
     */
    private boolean tryAgain = true;

    /**
     * Lazily creates the shared instance on first use.
     */
    public static WiFiSpeedTestManager getInstance() {
        if (instance == null) {
            synchronized (WiFiSpeedTestManager.class) {
                if (instance == null) {
                    instance = new WiFiSpeedTestManager();
                }
            }
        }
        return instance;
    }

    int cnt = 0;

    /**
     * getSpeedStatus also moves through 3 and 4, taking the router's reported mode plus one.
     */
    private int speedMode = 0; //1。下载，2 就上传
    /**
     * Last status from the router, or 3 set locally once the phone has finished receiving; it is
     * only sent back to the router in mode 1.
     */
    private int status = 0;


    /**
     * Resets all per-run state before sending, so a new run starts in mode 0 with a fresh stop
     * request and retry; phoneIp is looked up from the Wi-Fi manager only when it was not set
     * beforehand.
     */
    public void spdStart(boolean isLocal, String account, int accountStatus) {
        isSendStop = false;
        isStopSpeedTest = false;
        tryAgain = true;
        downloadCount = 0;
        speedMode = 0;
        status = 0;
        LogUtil.i(TAG, "spdtstConfigTXAndStart");
        if (phoneIp == null || phoneIp.isEmpty()) {
            phoneIp = WiFiUtil.getPhoneIpByWiFiManager();
        }
        Advance.SpdTestStart start = Advance.SpdTestStart.newBuilder()
                .setAccountStatus(accountStatus)
                .setStaIp(phoneIp)
                .setAccount(account)
                .setTimestamp(System.currentTimeMillis())
                .build();
        RequestManager.getRequestManager().getRequestService().spdtestStart(start, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult response) {
                // Local tests begin with the mode-1 phone download; otherwise the first polled
                // mode is 3.
                speedMode = isLocal ? 1 : 3;
                getSpeedStatus();
            }

            @Override
            public void onFailure(int errorCode) {
                speedTestConfigFailed(errorCode);
            }
        });
    }

    /**
     * 获取测速状态，会持续调用
     */
    public void getSpeedStatus() {
        LogUtil.i(TAG, "spdtstConfigget");
        // While the phone is still receiving, the router is not asked; the loop waits another
        // second until receiverUdp clears isDownloading.
        if (speedMode == 1 && isDownloading) {
            delay();
            return;
        }
        // Only mode 1 reports the phone's own status and rate. For example, after the 16th receive
        // callback this sends status 3 with the last appDownload, telling the router the download
        // phase is done.
        Advance.SpdTestInfo info = Advance.SpdTestInfo.newBuilder()
                .setSpdTestDelay(0)
                .setSpdTestMode(speedMode)
                .setSpdTestStatus(speedMode == 1 ? status : 0)
                .setSpdTestRate(speedMode == 1 ? appDownload : 0)
                .setTimestamp(System.currentTimeMillis())
                .build();
        RequestManager.getRequestManager().getRequestService().getSpeedTest(info, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult response) {
                Protocal2348Parser parser = (Protocal2348Parser) response;
                status = parser.getSpdTestInfo().getSpdTestStatus();
                LogUtil.i(TAG, "status======" + status + "--" + speedMode);
                // Status 3 means the current mode finished, and in mode 4 that ends the whole
                // test. Otherwise the next mode is the router's reported mode plus one, so a
                // reported 1 gives 2; only a resulting 2 or 3 skips the delay scheduled here.
                if (status == 3) {
                    if (speedMode == 4) {
                        //流程结束
                        if (speedTestResultListener != null) {
                            speedTestResultListener.uploadSpeed(parser.getSpdTestInfo().getSpdTestRate(), false, parser.getSpdTestInfo().getSpdTestDelay());
                            speedTestResultListener.speedTestFinish();
                        }
                        release(false);
                        stopTest();
                        return;
                    } else {
                        speedMode = parser.getSpdTestInfo().getSpdTestMode() + 1;
                        if (speedMode != 2 && speedMode != 3) {
                            delay();
                        } else {
                            if (speedMode == 3) {
                                if (speedTestResultListener != null) {
                                    speedTestResultListener.modeEnd();
                                }
                            }
                        }
                    }
                }

                // Mode 1 with status 1 starts the phone receiving, and mode 2 with status 1 starts
                // it sending; both starters ignore repeat calls while already running, so every
                // status-1 poll can call them.
                if (speedMode == 1 && status == 1) {
                    receiverUdp();
                }
                if (speedMode == 2 && status == 1) {
                    sendUdpByPhone();
                }
                // Results are dispatched on the router's reported mode, not on speedMode, which
                // may already point to the next mode; the boolean passed to the listener is true
                // for modes 1 and 2 and false for 3 and 4.
                if (status == 2 || status == 3) {
                    switch (parser.getSpdTestInfo().getSpdTestMode()) {
                        case 0:
                            // Mode 0 reported with status 2 or 3 ends the run on the phone.
                            release(false);
                            break;
                        case 1:
                            if (status == 3) {
                                if (speedTestResultListener != null) {
                                    // The phone's receiving is stopped before the router's final
                                    // download rate is reported.
                                    stopDownloadSpeedTest();
                                    speedTestResultListener.modeEnd();
                                    speedTestResultListener.downloadSpeed(parser.getSpdTestInfo().getSpdTestRate(), true, parser.getSpdTestInfo().getSpdTestDelay());
                                }
                            }
                            break;
                        case 2:
                            if (status == 3) {
                                stopUploadTest();
                            }
                            stopDownloadSpeedTest();
                            if (speedTestResultListener != null) {
                                speedTestResultListener.uploadSpeed(parser.getSpdTestInfo().getSpdTestRate(), true, parser.getSpdTestInfo().getSpdTestDelay());
                            }
                            break;
                        case 3:
                            stopUploadTest();
                            stopDownloadSpeedTest();
                            if (speedTestResultListener != null) {
                                speedTestResultListener.downloadSpeed(parser.getSpdTestInfo().getSpdTestRate(), false, parser.getSpdTestInfo().getSpdTestDelay());
                            }
                            break;
                        case 4:
                            stopUploadTest();
                            stopDownloadSpeedTest();
                            if (speedTestResultListener != null) {
                                speedTestResultListener.uploadSpeed(parser.getSpdTestInfo().getSpdTestRate(), false, parser.getSpdTestInfo().getSpdTestDelay());
                            }
                            break;
                    }
                }


                // Polling continues here only while a mode is in progress; status 3 reschedules
                // only through the branch above.
                if (status == 1 || status == 2) {
                    delay();
                }


                // Statuses 4 and 5 abort the run: the stop request is sent, the phone's sending
                // ends and the listener gets error 546.
                if (status == 4 || status == 5) {
                    stopTest();
                    stopUploadTest();
                    speedTestConfigFailed(546);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                LogUtil.d("errre",errorCode+"--"+speedMode+"--"+tryAgain);
                // Error 4097 is retried once in mode 2, after stopping the phone's sending so a
                // later status-1 poll can start it again, and without limit in mode 1; any other
                // error ends the run.
                if (errorCode == 4097 && tryAgain && speedMode == 2) {
                    stopUploadTest();
                    tryAgain = false;
                    delay();
                } else if (errorCode == 4097 && speedMode == 1) {
                    delay();
                } else {
                    stopTest();
                    speedTestConfigFailed(errorCode);
                    release(false);
                }
            }
        });
    }

    /**
     * 停止测速
     */
    private void stopTest() {
        // Later calls in the same run return here, since release, the finish path and the failure
        // paths can each reach stopTest.
        if (isSendStop) {
            return;
        }
        isSendStop = true;
        LogUtil.i(TAG, "stop test now");
        // A poll with mode 0 and every other field zero serves as the stop request; its reply is
        // ignored.
        Advance.SpdTestInfo info = Advance.SpdTestInfo.newBuilder()
                .setSpdTestDelay(0)
                .setSpdTestMode(0)
                .setSpdTestStatus(0)
                .setSpdTestRate(0)
                .setTimestamp(System.currentTimeMillis())
                .build();
        RequestManager.getRequestManager().getRequestService().getSpeedTest(info, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult response) {
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
    }

    /**
     * 按需调用下一步
     */
    public void delay() {
        // Waits one second, then polls again on the main thread unless the test was stopped in the
        // meantime; each call schedules exactly one follow-up poll.
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureDrop()
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (!isStopSpeedTest) {
                            getSpeedStatus();
                        }
                    }
                });
    }


    /**
     * App手机接收数据包的逻辑
     */
    private void receiverUdp() {
        // Repeat status-1 polls return here while reception runs.
        if (isDownloading) {
            return;
        }
        isDownloading = true;
        WiFiUdpManager.getInstance().startReceiveUdp(timeSec, new UDPReceiveListener() {
            @Override
            public void receiveSuccess(long currentLength, long allLength, int receiveStatus) {
                LogUtil.d("ssssssppp", downloadCount + "-----");
                if (!isStopSpeedTest) {
                    if (speedTestResultListener != null) {
                        // Each callback gives the bytes of one timer tick, which with the default
                        // timeSec of -1 is one second of traffic. Callbacks 1 to 15 are shown as
                        // live download rates; the 16th ends the phase and sets status 3, which
                        // the next poll sends to the router.
                        appDownload = SpeedTestUtils.byteToMbps(currentLength);
                        downloadCount++;
                        if (downloadCount >= 16) {
                            isDownloading = false;
                            status = 3;
                        } else {
                            speedTestResultListener.downloadSpeed(appDownload, true, -1);
                        }
                    }
                } else {
                    // Callbacks that arrive after the test stopped only end reception.
                    stopDownloadSpeedTest();
                }
            }

            @Override
            public void receiveFailed(int errorCode) {
                // A socket failure on the phone ends reception and reports 4096 through the path
                // that also releases the run.
                stopDownloadSpeedTest();
                speedTestFailed(4096);
            }
        });
    }


    /**
     * Clearing the flag lets a later status-1 poll start receiving again.
     */
    private void stopDownloadSpeedTest() {
        isDownloading = false;
        WiFiUdpManager.getInstance().stopReceiveUdp();
    }

    // App手机发送数据包的逻辑
    private void sendUdpByPhone() {
        if (isUploading) {
            return;
        }
        isUploading = true;
        WiFiUdpManager.getInstance().startSendUdp(new UDPSendListener() {
            @Override
            public void sendStart() {
            }

            @Override
            public void sendFailed(int errorCode) {
                stopUploadTest();
                speedTestFailed(546);
            }
        }, devIp);
    }

    private void stopUploadTest() {
        isUploading = false;
        WiFiUdpManager.getInstance().stopSendUdp();
    }

    /**
     * Delivers the failure on the Android main thread, then releases the run unless it is already
     * stopped; it is used for failures of the phone's own UDP traffic.
     */
    private void speedTestFailed(int errorCode) {
        Observable.create(new Observable.OnSubscribe<Double>() {
            @Override
            public void call(Subscriber<? super Double> subscriber) {
                LogUtil.e(TAG, "speedTestFailed: " + errorCode);
                if (speedTestResultListener != null) {
                    speedTestResultListener.speedTestFailed(errorCode);
                }
                if (!isStopSpeedTest) {
                    stopSpeedTestByException();
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .onBackpressureDrop()
                .subscribe();
    }

    /**
     * Delivers the failure on the main thread and sets the stop flag so pending delay ticks no
     * longer poll; unlike speedTestFailed it does not call release itself.
     */
    private void speedTestConfigFailed(int errorCode) {
        Observable.create(new Observable.OnSubscribe<Double>() {
            @Override
            public void call(Subscriber<? super Double> subscriber) {
                LogUtil.e(TAG, "speedTestFailed: " + errorCode);
                isStopSpeedTest = true;
                if (speedTestResultListener != null) {
                    speedTestResultListener.speedTestFailed(errorCode);
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .onBackpressureDrop()
                .subscribe();
    }


    private void stopSpeedTestByException() {
        release(false);
    }


    /**
     * Stops polling, sends the stop request at most once per run and ends both UDP directions;
     * passing true also drops the listener so no later callback reaches it.
     */
    public void release(boolean isDestroy) {
        isStopSpeedTest = true;
        stopTest();
        stopUploadTest();
        stopDownloadSpeedTest();
        if (isDestroy) {
            this.speedTestResultListener = null;
        }
    }

    /**
     * Target address for the phone's upload packets.
     */
    public WiFiSpeedTestManager setDevIp(String devIp) {
        this.devIp = devIp;
        return this;
    }

    public WiFiSpeedTestManager setSpeedTestResultListener(SpeedTestResultListener speedTestResultListener) {
        this.speedTestResultListener = speedTestResultListener;
        return this;
    }


    /**
     * If this is left null or empty, spdStart looks the address up itself.
     */
    public WiFiSpeedTestManager setPhoneIp(String phoneIp) {
        this.phoneIp = phoneIp;
        return this;
    }

    public WiFiSpeedTestManager setTimeSec(int timeSec) {
        this.timeSec = timeSec;
        return this;
    }
}
