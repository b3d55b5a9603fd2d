package com.obrelor.base.bean.router

import java.io.Serializable

/** The accounts this account shares its devices with; shared_list stays null when there are none. */
data class MyShare(
    val shared_count: Int = 0,
    var shared_list: MutableList<SharedList>? = null
) : Serializable
