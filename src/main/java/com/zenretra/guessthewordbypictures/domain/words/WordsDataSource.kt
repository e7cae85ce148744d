package com.zenretra.guessthewordbypictures.domain.words

/**
 * Abstraction over the data source that holds guess-word entities
 * and tracks which words have already been guessed.
 */
interface WordsDataSource {
    /**
     * Retrieves all available guess-word entities from the underlying data source.
     *
     * @return list of [GuessWord]s; may be empty if no data is found
     */
    suspend fun getGuessWords(): List<GuessWord>

    /**
     * Returns the list of previously guessed word IDs stored by this data source.
     *
     * @return list of word IDs that have been marked as guessed
     */
    suspend fun getGuessedWords(): List<Long>

    /**
     * Checks whether the provided word ID is present in the guessed words set.
     *
     * @param id ID of the guess-word to check
     * @return true if the ID is contained in the guessed words set, false otherwise
     */
    suspend fun containsGuessedWordId(id: Long): Boolean

    /**
     * Marks a guess-word ID as guessed in the underlying data source.
     *
     * @param id ID of the guess-word to mark as guessed
     */
    suspend fun addGuessedWord(id: Long)

    /**
     * Clears the stored set of guessed word IDs in the underlying data source.
     */
    suspend fun clearGuessedWords()
}
