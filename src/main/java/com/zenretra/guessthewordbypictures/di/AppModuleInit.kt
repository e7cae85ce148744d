/*
 * Registers the app's dependency graph with Koin. invoke adds singleton definitions for
 * preferences, the database and its DAOs, settings, ads, the data sources and the package use
 * cases, then adds ViewModel definitions. Each lambda passes its ParametersHolder to a separate
 * ...Definition function, which builds the instance. Koin resolves definitions lazily, when
 * something requests them, so the order of registration here does not limit which definitions may
 * depend on which.
 */
package com.zenretra.guessthewordbypictures.di

import android.content.SharedPreferences
import com.zenretra.guessthewordbypictures.data.app.LocalResourcesProvider
import com.zenretra.guessthewordbypictures.data.db.AppDatabase
import com.zenretra.guessthewordbypictures.data.db.completed.CompletedPackagesDao
import com.zenretra.guessthewordbypictures.data.db.opened.OpenedPackagesDao
import com.zenretra.guessthewordbypictures.data.db.packages.PackagesDao
import com.zenretra.guessthewordbypictures.data.db.progress.PackagesProgressDao
import com.zenretra.guessthewordbypictures.data.db.state.PackagesStateDao
import com.zenretra.guessthewordbypictures.data.db.words.WordsDao
import com.zenretra.guessthewordbypictures.data.settings.SettingsPreferences
import com.zenretra.guessthewordbypictures.domain.app.AppDataSource
import com.zenretra.guessthewordbypictures.domain.file.FileDataSource
import com.zenretra.guessthewordbypictures.domain.packages.AddCompletedPackage
import com.zenretra.guessthewordbypictures.domain.packages.AddPackageState
import com.zenretra.guessthewordbypictures.domain.packages.GetPackageState
import com.zenretra.guessthewordbypictures.domain.packages.GetPackages
import com.zenretra.guessthewordbypictures.domain.packages.OpenAllPackages
import com.zenretra.guessthewordbypictures.domain.packages.OpenPackage
import com.zenretra.guessthewordbypictures.domain.packages.PackagesDataSource
import com.zenretra.guessthewordbypictures.domain.packages.RemovePackageState
import com.zenretra.guessthewordbypictures.domain.packages.ResetOpenedImages
import com.zenretra.guessthewordbypictures.domain.packages.SaveImageAsOpened
import com.zenretra.guessthewordbypictures.domain.packages.UpdatePackageProgress
import com.zenretra.guessthewordbypictures.domain.packages.UpdatePackageWordNumber
import com.zenretra.guessthewordbypictures.domain.words.WordsDataSource
import com.zenretra.guessthewordbypictures.presentation.admob.AdmobManager
import com.zenretra.guessthewordbypictures.presentation.congratulation.CongratulationViewModel
import com.zenretra.guessthewordbypictures.presentation.guessword.GuessWordViewModel
import com.zenretra.guessthewordbypictures.presentation.nomorewords.NoMoreWordsViewModel
import com.zenretra.guessthewordbypictures.presentation.packages.PackagesViewModel
import com.zenretra.guessthewordbypictures.presentation.shared.AchievementsSharedViewModel
import com.zenretra.guessthewordbypictures.presentation.shared.WordPackagesSharedViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Implements a plain function type, so the object can be invoked with a Module like any (Module)
 * -> Unit lambda. It holds no state of its own.
 */
internal object AppModuleInit : (Module) -> Unit {
    /**
     * Only adds definitions to the given module. No instance is built here, because each lambda
     * runs only when Koin first resolves its type.
     */
    override fun invoke(module: Module) {
        // A single keeps one instance per Koin context. Parameters passed to the definition
        // therefore shape only the first creation, and later requests get the cached instance with
        // their parameters ignored.
        module.single<SharedPreferences> {
            sharedPreferencesDefinition(it)
        }

        // The type argument is the key Koin matches on, so callers must request AppDatabase or the
        // DAO interface type, not an implementation class. Otherwise resolution finds no
        // definition.
        module.single<AppDatabase> {
            appDatabaseDefinition(it)
        }
        module.single<WordsDao> {
            wordsDaoDefinition(it)
        }
        module.single<PackagesDao> {
            packagesDaoDefinition(it)
        }
        module.single<PackagesProgressDao> {
            packagesProgressDaoDefinition(it)
        }
        module.single<OpenedPackagesDao> {
            openedPackagesDaoDefinition(it)
        }
        module.single<CompletedPackagesDao> {
            completedPackagesDaoDefinition(it)
        }
        module.single<PackagesStateDao> {
            packagesStateDaoDefinition(it)
        }

        module.single<SettingsPreferences> {
            settingsPreferencesDefinition(it)
        }

        module.single<AdmobManager> {
            admobManagerDefinition(it)
        }

        module.single<AppDataSource> {
            appDataSourceDefinition(it)
        }
        module.single<WordsDataSource> {
            wordsDataSourceDefinition(it)
        }
        module.single<PackagesDataSource> {
            packagesDataSourceDefinition(it)
        }
        module.single<FileDataSource> {
            fileDataSourceDefinition(it)
        }
        // The use cases are singletons, so any state one holds is shared by every ViewModel or
        // other component that receives it.
        module.single<GetPackages> {
            getPackagesDefinition(it)
        }
        module.single<OpenPackage> {
            openPackageDefinition(it)
        }
        module.single<OpenAllPackages> {
            openAllPackagesDefinition(it)
        }
        module.single<GetPackageState> {
            getPackageStateDefinition(it)
        }
        module.single<AddPackageState> {
            addPackageStateDefinition(it)
        }
        module.single<UpdatePackageProgress> {
            updatePackageProgressDefinition(it)
        }
        module.single<UpdatePackageWordNumber> {
            updatePackageWordNumberDefinition(it)
        }
        module.single<SaveImageAsOpened> {
            saveImageAsOpenedDefinition(it)
        }
        module.single<ResetOpenedImages> {
            resetOpenedImagesDefinition(it)
        }
        module.single<LocalResourcesProvider> {
            localResourcesProviderDefinition(it)
        }
        module.single<AddCompletedPackage> {
            addCompletedPackageDefinition(it)
        }
        module.single<RemovePackageState> {
            removePackageStateDefinition(it)
        }

        // viewModel definitions go through Android's ViewModel factory, so each
        // ViewModelStoreOwner keeps its own instance across configuration changes. The shared
        // ViewModels are shared only when callers request them from a common owner.
        module.viewModel<AchievementsSharedViewModel> {
            achievementsSharedViewModelDefinition(it)
        }
        module.viewModel<WordPackagesSharedViewModel> {
            wordPackagesSharedViewModelDefinition(it)
        }
        module.viewModel<PackagesViewModel> {
            packagesViewModelDefinition(it)
        }
        module.viewModel<NoMoreWordsViewModel> {
            noMoreWordsViewModelDefinition(it)
        }
        module.viewModel<CongratulationViewModel> {
            congratulationViewModelDefinition(it)
        }
        // Parameters supplied when this ViewModel is first requested reach
        // guessWordViewModelDefinition through it. If the owner already holds an instance, that
        // instance is returned without running the definition again.
        module.viewModel<GuessWordViewModel> {
            guessWordViewModelDefinition(it)
        }
    }
}
