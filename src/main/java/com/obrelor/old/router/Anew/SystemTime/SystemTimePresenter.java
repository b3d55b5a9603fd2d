/*
 * Fetches the router's system time settings and saves edited ones, reporting each outcome to the
 * view through the contract callbacks. Before a fetched record reaches the view, getEMSysTimeNew
 * checks its daylight saving start and end. Any side that is blank or contains "0-0-0" is filled
 * with a rule string built from the current year and one of two preset suffix pairs.
 */
package com.obrelor.old.router.Anew.SystemTime;

import com.blankj.utilcode.util.StringUtils;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0122Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SystemTimePresenter extends BaseModel implements SystemTimeContract.IPresenter{
    private SystemTimeContract.IView mView;

    public SystemTimePresenter(SystemTimeContract.IView view){
        mView = view;
    }



    /**
     * Any start or end string containing this marker is treated like a blank one and replaced.
     */
    private final static String mInvalidTime = "0-0-0";
    private final static String mEuropeStart = "-3-5-7 02:00";
    private final static String mEuropeEnd =  "-10-5-7 03:00";
    private final static String mAmericaStart =  "-3-2-7 02:00";
    private final static String mAmericaEnd =  "-11-1-7 02:00";

    /**
     * Time zone values that select the Europe suffixes; any other reported time zone, including an
     * empty one, gets the America suffixes.
     */
    private final List<String> mEuropeTime = new ArrayList<>(Arrays.asList("11:00","12:00","13:00","14:00","15:00"));
    @Override
    public void getEMSysTimeNew() {

        mRequestService.getEmSysTimeNew(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {

                Protocal0122Parser bean = (Protocal0122Parser) result;
                if (bean != null){
                    String start = bean.getSysTimeNew().getStartSummerTime();
                    String end = bean.getSysTimeNew().getEndSummerTime();
                    // fill in default daylight saving rules when the router reports none
                    if (StringUtils.isTrimEmpty(start) || StringUtils.isTrimEmpty(end)
                            || start.contains(mInvalidTime) || end.contains(mInvalidTime)){
                        // The four-digit year is put in front of the chosen suffix, so the result
                        // is that year followed by a string such as "-3-5-7 02:00".
                        String currentYear = Utils.parseSystemTimeUS(System.currentTimeMillis(),"yyyy");
                        String sTime =null;
                        String eTime =null;
                        if (mEuropeTime.contains(bean.getSysTimeNew().getTimeZone())) {
                            sTime = currentYear+mEuropeStart;
                            eTime = currentYear+mEuropeEnd;
                        } else {
                            sTime = currentYear+mAmericaStart;
                            eTime = currentYear+mAmericaEnd;
                        }
                        // Only the side that is missing or invalid is replaced; a valid start or
                        // end from the router is kept. The change is made only to the object
                        // handed to the view and is not sent to the router here.
                        UcMSystem.EmSysTimeNew newSysTime = UcMSystem.EmSysTimeNew.newBuilder(bean.getSysTimeNew())
                                .setStartSummerTime(StringUtils.isTrimEmpty(start) || start.contains(mInvalidTime) ? sTime : start)
                                .setEndSummerTime(StringUtils.isTrimEmpty(end) || end.contains(mInvalidTime) ? eTime : end)
                                .build();
                        bean.setSysTimeNew(newSysTime);
                    }
                    mView.getSuccess(bean);
                }else {
                    // A null result still goes to the view's failure callback, with the fixed code
                    // 546.
                    mView.getFaild(546);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                mView.getFaild(errorCode);
            }
        });
    }

    @Override
    public void setEMSysTimeNew(UcMSystem.EmSysTimeNew emSysTimeNew) {
        // Passes the record through unchanged; the view learns only success or the error code, not
        // the stored values.
        mRequestService.setEmSysTimeNew(emSysTimeNew, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.saveSuccess();
            }

            @Override
            public void onFailure(int errorCode) {
                mView.saveFailed(errorCode);
            }
        });
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {

    }
}
