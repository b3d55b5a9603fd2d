package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

//家长控制使用
data class ParentDateInfo(
    var accessDate: String,
    var accessTime: String,
    var accessEn: Int
): Serializable
