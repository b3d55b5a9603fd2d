/*
 * Configures the online, phone and email customer-service channels, and each channel has an Int
 * switch that defaults to 1.
 */
package com.obrelor.base.bean.router

data class CustomerServiceConf(
    var onlineCustomerStatus: Int = 1,//在线客服开关
    var onlineCustomer: Int = 1,//在线客服
    var phoneCustomerStatus: Int = 1,//电话客服开关
    var phoneCustomer: String = "",//电话客服
    var emailCustomerStatus: Int = 1,//电邮客户开关
    var emailCustomer: String = "",//电邮客户邮箱号
)
