/*
 * Pairs the remarks screen with its presenter: the view asks for a remark to be stored for a MAC,
 * and the presenter reports success or failure.
 */
package com.obrelor.old.router.Anew.Mesh.DeviceRemarks;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

public class RemarksConstract {

    interface remarksPresenter extends BasePresenter {

        public void setMarks(String mac, String name);
    }

    interface remarksView extends BaseView<remarksPresenter> {

        public void setSuccess();
        public void setFaild(int code);
    }
}
