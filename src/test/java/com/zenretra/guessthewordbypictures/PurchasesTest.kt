/*
 * Drives coin, open-package and ads purchases through the real screens and dialogs while
 * StandInStore answers the billing calls. Before each test the store catalogue is filled with
 * prices, which must show up unchanged in SettingsPreferences and in the dialogs. purchaseAnswer
 * decides what every purchase returns. owned, consumedTokens and acknowledgedTokens record what
 * the app did with each purchase. After each test the store is emptied and set back to
 * USER_CANCELED, so a test that buys must set OK itself. startAgain stands for a new process: it
 * tears down the activity, closes the database, stops Koin and runs App.onCreate again.
 */
package com.zenretra.guessthewordbypictures

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.StandInStore
import com.zenretra.guessthewordbypictures.data.db.AppDatabase
import com.zenretra.guessthewordbypictures.data.db.opened.OpenedPackagesDao
import com.zenretra.guessthewordbypictures.data.settings.SettingsPreferences
import com.zenretra.guessthewordbypictures.domain.packages.WordPackage
import com.zenretra.guessthewordbypictures.guessword.guess
import com.zenretra.guessthewordbypictures.guessword.openPackage
import com.zenretra.guessthewordbypictures.presentation.admob.AdmobManager
import com.zenretra.guessthewordbypictures.presentation.admob.InterstitialType
import com.zenretra.guessthewordbypictures.presentation.admob.RewardedType
import com.zenretra.guessthewordbypictures.presentation.billing.BillingManager
import com.zenretra.guessthewordbypictures.presentation.dialogs.DisableAdsDialog
import com.zenretra.guessthewordbypictures.presentation.dialogs.OpenPackageDialog
import com.zenretra.guessthewordbypictures.presentation.dialogs.PricingDialog
import com.zenretra.guessthewordbypictures.presentation.guessword.GuessWordFragment
import com.zenretra.guessthewordbypictures.presentation.main.MainActivity
import com.zenretra.guessthewordbypictures.presentation.packages.DisableAdsDelegate
import com.zenretra.guessthewordbypictures.presentation.packages.PackagesFragment
import com.zenretra.guessthewordbypictures.presentation.packages.PackagesViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog

/** Jobs 9 and 10: the coins dialog, purchases through BillingManager, and ads through AdmobManager. */
@RunWith(RobolectricTestRunner::class)
class PurchasesTest : AppTest() {

    /**
     * Keyed by product id. The values are display prices that the tests expect to find unchanged
     * in settings and dialogs.
     */
    private val prices = mapOf(
        "coins_pack_small" to "0.99 €", "coins_pack_middle" to "1.99 €", "coins_pack_large" to "3.99 €",
        "disable_ads" to "2.49 €", "open_package" to "0.49 €", "premium_upgrade" to "4.99 €"
    )

    @Before
    fun fillStore() {
        StandInStore.catalogue.putAll(prices)
    }

    @After
    fun resetStore() {
        StandInStore.catalogue.clear()
        // USER_CANCELED is what a test gets unless it sets an answer, so
        // unpaidPurchasesGrantNothing needs no setup.
        StandInStore.purchaseAnswer = BillingResponseCode.USER_CANCELED
        StandInStore.owned.clear()
        StandInStore.consumedTokens.clear()
        StandInStore.acknowledgedTokens.clear()
    }

    /**
     * Looked up through Koin on every access, because startAgain replaces the container and its
     * SettingsPreferences.
     */
    private val settings get() = koin<SettingsPreferences>()

    /**
     * Returns only once the packages list has rows, so every test begins on a loaded packages
     * screen.
     */
    private fun start(): ActivityController<MainActivity> = launch().also { packagesList(it.get()) }

    /** The next start of the app: a new process reads what the last one stored. */
    private fun startAgain(previous: ActivityController<MainActivity>): ActivityController<MainActivity> {
        previous.pause().stop().destroy()
        // The database is closed while its instance can still be reached through Koin. The next
        // App then opens the file again and reads what was written.
        koin<AppDatabase>().close()
        stopKoin()
        // Calling onCreate again on the same Application object restarts Koin and the App's
        // start-up work, as a new process would.
        ApplicationProvider.getApplicationContext<App>().onCreate()
        return start()
    }

    /**
     * Both !! fail the test when no dialog of type T is showing or it has no dialog.
     */
    private inline fun <reified T : DialogFragment> tapInDialog(activity: MainActivity, id: Int) =
        tap(dialogOf<T>(activity)!!.dialog!!.findViewById(id))

    private fun dialogText(dialog: DialogFragment, id: Int) = dialog.dialog!!.findViewById<TextView>(id).text.toString()

