package com.obrelor.base.json

/**
 * Marks a field that Gson leaves out when it serializes with FiledExcludeStrategy.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class FiledExclude
