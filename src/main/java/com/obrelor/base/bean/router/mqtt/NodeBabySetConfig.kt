/*
 * Holds one integer setting, defaulting to zero, as a serializable record.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class NodeBabySetConfig(
    var nodeBabyEn: Int = 0,
    ) : Serializable
