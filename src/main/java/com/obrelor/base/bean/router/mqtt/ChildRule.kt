package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * 儿童上网规则对象
 */
data class ChildRule(
    var hostname: String,
    var mac: String,
    var ip: String,
    var manufactory_desc: String,//厂商
    var isonline: Int,
    var access: Int,
    var internetaccess: Int,
    var todaylimit: Int,
    var timeset: ChildTimeSet,//时间设置
    var applyfilter: ApplyFilter//应用过滤
):Serializable
