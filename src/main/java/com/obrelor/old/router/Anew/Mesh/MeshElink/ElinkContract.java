/*
 * Defines the view and presenter contracts for the elink switch. The presenter takes an on/off
 * value, and the view receives the status, read errors and save outcomes.
 */
package com.obrelor.old.router.Anew.Mesh.MeshElink;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

public class ElinkContract {
    interface elinkView extends BaseView<elinkPresenter> {
         void showElinkStatus(int mSwitch);
         void showElinkError(int respcode);
         void setResultOk();
         void setResultError(int respcode);
    }

    interface elinkPresenter extends BasePresenter {
        void setElinkStatus(int mSwitch);
    }

}
