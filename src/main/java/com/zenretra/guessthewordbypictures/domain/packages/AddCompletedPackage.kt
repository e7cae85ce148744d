/*
 * Marks a package id as completed through the data source, first asking whether it is already
 * recorded and returning early when it is, so a repeat call makes no add.
 */
package com.zenretra.guessthewordbypictures.domain.packages

import com.zenretra.guessthewordbypictures.domain.InputUseCase

class AddCompletedPackage(
    private val packagesDataSource: PackagesDataSource
) : InputUseCase<AddCompletedPackage.Params> {

    override suspend fun execute(params: Params) {
        val isExistInDatabase = packagesDataSource.isCompletedPackageAdded(params.id)

        if (isExistInDatabase) return

        packagesDataSource.addCompletedPackage(params.id)
    }

    class Params(val id: Long)
}
