/*
 * Pairs an allowedDate string with an integer allowedTime and implements java.io.Serializable, so
 * instances can go through Java serialization.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class ParentAllowedDateInfo(
    var allowedDate:String,
    var allowedTime:Int
): Serializable
