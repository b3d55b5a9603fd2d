/*
 * Replaces the process-wide uncaught-exception handler. On a crash it writes a report to the app's
 * external "crash" directory: the time, app version, OS, vendor, model, CPU ABI and stack trace.
 * It then passes the exception to the handler that was installed before, or kills the process if
 * there was none. Separately, getAllLog starts, in debuggable builds only, one background thread
 * that copies the output of the logcat command into timestamped files under the "log" directory.
 * It starts a new file after about 30 MB. The singleton is created when the class loads, together
 * with both directory paths. init must run before either feature works, because both need mContext
 * and isDebug.
 */
package com.obrelor.router.app.cons;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.util.LogUtil;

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

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static final boolean DEBUG = true;
    /**
     * Captured in init. Passing the exception on to it keeps the platform's normal crash handling
     * after the report is written.
     */
    private static Thread.UncaughtExceptionHandler mDefaultCrashHandler;
    private Context mContext;
    /**
     * Set only in init. Until init runs, getAllLog returns immediately.
     */
    private boolean isDebug = false;
    /**
     * Both directories are resolved when the class is initialized, so
     * TenApplication.getApplication() must already be set before this class is first touched.
     * Either path is null if external storage was unavailable at that time.
     */
    private static final String PATH = resolveDir("log");
    private static final String CRASH_LOG_PATH=resolveDir("crash");
    private static final String FILE_NAME = "crash";
    //log文件的后缀名
    private static final String FILE_NAME_SUFEIX = ".trace";
    /**
     * Declared after PATH and CRASH_LOG_PATH, so both paths are already resolved when this
     * constructor runs during class initialization.
     */
    private static CrashHandler mCrashHandler = new CrashHandler();
    /**
     * Holds the one logcat copier thread. getAllLog checks it so that two readers never write log
     * files at the same time.
     */
    private Thread mLogThread;
    private CrashHandler() {}

    /**
     * Returns the absolute path of the app-specific external directory for the given type, or null
     * when getExternalFilesDir returns null.
     */
    private static String resolveDir(String type) {
        File dir = TenApplication.getApplication().getExternalFilesDir(type);
        return dir == null ? null : dir.getAbsolutePath();
    }
    /**
     * 获取的CrashHandler实例 , 单例模式
     */
    public static CrashHandler getInstance() {
        return mCrashHandler;
    }

    /**
     * @param context 传入Context
     */
    public void init(Context context) {
        //保存系统默认的捕获异常的处理类
        mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        //设置该CrashHandler为程序的默认异常处理类
        Thread.setDefaultUncaughtExceptionHandler(this);
        // Stores the application context rather than the caller's context, so this long-lived
        // singleton does not keep a short-lived component alive.
        mContext = context.getApplicationContext();
        isDebug = Utils.isApkDebugable(TenApplication.getApplication());
    }

    /**
     * 当UncaughtException发生时回到这里来, 记录错误信息到文件
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        //1:导出异常信息到SDcard,写文件
        try {
            // If writing fails or the package lookup fails, the error is only printed. Control
            // always continues to the handling step below, so a failed report never swallows the
            // crash.
            writeToSDcard(ex);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ex.printStackTrace();
        //2:交给默认处理类处理, 没有则杀死该进程
        if (mDefaultCrashHandler != null) {
            //交了给系统默认的捕获处理类处理,会弹出应用异常对话框
            mDefaultCrashHandler.uncaughtException(thread, ex);
        } else {
            // With no earlier handler to pass to, the process is killed directly instead of
            // continuing in a broken state.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * 将捕获的导致崩溃的错误信息保存在外部存储
     */
    private void writeToSDcard(Throwable throwable) throws IOException, PackageManager.NameNotFoundException {
        String state = Environment.getExternalStorageState();
        //判断挂载状态
        if (!state.equals(Environment.MEDIA_MOUNTED) || CRASH_LOG_PATH == null) {
            return;
        }

        //得到崩溃日志目录
        File dir =new File( CRASH_LOG_PATH);
        //若路径不存在,则创建
        if (!dir.exists()) {
            // The mkdirs result is only logged. If it fails, the FileWriter below throws an
            // IOException, which uncaughtException catches and prints.
            boolean isSuccess = dir.mkdirs();
            LogUtil.e(TAG,"isSuccess="+isSuccess);
        }
        long timeInMillis = System.currentTimeMillis();

        //获取时间
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH：mm：ss");
        String time=dateFormat.format(new java.util.Date(timeInMillis));
        // The name is "crash", then the formatted time, then ".trace", with no separator between
        // the prefix and the time.
        File destfile=new File(dir.getAbsolutePath()+File.separator+ FILE_NAME+time+FILE_NAME_SUFEIX);
        PrintWriter writer=new PrintWriter(new BufferedWriter(new FileWriter(destfile)));
        Log.e(TAG,""+destfile.getAbsolutePath());
        writer.println(time);
        // versionName and versionCode are joined with "_".
        PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
        writer.println("App Version:"+packageInfo.versionName+"_"+packageInfo.versionCode);
        writer.println("OS version:"+ Build.VERSION.RELEASE+"_"+ Build.VERSION.SDK_INT);
        writer.println("Vendor:"+ Build.MANUFACTURER);
        writer.println("Model:"+ Build.MODEL);
        writer.println("CPU ABI:"+ Build.CPU_ABI);
        throwable.printStackTrace(writer);
        // Closing flushes the BufferedWriter. Without it the buffered text, including the stack
        // trace, may never reach the file.
        writer.close();

    }
    public void getAllLog(){
        if(!isDebug){
            return;
        }
        // A second call while the copier thread is still running does nothing.
        if (mLogThread != null && mLogThread.isAlive()) {
            return;
        }
        String state = Environment.getExternalStorageState();
        //判断挂载状态
        if (!state.equals(Environment.MEDIA_MOUNTED) || PATH == null) {
            return;
        }

        //得到日志目录
        File dir =new File( PATH);
        //若路径不存在,则创建
        if (!dir.exists()) {
            boolean isSuccess = dir.mkdirs();
            LogUtil.e(TAG,"isSuccess="+isSuccess);
        }
        mLogThread=new Thread(new Runnable() {
            InputStream inputStream=null;
            byte[] bytes =null;

            @Override
            public void run() {
                FileOutputStream outputStream=null;
                Process exec=null;
                try {
                    // Starts logcat as a child process. Its standard output becomes the input
                    // stream read below.
                    exec = Runtime.getRuntime().exec("logcat");
                    inputStream = exec.getInputStream();
                    outputStream = openOutputStream();
                    bytes=new byte[1024];
                    int length;
                    int count=0;
                    // Reads up to 1024 bytes at a time, writes them, and flushes after every chunk
                    // so the file is current if the process dies. The loop ends only when read
                    // returns -1, meaning logcat's output closed, or when an exception is thrown.
                    while (true){
                        if (-1==(length=inputStream.read(bytes))){
                            break;
                        }
                        outputStream.write(bytes,0,length);
                        outputStream.flush();
                        count+=length;
                        //单个文件超过30M时换新文件
                        if(count>30*1024*1024){
                            closeOutputStream(outputStream);
                            outputStream=openOutputStream();
                            count=0;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    // Runs on every exit path: it closes the current file and the logcat stream,
                    // then destroys the child process.
                    closeOutputStream(outputStream);
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (exec != null) {
                        exec.destroy();
                    }
                }
            }
        });
        mLogThread.start();
    }

    /**
     * Accepts null because openOutputStream may have thrown before a stream existed. Close errors
     * are ignored.
     */
    private void closeOutputStream(FileOutputStream outputStream) {
        if(outputStream!=null){
            try {
                outputStream.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Creates "log_" + time + ".txt" under PATH, using the same full-width-colon time pattern as
     * crash reports. If the header cannot be written, the error is only printed and the stream is
     * still returned.
     */
    private FileOutputStream openOutputStream() throws FileNotFoundException {
        long timeInMillis = System.currentTimeMillis();

        //获取时间
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH：mm：ss");
        String time=dateFormat.format(new java.util.Date(timeInMillis));
        String fileName=PATH+File.separator+ "log_"+time+".txt";
        FileOutputStream outputStream=new FileOutputStream(fileName);
        try {
            writeAppInfoInFile(outputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputStream;
    }

    /**
     * Writes the same device and app fields as the crash report, but with no time line. Each field
     * is followed by the platform line separator and encoded with the default charset.
     */
    private void writeAppInfoInFile(FileOutputStream outputStream) throws Exception {
        PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
        final String property = System.getProperty("line.separator");
        outputStream.write(("App Version:"+packageInfo.versionName+"_"+packageInfo.versionCode).getBytes());
        outputStream.write(property.getBytes());
        outputStream.write(("OS version:"+ Build.VERSION.RELEASE+"_"+ Build.VERSION.SDK_INT).getBytes());
        outputStream.write(property.getBytes());
        outputStream.write(("Vendor:"+ Build.MANUFACTURER).getBytes());
        outputStream.write(property.getBytes());
        outputStream.write(("Model:"+ Build.MODEL).getBytes());
        outputStream.write(property.getBytes());
        outputStream.write(("CPU ABI:"+ Build.CPU_ABI).getBytes());
        outputStream.write(property.getBytes());
        outputStream.flush();
    }
}
