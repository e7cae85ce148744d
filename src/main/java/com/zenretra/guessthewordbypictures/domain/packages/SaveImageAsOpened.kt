/*
 * Suspending input-only use case that forwards a package id and image number unchanged to
 * packagesDataSource.saveImageAsOpened.
 */
package com.zenretra.guessthewordbypictures.domain.packages

import com.zenretra.guessthewordbypictures.domain.InputUseCase
import com.zenretra.guessthewordbypictures.presentation.guessword.ImageNumber

class SaveImageAsOpened(
    private val packagesDataSource: PackagesDataSource
) : InputUseCase<SaveImageAsOpened.Params> {

    /**
     * ImageNumber is imported from the presentation guessword package, so this domain Params uses
     * that type.
     */
    class Params(
        val packageId: Long,
        val imageNumber: ImageNumber
    )

    override suspend fun execute(params: Params) {
        packagesDataSource.saveImageAsOpened(params.packageId, params.imageNumber)
    }
}
