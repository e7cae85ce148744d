package com.zenretra.guessthewordbypictures.di

import com.zenretra.guessthewordbypictures.domain.packages.PackagesDataSource
import com.zenretra.guessthewordbypictures.domain.packages.ResetOpenedImages
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * DI‑фабрика для ResetOpenedImages.
 * Когда Koin запрашивает этот тип, вызывается invoke.
 */
object ResetOpenedImagesFactory :
    Function2<Scope, DefinitionParameters, ResetOpenedImages> {

    /**
     * @param scope  — Scope, из которого мы достаём PackagesDataSource.
     * @param params — параметры DI, здесь не используются.
     */
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): ResetOpenedImages {
        // Создаём ResetOpenedImages через конструктор
        return ResetOpenedImages(
            packagesDataSource = scope.get<PackagesDataSource>()
        )
    }
}
