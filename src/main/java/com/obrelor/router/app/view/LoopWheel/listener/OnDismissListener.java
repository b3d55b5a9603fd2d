/*
 * Callback run on dismiss, given a plain Object argument.
 */
package com.obrelor.router.app.view.LoopWheel.listener;

public interface OnDismissListener {

    void onDismiss(Object o);
}
