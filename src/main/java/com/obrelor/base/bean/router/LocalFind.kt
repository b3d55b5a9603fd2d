/*
 * Holds a gateWay string, empty by default, and extends LogBase.
 */
package com.obrelor.base.bean.router

data class LocalFind(
    var gateWay: String = ""
) : LogBase()
