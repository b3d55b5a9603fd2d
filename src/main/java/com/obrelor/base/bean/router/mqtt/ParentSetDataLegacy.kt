/*
 * Pairs an operateType string with a read-only list of ParentControlLegacyInfo entries.
 */
package com.obrelor.base.bean.router.mqtt

data class ParentSetDataLegacy (
    var operateType: String,
    var list: List<ParentControlLegacyInfo>
)
