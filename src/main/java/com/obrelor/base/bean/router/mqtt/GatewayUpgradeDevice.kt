/*
 * Pairs mutable sn and mac strings; equality compares both fields.
 */
package com.obrelor.base.bean.router.mqtt

data class GatewayUpgradeDevice(var sn: String, var mac: String)
