/*
 * Callback handed a view so the caller can configure its layout.
 */
package com.obrelor.router.app.view.LoopWheel.listener;

import android.view.View;

/**
 * Description:自定义界面显示监听器
 */
public interface CustomListener {

    void customLayout(View v);
}
