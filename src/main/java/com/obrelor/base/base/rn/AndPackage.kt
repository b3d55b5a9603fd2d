/*
 * Registers four bridge modules with React Native: IMSNative, RNSharedModule, RNHttpManagerModule
 * and ErrorHandleNativeModule. Each is built from the same application context. The package adds
 * no view managers, so its only role is to expose these modules to JavaScript.
 */
package com.obrelor.base.base.rn

import android.view.View

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

class AndPackage : ReactPackage {
    override fun createNativeModules(p0: ReactApplicationContext): MutableList<NativeModule> {
        return listOf<NativeModule>(
                IMSNative(p0),
                RNSharedModule(p0),
                RNHttpManagerModule(p0),
                ErrorHandleNativeModule(p0)
            ).toMutableList()
    }

    /**
     * An empty list means this package contributes no native UI components.
     */
    override fun createViewManagers(p0: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        return ArrayList()
    }

}
