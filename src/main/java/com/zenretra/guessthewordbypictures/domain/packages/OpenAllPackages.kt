/*
 * Use case that delegates to the data source to open every package in one call.
 */
package com.zenretra.guessthewordbypictures.domain.packages

import com.zenretra.guessthewordbypictures.domain.UseCase

class OpenAllPackages(
    private val packagesDataSource: PackagesDataSource
) : UseCase {

    override suspend fun execute() {
        packagesDataSource.openAllPackages()
    }
}
