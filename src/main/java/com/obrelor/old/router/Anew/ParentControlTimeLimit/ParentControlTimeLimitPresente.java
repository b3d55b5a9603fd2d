/*
 * Holds a device identifier and a parent-control rule, and pushes the rule's days and time window
 * to the view. On save it builds a new rule from the edited strings and sends it through the
 * request service inherited from BaseModel. Success toasts and closes the screen, while failure
 * passes the code to the view's error handler and toasts.
 */
package com.obrelor.old.router.Anew.ParentControlTimeLimit;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMParentControl;

public class ParentControlTimeLimitPresente extends BaseModel implements ParentControlTimeLimitConstract.ParentControlTimeLimitPresente {
    ParentControlTimeLimitConstract.ParentControlTimeLimitView mView;
    String mac;
    UcMParentControl.parent_control_rule rule;

    public ParentControlTimeLimitPresente(ParentControlTimeLimitConstract.ParentControlTimeLimitView view, String mac, UcMParentControl.parent_control_rule rule) {
        mView = view;
        this.mac = mac;
        this.rule = rule;
        // This call is how the fragment receives its presenter reference.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.showDays(rule.getDays());
        mView.showNumberPickerTimes(formateTimes(rule));
    }

    @Override
    public void pause() {

    }

    //将"08:00-20:00"转化成 Value值
    private int[] formateTimes(UcMParentControl.parent_control_rule rule) {
        // Expects "HH:MM-HH:MM", so "08:15-20:05" yields {8, 3, 20, 1}.
        String timeDesc = rule.getTimeDesc();

        int[] datas = new int[4];
        String[] split = timeDesc.split("-");
        String[] startTime = split[0].split(":");
        String[] endTime = split[1].split(":");
        datas[0] = Integer.valueOf(startTime[0]);
        datas[1] = oneToFive(Integer.valueOf(startTime[1]));
        datas[2] = Integer.valueOf(endTime[0]);
        datas[3] = oneToFive(Integer.valueOf(endTime[1]));
        return datas;
    }

    /**
     * 时间转换为5 的倍数    例如  15分 转换成  3      09分钟 转换成  1
     */
    private int oneToFive(int oneDigit) {
        // Rounds down to a five-minute step: 15 gives 3, and 9 gives (9 - 4) / 5 = 1.
        return (oneDigit - oneDigit % 5) / 5;
    }

    @Override
    public void saveParentRules(String daysRuleDes, String timesRuleDes) {
        // Replacing the field means a later start() shows the saved values.
        rule = rule.toBuilder().setDays(daysRuleDes).setTimeDesc(timesRuleDes).build();
        mRequestService.setParentControl(rule, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                CustomToast.ShowCustomToast(R.string.common_save_success);
                mView.finish();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.ErrorHandle(responseCode);
                CustomToast.ShowCustomToast(R.string.common_save_failed);
            }
        });

    }
}
