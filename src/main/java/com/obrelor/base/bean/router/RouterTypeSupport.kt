/*
 * Serializable holder of four mutable lists of model strings, each empty by default.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

data class RouterTypeSupport(
    var models: MutableList<String> = ArrayList(),
    var models_vert: MutableList<String> = ArrayList(),
    var models_mesh: MutableList<String> = ArrayList(),
    var models_mesh_vert: MutableList<String> = ArrayList()
) : Serializable { 

    /**
     * True only if all four lists are empty; one entry in any of them gives false.
     */
    fun isEmpty(): Boolean { 
        return models.isEmpty() && models_vert.isEmpty() && models_mesh.isEmpty() && models_mesh_vert.isEmpty()
    }
 }
