/*
 * Robolectric tests of the congratulation screen, played through the whole app on the Animals
 * package with the helpers from GuessWordTest.kt. Each test launches MainActivity, guesses words
 * by tapping keys, then leaves the screen by Continue, the toolbar back button or system back. It
 * then checks the coins and level in SettingsPreferences and whether the Continue interstitial was
 * shown, by reading AdmobManager's field through reflection before and after. Package completion
 * is checked through the database rows read with io, the rate and share intents that Robolectric
 * records, and the packages list.
 */
package com.zenretra.guessthewordbypictures.guessword

import android.content.Intent
import android.database.sqlite.SQLiteConstraintException
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.zenretra.guessthewordbypictures.AppTest
import com.zenretra.guessthewordbypictures.R
import com.zenretra.guessthewordbypictures.io
import com.zenretra.guessthewordbypictures.presentation.admob.AdmobManager
import com.zenretra.guessthewordbypictures.presentation.admob.RewardedType
import com.zenretra.guessthewordbypictures.presentation.congratulation.CongratulationFragment
import com.zenretra.guessthewordbypictures.presentation.guessword.GuessWordFragment
import com.zenretra.guessthewordbypictures.presentation.main.MainActivity
import com.zenretra.guessthewordbypictures.presentation.nomorewords.NoMoreWordsFragment
import com.zenretra.guessthewordbypictures.presentation.packages.PackagesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CongratulationTest : AppTest() {

    /**
     * Looked up in the Koin GlobalContext on each read, like settings and db in GuessWordTest.kt.
     */
    private val admob get() = GlobalContext.get().get<AdmobManager>()

    /** The Continue interstitial ready in AdmobManager: a shown one is dropped and another loaded. */
    private fun interstitial(): Any? = AdmobManager::class.java.getDeclaredField("continueInterstitial")
        .apply { isAccessible = true }.get(admob)

    /**
     * Lengths 5 and 6 pick out TIGER and RABBIT, the words after CAT, so this waits for a specific
     * next word with a specific total.
     */
    private fun backAtWord(activity: MainActivity, length: Int, coins: Int) = waitUntil("next word, $coins coins") {
        activity.currentFragment() is GuessWordFragment && activity.slots().size == length && activity.coins() == "$coins"
    }

    private fun MainActivity.x3() = findViewById<View>(R.id.btnMultiply).visibility == View.VISIBLE

    /** Guesses the three words of Animals, going on with Continue, and goes on to the no-more-words screen. */
    private fun completeAnimals(activity: MainActivity) {
        // The package is opened once: Continue after CAT and TIGER leads straight to the next
        // word.
        openPackage(activity, "Animals")
        listOf("CAT", "TIGER", "RABBIT").forEach { word ->
            guess(activity, word)
            activity.click(R.id.btnContinue)
            // This only waits for the screen to go, because after RABBIT the next screen is a
            // different one.
            waitUntil("next screen") { activity.currentFragment() !is CongratulationFragment }
        }
        waitUntil("no more words") { activity.currentFragment() is NoMoreWordsFragment }
    }

    @Test
    fun job7_continueToolbarBackAndSystemBackEachStoreLevelAndCoins() {
        // Ads are off, so no x3 offer appears and only the plain 15 coins per word are in play.
        settings.isNeedShowAds = false
        val activity = launch().get()
        openPackage(activity, "Animals")

        guess(activity, "CAT")
        // On this screen the toolbar still shows the starting 400, and +15 is shown apart; it is
        // counted in when the screen is left, which gives 415 below.
        assertEquals("CAT", activity.guessedWord())
        assertEquals("400", activity.coins())
        assertTrue(shows(activity, "+15"))
        waitUntil("pictures") {
            listOf(R.id.ivImage1, R.id.ivImage2, R.id.ivImage3).all { activity.findViewById<ImageView>(it).drawable != null }
        }
        // System back counts like Continue: word 2 comes up, the level becomes 2 and 400 + 15 =
        // 415 is stored.
        activity.onBackPressedDispatcher.onBackPressed()
        backAtWord(activity, 5, 415)
        assertEquals(2, settings.level)
        assertEquals(415, settings.totalCoins)

        // Level 3, but with ads off no rewarded ad is loaded: no x3.
        guess(activity, "TIGER")
        assertFalse(activity.x3())
        // The toolbar back button does the same: 415 + 15 = 430, and the level becomes 3.
        activity.click(R.id.vgToolbarBack)
        backAtWord(activity, 6, 430)
        assertEquals(3, settings.level)

        guess(activity, "RABBIT")
        // After the last word the level still rises, to 4, and the total reaches 400 + 3 × 15 =
        // 445.
        activity.click(R.id.btnContinue)
        waitUntil("no more words") { activity.currentFragment() is NoMoreWordsFragment }
        assertEquals(4, settings.level)
        assertEquals(445, settings.totalCoins)
    }

    @Test
    fun aSecondContinueBeforeTheScreenIsGoneCountsOnce() {
        settings.isNeedShowAds = false
        val activity = launch().get()
        openPackage(activity, "Animals")
        guess(activity, "CAT")
        // Continue and back both fire before the screen closes; had both counted, the total would
        // be 430 and the level 3.
        activity.click(R.id.btnContinue)
        activity.onBackPressedDispatcher.onBackPressed()
        backAtWord(activity, 5, 415)
        assertEquals(415, settings.totalCoins)
        assertEquals(2, settings.level)
    }

    @Test
    fun job7_x3AfterTheRewardedAdMakesFortyFiveWithoutInterstitial() {
        // Starting at level 2, guessing CAT reaches level 3, which offers x3; ads stay as set, so
        // the rewarded ad can load.
        settings.level = 2
        val activity = launch().get()
        openPackage(activity, "Animals")
        guess(activity, "CAT")
        assertTrue(activity.x3())
        // This is kept to show below that Continue after taking x3 shows no interstitial, so the
        // held object stays the same.
        val ad = interstitial()

        activity.click(R.id.btnMultiply)
        // x3 triples the 15 coins, so Continue stores 400 + 45 = 445.
        assertTrue(shows(activity, "+45"))
        activity.click(R.id.btnContinue)
        backAtWord(activity, 5, 445)
        assertSame(ad, interstitial())
        assertEquals(445, settings.totalCoins)
        assertEquals(3, settings.level)
    }

    @Test
    fun interstitialOnContinueOnlyOnX3LevelsWhenX3NotTaken() {
        settings.level = 2
        val activity = launch().get()
        openPackage(activity, "Animals")
        guess(activity, "CAT")
        assertTrue(activity.x3())
        val ad = interstitial()
        assertNotNull(ad)
        activity.click(R.id.btnContinue)
        backAtWord(activity, 5, 415)
        // A different object means the interstitial held before was shown on Continue.
        assertNotSame(ad, interstitial())

        // Level 4: an ad is loaded, yet neither the x3 offer nor the interstitial.
        guess(activity, "TIGER")
        // The rewarded ad is ready, so the missing x3 button comes from the level, not from a
        // missing ad.
        assertTrue(admob.isRewardedLoaded(RewardedType.X3))
        assertFalse(activity.x3())
        val next = interstitial()
        activity.click(R.id.btnContinue)
        backAtWord(activity, 6, 430)
        // The object is unchanged, so no interstitial was shown at level 4, while the total still
        // rose from 415 to 430.
        assertSame(next, interstitial())
    }

    @Test
    fun job8_lastWordCompletesThePackage() {
        settings.isNeedShowAds = false
        val activity = launch().get()
        completeAnimals(activity)
        // Animals is package id 1. It is recorded as completed, no saved state row is left, and
        // its progress is 100 percent.
        assertNotNull(io { db.completedPackagesDao()[1] })
        assertNull(state())
        assertEquals(100, progress())

        assertTrue(shows(activity, "You have guessed every word of the package Animals!"))
        // The image is the package's own picture, compared by the resource id that Robolectric
        // records.
        assertEquals(R.drawable.img_package_1,
            shadowOf(activity.findViewById<ImageView>(R.id.ivImage).drawable).createdFromResId)
        // Robolectric records started activities instead of running them, so each intent is read
        // back with nextStartedActivity.
        activity.click(R.id.btnRate)
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals(Uri.parse("market://details?id=com.zenretra.guessthewordbypictures"), it.data)
        }
        activity.click(R.id.btnShare)
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            val send = it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(activity.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT))
        }

        // Continue after the last word leads to the packages list, whose Animals row must show
        // 100.
        activity.click(R.id.btnContinue)
        waitUntil("packages, Animals at 100") {
            activity.currentFragment() is PackagesFragment &&
                activity.packageRow("Animals")?.findViewById<ProgressBar>(R.id.vWordPackageProgress)?.progress == 100
        }
    }

    @Test
    fun replayedPackageIsRecordedCompletedOnceAndBackLeadsToThePackages() {
        settings.isNeedShowAds = false
        val activity = launch().get()
        completeAnimals(activity)
        activity.click(R.id.vgToolbarBack)
        waitUntil("packages") { activity.currentFragment() is PackagesFragment }

        // The second play-through completes the package again, and this time it is left by system
        // back.
        completeAnimals(activity)
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("packages") { activity.currentFragment() is PackagesFragment }
        // Two completions leave one completed-package row, and the second must not end in an
        // SQLiteConstraintException logged under the AppMetrica tag.
        assertEquals(1, io { db.completedPackagesDao().getAll() }.size)
        assertTrue(ShadowLog.getLogsForTag("AppMetrica").none { it.throwable is SQLiteConstraintException })
        assertNull(state())
    }
}
