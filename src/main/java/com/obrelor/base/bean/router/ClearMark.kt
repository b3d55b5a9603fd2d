package com.obrelor.base.bean.router

import java.io.Serializable

/** Marks every message of a group read. */
data class ClearMark(val group_type: Long = 0L) : Serializable
