/*
 * Serializable pair of a privacy version and its URL, both empty by default.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

class UserPrivacy(
    var privacy_version: String = "",
    var privacy_url: String = ""
) : Serializable
