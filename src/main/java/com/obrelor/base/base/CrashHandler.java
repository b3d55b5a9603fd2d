/*
 * Installs itself as the process-wide default uncaught-exception handler and keeps the handler it
 * replaces. On a crash it writes a trace file with the time, app version, OS and device fields and
 * the stack trace into the crash directory, then passes the crash to the previous handler or kills
 * the process. init must run first, because it sets mContext, PATH and CRASH_LOG_PATH.
 * readLogcatLoop copies logcat output into files under PATH, with a size limit per file, and
 * getFilePath picks the file to write to.
 */
package com.obrelor.base.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.elvishew.xlog.XLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 全局异常捕捉
 * 捕获异常跟踪，将手机信息，各种错误都保存到sdcard文件夹中。
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    //默认是系統UncaughException的处理类
    private static Thread.UncaughtExceptionHandler mDefaultCrashHandler;
    /**
     * Created eagerly when the class loads; the private constructor means getInstance always
     * returns this one object.
     */
    private static CrashHandler mCrashHandler = new CrashHandler();
    private Context mContext;
    private static final boolean DEBUG = true;
    private static final String FILE_NAME = "crash";
    //log文件的后缀名
    private static final String FILE_NAME_SUFEIX = ".trace";
    private static final String TAG = "CrashHandler";
    private Thread mLogThread;
    /**
     * Directory for logcat copies. It stays empty until init sets it.
     */
    private String PATH = "";
    /**
     * 30 * 1024 * 1024 = 31,457,280 bytes; an existing Log_old_ file at or below this size is
     * reused rather than replaced.
     */
    private static final long MAX_OLD_LOG_SIZE = 30 * 1024 * 1024; // 30M
    private boolean isDebug = true;
    /**
     * Stays empty until init runs; writeToSDcard checks this and writes nothing while it is empty.
     */
    private String CRASH_LOG_PATH = "";

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return mCrashHandler;
    }

    public void init(Context context) {
        //获取系统默认的UncaughtException处理器
        mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        //设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
        // The application context lives as long as the process, so this static singleton can hold
        // it.
        mContext = context.getApplicationContext();

        // Each folder is resolved on its own, so one can be external while the other falls back to
        // filesDir/log or filesDir/crash.
        File deviceLogFolder = getSafeExternalFilesDir("log");
        File crashLogFolder = getSafeExternalFilesDir("crash");

        if (deviceLogFolder != null) {
            PATH = deviceLogFolder.getAbsolutePath();
        } else {
            // 如果外部存储不可用，退而求其次，用内部存储
            File internalLogDir = new File(mContext.getFilesDir(), "log");
            if (!internalLogDir.exists()) {
                internalLogDir.mkdirs();
            }
            PATH = internalLogDir.getAbsolutePath();
        }
        if (crashLogFolder != null) {
            CRASH_LOG_PATH = crashLogFolder.getAbsolutePath();
        } else {
            // 如果外部存储不可用，退而求其次，用内部存储
            File internalCrashLogDir = new File(mContext.getFilesDir(), "crash");
            if (!internalCrashLogDir.exists()) {
                internalCrashLogDir.mkdirs();
            }
            CRASH_LOG_PATH = internalCrashLogDir.getAbsolutePath();
        }
        getAllLog();
    }

    /**
     * 安全地获取外部存储的专属目录。
     * 这个方法会检查SD卡是否可用，并能捕获所有可能的异常。
     *
     * @param type 目录类型。
     * @return 返回 File 对象如果成功, 否则返回 null。
     */
    private File getSafeExternalFilesDir(String type) {
        try {
            // Asks for the app-specific external directory only when storage reports mounted. Any
            // exception is logged and treated like unmounted storage, and the returned null makes
            // init use internal storage.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                return mContext.getExternalFilesDir(type);
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to get external files dir for type: " + type, e);
        }

        return null;
    }

    /**
     * 崩溃的回调
     */
    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        // Only these two checked failures are caught here, so the handoff below still runs after
        // either of them.
        try {
            //1,将应用程序的错误数据导出到SDcard
            writeToSDcard(ex);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ex.printStackTrace();

        //如果系统有默认的捕获异常方法，就给系统处理，否者就自己结束自己
        if (mDefaultCrashHandler != null) {
            mDefaultCrashHandler.uncaughtException(t, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    private void writeToSDcard(Throwable ex) throws IOException, PackageManager.NameNotFoundException {
        //如果崩溃日志目录未初始化，则无法写入异常信息
        if (CRASH_LOG_PATH.isEmpty()) {
            return;
        }
        File CrashFile = new File(CRASH_LOG_PATH);
        if (!CrashFile.exists()) {
            boolean isSuccess = CrashFile.mkdirs();
            XLog.e("mkdirs " + "isSuccess=" + isSuccess);
        }
        long timestamp = System.currentTimeMillis();
        // The timestamp goes into the name, giving crash<time>.trace, so crashes in different
        // seconds land in separate files.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH：mm：ss");
        String time = sdf.format(new Date(timestamp));
        File file = new File(CrashFile.getAbsolutePath() + File.separator + FILE_NAME + time + FILE_NAME_SUFEIX);

        // FileWriter without an append flag creates the file or truncates an existing one.
        PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
        Log.e(TAG, "" + file.getAbsolutePath());
        //导出日期
        pw.println(time);
        //导出手机信息
        PackageManager pm = mContext.getPackageManager();
        // Throws NameNotFoundException, which goes up to uncaughtException.
        PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
        pw.println("App Version:" + pi.versionName + "_" + pi.versionCode);
        pw.println("OS version:" + Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT);
        pw.println("Vendor:" + Build.MANUFACTURER);
        pw.println("Model:" + Build.MODEL);
        pw.println("CPU ABI:" + Build.CPU_ABI);
        //导出异常信息
        ex.printStackTrace(pw);
        pw.close();
    }

    public void getAllLog() {
    }

    // 持续读取logcat输出并写入日志文件，出错后等待2秒重试
    private void readLogcatLoop() {
        // Never exits. Each pass starts a fresh logcat process and a fresh output stream, and the
        // finally block closes the stream and waits before the next pass.
        while (true) {
            FileOutputStream bufferedWriter = null;
            try {
                // The filter spec keeps every tag at debug level and above and silences each tag
                // marked :S.
                Process exec = Runtime.getRuntime().exec("logcat *:D chatty:S enda.router.ap:S ActivityThread:S DrmUtils:S EMASNAccs_NetworkSdk:S");
                InputStream inputStream = exec.getInputStream();
                bufferedWriter = openOutputStream();

                byte[] buffer = new byte[1024];
                int totalSize = 0;
                int size = 0;

                // read returns -1 when the logcat process ends its output; control then goes to
                // finally, and after the wait a new process is started.
                while (-1 != (size = inputStream.read(buffer))) {
                    bufferedWriter.write(buffer, 0, size);
                    bufferedWriter.flush();
                    totalSize += size;
                    // totalSize counts only bytes written through the current stream. Example:
                    // appending to a 10 MB Log_old_ file rotates after 30 MB more; the file is
                    // then 40 MB, so getFilePath chooses a new name.
                    if (totalSize > 30 * 1024 * 1024) {
                        closeOutputStream(bufferedWriter);
                        // 正常生成的日志流大于30M时 关闭输出流
                        bufferedWriter = openOutputStream();
                        totalSize = 0;
                    }
                }

            } catch (Exception e) {
                // Failures such as exec or write errors are only printed, and the loop continues
                // after the pause.
                e.printStackTrace();
            } finally {
                // 关闭输出流，等待后重试
                closeOutputStream(bufferedWriter);
                try {
                    // 2 * 1000 = 2000 ms. An interrupt is printed and the loop goes on.
                    Thread.sleep(2 * 1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Accepts null so finally can call it when openOutputStream never succeeded; errors while
     * closing are ignored.
     */
    private void closeOutputStream(FileOutputStream fileOutputStream) {
        if (fileOutputStream != null) {
            try {
                fileOutputStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    private FileOutputStream openOutputStream() throws FileNotFoundException {
        String filePath = getFilePath();
        // Append mode, so a reused file keeps its old content and gets a new header and the new
        // logcat data after it. A header failure is printed and the stream is still returned.
        FileOutputStream bufferedWriter = new FileOutputStream(filePath, true);
        try {
            writeAppInfoInFile(bufferedWriter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bufferedWriter;
    }

    private String getFilePath() {
        long lastMotifide = 0;
        File maxModifideFile = null;
        // Finds the most recently modified file in PATH whose name contains Log_old_; lastMotifide
        // starts at 0, so any such file beats it.
        for (File f : FileUtils.listFilesInDir(PATH)) {
            if (f.getName().contains("Log_old_")) {
                if (f.lastModified() > lastMotifide) {
                    lastMotifide = f.lastModified();
                    maxModifideFile = f;
                }
            }
        }
        // The newest file is reused while it is no larger than 30 MB; otherwise a new name
        // Log_old_<yyyy-MM-dd HH:mm:ss>.txt is built.
        if (maxModifideFile != null && maxModifideFile.length() <= MAX_OLD_LOG_SIZE) {
            return this.PATH + File.separator + maxModifideFile.getName();
        } else {
            long timestamp = System.currentTimeMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = sdf.format(new Date(timestamp));
            String fileName = "Log_old_" + time + ".txt";
            return this.PATH + File.separator + fileName;
        }
    }

    private void writeAppInfoInFile(FileOutputStream bufferedWriter) throws Exception {
        //导出手机信息
        String separator = System.getProperty("line.separator");
        PackageManager pm = mContext.getPackageManager();
        PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
        bufferedWriter.write(("App Version:" + pi.versionName + "_" + pi.versionCode).getBytes());
        bufferedWriter.write(separator.getBytes());
        bufferedWriter.write(("OS version:" + Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT).getBytes());
        bufferedWriter.write(separator.getBytes());
        bufferedWriter.write(("Vendor:" + Build.MANUFACTURER).getBytes());
        bufferedWriter.write(separator.getBytes());
        bufferedWriter.write(("Model:" + Build.MODEL).getBytes());
        bufferedWriter.write(separator.getBytes());
        bufferedWriter.write(("CPU ABI:" + Build.CPU_ABI).getBytes());
        bufferedWriter.write(separator.getBytes());
        bufferedWriter.flush();
    }

}
