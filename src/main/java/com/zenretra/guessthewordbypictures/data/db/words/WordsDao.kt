/*
 * Room access to the words table; getWordsById filters on packageId, not on a word's own id, and
 * clear empties the whole table.
 */
package com.zenretra.guessthewordbypictures.data.db.words

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface WordsDao {

    @Query("select * from words where packageId = :packageId")
    fun getWordsById(packageId : Long) : List<WordEntity>

    @Insert
    fun insert(word : WordEntity)

    @Insert
    fun insert(words : List<WordEntity>)

    @Query("DELETE FROM words")
    fun clear()
}
