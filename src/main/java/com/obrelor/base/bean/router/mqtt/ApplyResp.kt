package com.obrelor.base.bean.router.mqtt

/**
 * Reply of /applyfilter_list/get: the application filter categories.
 */
data class ApplyResp(
    var applyfilter: FilterTotal
)
