/*
 * Holds no state or logic; the activity only needs its type.
 */
package com.obrelor.router.wirelessaccessbind

import com.obrelor.base.base.BaseViewModel

class WirelessAccessSelectRouterViewModel : BaseViewModel() {

}
