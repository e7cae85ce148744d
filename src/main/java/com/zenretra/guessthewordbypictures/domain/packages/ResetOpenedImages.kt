/*
 * Exposes packagesDataSource.resetOpenedImages as a suspending input-only use case; Params carries
 * only the id of the affected package.
 */
package com.zenretra.guessthewordbypictures.domain.packages

import com.zenretra.guessthewordbypictures.domain.InputUseCase

class ResetOpenedImages(
    private val packagesDataSource: PackagesDataSource
) : InputUseCase<ResetOpenedImages.Params> {

    class Params(
        val packageId: Long
    )

    override suspend fun execute(params: Params) {
        packagesDataSource.resetOpenedImages(params.packageId)
    }
}
