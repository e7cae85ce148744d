/*
 * Wires a RemovePackageState use case to the PackagesDataSource from the Koin scope, the same type
 * the completed-package factory injects; the definition parameters are unused.
 */
package com.zenretra.guessthewordbypictures.di

import com.zenretra.guessthewordbypictures.domain.packages.PackagesDataSource
import com.zenretra.guessthewordbypictures.domain.packages.RemovePackageState
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RemovePackageStateFactory :
    Function2<Scope, DefinitionParameters, RemovePackageState> {

    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): RemovePackageState {
        // A new use case is created per call.
        return RemovePackageState(
            packagesDataSource = scope.get<PackagesDataSource>()
        )
    }
}
