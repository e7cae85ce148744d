/*
 * Exposes packagesDataSource.removePackageState as a suspending input-only use case, so callers
 * pass Params instead of a bare id.
 */
package com.zenretra.guessthewordbypictures.domain.packages

import com.zenretra.guessthewordbypictures.domain.InputUseCase

class RemovePackageState(
    private val packagesDataSource: PackagesDataSource
) : InputUseCase<RemovePackageState.Params> {

    class Params(
        val id: Long
    )

    override suspend fun execute(params: Params) {
        packagesDataSource.removePackageState(params.id)
    }
}
