package com.zenretra.guessthewordbypictures.domain.file

import java.io.IOException

interface FileDataSource {
    /**
     * Reloads stored data from the file; may throw IOException.
     */
    @Throws(IOException::class)
    suspend fun updateAllFromFile()

    /**
     * Method for checking data appearance from local file
     */
    @Throws(IOException::class)
    suspend fun checkIsFileChanged(): Boolean
}
