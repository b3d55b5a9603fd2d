/*
 * Holds one diagnosis entry: its name, status, result text, an optional IPv6 switch value, three
 * integer abnormality codes and a nested DiagnoseDetail.
 */
package com.obrelor.base.bean.router.mqtt

data class DiagnoseItem(
                        var item_name: String,
                        var item_status: String,
                        var result: String,
                        var ipv6_switch: String?,
                        var check_abnormal_type: Int,
                        var wifi_24g_check_abnormal_type: Int,
                        var wifi_5g_check_abnormal_type: Int,
                        var details: DiagnoseDetail)
