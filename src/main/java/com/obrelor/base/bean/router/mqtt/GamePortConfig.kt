/*
 * Serializable wrapper around one GamePortCfg, defaulting to a fresh all-default instance.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class GamePortConfig(
    var gamePortCfg: GamePortCfg = GamePortCfg()
) : Serializable
