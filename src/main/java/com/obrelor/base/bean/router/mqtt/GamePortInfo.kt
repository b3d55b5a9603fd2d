/*
 * Serializable list of GamePortNode entries that defaults to a new empty ArrayList.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class GamePortInfo(
    var gamePortInfo: List<GamePortNode> = ArrayList()
) : Serializable
