/*
 * Suspending input-only use case that forwards a package id and word number unchanged to
 * packagesDataSource.updatePackageWordNumber, without validating either value.
 */
package com.zenretra.guessthewordbypictures.domain.packages

import com.zenretra.guessthewordbypictures.domain.InputUseCase

class UpdatePackageWordNumber(
    private val packagesDataSource: PackagesDataSource
) : InputUseCase<UpdatePackageWordNumber.Params> {

    class Params(
        val id: Long,
        val wordNumber: Int
    )

    override suspend fun execute(params: Params) {
        packagesDataSource.updatePackageWordNumber(params.id, params.wordNumber)
    }
}
