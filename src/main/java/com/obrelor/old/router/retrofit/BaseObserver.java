package com.obrelor.old.router.retrofit;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hears one cloud reply: onSuccess with a code-0 envelope; onFailure with the envelope's code, or -1
 * when the request itself failed.
 */
public abstract class BaseObserver<T extends BaseResponse<?>> implements Observer<T> {

    public abstract void onSuccess(T response);

    public void onFailure(int code) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T response) {
        if (response != null && response.code == 0) {
            onSuccess(response);
        } else {
            onFailure(response == null ? -1 : response.code);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(-1);
    }

    @Override
    public void onComplete() {
    }
}
