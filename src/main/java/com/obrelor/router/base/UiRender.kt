/*
 * Contract for renderers: expose a context, read a launch intent, bind views.
 */
package com.obrelor.router.base

import android.content.Context
import android.content.Intent

interface UiRender {
    fun context(): Context?
    fun init(intent: Intent)
    fun bindView()
}
