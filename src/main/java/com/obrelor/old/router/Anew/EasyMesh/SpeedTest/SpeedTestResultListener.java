package com.obrelor.old.router.Anew.EasyMesh.SpeedTest;

/**
 * Receives download and upload speed samples, each with a real-result flag and the current
 * progress, plus finish, failure and curve-clearing events.
 */
public interface SpeedTestResultListener{
        /**
         * 下载速度
         *
         * @param speed   速度
         * @param realRes 是否是真实的测速速度结果
         * @param progres 当前测速的进度
         */
        void downloadSpeed(float speed, boolean realRes,int progres);

        /**
         * 上传速度
         *
         * @param speed   速度
         * @param realRes 是否是真实的测速速度结果
         * @param progres 当前测速的进度
         */
        void uploadSpeed(float speed, boolean realRes,int progres);

        /**
         * 测速全部完成
         */
        void speedTestFinish();

        /**
         * 测速失败
         * @param code  Integer
         */
        void speedTestFailed(int code);

        /**
         * 清除曲线数据
         */
        void clearCurveData();

        void modeEnd();
    }
