/*
 * Serializable pair of a protocol version and its URL, both empty by default.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

class UserProtocol(
    var protocol_version: String = "",
    var protocol_url: String = ""
) : Serializable
