/*
 * Holds one guest Wi-Fi configuration in a mutable data class: a 2.4 GHz SSID and password that
 * cannot be null, plus nullable 5 GHz and 6 GHz variants.
 */
package com.obrelor.base.bean.router.mqtt

/**
 * Valid time and down speed are kept as strings. The nullable fields have no defaults, so every
 * argument must be passed when constructing.
 */
data class GuestConfig(var guestEn: Boolean,
                       //访客的SSID
                       var guestSSID: String,
                       var guestSSID_5g: String?,
                       var guestSSID_6g: String?,
                       //访客wifi密码
                       var guestPwd: String,
                       //访客wifi有效时间
                       var guestValidTime: String,
                       var guestDownSpeed: String,
                       //支持多频个数
                       var guestDoubleband: Int?,
                       var guestPwd_5g: String?,
                       var guestPwd_6g: String?,
                       var supportGuestDownSpeed: Boolean?)
