package com.obrelor.old.router.Anew.base;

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
