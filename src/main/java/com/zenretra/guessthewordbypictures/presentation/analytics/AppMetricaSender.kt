/*
 * Sends events and errors to AppMetrica. Constructing it activates the SDK with the configured key
 * and enables activity auto-tracking, so build it before reporting anything.
 */
package com.zenretra.guessthewordbypictures.presentation.analytics

import android.app.Application
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

class AppMetricaSender(app: Application) : AnalyticsSender {
    private val apiKey = "YOUR_APPMETRICA_API_KEY"

    init {
        val config = YandexMetricaConfig.newConfigBuilder(apiKey).build()

        // Инициализация AppMetrica SDK.
        YandexMetrica.activate(app, config)

        // Отслеживание активности пользователей.
        YandexMetrica.enableActivityAutoTracking(app)
    }

    override fun sendEvent(event: AnalyticsEvent) {
        // The action becomes the event name and params become its attributes; params may be null
        // for parameterless events.
        YandexMetrica.reportEvent(event.action, event.params)
    }

    override fun report(error: Throwable) {
        // Errors reported without a message go out under the fixed label "Unknown error".
        report("Unknown error", error)
    }

    override fun report(message: String, error: Throwable) {
        YandexMetrica.reportError(message, error)
    }
}
