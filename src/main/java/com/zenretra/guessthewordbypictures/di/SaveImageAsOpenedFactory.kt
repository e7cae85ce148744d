package com.zenretra.guessthewordbypictures.di

import com.zenretra.guessthewordbypictures.domain.packages.PackagesDataSource
import com.zenretra.guessthewordbypictures.domain.packages.SaveImageAsOpened
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * DI‑фабрика для SaveImageAsOpened.
 *
 * • получает PackagesDataSource из Koin,
 * • создаёт и возвращает SaveImageAsOpened.
 */
object SaveImageAsOpenedFactory :
    Function2<Scope, DefinitionParameters, SaveImageAsOpened> {

    /**
     * @param scope  - Scope из Koin (обеспечивает доступ к PackagesDataSource).
     * @param params - параметры DI, не используются.
     */
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): SaveImageAsOpened {
        // Запрашиваем зависимость PackagesDataSource и
        // создаём SaveImageAsOpened.
        return SaveImageAsOpened(
            scope.get<PackagesDataSource>()
        )
    }
}
