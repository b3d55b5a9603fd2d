/*
 * Holds two integer settings, each defaulting to zero, as a serializable record.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class NodeBabyConfig(
    var nodeBabyEn: Int = 0,
    var ndbyVipInfo: Int = 0,

    ) : Serializable
