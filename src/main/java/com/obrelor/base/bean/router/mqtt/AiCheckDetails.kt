/*
 * Groups the per-check diagnostic results for the WAN port given by wan_index. Port speed uses its
 * own item type and every other check uses AiCheckItem. Each default builds a fresh item, so a
 * no-argument instance is complete.
 */
package com.obrelor.base.bean.router.mqtt

data class AiCheckDetails(
    var wan_index: Int = 0, //目前检测的是第几个wan口
    var port_link: AiCheckItem = AiCheckItem(), //网口状态
    var port_speed: AiPortSpeedCheckItem = AiPortSpeedCheckItem(), //网口速率
    var wan_config: AiCheckItem = AiCheckItem(), //WAN口连接类型
    var dns: AiCheckItem = AiCheckItem(), //DNS服务器
    var delay: AiCheckItem = AiCheckItem(), //网络延时
    var http: AiCheckItem = AiCheckItem(), //HTTP
    var dhcp_server: AiCheckItem = AiCheckItem(), //DHCP服务器
    var multi_dhcp: AiCheckItem = AiCheckItem(), //多个DHCP服务器
    var broadcast: AiCheckItem = AiCheckItem(), //网络风暴
    var ap_status: AiCheckItem = AiCheckItem() //AP状态
)
