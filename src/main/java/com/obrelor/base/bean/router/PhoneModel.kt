package com.obrelor.base.bean.router

import java.io.Serializable

/** The phone's model and the count of the account's devices per product (reportPhoneModel). */
class PhoneModel(
    var phone_model: String = "",
    var product_list: List<DeviceProductCount> = emptyList()
) : Serializable
