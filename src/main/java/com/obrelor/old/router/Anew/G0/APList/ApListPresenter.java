/*
 * Presenter for the list screen. It stores its view, makes no requests of its own, and its start
 * and pause hooks do nothing.
 */
package com.obrelor.old.router.Anew.G0.APList;

import com.obrelor.old.router.Anew.base.BaseModel;

public class ApListPresenter extends BaseModel implements ApListContract.apListPrsenter {
    ApListContract.apListView mView;

    public ApListPresenter(ApListContract.apListView mView) {
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }
}
