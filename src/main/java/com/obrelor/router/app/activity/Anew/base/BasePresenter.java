package com.obrelor.router.app.activity.Anew.base;

/**
 * @Desc:Basic interface of all Presenters
 */
public interface BasePresenter{

    /**
     * BaseActivity.onResume calls this when a presenter is set.
     */
    public void start();

    /**
     * BaseActivity.onPause calls this when a presenter is set.
     */
    public void pause();

}
