/*
 * Abstract base for models: each instance gets the shared request service, the merge-request
 * service, an application and a context. All four are read once, when the instance is constructed.
 */
package com.obrelor.old.router.Anew.base;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.socket.IRequestService;
import com.obrelor.router.network.net.socket.MergeRequest.IMergeRequestService;
import com.obrelor.router.network.net.socket.MergeRequest.MergeRequestManger;

public abstract class BaseModel {


    public IRequestService mRequestService = NetWorkUtils.getInstence().getmRequestManager();

    public IMergeRequestService mergeRequestService = MergeRequestManger.getInstance();

    /**
     * Both this and mContext are fixed at construction. When an activity is in the foreground they
     * come from that activity, otherwise from NetWorkUtils.getMain(). Later changes of the
     * foreground activity are not reflected.
     */
    public Application mApp = ActivityUtils.getTopActivity() != null ? ActivityUtils.getTopActivity().getApplication() : NetWorkUtils.getInstence().getMain();

    public Context mContext = ActivityUtils.getTopActivity() != null ? ActivityUtils.getTopActivity() : NetWorkUtils.getInstence().getMain();

    protected final String TAG = this.getClass().getSimpleName();
}
