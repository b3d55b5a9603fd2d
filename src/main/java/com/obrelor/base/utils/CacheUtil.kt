package com.obrelor.base.utils

import android.content.Context
import android.text.format.Formatter
import java.io.File

/**
 * Size and clearing of the app's caches (internal and external cache folders).
 */
object CacheUtil {

    /** Size of all cache files, formatted for display (e.g. "1.2 MB"). */
    @JvmStatic
    fun getCacheSize(context: Context): String {
        val size = cacheDirs(context).sumOf { folderSize(it) }
        return Formatter.formatFileSize(context, size)
    }

    @JvmStatic
    fun clearCache(context: Context) {
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    private fun cacheDirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

    private fun folderSize(file: File): Long =
        if (file.isFile) file.length() else file.listFiles()?.sumOf { folderSize(it) } ?: 0L
}
