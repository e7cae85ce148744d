/*
 * Koin definition that looks up AppDatabase in the calling scope and hands back its package-state
 * DAO; resolution fails if no AppDatabase is registered.
 */
package com.zenretra.guessthewordbypictures.di

import com.zenretra.guessthewordbypictures.data.db.AppDatabase
import com.zenretra.guessthewordbypictures.data.db.state.PackagesStateDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PackagesStateDaoDefinition : (Scope, DefinitionParameters) -> PackagesStateDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PackagesStateDao {
        return scope.get<AppDatabase>().packagesStateDao()
    }
}
