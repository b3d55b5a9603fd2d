/*
 * Declares the view and presenter contracts for the time-limit screen. The presenter pushes days
 * and picker positions to the view, and the view hands back day and time strings to save.
 */
package com.obrelor.old.router.Anew.ParentControlTimeLimit;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

public class ParentControlTimeLimitConstract {
    interface ParentControlTimeLimitView extends BaseView<ParentControlTimeLimitPresente>
    {
        void showDays(String days);
        void showNumberPickerTimes(int[] values);
        void finish();
    }
    interface ParentControlTimeLimitPresente extends BasePresenter
    {
        void saveParentRules(String daysRuleDes,String timesRuleDes);
    }
}
