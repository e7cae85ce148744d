/*
 * Supplies Koin with an AddCompletedPackage use case, wiring it to the PackagesDataSource resolved
 * from the same scope; the definition parameters are ignored.
 */
package com.zenretra.guessthewordbypictures.di

import com.zenretra.guessthewordbypictures.domain.packages.AddCompletedPackage
import com.zenretra.guessthewordbypictures.domain.packages.PackagesDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AddCompletedPackageFactory :
    Function2<Scope, DefinitionParameters, AddCompletedPackage> {

    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): AddCompletedPackage {
        // Resolution fails if no PackagesDataSource definition is registered.
        return AddCompletedPackage(
            packagesDataSource = scope.get<PackagesDataSource>()
        )
    }
}
