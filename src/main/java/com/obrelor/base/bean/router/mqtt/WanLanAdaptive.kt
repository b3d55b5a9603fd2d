/*
 * Wraps a single required WanLanAdaptiveEn value.
 */
package com.obrelor.base.bean.router.mqtt

data class WanLanAdaptive(
    var wanLanAdaptive: WanLanAdaptiveEn
)
