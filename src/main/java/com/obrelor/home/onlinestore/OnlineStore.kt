/*
 * Holds one storefront row: icon and name resources, button label, app package and both links.
 */
package com.obrelor.home.onlinestore

import com.obrelor.resource.R

data class OnlineStore(
    val src: Int = (-1),
    val mallName: Int = (-1),
    val goWatch: Int = R.string.tw_mall_go_and_see,
    var packageName: String = "",
    var jumpAppUrl: String = "",
    val jumpBrowserUrl: String = ""
)
