/*
 * Creates the CongratulationViewModel for Koin, passing it the SettingsPreferences instance
 * resolved from the calling scope; the definition parameters are not used.
 */
package com.zenretra.guessthewordbypictures.di

import com.zenretra.guessthewordbypictures.data.settings.SettingsPreferences
import com.zenretra.guessthewordbypictures.presentation.congratulation.CongratulationViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CongratulationViewModelFactory :
    Function2<Scope, DefinitionParameters, CongratulationViewModel> {

    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): CongratulationViewModel {
        // Each call constructs a new view model around the resolved settings.
        return CongratulationViewModel(
            settings = scope.get<SettingsPreferences>()
        )
    }
}
