/*
 * Serializable holder for a single Int switch, uuAccelerEn, which defaults to 0.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class UuAccelerConfig(var uuAccelerEn: Int = 0): Serializable
