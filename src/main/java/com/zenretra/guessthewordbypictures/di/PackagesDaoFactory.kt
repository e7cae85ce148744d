package com.zenretra.guessthewordbypictures.di

import com.zenretra.guessthewordbypictures.data.db.AppDatabase
import com.zenretra.guessthewordbypictures.data.db.packages.PackagesDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * DI‑фабрика для объекта PackagesDao.
 *
 * - Получаем AppDatabase из Koin.
 * - Затем вызываем AppDatabase.packagesDao(),
 *   чтобы достать PackagesDao.
 */
object PackagesDaoFactory :
    Function2<Scope, DefinitionParameters, PackagesDao> {

    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): PackagesDao {
        // PackagesDao is obtained through AppDatabase.packagesDao(). A missing AppDatabase
        // definition makes resolution of this DAO fail.
        return scope.get<AppDatabase>()
            .packagesDao()
    }
}
