/*
 * Serializable group of five category filter string lists; none has a default, so every list must
 * be supplied.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class FilterTotal(
    //游戏过滤配置
    var game: List<String>,
    //视频过滤配置
    var video: List<String>,
    //支付过滤配置
    var pay: List<String>,
    //社交过滤配置
    var socialcontact: List<String>,
    //安装过滤配置
    var installapp: List<String>
) : Serializable
