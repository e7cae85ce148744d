package com.zenretra.guessthewordbypictures.di

import com.zenretra.guessthewordbypictures.data.db.AppDatabase
import com.zenretra.guessthewordbypictures.data.db.progress.PackagesProgressDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * DI‑фабрика для объекта PackagesProgressDao.
 *
 * - Получаем AppDatabase из Koin.
 * - Затем вызываем AppDatabase.packagesProgressDao(),
 *   чтобы достать PackagesProgressDao.
 */
object PackagesProgressDaoFactory :
    Function2<Scope, DefinitionParameters, PackagesProgressDao> {

    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): PackagesProgressDao {
        // The DAO comes from whatever AppDatabase Koin holds. AppDatabase must therefore have a
        // definition, or resolving PackagesProgressDao throws.
        return scope.get<AppDatabase>()
            .packagesProgressDao()
    }
}
