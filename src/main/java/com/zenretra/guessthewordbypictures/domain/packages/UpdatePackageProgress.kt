/*
 * Suspending input-only use case that passes a package id and progress value unchanged to
 * packagesDataSource.updatePackageProgress, with no range check here.
 */
package com.zenretra.guessthewordbypictures.domain.packages

import com.zenretra.guessthewordbypictures.domain.InputUseCase

class UpdatePackageProgress(
    private val packagesDataSource: PackagesDataSource
) : InputUseCase<UpdatePackageProgress.Params> {

    class Params(
        val id: Long,
        val progress: Int
    )

    override suspend fun execute(params: Params) {
        packagesDataSource.updatePackageProgress(params.id, params.progress)
    }
}
