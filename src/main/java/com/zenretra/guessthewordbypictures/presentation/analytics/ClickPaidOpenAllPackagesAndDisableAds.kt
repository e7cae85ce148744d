/*
 * Parameterless event, kept distinct from its reversed-name twin by its action string.
 */
package com.zenretra.guessthewordbypictures.presentation.analytics

class ClickPaidOpenAllPackagesAndDisableAds : AnalyticsEvent() {
    override val action = "click_paid_open_all_packages_and_disable_ads"
}
