/*
 * Contract for a suspending use case with neither parameters nor a result.
 */
package com.zenretra.guessthewordbypictures.domain

interface UseCase {
    suspend fun execute()
}
