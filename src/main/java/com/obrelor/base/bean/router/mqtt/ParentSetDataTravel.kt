/*
 * Pairs an operateType string with a non-null list of ParentControlTravelInfo entries.
 */
package com.obrelor.base.bean.router.mqtt

data class ParentSetDataTravel(
    var operateType: String, var list: List<ParentControlTravelInfo>
)
