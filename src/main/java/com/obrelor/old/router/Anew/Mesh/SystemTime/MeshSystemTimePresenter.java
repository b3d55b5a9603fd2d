/*
 * Loads and saves the router's system time settings through the inherited mRequestService and
 * reports each outcome to the view given at construction. A fetch result is cast to
 * Protocal1609Parser. If its summer time start or end string is blank or contains the invalid
 * marker, a replacement rule for the current year is built and merged into a copy of the
 * SysTimeNew record before the view receives it. Saving passes the caller's record to the service
 * and maps success or failure to the view's save callbacks. The pause and start hooks do nothing.
 */
package com.obrelor.old.router.Anew.Mesh.SystemTime;

import com.blankj.utilcode.util.StringUtils;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1609Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.BasicInfo;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MeshSystemTimePresenter extends BaseModel implements MeshSystemTimeContract.IPresenter {

    private MeshSystemTimeContract.IView mView;

    /**
     * Time zone strings that select the European summer time rule; any other zone, including an
     * empty one, gets the American rule.
     */
    private final List<String> mEuropeTime = new ArrayList<>(Arrays.asList("11:00", "12:00", "13:00", "14:00", "15:00"));

    /**
     * Substring that marks a received start or end as unusable; the contains test below treats any
     * string holding it as invalid.
     */
    private final String mInvalidTime = "0-0-0";
    /**
     * Appended directly to the year string from the phone clock, so the yyyy year followed by
     * -3-5-7 02:00 forms the European start.
     */
    private final String mEuropeStart = "-3-5-7 02:00";
    private final String mEuropeEnd = "-10-5-7 03:00";
    private final String mAmericaStart = "-3-2-7 02:00";
    private final String mAmericaEnd = "-11-1-7 02:00";

    public MeshSystemTimePresenter(MeshSystemTimeContract.IView view) {
        mView = view;
    }

    @Override
    public void pause() {

    }

    @Override
    public void start() {

    }

    @Override
    public void getSysTimeNew() {
        mRequestService.getSysTimeNew(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult o) {
                Protocal1609Parser data = (Protocal1609Parser) o;
                if (data != null){
                    String sst = data.getSysTimeNew().getStartSummerTime();
                    String est = data.getSysTimeNew().getEndSummerTime();
                    //时间无效自己构建
                    if (StringUtils.isTrimEmpty(sst) || StringUtils.isTrimEmpty(est) ||
                            sst.contains(mInvalidTime) || est.contains(mInvalidTime)){
                        // Only the year comes from the current time; every other part of the rule
                        // comes from the chosen suffix.
                        String year = Utils.parseSystemTimeUS(System.currentTimeMillis(), "yyyy");
                        String summerTimeStart = "";
                        String summerTimeEnd = "";
                        // Example: a zone of 13:00 is in the list and yields the European pair,
                        // while 08:00 yields the American pair.
                        if (mEuropeTime.contains(data.getSysTimeNew().getTimeZone())){
                            //欧盟：3月第5周周日02点，10月第5周周日03点
                            summerTimeStart = year + mEuropeStart;
                            summerTimeEnd = year + mEuropeEnd ;
                        } else {
                            //美国三月。第2。日期7 02点。 11月。第1。日期7 02点
                            summerTimeStart = year + mAmericaStart;
                            summerTimeEnd = year + mAmericaEnd;
                        }

                        // mergeFrom copies every other field of the received record, and each
                        // bound is replaced only when it is invalid itself, so a valid start stays
                        // as received even when only the end is rebuilt.
                        data.setSysTimeNew(BasicInfo.SysTimeNew.newBuilder()
                                .mergeFrom(data.getSysTimeNew())
                                .setStartSummerTime(StringUtils.isTrimEmpty(sst) || sst.contains(mInvalidTime) ? summerTimeStart : sst)
                                .setEndSummerTime(StringUtils.isTrimEmpty(est) || est.contains(mInvalidTime) ? summerTimeEnd : est)
                                .build());
                    }
                    mView.getSuccess(data);
                } else {
                    // A null result on the success path goes to the fetch failure callback with
                    // the fixed code 546.
                    mView.getFaild(546);
                }
            }

            @Override
            public void onFailure(int error) {
                mView.getFaild(error);
            }
        });
    }

    @Override
    public void setSysTimeNew(BasicInfo.SysTimeNew sysTimeNew) {
        // The record is sent exactly as the caller built it, with no check in this class.
        mRequestService.setSysTimeNew(sysTimeNew, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult o) {
                mView.saveSuccess();
            }

            @Override
            public void onFailure(int error) {
                mView.saveFailed(error);
            }
        });
    }
}
