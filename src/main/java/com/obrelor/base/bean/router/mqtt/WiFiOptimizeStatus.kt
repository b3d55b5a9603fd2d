package com.obrelor.base.bean.router.mqtt

/**
 * @param status 优化状态，默认-1
 */
data class WiFiOptimizeStatus(var status: Int = -1)
