package com.obrelor.old.router.Anew.base;

/**
 * @Desc:Basic interface of all Views
 */
public interface BaseView<T> {

    /**
     * T is the presenter type paired with this view.
     */
    void setPresenter(T presenter);

    void toNextActivity(Class toActivity );

    void ErrorHandle(int errorCode);


}
