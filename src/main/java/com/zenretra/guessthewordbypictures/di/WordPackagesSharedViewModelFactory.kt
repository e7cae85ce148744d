/*
 * Builds a WordPackagesSharedViewModel for Koin; it has no constructor dependencies, so the scope
 * and definition parameters passed to invoke go unused.
 */
package com.zenretra.guessthewordbypictures.di

import com.zenretra.guessthewordbypictures.presentation.shared.WordPackagesSharedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WordPackagesSharedViewModelFactory :
    Function2<Scope, DefinitionParameters, WordPackagesSharedViewModel> {

    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): WordPackagesSharedViewModel {
        return WordPackagesSharedViewModel()
    }
}
