/*
 * Contract for a suspending, parameterless use case whose result may fail with IOException.
 */
package com.zenretra.guessthewordbypictures.domain

import java.io.IOException

interface OutputUseCase<OutputT> {
    @Throws(IOException::class)
    suspend fun execute(): OutputT
}
