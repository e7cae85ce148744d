/*
 * Provides a LocalResourcesProvider built on the Android Context that Koin holds for the
 * application; no definition parameters are read.
 */
package com.zenretra.guessthewordbypictures.di

import com.zenretra.guessthewordbypictures.data.app.LocalResourcesProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocalResourcesProviderFactory :
    Function2<Scope, DefinitionParameters, LocalResourcesProvider> {

    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): LocalResourcesProvider {
        // androidContext() throws if Koin was started without an Android context.
        return LocalResourcesProvider(scope.androidContext())
    }
}
