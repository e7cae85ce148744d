/*
 * Registers the app's shared objects in a Koin container: preferences, the database, the ad
 * manager, four repositories bound to their data-source interfaces, and seven classes from the
 * packages domain. Every entry is a single, so Koin builds it once on first request and reuses it
 * afterwards. Each get() is resolved by type when the entry is built, so declaration order does
 * not matter, but a type nobody registers makes creation fail at runtime.
 */
package com.zenretra.guessthewordbypictures.di

import android.content.Context
import com.zenretra.guessthewordbypictures.data.app.AppRepository
import com.zenretra.guessthewordbypictures.data.db.AppDatabase
import com.zenretra.guessthewordbypictures.data.file.FileRepository
import com.zenretra.guessthewordbypictures.data.packages.PackagesRepository
import com.zenretra.guessthewordbypictures.data.words.WordsRepository
import com.zenretra.guessthewordbypictures.domain.app.AppDataSource
import com.zenretra.guessthewordbypictures.domain.file.FileDataSource
import com.zenretra.guessthewordbypictures.domain.packages.AddPackageState
import com.zenretra.guessthewordbypictures.domain.packages.GetPackageState
import com.zenretra.guessthewordbypictures.domain.packages.GetPackages
import com.zenretra.guessthewordbypictures.domain.packages.OpenAllPackages
import com.zenretra.guessthewordbypictures.domain.packages.OpenPackage
import com.zenretra.guessthewordbypictures.domain.packages.PackagesDataSource
import com.zenretra.guessthewordbypictures.domain.packages.UpdatePackageProgress
import com.zenretra.guessthewordbypictures.domain.packages.UpdatePackageWordNumber
import com.zenretra.guessthewordbypictures.domain.words.WordsDataSource
import com.zenretra.guessthewordbypictures.presentation.admob.AdmobManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Renaming this points the app at a different preferences file, so values saved under the old name
 * would stop being read.
 */
const val APP_PREFS_NAME = "app_prefs"

val appModule: Module = module {
    // MODE_PRIVATE keeps the file readable only by this app.
    single { androidContext().getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE) }

    single { AppDatabase.create(androidContext()) }

    single { AdmobManager(androidContext(), get()) }

    // Bound to the interface type, so consumers must request AppDataSource rather than the
    // repository class.
    single<AppDataSource> { AppRepository(get()) }

    single<WordsDataSource> { WordsRepository(androidContext(), get(), get(), get(), get(), get()) }

    single<PackagesDataSource> { PackagesRepository(androidContext(), get(), get(), get(), get(), get(), get(), get()) }

    single<FileDataSource> { FileRepository(get(), get(), get(), get(), get(), get()) }

    // Koin fills each get() from the matching constructor parameter type.
    single { GetPackages(get(), get()) }

    single { OpenPackage(get()) }

    single { OpenAllPackages(get()) }

    single { GetPackageState(get()) }

    single { AddPackageState(get()) }

    single { UpdatePackageProgress(get()) }

    single { UpdatePackageWordNumber(get()) }

}
