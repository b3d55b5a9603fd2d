package com.obrelor.base.bean.router

import java.io.Serializable

/** A feedback question category as the cloud lists it. */
data class QuestionClassify(
    var id: Long = 0,
    var name: String = "",
    var icon: String? = null,
) : Serializable
