/*
 * Wraps one ParentSetDataTravel as parentControlList, which must always be supplied.
 */
package com.obrelor.base.bean.router.mqtt

data class ParentControlTravelSet (
    var parentControlList: ParentSetDataTravel
)
