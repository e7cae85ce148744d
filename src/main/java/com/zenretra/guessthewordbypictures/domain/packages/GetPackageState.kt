/*
 * Reads the saved state for one package id from the data source and returns it unchanged, which
 * may be null.
 */
package com.zenretra.guessthewordbypictures.domain.packages

import com.zenretra.guessthewordbypictures.domain.InputOutputUseCase

class GetPackageState(
    private val packagesDataSource: PackagesDataSource
) : InputOutputUseCase<GetPackageState.Params, PackageState?> {

    override suspend fun execute(params: Params): PackageState? {
        return packagesDataSource.getPackageState(params.id)
    }

    class Params(val id: Long)
}
