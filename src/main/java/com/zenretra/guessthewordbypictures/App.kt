package com.zenretra.guessthewordbypictures

import android.app.Application
import androidx.work.Configuration
import com.zenretra.guessthewordbypictures.di.AppModuleInit
import com.zenretra.guessthewordbypictures.presentation.analytics.Analytics
import com.zenretra.guessthewordbypictures.presentation.analytics.AppMetricaSender
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * Starts Koin with AppModuleInit's registrations and registers the analytics sender. It also gives
 * WorkManager its configuration, which starts WorkManager on first use.
 */
class App : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@App)
            modules(module(moduleDeclaration = AppModuleInit))
        }
        Analytics.register(AppMetricaSender(this))
    }

    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
}
