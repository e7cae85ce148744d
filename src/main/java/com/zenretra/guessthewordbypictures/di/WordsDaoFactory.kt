package com.zenretra.guessthewordbypictures.di

import com.zenretra.guessthewordbypictures.data.db.AppDatabase
import com.zenretra.guessthewordbypictures.data.db.words.WordsDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * DI‑фабрика для объекта WordsDao.
 *
 * - Здесь мы получаем AppDatabase из Koin.
 * - Затем вызываем AppDatabase.wordsDao(),
 *   чтобы достать WordsDao.
 */
object WordsDaoFactory :
    Function2<Scope, DefinitionParameters, WordsDao> {

    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): WordsDao {
        // WordsDao is taken from the AppDatabase that Koin supplies, so AppDatabase must be
        // registered or this lookup throws.
        return scope.get<AppDatabase>()
            .wordsDao()
    }
}
