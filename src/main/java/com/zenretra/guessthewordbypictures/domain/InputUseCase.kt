/*
 * Contract for a suspending use case that takes parameters and returns nothing.
 */
package com.zenretra.guessthewordbypictures.domain

interface InputUseCase<InputT> {
    suspend fun execute(params: InputT)
}
