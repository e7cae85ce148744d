/*
 * Opens a single package by handing the id from Params directly to the data source.
 */
package com.zenretra.guessthewordbypictures.domain.packages

import com.zenretra.guessthewordbypictures.domain.InputUseCase

class OpenPackage(
    private val packagesDataSource: PackagesDataSource
) : InputUseCase<OpenPackage.Params> {

    override suspend fun execute(params: Params) {
        packagesDataSource.openPackage(params.id)
    }

    class Params(val id: Long)
}
