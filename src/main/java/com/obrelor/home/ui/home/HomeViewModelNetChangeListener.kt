/*
 * Implements the network change callback with an empty body, so connectivity changes are ignored.
 */
package com.obrelor.home.ui.home

import com.obrelor.base.utils.NetworkUtil

class HomeViewModelNetChangeListener : NetworkUtil.NetChangeListener {
    override fun onNetChange(isConnected: Boolean) {
    }
}
