/*
 * Implements WordsDataSource with fixed results: both list queries return empty lists, the
 * membership check answers true for any id, and the add and clear calls have empty bodies, so no
 * call changes what a later call returns.
 */
package com.zenretra.guessthewordbypictures.data.words

import android.content.Context
import com.zenretra.guessthewordbypictures.data.db.completed.CompletedPackagesDao
import com.zenretra.guessthewordbypictures.data.db.opened.OpenedPackagesDao
import com.zenretra.guessthewordbypictures.data.db.packages.PackagesDao
import com.zenretra.guessthewordbypictures.data.db.progress.PackagesProgressDao
import com.zenretra.guessthewordbypictures.data.db.words.WordsDao
import com.zenretra.guessthewordbypictures.domain.words.GuessWord
import com.zenretra.guessthewordbypictures.domain.words.WordsDataSource

class WordsRepository(
    private val context: Context,
    private val wordsDao: WordsDao,
    private val packagesDao: PackagesDao,
    private val packagesProgressDao: PackagesProgressDao,
    private val openedPackagesDao: OpenedPackagesDao,
    private val completedPackagesDao: CompletedPackagesDao
) : WordsDataSource {
    override suspend fun getGuessWords(): List<GuessWord> {
        return listOf()
    }

    override suspend fun getGuessedWords(): List<Long> {
        return listOf()
    }

    /**
     * The id is not recorded, so a later getGuessedWords still returns an empty list.
     */
    override suspend fun addGuessedWord(id: Long) {
    }

    override suspend fun containsGuessedWordId(id: Long): Boolean {
        // Answers true for every id, including ids never passed to addGuessedWord, while
        // getGuessedWords reports none.
        return true
    }

    override suspend fun clearGuessedWords() {
    }
}
