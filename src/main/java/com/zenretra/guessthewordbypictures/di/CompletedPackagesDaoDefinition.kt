/*
 * Koin definition that resolves AppDatabase from the given scope and returns its
 * completed-packages DAO, so AppDatabase must already be registered where this is invoked.
 */
package com.zenretra.guessthewordbypictures.di

import com.zenretra.guessthewordbypictures.data.db.AppDatabase
import com.zenretra.guessthewordbypictures.data.db.completed.CompletedPackagesDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CompletedPackagesDaoDefinition : (Scope, DefinitionParameters) -> CompletedPackagesDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CompletedPackagesDao {
        return scope.get<AppDatabase>().completedPackagesDao()
    }
}
