/*
 * Every field has a default, so calling the constructor without arguments gives two empty strings
 * and zero.
 */
package com.obrelor.base.bean.router.mqtt

data class ParentAccessDateInfo (
    var accessDate:String="",
    var accessTime:String="",
    var accessEn:Int=0
)
