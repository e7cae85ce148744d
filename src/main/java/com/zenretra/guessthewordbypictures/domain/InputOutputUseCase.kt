/*
 * Contract for a suspending use case taking parameters and returning a result.
 */
package com.zenretra.guessthewordbypictures.domain

interface InputOutputUseCase<InputT, OutputT> {
    suspend fun execute(params: InputT): OutputT
}
