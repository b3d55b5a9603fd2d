/*
 * Base for models. The constructor takes the shared request service, the merge-request manager and
 * the application from TenApplication, so a model can be built wherever the application exists.
 * mContext holds the application itself, not an activity.
 */
package com.obrelor.router.app.activity.Anew.base;

import android.content.Context;

import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.router.network.net.socket.IRequestService;
import com.obrelor.router.network.net.socket.MergeRequest.IMergeRequestService;
import com.obrelor.router.network.net.socket.MergeRequest.MergeRequestManger;

public abstract class BaseModel {

    public IRequestService mRequestService;
    public IMergeRequestService mergeRequestService;
    public TenApplication mApp;
    public Context mContext;

    public final String TAG = this.getClass().getSimpleName();

    public BaseModel() {
        mRequestService = TenApplication.getApplication().getRequestService();
        mergeRequestService = MergeRequestManger.getInstance();
        mApp = TenApplication.getApplication();
        mContext = TenApplication.getApplication();
    }
}