    /**
     * The coins are read from the current screen's own view, so the same helper works on the
     * packages toolbar and on the game toolbar.
     */
    private fun toolbarCoins(activity: MainActivity) =
        activity.currentFragment()!!.requireView().findViewById<TextView>(R.id.tvToolbarTotalCoins).text.toString()

    /**
     * Opens the coin dialog from the toolbar and buys one pack. It then waits until both the
     * stored total and the toolbar show the expected sum.
     */
    private fun buyCoins(activity: MainActivity, button: Int, total: Int) {
        tap(activity.currentFragment()!!.requireView().findViewById(R.id.vgToolbarCoins))
        tapInDialog<PricingDialog>(activity, button)
        waitUntil("$total coins") { settings.totalCoins == total && toolbarCoins(activity) == "$total" }
    }

    /**
     * One flag per package in list order. The ads row is skipped, so index 3 is Transport whether
     * or not the ads row is present.
     */
    private fun opened(activity: MainActivity) = list(activity).rows.filterIsInstance<WordPackage>().map { it.isOpened }

    private fun hasAdsRow(activity: MainActivity) = list(activity).rows.any { it is DisableAdsDelegate.Item }

    /**
     * Pairs the Continue interstitial with the X3 rewarded ad. (true, true) means both loaded;
     * (false, false) means neither.
     */
    private fun adsLoaded() = koin<AdmobManager>().run {
        isInterstitialLoaded(InterstitialType.Continue) to isRewardedLoaded(RewardedType.X3)
    }

    @Test
    fun coinsDialogShowsBillingPricesAndPaidPacksAddCoinsOnBothScreens() {
        StandInStore.purchaseAnswer = BillingResponseCode.OK
        val activity = start().get()
        // The catalogue prices must reach settings in this order: small, middle and large packs,
        // disable ads, open package, premium.
        assertEquals(listOf("0.99 €", "1.99 €", "3.99 €", "2.49 €", "0.49 €", "4.99 €"), settings.run {
            listOf(coinsPackSmallPrice, coinsPackMiddlePrice, coinsPackLargePrice, disableAdsPrice, openPackagePrice, premiumPrice)
        })

        tap(activity.findViewById(R.id.vgToolbarCoins))
        val dialog = dialogOf<PricingDialog>(activity)!!
        assertEquals(listOf("0.99 €", "1.99 €", "3.99 €"), listOf(R.id.tvCoins1Price, R.id.tvCoins2Price, R.id.tvCoins3Price).map { dialogText(dialog, it) })
        // Starting from 400, the small pack brings the total to 1400, the middle to 3900 and the
        // large to 8900. The packs therefore add 1000, 2500 and 5000 coins.
        tapInDialog<PricingDialog>(activity, R.id.btnBuyCoins1)
        waitUntil("1400 coins") { settings.totalCoins == 1400 && toolbarCoins(activity) == "1400" }
        buyCoins(activity, R.id.btnBuyCoins2, 3900)
        buyCoins(activity, R.id.btnBuyCoins3, 8900)
        // Coin packs are consumables: each one is consumed and can be bought again.
        assertEquals(3, StandInStore.consumedTokens.size)
        // Nothing stays owned after the three packs were consumed.
        assertTrue(StandInStore.owned.isEmpty())

        // The game screen has its own coins toolbar. A pack bought there adds another 1000, taking
        // the total from 8900 to 9900.
        tap(row(list(activity), 0))
        assertTrue(activity.currentFragment() is GuessWordFragment)
        buyCoins(activity, R.id.btnBuyCoins1, 9900)
    }

    @Test
    fun freeCoinsOfferedOnlyWithALoadedRewardedAdAndWatchingAdds15() {
        val first = start()
        val activity = first.get()
        // The free-coins button shows the rewarded ad loaded on start. Watching it adds 15 coins,
        // from 400 to 415.
        tap(activity.findViewById(R.id.vgToolbarCoins))
        tapInDialog<PricingDialog>(activity, R.id.btnGetCoinsFree)
        waitUntil("415 coins") { settings.totalCoins == 415 && toolbarCoins(activity) == "415" }

        // With ads off, the next start loads no rewarded ad, so the coin dialog must hide the
        // free-coins button.
        settings.isNeedShowAds = false
        val next = startAgain(first).get()
        tap(next.findViewById(R.id.vgToolbarCoins))
        assertEquals(View.GONE, dialogOf<PricingDialog>(next)!!.dialog!!.findViewById<View>(R.id.btnGetCoinsFree).visibility)
    }

    @Test
    fun earnedCoinsTheStepDoesNotDivideCountUpToTheNewTotal() {
        val activity = start().get()
        (activity.currentFragment() as PackagesFragment).getViewModel<PackagesViewModel>().addCoins(25)
        // 25 is a total the count-up step does not divide, yet the toolbar must still end exactly
        // on 425.
        waitUntil("425 shown") { toolbarCoins(activity) == "425" }
    }

