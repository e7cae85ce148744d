/*
 * Parameterless event whose action name is distinct from that of the
 * open-all-packages-and-disable-ads event.
 */
package com.zenretra.guessthewordbypictures.presentation.analytics

class ClickPaidDisableAdsAndOpenAllPackages : AnalyticsEvent() {
    override val action = "click_paid_disable_ads_and_open_all_packages"
}
