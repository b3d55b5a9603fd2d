/*
 * Serializable time setting pairing an integer type code with a mutable list of custom time
 * entries.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class ChildTimeSet(var type:Int,var custom_time:MutableList<ChildTime>):Serializable
