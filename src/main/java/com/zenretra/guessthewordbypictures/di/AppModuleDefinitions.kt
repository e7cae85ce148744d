/*
 * Each definition is an extension function on a Koin Scope that takes DefinitionParameters, so its
 * body can call get() and androidContext() on whatever scope runs it. Each get() is resolved from
 * the type of the constructor parameter it fills. If no definition for that type is found, it
 * throws at the moment the function runs, not earlier. The factory-style functions hand on both
 * the scope and the caller's parameters, so the object they build can resolve its own dependencies
 * from the same scope.
 */
package com.zenretra.guessthewordbypictures.di

import android.content.Context
import android.content.SharedPreferences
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
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/*
 * The definition functions that AppModuleInit registers. Where a ...Factory or ...Definition object
 * builds the type, the function hands on to it; the others build what appModule builds.
 */

internal fun Scope.sharedPreferencesDefinition(params: DefinitionParameters): SharedPreferences =
    androidContext().getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE)

/**
 * Builds a new database object on every call; nothing in this function caches or reuses one.
 */
internal fun Scope.appDatabaseDefinition(params: DefinitionParameters) = AppDatabase.create(androidContext())

/**
 * The value produced is the WordsDaoFactory built from this scope and the caller's parameters. The
 * same pattern holds for every function below that names a ...Factory or ...Definition object.
 */
internal fun Scope.wordsDaoDefinition(params: DefinitionParameters) = WordsDaoFactory(this, params)

internal fun Scope.packagesDaoDefinition(params: DefinitionParameters) = PackagesDaoFactory(this, params)

internal fun Scope.packagesProgressDaoDefinition(params: DefinitionParameters) =
    PackagesProgressDaoFactory(this, params)

internal fun Scope.openedPackagesDaoDefinition(params: DefinitionParameters) =
    OpenedPackagesDaoFactory(this, params)

internal fun Scope.completedPackagesDaoDefinition(params: DefinitionParameters) =
    CompletedPackagesDaoDefinition(this, params)

internal fun Scope.packagesStateDaoDefinition(params: DefinitionParameters) =
    PackagesStateDaoDefinition(this, params)

internal fun Scope.settingsPreferencesDefinition(params: DefinitionParameters) =
    SettingsPreferencesDefinition(this, params)

/**
 * androidContext() needs an Android context to have been registered with Koin. get() resolves the
 * second AdmobManager argument by its type.
 */
internal fun Scope.admobManagerDefinition(params: DefinitionParameters) = AdmobManager(androidContext(), get())

/**
 * The declared return type is the AppDataSource interface, so callers of this function receive the
 * interface, not AppRepository.
 */
internal fun Scope.appDataSourceDefinition(params: DefinitionParameters): AppDataSource = AppRepository(get())

/**
 * The context comes from androidContext(), and the remaining five arguments come from get(), each
 * resolved by its parameter type.
 */
internal fun Scope.wordsDataSourceDefinition(params: DefinitionParameters): WordsDataSource =
    WordsRepository(androidContext(), get(), get(), get(), get(), get())

/**
 * Same shape, with seven resolved arguments after the context. A missing definition for any of
 * them makes this call throw.
 */
internal fun Scope.packagesDataSourceDefinition(params: DefinitionParameters): PackagesDataSource =
    PackagesRepository(androidContext(), get(), get(), get(), get(), get(), get(), get())

internal fun Scope.fileDataSourceDefinition(params: DefinitionParameters): FileDataSource =
    FileRepository(androidContext(), get(), get(), get(), get(), get())

/**
 * GetPackages takes two resolved arguments, and each use case below takes one, resolved by type
 * when the function runs.
 */
internal fun Scope.getPackagesDefinition(params: DefinitionParameters) = GetPackages(get(), get())

internal fun Scope.openPackageDefinition(params: DefinitionParameters) = OpenPackage(get())

internal fun Scope.openAllPackagesDefinition(params: DefinitionParameters) = OpenAllPackages(get())

internal fun Scope.getPackageStateDefinition(params: DefinitionParameters) = GetPackageState(get())

internal fun Scope.addPackageStateDefinition(params: DefinitionParameters) = AddPackageState(get())

internal fun Scope.updatePackageProgressDefinition(params: DefinitionParameters) = UpdatePackageProgress(get())

internal fun Scope.updatePackageWordNumberDefinition(params: DefinitionParameters) =
    UpdatePackageWordNumber(get())

/**
 * From here on, every function builds its value from a ...Factory object given this scope and the
 * caller's parameters.
 */
internal fun Scope.saveImageAsOpenedDefinition(params: DefinitionParameters) = SaveImageAsOpenedFactory(this, params)

internal fun Scope.resetOpenedImagesDefinition(params: DefinitionParameters) = ResetOpenedImagesFactory(this, params)

internal fun Scope.localResourcesProviderDefinition(params: DefinitionParameters) =
    LocalResourcesProviderFactory(this, params)

internal fun Scope.addCompletedPackageDefinition(params: DefinitionParameters) =
    AddCompletedPackageFactory(this, params)

internal fun Scope.removePackageStateDefinition(params: DefinitionParameters) =
    RemovePackageStateFactory(this, params)

internal fun Scope.achievementsSharedViewModelDefinition(params: DefinitionParameters) =
    AchievementsSharedViewModelFactory(this, params)

internal fun Scope.wordPackagesSharedViewModelDefinition(params: DefinitionParameters) =
    WordPackagesSharedViewModelFactory(this, params)

internal fun Scope.packagesViewModelDefinition(params: DefinitionParameters) =
    PackagesViewModelFactory(this, params)

internal fun Scope.noMoreWordsViewModelDefinition(params: DefinitionParameters) =
    NoMoreWordsViewModelFactory(this, params)

internal fun Scope.congratulationViewModelDefinition(params: DefinitionParameters) =
    CongratulationViewModelFactory(this, params)

internal fun Scope.guessWordViewModelDefinition(params: DefinitionParameters) =
    GuessWordViewModelFactory(this, params)
