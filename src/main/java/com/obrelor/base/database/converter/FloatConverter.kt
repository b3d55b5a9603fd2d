/*
 * Room converter pair that turns a List<Float> into JSON text and back, using a new Gson on each
 * call.
 */
package com.obrelor.base.database.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores a list of floats as a JSON array text.
 */
class FloatConverter {

    @TypeConverter
    fun objectToString(list: List<Float>?): String? = list?.let { Gson().toJson(it) }

    @TypeConverter
    fun stringToObject(value: String?): List<Float> {
        // Null or empty column text reads back as an empty list, so callers never get a null list.
        if (value.isNullOrEmpty()) return ArrayList()
        return Gson().fromJson(value, object : TypeToken<ArrayList<Float>>() {}.type)
    }
}
