package com.zenretra.guessthewordbypictures.di

import com.zenretra.guessthewordbypictures.data.db.AppDatabase
import com.zenretra.guessthewordbypictures.data.db.opened.OpenedPackagesDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * DI‑фабрика для объекта OpenedPackagesDao.
 *
 * - Получаем AppDatabase из Koin.
 * - Затем вызываем AppDatabase.openedPackagesDao(),
 *   чтобы достать OpenedPackagesDao.
 */
object OpenedPackagesDaoFactory :
    Function2<Scope, DefinitionParameters, OpenedPackagesDao> {

    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): OpenedPackagesDao {
        // AppDatabase is looked up first and openedPackagesDao() is called on it. Without an
        // AppDatabase definition, resolving this DAO fails.
        return scope.get<AppDatabase>()
            .openedPackagesDao()
    }
}