    @Test
    fun adsLoadOnStartUnlessPremiumOrAdsOff() {
        var controller = start()
        // A fresh install with ads on loads both ads on start.
        assertEquals(true to true, adsLoaded())

        // The flag is written before startAgain and survives it, because the preferences persist
        // across the restart.
        settings.isPremium = true
        controller = startAgain(controller)
        assertEquals(false to false, adsLoaded())

        settings.isPremium = false
        // With premium cleared again, ads off alone must be enough to skip loading both ads.
        settings.isNeedShowAds = false
        startAgain(controller)
        assertEquals(false to false, adsLoaded())
    }

    @Test
    fun openPackageDialogBuysOnePackageWhichThenOpensTheGame() {
        StandInStore.purchaseAnswer = BillingResponseCode.OK
        val activity = start().get()
        // Transport is locked on a fresh install, so tapping it offers the single-package purchase
        // at the open_package price.
        tap(row(list(activity), 3))
        assertEquals("0.49 €", dialogText(dialogOf<OpenPackageDialog>(activity)!!, R.id.tvOpenPackagePrice))
        tapInDialog<OpenPackageDialog>(activity, R.id.btnOpenPackage)

        // The wait covers the asynchronous grant. Afterwards exactly packages 1 to 4 are open,
        // both in the list and in the opened table, and the purchase was consumed once.
        waitUntil("Transport opened") { opened(activity)[3] }
        assertEquals(listOf(true, true, true, true, false, false, false, false), opened(activity))
        assertEquals(listOf(1L, 2L, 3L, 4L), io { koin<OpenedPackagesDao>().getAll().map { it.packageId }.sorted() })
        assertEquals(1, StandInStore.consumedTokens.size)
        // Once opened, the same row leads straight to the game instead of the dialog.
        tap(row(list(activity), 3))
        assertTrue(activity.currentFragment() is GuessWordFragment)
    }

    @Test
    fun disableAdsPurchaseRemovesTheRowAndAdsForTheNextStart() {
        StandInStore.purchaseAnswer = BillingResponseCode.OK
        val first = start()
        val activity = first.get()
        // The ads row's dialog shows both the disable_ads price and the premium_upgrade price.
        tap(row(list(activity), 4))
        val dialog = dialogOf<DisableAdsDialog>(activity)!!
        assertEquals("2.49 €", dialogText(dialog, R.id.tvDisableAdsPrice))
        assertEquals("4.99 €", dialogText(dialog, R.id.tvDisableAdsAndOpenAllPackagesPrice))
        tapInDialog<DisableAdsDialog>(activity, R.id.btnDisableAd)

        // Disabling ads only switches ads off. Premium stays false and the opened packages stay 1
        // to 3.
        waitUntil("row gone") { !hasAdsRow(activity) }
        assertFalse(settings.isNeedShowAds)
        assertFalse(settings.isPremium)
        assertEquals(listOf(true, true, true, false, false, false, false, false), opened(activity))
        // A non-consumable: acknowledged and kept.
        assertEquals(listOf(StandInStore.owned["disable_ads"]!!.purchaseToken), StandInStore.acknowledgedTokens)

        // After a restart neither the ads row nor any loaded ad comes back.
        val next = startAgain(first).get()
        assertFalse(hasAdsRow(next))
        assertEquals(false to false, adsLoaded())
    }

    @Test
    fun premiumPurchaseOpensEveryPackageAndTurnsAdsOff() {
        StandInStore.purchaseAnswer = BillingResponseCode.OK
        val activity = start().get()
        tap(row(list(activity), 4))
        // Premium must open all eight packages, in the list and in the opened table, turn ads off
        // and remove the ads row. The purchase is acknowledged and not consumed.
        tapInDialog<DisableAdsDialog>(activity, R.id.btnDisableAdAndOpenAllPackages)

        waitUntil("all open") { !hasAdsRow(activity) && opened(activity).all { it } }
        assertTrue(settings.isPremium)
        assertFalse(settings.isNeedShowAds)
        assertEquals((1L..8L).toList(), io { koin<OpenedPackagesDao>().getAll().map { it.packageId }.sorted() })
        assertEquals(listOf(StandInStore.owned["premium_upgrade"]!!.purchaseToken), StandInStore.acknowledgedTokens)
    }

