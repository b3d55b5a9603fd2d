package com.obrelor.base.base

/**
 * BaseApplication.mLoadingDialog: shows and hides the loading dialog of the BaseActivity in front.
 */
class AppLoadingDialog {
    fun showLoading(message: String = "") {
        (BaseActivity.getInstance() as? BaseActivity<*>)?.showMsgDialog(message)
    }

    fun hideDialog() {
        (BaseActivity.getInstance() as? BaseActivity<*>)?.hideDialog()
    }
}
