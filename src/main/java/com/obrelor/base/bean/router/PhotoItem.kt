package com.obrelor.base.bean.router

import java.io.Serializable

/** A picture of the phone's album and whether the user picked it. */
data class PhotoItem(
    var path: String = "",
    var isSelected: Boolean = false
) : Serializable