    @Test
    fun purchaseErrorShowsASnackbarAndSendsBillingError() {
        // ERROR makes the purchase fail. The snackbar text and the AppMetrica event carry the same
        // message, and the total stays at 400.
        StandInStore.purchaseAnswer = BillingResponseCode.ERROR
        val activity = start().get()
        tap(activity.findViewById(R.id.vgToolbarCoins))
        tapInDialog<PricingDialog>(activity, R.id.btnBuyCoins1)

        assertTrue("Purchase error: 6" in texts(activity.window.decorView))
        // Analytics is checked through log lines tagged AppMetrica.
        assertTrue(ShadowLog.getLogsForTag("AppMetrica").any { it.msg == "event billing_error {message=Purchase error: 6}" })
        assertEquals(400, settings.totalCoins)
    }

    /** The callback a screen's BillingManager reports to; the billing answer may come at any time. */
    private fun billingCallback(fragment: Fragment): BillingManager.Callback {
        // Both fields are read by reflection under the names billingManager and callback, so
        // renaming either field breaks this helper.
        val manager = fragment.javaClass.getDeclaredField("billingManager").apply { isAccessible = true }.get(fragment)
        return BillingManager::class.java.getDeclaredField("callback").apply { isAccessible = true }
            .get(manager) as BillingManager.Callback
    }

    @Test
    fun billingErrorArrivingAfterTheScreensViewIsGoneIsOnlySent() {
        val activity = start().get()
        val packages = activity.currentFragment()!!
        openPackage(activity, "Animals")
        val game = activity.currentFragment()!!
        guess(activity, "CAT")

        // The packages screen has been left for the game, and the game has seen a guess. Neither
        // onError call may throw, and the event must still be logged.
        billingCallback(packages).onError("Purchase error: 6")
        billingCallback(game).onError("Purchase error: 6")
        assertTrue(ShadowLog.getLogsForTag("AppMetrica").any { it.msg == "event billing_error {message=Purchase error: 6}" })
    }

    @Test
    fun unpaidPurchasesGrantNothing() {
        val activity = start().get()
        tap(row(list(activity), 3))
        // With the default USER_CANCELED answer, all three kinds of purchase are tried.
        tapInDialog<OpenPackageDialog>(activity, R.id.btnOpenPackage)
        tap(row(list(activity), 4))
        tapInDialog<DisableAdsDialog>(activity, R.id.btnDisableAdAndOpenAllPackages)
        tap(activity.findViewById(R.id.vgToolbarCoins))
        tapInDialog<PricingDialog>(activity, R.id.btnBuyCoins3)
        // One more idle lets any answer still queued from the last tap run before the checks.
        idle()

        // Nothing may change: opened packages, ads row, coins, ad and premium flags, and what the
        // store owns all stay as on a fresh install.
        assertEquals(listOf(true, true, true, false, false, false, false, false), opened(activity))
        assertTrue(hasAdsRow(activity))
        assertEquals(400, settings.totalCoins)
        assertTrue(settings.isNeedShowAds && !settings.isPremium)
        assertTrue(StandInStore.owned.isEmpty())
    }

    @Test
    fun alreadyOwnedDisableAdsAndPremiumAreGrantedAgain() {
        StandInStore.purchaseAnswer = BillingResponseCode.OK
        val first = start()
        tap(row(list(first.get()), 4))
        tapInDialog<DisableAdsDialog>(first.get(), R.id.btnDisableAd)
        tap(row(list(first.get()), 3))
        // OpenPackageDialog also carries the premium button, so premium can be bought from a
        // locked row.
        tapInDialog<OpenPackageDialog>(first.get(), R.id.btnDisableAdAndOpenAllPackages)
        waitUntil("premium") { settings.isPremium && opened(first.get()).all { it } }

        // Installed anew: the store still owns both, and would not sell anything again.
        settings.edit().clear().commit()
        // Clearing settings and the opened table makes the app forget both purchases, while
        // StandInStore.owned still holds them.
        io { koin<OpenedPackagesDao>().clear() }
        // With USER_CANCELED every new purchase fails. Any grant below can therefore come only
        // from purchases the store already owns.
        StandInStore.purchaseAnswer = BillingResponseCode.USER_CANCELED
        val activity = startAgain(first).get()
        assertTrue(hasAdsRow(activity))
        tap(row(list(activity), 4))
        tapInDialog<DisableAdsDialog>(activity, R.id.btnDisableAd)
        waitUntil("ads off") { !hasAdsRow(activity) && !settings.isNeedShowAds }
        // Disable ads granted again leaves the packages as on a fresh install, with 1 to 3 open.
        assertEquals(listOf(true, true, true, false, false, false, false, false), opened(activity))

        tap(row(list(activity), 3))
        tapInDialog<OpenPackageDialog>(activity, R.id.btnDisableAdAndOpenAllPackages)
        waitUntil("premium again") { settings.isPremium && opened(activity).all { it } }
    }
}
