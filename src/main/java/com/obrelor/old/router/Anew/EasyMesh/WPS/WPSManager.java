/*
 * Keeps process-wide WPS countdown state for mesh nodes through a lazily created singleton.
 * Callers mark a serial number as active with startWPS, register a CountdownStructure with
 * addContDownObj, then call countdown to start one shared 200 ms timer on the main thread. Each
 * tick lowers every entry's tick count and fires its UI callback once per second. An entry and its
 * serial number are dropped once the count passes below zero. free stops the timer, clears both
 * lists and discards the instance so the next getInstance starts fresh.
 */
package com.obrelor.old.router.Anew.EasyMesh.WPS;

import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WPSManager {
    private static final String TAG=WPSManager.class.getSimpleName();
    private static WPSManager obj;
    // 点击了“WPS”按钮的对象
    private List<String> clickSnList=new ArrayList<>();

    // 同时开启wps时，需要开启几个倒计时
    private List<CountdownStructure> countdownStructures = new ArrayList<>();

    /**
     * This is the single running interval timer; while it is active, countdown does not start a
     * second one.
     */
    private Subscription subscription;

    private WPSManager(){

    }

    /**
     * Per-node countdown entry whose time counts 200 ms ticks, so the default of 600 lasts 120
     * seconds.
     */
    public static class CountdownStructure {
        public String sn;// 设备sn
        public int time = 600;
        public int position;
        public ICallbackUI mCallbackUI;

        /**
         * Converts remaining ticks to whole seconds, rounding up: 597 ticks is 119 with a
         * remainder, so it gives 120, and 600 gives exactly 120.
         */
        private int getTime(){
            if (time%5==0){
                return time/5;
            }else{
                return time/5+1;
            }
        }
    }

    public interface ICallbackUI {
        // 每秒回调
        public void onCall();
    }

    /**
     * Creates the instance on first use, and again after free has cleared it.
     */
    public static WPSManager getInstance() {
        if (obj == null) {
            obj = new WPSManager();
        }
        return obj;
    }

    public boolean isWpsWorking(String sn){
        return clickSnList.contains(sn);
    }

    public void startWPS(String sn){
        clickSnList.add(sn);
    }

    public void addContDownObj(CountdownStructure countdownStructure){
        countdownStructures.add(countdownStructure);
    }

    public boolean isWorking(){
        return countdownStructures.size()==0?false:true;
    }

    public void free(){
        synchronized (WPSManager.class) {
            freed();
            obj=null;
        }
    }

    public void countdown(){
        if (subscription != null&&!subscription.isUnsubscribed()) {
            return;
        }
        // interval starts at 0, so the first tick comes at once and already takes one tick off
        // each entry.
        subscription= Observable.interval(0, 200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureDrop()
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (countdownStructures.size()>0){
                            for (int i = 0; i < countdownStructures.size(); i++) {
                                CountdownStructure countdownStructure=countdownStructures.get(i);
                                // The decrement comes before the check, so a fresh 600 entry reads
                                // 599 on its first tick. Its callback then fires at 595, 590 and
                                // so on down to 0.
                                countdownStructure.time--;

                                if (countdownStructure.time>=0){
                                    // 每5次（1秒）刷新一次
                                    if (countdownStructure.time%5==0){
                                        LogUtil.i(TAG,"curTime:"+countdownStructure.time);
                                        if (countdownStructure.mCallbackUI!=null){
                                            countdownStructure.mCallbackUI.onCall();
                                        }
                                    }
                                }else{
                                    // 结束任务
                                    LogUtil.i(TAG,"wps倒计时结束，SN："+countdownStructure.sn);
                                    clickSnList.remove(countdownStructure.sn);
                                    // Removing shifts later entries left, so i is stepped back to
                                    // visit the entry now at this index.
                                    countdownStructures.remove(i);
                                    i--;
                                }
                            }
                        }
                    }});
    }

    private void freed() {
        LogUtil.i(TAG,"freed");
        if(subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription=null;
        }
        if (countdownStructures != null){
            countdownStructures.clear();
        }
        if (clickSnList != null){
            clickSnList.clear();
        }
    }

    /**
     * Stops one node's countdown early by dropping the first entry with this serial number and one
     * matching serial from the clicked list. sn must not be null.
     */
    public void remove(String sn){
        LogUtil.i(TAG,"remove sn = "+sn);
        for (int i = 0; i < countdownStructures.size(); i++) {
            CountdownStructure countdownStructure=countdownStructures.get(i);
            if (sn.equals(countdownStructure.sn)){
                clickSnList.remove(countdownStructure.sn);
                countdownStructures.remove(i);
                break;
            }
        }
    }

    /**
     * 将秒转化为分
     */
    private String secondToMinute(int second){
        // Example: 125 seconds gives bb 2 and aa 5, formatted as 02:05. Zero or negative input
        // returns the time-up text instead.
        int aa = second%60;
        int bb = second/60;
        if (bb<0||second<=0){
            return NetWorkUtils.getInstence().getMain().getString(R.string.mesh_wps_timeup_off);
        }else{
            if (aa<10){
                return "0"+bb+":"+"0"+ aa;
            }else{
                return "0"+bb+":"+ aa;
            }
        }
    }

    public boolean isHaveCountdown(String sn){
        for (int i = 0; i < countdownStructures.size(); i++) {
            LogUtil.i(TAG, "cur sn="+sn+"list sn="+countdownStructures.get(i).sn);
            if (sn.equals(countdownStructures.get(i).sn)) {
                return true;
            }
        }
        return false;
    }

    public String getCountdownTime(String sn){
        return getCountdownTimeBySn(sn) + "s";
    }

    /**
     * Returns the remaining whole seconds of the first entry with this serial number, or 0 when no
     * countdown exists for it.
     */
    public int getCountdownTimeBySn(String sn){
        for (int i = 0; i < countdownStructures.size(); i++) {
            if (sn.equals(countdownStructures.get(i).sn)) {
                return countdownStructures.get(i).getTime();
            }
        }
        return 0;
    }
}
