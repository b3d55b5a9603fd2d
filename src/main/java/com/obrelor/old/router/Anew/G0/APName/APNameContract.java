/*
 * Defines the two sides of the rename screen. The view shows whether a save succeeded or failed,
 * and the presenter accepts the updated AP record to save.
 */
package com.obrelor.old.router.Anew.G0.APName;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

public interface APNameContract {
    interface apNameView extends BaseView<apNamePrsenter> {

        void setSuccess();

        void setFail();
    }

    interface apNamePrsenter extends BasePresenter {
        /**
         * Receives the already rebuilt record, with its new name and timestamp.
         */
        void setApName(G0.AP_INFO ap_info);
    }
}
