package com.zenretra.guessthewordbypictures.data.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenretra.guessthewordbypictures.presentation.analytics.Analytics
import timber.log.Timber

/**
 * This class is Responsible to convert list of words to String and String to list of words.
 */
class GeneralTypeConverter {

    private val gson = Gson()

    @TypeConverter
    fun fromStringList(words: List<String>): String {
        return gson.toJson(words)
    }

    /**
     * Unparseable JSON is logged and reported, then read as an empty list instead of failing the
     * query.
     */
    @TypeConverter
    fun toStringList(value: String): List<String> {
        return try {
            // TypeToken keeps the List<String> element type that erasure would otherwise lose.
            val listType = object : TypeToken<List<String>>() {}.type
            gson.fromJson(value, listType)
        } catch (ex: Exception){
            Timber.e(ex)
            Analytics.report("Error when converting String to List<String>", ex)
            emptyList()
        }
    }
}
