package com.obrelor.router.app.activity.Anew.G0.APList;

import com.obrelor.router.app.activity.Anew.base.BaseModel;

/**
 * Only keeps the view. start and pause do nothing, and no request is ever sent.
 */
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
