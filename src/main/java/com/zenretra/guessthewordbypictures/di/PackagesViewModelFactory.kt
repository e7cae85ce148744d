/*
 * Builds the PackagesViewModel from four collaborators, all resolved from the Koin scope: settings
 * plus three package use cases. Unlike the guess-word factory, it takes nothing from the
 * definition parameters, so it can be requested without arguments.
 */
package com.zenretra.guessthewordbypictures.di

import com.zenretra.guessthewordbypictures.data.settings.SettingsPreferences
import com.zenretra.guessthewordbypictures.domain.packages.GetPackages
import com.zenretra.guessthewordbypictures.domain.packages.OpenAllPackages
import com.zenretra.guessthewordbypictures.domain.packages.OpenPackage
import com.zenretra.guessthewordbypictures.presentation.packages.PackagesViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * DI‑фабрика для PackagesViewModel.
 *
 * Dependencies taken from Koin:
 * - SettingsPreferences
 * - GetPackages
 * - OpenPackage
 * - OpenAllPackages
 */
object PackagesViewModelFactory :
    Function2<Scope, DefinitionParameters, PackagesViewModel> {

    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): PackagesViewModel {
        // Named arguments keep the wiring independent of the constructor's parameter order; every
        // lookup is made before the view model is created.
        return PackagesViewModel(
            settings            = scope.get<SettingsPreferences>(),
            getPackages         = scope.get<GetPackages>(),
            openPackage         = scope.get<OpenPackage>(),
            openAllPackages     = scope.get<OpenAllPackages>()
        )
    }
}
