/*
 * Presenter that loads and saves the router's scheduled Wi-Fi off window. getWifiCloseTime keeps
 * the parsed schedule in a field and formats it for the view as start~end | days.
 * saveWifiCloseTime changes only the on/off state and resends the stored times and day mask, so it
 * depends on an earlier successful load. Both save outcomes reach the view on the main thread two
 * seconds after the reply. initTime, formatTime and initDay turn the raw numbers into display
 * text.
 */
package com.obrelor.old.router.Anew.WifiTimeSwitch;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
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
     * Last schedule read from the router. It is null until the first successful load, and its
     * status is updated after a successful save.
     */
    private Protocal0702Parser protocal0702Parser;

    public Protocal0702Parser getProtocal0702Parser() {
        return protocal0702Parser;
    }

    public WifiTimeSwitchPresenter(WifiTimeSwitchContract.View view) {
        mView = view;
    }

    @Override
    public void getWifiCloseTime() {
        mRequestService.getWirelessTimerStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                protocal0702Parser = (Protocal0702Parser) baseResult;
                LogUtil.e("0702", baseResult.toString());
                String start_time = initTime(protocal0702Parser.start_time);
                String end_time = initTime(protocal0702Parser.end_time);
                String day = initDay(protocal0702Parser.day);
                // Example: start 1320, end 420 and day 127 give "22:00~07:00 | " followed by the
                // everyday text.
                mView.showWifiCloseTime(start_time + "~" + end_time + " | " + day, protocal0702Parser.status);
            }

            @Override
            public void onFailure(int errorType) {
                mView.ErrorHandle(errorType);
            }
        });
    }

    @Override
    public void saveWifiCloseTime(final boolean status) {
        // Reuses the stored start, end and day values, so only the status differs from what was
        // loaded.
        mRequestService.setWirelessTimerStatus(status, protocal0702Parser.start_time, protocal0702Parser.end_time, protocal0702Parser.day, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // Waits 2000 ms, then runs on the main thread. The stored status changes only
                // here, so a failed save keeps the previously loaded value.
                Observable.timer(2000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            mView.hideSaveingDialog();
                            CustomToast.ShowCustomToast(R.string.common_save_success);
                            protocal0702Parser.status = status;
                        });
            }

            @Override
            public void onFailure(int errorType) {
                // A failure also waits 2000 ms before the toast and ErrorHandle, which in the
                // activity closes the saving dialog.
                Observable.timer(2000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            CustomToast.ShowCustomToast(R.string.common_save_failed);
                            mView.ErrorHandle(errorType);
                        });
            }
        });
    }

    private String initTime(int time) {
        // Splits a count of minutes into hours and minutes; for example, 485 gives 8 and 5, which
        // formatTime pads to "08:05".
        int minute = time % 60;
        int hour = (time - minute) / 60;

        return formatTime(String.valueOf(hour) + ":" + String.valueOf(minute));
    }

    private String formatTime(String time) {
        String minute;
        String hour;
        String[] stringLit = time.split(":");
        // Returns an empty string when the text does not split into exactly two parts or a part is
        // not a number; otherwise each part is zero-padded to two digits.
        if (stringLit.length != 2) {
            return "";
        } else {
            try {
                hour = String.format("%1$02d", Integer.parseInt(stringLit[0]));
                minute = String.format("%1$02d", Integer.parseInt(stringLit[1]));
                time = hour + ":" + minute;
            } catch (NumberFormatException e) {
                //如果解析失败
                LogUtil.e("NumberFormatException", e.toString());
                return "";
            }
            return time;
        }
    }

    private String initDay(int day) {
        // Each bit of day is one weekday; the binary string is left-padded to seven digits
        String dayTwo = Integer.toBinaryString(day);
        if (dayTwo == null) {
            dayTwo = "1111111";
        }
        int weekDays = 7;
        char[] chars = dayTwo.toCharArray();
        int num = chars.length;
        int[] dayxz = new int[weekDays];
        int[] it = new int[num];
        // qb holds the zeros that pad the bits to seven digits; for example, day 3 gives "11",
        // five zeros, and dayxz 0,0,0,0,0,1,1.
        int[] qb = new int[weekDays - num];
        for (int i = 0; i < chars.length; i++) {
            it[i] = Integer.valueOf(chars[i] + "");
        }
        for (int i = 0; i < weekDays - num; i++) {
            qb[i] = 0;
        }
        System.arraycopy(qb, 0, dayxz, 0, weekDays - num);
        System.arraycopy(it, 0, dayxz, weekDays - num, num);

        //app需要周一开始所以做如下判断
        int first = dayxz[0];
        for (int i = 0; i < weekDays - 1; i++) {
            dayxz[i] = dayxz[i + 1];
        }
        dayxz[weekDays - 1] = first;

        StringBuilder sb = new StringBuilder();
        // Labels in Monday-to-Sunday order match dayxz after the rotation; each set slot appends
        // its label and a space.
        String[] week = new String[]{mApp.getString(R.string.common_time_mond_dot), mApp.getString(R.string.common_time_tues_dot), mApp.getString(R.string.common_time_wed_dot), mApp.getString(R.string.common_time_thur_dot), mApp.getString(R.string.common_time_fri_dot), mApp.getString(R.string.common_time_sat_dot), mApp.getString(R.string.common_time_sun_dot)};
        boolean isAllOn = true;
        for (int j = 0; j < weekDays; j++) {
            if (dayxz[j] == 1) {
                sb.append(week[j] + " ");
            } else {
                isAllOn = false;
            }
        }
        // 127 yields the everyday text and 0 yields an empty string. Otherwise the last two
        // characters are dropped: the trailing space and the separator the last label ends with.
        if (isAllOn) {
            return mContext.getString(R.string.common_everyday);
        } else {
            if (sb.toString().length() == 0) {
                return "";
            } else {
                return sb.toString().substring(0, sb.toString().length() - 2);
            }
        }
    }

    /**
     * No lifecycle work; loading starts from the activity's onResume instead.
     */
    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }
}
