/*
 * Pairs the list screen's view and presenter types. Neither adds any method beyond its base
 * interface.
 */
package com.obrelor.old.router.Anew.G0.APList;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

public interface ApListContract {
    interface apListView extends BaseView<apListPrsenter> {
    }
    interface apListPrsenter extends BasePresenter{

    }

}
