/*
 * Sends the cloud firmware and push-model requests through the service from RetrofitManager. Each
 * request runs on an IO thread, and the reply goes to the caller's BaseObserver on the main
 * thread. There a code-0 envelope reaches onSuccess, and any other code or an error reaches
 * onFailure.
 */
package com.obrelor.old.router.retrofit;

import com.obrelor.router.network.net.data.FirmwareNewPlate;

import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Sends the cloud requests of the older routers' pages and answers on the main thread. */
public class RequestMger {

    /**
     * Created eagerly when the class loads, so getInstance always returns this one object.
     */
    private static final RequestMger INSTANCE = new RequestMger();

    public static RequestMger getInstance() {
        return INSTANCE;
    }

    public void queryNewPlateVersion(List<FirmwareNewPlate> nodes, BaseObserver<BaseResponse<FirmwareVersion>> observer) {
        RetrofitManager.getCloudService().queryNewPlateVersion(nodes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getPushModels(BaseObserver<BaseResponse<Map<String, List<String>>>> observer) {
        RetrofitManager.getCloudService().getPushModels()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
