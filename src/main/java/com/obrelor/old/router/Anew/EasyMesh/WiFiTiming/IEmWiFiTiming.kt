/*
 * Declares the view interface the activity implements; it supplies only a Context.
 */
package com.obrelor.old.router.Anew.EasyMesh.WiFiTiming

import android.content.Context

interface IEmWiFiTiming {
    fun getContext(): Context
}
