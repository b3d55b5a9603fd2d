/*
 * Cloud account, server IP, optional port and device, with inherited log fields.
 */
package com.obrelor.base.bean.router

data class LocalManage(
    var account: String = "",//云账号
    var serverIp: String = "",//服务器ip
    var serverPort: Int? = null,//端口
    var device: TendaDevice? = null
) : LogBase()
