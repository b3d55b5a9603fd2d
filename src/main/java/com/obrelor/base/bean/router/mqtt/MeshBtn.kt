/*
 * Holds one required integer, mesh_button_en, with no default.
 */
package com.obrelor.base.bean.router.mqtt

data class MeshBtn(
    var mesh_button_en: Int
)
