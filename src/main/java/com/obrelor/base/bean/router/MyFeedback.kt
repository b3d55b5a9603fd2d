/*
 * Collects a feedback report; uid, app_sys and country defaults are computed each time an instance
 * is built.
 */
package com.obrelor.base.bean.router

import android.os.Build
import com.obrelor.base.utils.SPUtil

/**
 * category_id starts at -1, and app_version stays a fixed string unless the caller passes one.
 */
data class MyFeedback(
    var category_id:Long=-1,//问题分类id
    var log_addr: String="",//日志地址
    var desc: String="",//问题描述
    var frequency: String="",//问题出现频率
    var link: String="",//邮箱或电话
    var uid: String=SPUtil.get().getAccountId(),//用户id
    var img_url: Array<String>? =null,//图片链接
    var app_version: String="AndroidV4.7.8(222)",//apk版本
    var app_sys: String="android"+Build.VERSION.RELEASE,//操作系统
    var country: String= getFeedbackCountryCode()//国家代码
)
