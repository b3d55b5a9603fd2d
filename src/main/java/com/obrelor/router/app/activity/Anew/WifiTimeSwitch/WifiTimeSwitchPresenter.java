/*
 * Fetches the router's Wi-Fi timer settings for the timer switch screen, turns them into a display
 * string and writes back the on/off state. A successful fetch caches the parser in
 * protocal0702Parser. Saving reuses its start time, end time and day, and the activity reads it
 * through getProtocal0702Parser for the close-time screen. Save results reach the view only after
 * a two-second delay on the main thread.
 */
package com.obrelor.router.app.activity.Anew.WifiTimeSwitch;

import com.obrelor.old.router.Anew.WifiTimeSwitch.WifiTimeSwitchContract;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0702Parser;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class WifiTimeSwitchPresenter extends BaseModel implements WifiTimeSwitchContract.Presenter {
    private final WifiTimeSwitchContract.View mView;

    /**
     * Null until the first successful getWifiCloseTime; saveWifiCloseTime reads its fields, so it
     * must be set first.
     */
    private Protocal0702Parser protocal0702Parser;

    public Protocal0702Parser getProtocal0702Parser() {
        return protocal0702Parser;
    }

    public WifiTimeSwitchPresenter(WifiTimeSwitchContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void getWifiCloseTime() {
        mRequestService.getWirelessTimerStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult responce) {
                protocal0702Parser = (Protocal0702Parser) responce;
                LogUtil.e("0702", responce.toString());
                String start = initTime(protocal0702Parser.start_time);
                String end = initTime(protocal0702Parser.end_time);
                String repeat = initDay(protocal0702Parser.day);
                // start_time 75 and end_time 420 give 01:15~07:00 followed by " | " and the day
                // text.
                mView.showWifiCloseTime(start + "~" + end + " | " + repeat,protocal0702Parser.status);
            }

            @Override
            public void onFailure(int respcode) {
                mView.ErrorHandle(respcode);
            }
        });
    }

    @Override
    public void saveWifiCloseTime(final boolean b) {
        // Only the status changes; the other three values come from the cached fetch.
        mRequestService.setWirelessTimerStatus( b, protocal0702Parser.start_time, protocal0702Parser.end_time, protocal0702Parser.day, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult responce) {
                // Both outcomes wait 2000 ms and then run on the main thread, so the saving dialog
                // stays up at least that long.
                Observable.timer(2000L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Long l) -> {
                            mView.hideSaveingDialog();
                            CustomToast.ShowCustomToast(R.string.common_save_success);
                            // The cached status changes only after the delay and only on success,
                            // so a failed save leaves the last fetched or saved value.
                            protocal0702Parser.status=b;
                        });
            }

            @Override
            public void onFailure(int respcode) {
                Observable.timer(2000L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Long l) -> {
                            CustomToast.ShowCustomToast(R.string.common_save_failed);
                            mView.ErrorHandle(respcode);
                        });
            }
        });
    }

    /**
     * Splits the value by 60: 75 gives runMin 15 and runHour 1, so "1:15", which formatTime pads
     * to 01:15.
     */
    private String initTime(int time) {
        int runMin = time % 60;
        int runHour = (time - runMin) / 60;
        String date = runHour + ":" + runMin;
        return formatTime(date);
    }

    /**
     * Pads both parts to two digits. Input without exactly one colon, or with a part that is not a
     * number, returns an empty string.
     */
    private String formatTime(String str) {
        String s=str;
        String[] sourceStrArray= s.split(":");
        if (sourceStrArray.length != 2) {
            return "";
        }
        try {
            int j = Integer.parseInt(sourceStrArray[0]);
            int i = Integer.parseInt(sourceStrArray[1]);
            s=String.format("%1$02d:%2$02d",j,i);
        }catch (NumberFormatException e) {
            LogUtil.e("NumberFormatException",e.toString());
            return "";
        }
        return s;
    }

    /**
     * Reads day as a seven-bit mask; it expects 0 to 127, so the binary string has at most seven
     * digits.
     */
    private String initDay(int day) {
        String everyDay = "1111111";
        String sDay=Integer.toBinaryString(day);
        if (sDay ==null) {
            sDay = everyDay;
        }
        char[] bs = sDay.toCharArray();
        int l = bs.length;
        int[] day1 = new int[7];
        int[] day2 = new int[l];
        int[] day3 = new int[7 - l];

        // The binary digits are left-padded with zeros to seven: day 5 gives 101 and then 0000101.
        for (int i = 0; i < l; i++) {
            day2[i]=Integer.valueOf( bs[i]+"");
        }
        for (int i = 0; i < 7 - l; i++) {
            day3[i]=0;
        }
        System.arraycopy(day3,0,day1,0,7-l);
        System.arraycopy(day2, 0, day1,7-l,l);

        // move the first day's flag to the last position
        int tmp = day1[0];
        for (int i = 0; i < 6; i++) {
            day1[i] = day1[i + 1];
        }
        // After the rotation 0000101 becomes 0001010, so entries 3 and 5 of week_short are listed.
        day1[6] = tmp;
        StringBuilder sb = new StringBuilder();
        String[] numLessDay = mContext.getResources().getStringArray(R.array.week_short);
        boolean isEveryDay;

        int temp=1;

        // temp starts at 1 and drops to 0 at the first cleared flag, so only day 127 yields the
        // everyday string; day 0 lists nothing and returns an empty string.
        for (int i = 0; i < 7; i++) {
            if (day1[i] == 1) {
                sb.append(numLessDay[i]+" ");
            } else {
                temp&=0;
            }
        }
        isEveryDay=(temp==1)?true:false;
        // The substring drops the trailing space left after the last appended name.
        return isEveryDay?mContext.getString(R.string.common_everyday):
                (sb.toString().length()==0?"":sb.toString().substring(0, sb.toString().length() - 1));
    }
}
