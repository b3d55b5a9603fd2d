package com.obrelor.home.aboutus

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate

/**
 * Hosts a React Native screen; renaming the returned component string needs the same rename where
 * JavaScript registers it, or nothing renders.
 */
class MyReactActivity : ReactActivity() {
    /** * Returns the name of the main component registered from JavaScript. This is used to schedule  * rendering of the component. */
    override fun getMainComponentName() = "WorkModeSubNode"

    /** * Returns the instance of the [ReactActivityDelegate]. Here we use a util class [ * DefaultReactActivityDelegate] with Fabric enabled as set by [DefaultNewArchitectureEntryPoint]. */
    override fun createReactActivityDelegate(): ReactActivityDelegate =
        DefaultReactActivityDelegate(this, mainComponentName, DefaultNewArchitectureEntryPoint.fabricEnabled)
}
