/*
 * Builds an AchievementsSharedViewModel for Koin as a plain function of scope and parameters; its
 * constructor needs no dependencies, so neither argument is read.
 */
package com.zenretra.guessthewordbypictures.di

import com.zenretra.guessthewordbypictures.presentation.shared.AchievementsSharedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AchievementsSharedViewModelFactory :
    Function2<Scope, DefinitionParameters, AchievementsSharedViewModel> {

    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): AchievementsSharedViewModel {
        return AchievementsSharedViewModel()
    }
}
