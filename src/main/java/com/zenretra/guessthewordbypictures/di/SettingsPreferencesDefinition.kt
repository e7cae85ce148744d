/*
 * Koin definition that builds SettingsPreferences from the Android context bound to Koin and a
 * SharedPreferences resolved from the same scope, so both must be registered first.
 */
package com.zenretra.guessthewordbypictures.di

import android.content.SharedPreferences
import com.zenretra.guessthewordbypictures.data.settings.SettingsPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SettingsPreferencesDefinition : (Scope, DefinitionParameters) -> SettingsPreferences {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SettingsPreferences {
        return SettingsPreferences(scope.androidContext(), scope.get<SharedPreferences>())
    }

}
