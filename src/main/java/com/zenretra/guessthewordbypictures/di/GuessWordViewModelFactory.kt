/*
 * Assembles the GuessWordViewModel by combining one value supplied by whoever requests it, the
 * WordPackage, with settings, a local resource provider and nine package-related use cases
 * resolved from the Koin scope. It is the only factory in this package whose result depends on the
 * definition parameters, so requests for it must pass them.
 */
package com.zenretra.guessthewordbypictures.di

import com.zenretra.guessthewordbypictures.data.app.LocalResourcesProvider
import com.zenretra.guessthewordbypictures.data.settings.SettingsPreferences
import com.zenretra.guessthewordbypictures.domain.packages.AddCompletedPackage
import com.zenretra.guessthewordbypictures.domain.packages.AddPackageState
import com.zenretra.guessthewordbypictures.domain.packages.GetPackageState
import com.zenretra.guessthewordbypictures.domain.packages.RemovePackageState
import com.zenretra.guessthewordbypictures.domain.packages.ResetOpenedImages
import com.zenretra.guessthewordbypictures.domain.packages.SaveImageAsOpened
import com.zenretra.guessthewordbypictures.domain.packages.UpdatePackageProgress
import com.zenretra.guessthewordbypictures.domain.packages.UpdatePackageWordNumber
import com.zenretra.guessthewordbypictures.domain.packages.WordPackage
import com.zenretra.guessthewordbypictures.presentation.guessword.GuessWordViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * As a Function2 of Scope and DefinitionParameters, it has the same shape as a Koin definition
 * lambda; invoke does no caching and builds a new view model on every call.
 */
object GuessWordViewModelFactory :
    Function2<Scope, DefinitionParameters, GuessWordViewModel> {

    /**
     * The WordPackage must be the first parameter and of that type; with no parameters, elementAt
     * fails rather than yielding null, so the view model is never built without a package.
     */
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): GuessWordViewModel {
        // Only wordPackage comes from the call's parameters. The other ten dependencies are looked
        // up in Koin on each invocation, so every one needs a definition.
        return GuessWordViewModel(
            wordPackage         = params.elementAt(0, WordPackage::class),
            settings            = scope.get<SettingsPreferences>(),
            localResourcesProvider = scope.get<LocalResourcesProvider>(),
            getPackageState     = scope.get<GetPackageState>(),
            addPackageState     = scope.get<AddPackageState>(),
            updatePackageProgress = scope.get<UpdatePackageProgress>(),
            updatePackageWordNumber = scope.get<UpdatePackageWordNumber>(),
            saveImageAsOpened = scope.get<SaveImageAsOpened>(),
            resetOpenedImages = scope.get<ResetOpenedImages>(),
            addCompletedPackage = scope.get<AddCompletedPackage>(),
            removePackageState = scope.get<RemovePackageState>()
        )
    }
}
