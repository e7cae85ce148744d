/*
 * Builds the NoMoreWordsViewModel for Koin from the SettingsPreferences resolved in the requesting
 * scope, ignoring the definition parameters.
 */
package com.zenretra.guessthewordbypictures.di

import com.zenretra.guessthewordbypictures.data.settings.SettingsPreferences
import com.zenretra.guessthewordbypictures.presentation.nomorewords.NoMoreWordsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NoMoreWordsViewModelFactory :
    Function2<Scope, DefinitionParameters, NoMoreWordsViewModel> {

    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): NoMoreWordsViewModel {
        // Returns a fresh view model per call; without a settings definition the lookup fails.
        return NoMoreWordsViewModel(settings = scope.get<SettingsPreferences>())
    }
}
