/*
 * Pairs an account with a server and extends LogBase.
 */
package com.obrelor.base.bean.router

data class CloudFind(var account: String = "", var server: String = ""): LogBase()
