package com.obrelor.base.bean.router

import java.io.Serializable

/**
 * Body of the upgrade detail query: the devices whose new firmware is asked for.
 */
class UpgradeDetailQueryReq(
    var list: MutableList<UpgradeDetailQuery> = ArrayList()
) : Serializable
