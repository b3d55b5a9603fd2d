/*
 * Wraps legacy set data as the parentControlList payload of a request.
 */
package com.obrelor.base.bean.router.mqtt

data class ParentControlLegacySet(
    var parentControlList: ParentSetDataLegacy,
)
