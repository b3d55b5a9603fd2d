package com.obrelor.base.json

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

/**
 * Gson strategy that skips every field annotated with FiledExclude.
 */
class FiledExcludeStrategy : ExclusionStrategy {
    override fun shouldSkipField(f: FieldAttributes): Boolean = f.getAnnotation(FiledExclude::class.java) != null

    override fun shouldSkipClass(clazz: Class<*>): Boolean = false
}
