package com.obrelor.base.bean.router.mqtt

/**
 * Parent-control request as the screens build it; it is sent in the legacy or travel form
 * (toLegacyRequest / toTravelRequest).
 */
data class ParentControlSet(
    var parentControlList: ParentSetData
)
