/*
 * Passes a package id straight to the data source to add its state record, with no prior lookup
 * for an existing one.
 */
package com.zenretra.guessthewordbypictures.domain.packages

import com.zenretra.guessthewordbypictures.domain.InputUseCase

class AddPackageState(
    private val packagesDataSource: PackagesDataSource
) : InputUseCase<AddPackageState.Params> {

    override suspend fun execute(params: Params) {
        packagesDataSource.addPackageState(params.id)
    }

    class Params(val id: Long)
}
