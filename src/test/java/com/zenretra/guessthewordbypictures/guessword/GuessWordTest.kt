/*
 * Robolectric tests of the guess screen, plus top-level helpers that drive it and that
 * CongratulationTest also uses. The helpers reach SettingsPreferences and AppDatabase through the
 * Koin GlobalContext and read the screen's state from its RecyclerView adapters. They tap keys by
 * finding each key's view holder and calling idle after every tap, so each check sees the updated
 * screen. The tests open Animals, type letters, use the Help sheet and the locked pictures, then
 * check the slots, hidden keys, toolbar coins and the package's state and progress rows in the
 * database.
 */
package com.zenretra.guessthewordbypictures.guessword

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenretra.guessthewordbypictures.AppTest
import com.zenretra.guessthewordbypictures.R
import com.zenretra.guessthewordbypictures.io
import com.zenretra.guessthewordbypictures.data.db.AppDatabase
import com.zenretra.guessthewordbypictures.data.db.state.PackageStateEntity
import com.zenretra.guessthewordbypictures.data.settings.SettingsPreferences
import com.zenretra.guessthewordbypictures.presentation.congratulation.CongratulationFragment
import com.zenretra.guessthewordbypictures.presentation.dialogs.PricingDialog
import com.zenretra.guessthewordbypictures.presentation.guessword.GuessWordFragment
import com.zenretra.guessthewordbypictures.presentation.guessword.GuessWordViewModel
import com.zenretra.guessthewordbypictures.presentation.guessword.HelpBottomSheet
import com.zenretra.guessthewordbypictures.presentation.guessword.keys.KeyBlock
import com.zenretra.guessthewordbypictures.presentation.guessword.keys.KeysAdapter
import com.zenretra.guessthewordbypictures.presentation.guessword.word.LetterBlock
import com.zenretra.guessthewordbypictures.presentation.guessword.word.WordLettersAdapter
import com.zenretra.guessthewordbypictures.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

// Playing helpers, shared with CongratulationTest.

internal val settings get() = GlobalContext.get().get<SettingsPreferences>()
/**
 * Like settings, this is fetched from Koin on each use.
 */
internal val db get() = GlobalContext.get().get<AppDatabase>()

/**
 * This is the toolbar total as text, so tests compare strings such as "415".
 */
internal fun MainActivity.coins() = findViewById<TextView>(R.id.tvToolbarTotalCoins).text.toString()
internal fun MainActivity.click(id: Int) = findViewById<View>(id).performClick()
/**
 * This searches texts() over the whole content view, so it finds a message wherever on the screen
 * it is drawn.
 */
internal fun AppTest.shows(activity: MainActivity, text: String) = text in texts(activity.findViewById(android.R.id.content))

/**
 * Only row views the list holds at the moment are scanned, so a row that is not laid out, or a
 * screen without the list, gives null; openPackage waits on this.
 */
internal fun MainActivity.packageRow(name: String): View? = findViewById<RecyclerView>(R.id.rvPackages)?.let { list ->
    (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.tvName)?.text == name }
}

/**
 * The adapters' item lists hold the screen's state, and the tests read them rather than the drawn
 * views.
 */
internal fun MainActivity.keys() = findViewById<RecyclerView>(R.id.rvKeys).adapter as KeysAdapter
@Suppress("UNCHECKED_CAST")
internal fun MainActivity.slots() =
    (findViewById<RecyclerView>(R.id.rvWordLetters).adapter as WordLettersAdapter).items as List<LetterBlock>
/**
 * Empty slots add nothing, so after C and A on CAT this gives "CA".
 */
internal fun MainActivity.typed() = slots().joinToString("") { it.letter }
/**
 * A letter key turns hidden when it is typed or removed by a hint, so this counts both.
 */
internal fun MainActivity.hiddenKeys() = keys().items.count { it is KeyBlock.Letter && it.isHidden }

/** From the packages screen: taps the package (its rows take one tap per 500 ms) and waits for the keys. */
internal fun AppTest.openPackage(activity: MainActivity, name: String) {
    waitUntil("package $name") { activity.packageRow(name) != null }
    // The clock is moved past the 500 ms tap limit, since a package row may have been tapped only
    // just before when a test reopens a package.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    activity.packageRow(name)!!.performClick()
    waitUntil("guess screen") {
        // A child count above zero means the key grid has laid out views, which tap needs.
        activity.currentFragment() is GuessWordFragment && activity.findViewById<RecyclerView>(R.id.rvKeys).childCount > 0
    }
}

/** Taps the key of each letter, as the player does. */
internal fun AppTest.tap(activity: MainActivity, letters: String) {
    val rv = activity.findViewById<RecyclerView>(R.id.rvKeys)
    letters.forEach { c ->
        val pos = activity.keys().items.indexOfFirst { it is KeyBlock.Letter && it.letter == "$c" && !it.isHidden }
        // The key must be laid out and so have a view holder, or the !! fails.
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        // Idling after each tap lets the key just used turn hidden before the next letter is
        // looked up.
        idle()
    }
}

internal fun AppTest.tapKey(activity: MainActivity, key: KeyBlock) {
    val rv = activity.findViewById<RecyclerView>(R.id.rvKeys)
    // Keys are found by equality, so the Clear and Help objects can be passed as they are.
    rv.findViewHolderForAdapterPosition(activity.keys().items.indexOf(key))!!.itemView.performClick()
    idle()
}

internal fun AppTest.guess(activity: MainActivity, word: String) {
    tap(activity, word)
    waitUntil("congratulation") { activity.currentFragment() is CongratulationFragment }
    // The test then waits for the toolbar total to leave "0" before any test reads the coins.
    waitUntil("congratulation total") { activity.coins() != "0" }
}

/**
 * This reads the congratulation screen's own WordLettersAdapter and LetterBlock, which have the
 * same names as the guess screen's classes but live in another package.
 */
internal fun MainActivity.guessedWord() = (findViewById<RecyclerView>(R.id.rvWordLetters).adapter as
    com.zenretra.guessthewordbypictures.presentation.congratulation.WordLettersAdapter).items
    .joinToString("") { (it as com.zenretra.guessthewordbypictures.presentation.congratulation.LetterBlock).letter }

/**
 * This gives null when the package has no saved state row, as after completing it.
 */
internal fun state(id: Long = 1) = io { db.packagesStateDao()[id] }
/**
 * Progress is a percentage: 1 of Animals' 3 words gives 33.
 */
internal fun progress(id: Long = 1) = io { db.packagesProgressDao()[id]?.progress }

@RunWith(RobolectricTestRunner::class)
class GuessWordTest : AppTest() {

    /**
     * n - 2 turns picture numbers 2 to 4 into list indexes 0 to 2.
     */
    private fun MainActivity.lock(n: Int) = findViewById<View>(
        listOf(R.id.vgLockImg2, R.id.vgLockImg3, R.id.vgLockImg4)[n - 2]
    )

    private fun MainActivity.help(button: Int) {
        tapKey(this, KeyBlock.Help)
        // single() fails the test unless exactly one help sheet is open.
        val sheet = (currentFragment() as GuessWordFragment).childFragmentManager.fragments
            .filterIsInstance<HelpBottomSheet>().single()
        sheet.dialog!!.findViewById<View>(button).performClick()
        idle()
    }

    @Test
    fun job4_guessesTheWordFromThePicturesAndResumesWhereLeft() {
        val activity = launch().get()
        openPackage(activity, "Animals")

        assertEquals("Animals", activity.findViewById<TextView>(R.id.tvToolbarTitle).text)
        assertEquals(0, activity.findViewById<ProgressBar>(R.id.vWordPackageProgress).progress)
        waitUntil("picture 1") { activity.findViewById<ImageView>(R.id.ivImage1).drawable != null }
        assertTrue((2..4).all { activity.lock(it).visibility == View.VISIBLE })
        assertEquals(listOf(LetterBlock(isEmpty = true)).let { it + it + it }, activity.slots())
        // CAT: 5 columns, the 3 letters and 5 others, Clear ending row one and Help row two.
        val keys = activity.keys().items
        assertEquals(5, (activity.findViewById<RecyclerView>(R.id.rvKeys).layoutManager as GridLayoutManager).spanCount)
        assertEquals(KeyBlock.Clear, keys[4])
        assertEquals(KeyBlock.Help, keys[9])
        val letters = keys.filterIsInstance<KeyBlock.Letter>().map { it.letter }
        // There are eight different letters: C, A and T plus five others, with none repeated.
        assertEquals(8, letters.toSet().size)
        assertTrue(letters.containsAll(listOf("C", "A", "T")))

        tap(activity, "TCA")
        assertEquals("TCA", activity.typed())
        // A full wrong word first hides all three used keys, then the screen empties the slots and
        // shows the keys again.
        assertEquals(3, activity.hiddenKeys())
        waitUntil("wrong word reset") { activity.slots().all { it.isEmpty } && activity.hiddenKeys() == 0 }
        tap(activity, "CA")
        tapKey(activity, KeyBlock.Clear)
        assertTrue(activity.slots().all { it.isEmpty })
        assertEquals(0, activity.hiddenKeys())

        guess(activity, "CAT")
        // Word 2 is stored as current, and 1 of 3 words gives 33.
        assertEquals(2, state()!!.wordNumber)
        assertEquals(33, progress())

        // Continue, then leave the package and come back: the second word, with its progress.
        activity.click(R.id.btnContinue)
        waitUntil("second word") { activity.currentFragment() is GuessWordFragment }
        activity.click(R.id.vgToolbarBack)
        openPackage(activity, "Animals")
        // Reopening starts at TIGER, which has 5 slots, not at CAT.
        assertEquals(5, activity.slots().size)
        assertTrue(activity.keys().items.filterIsInstance<KeyBlock.Letter>().map { it.letter }.containsAll("TIGER".map { "$it" }))
        assertEquals(33, activity.findViewById<ProgressBar>(R.id.vWordPackageProgress).progress)
    }

    @Test
    fun job5_opensLockedPicturesForCoinsAndRemembersThem() {
        // With 35 coins, picture 2 costs 10 (35 to 25); picture 4 costs more than the 25 left and
        // is refused; picture 3 costs 20 (25 to 5).
        settings.totalCoins = 35
        val activity = launch().get()
        openPackage(activity, "Animals")

        activity.lock(2).performClick()
        waitUntil("10 spent") { activity.coins() == "25" }
        activity.lock(4).performClick()
        idle()
        assertTrue(shows(activity, "Not enough coins"))
        // A refused purchase spends nothing and keeps the lock in place.
        assertEquals(25, settings.totalCoins)
        assertEquals(View.VISIBLE, activity.lock(4).visibility)
        activity.lock(3).performClick()
        waitUntil("20 spent") { activity.coins() == "5" }
        // Only pictures 2 and 3 are saved as opened, and reopening restores exactly those.
        waitUntil("saved") { state()!!.let { it.isImgOpened2 && it.isImgOpened3 && !it.isImgOpened4 } }

        activity.click(R.id.vgToolbarBack)
        openPackage(activity, "Animals")
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), (2..4).map { activity.lock(it).visibility })
        assertEquals("5", activity.coins())
    }

    @Test
    fun job6_helpSheetSpendsCoinsOnHints() {
        val activity = launch().get()
        openPackage(activity, "Animals")

        // Each open letter costs 30 (400 to 340 for two), fills the next slot and hides that
        // letter's key.
        activity.help(R.id.btnOpenLetter)
        activity.help(R.id.btnOpenLetter)
        assertEquals("CA", activity.typed())
        assertEquals(2, activity.hiddenKeys())
        waitUntil("2 x 30 spent") { activity.coins() == "340" }

        // Remove letters costs 60 (340 to 280), leaves only A, C and T visible and also empties
        // the typed slots.
        activity.help(R.id.btnRemoveLetters)
        waitUntil("60 spent") { activity.coins() == "280" }
        assertEquals(listOf("A", "C", "T"), activity.keys().items.filterIsInstance<KeyBlock.Letter>()
            .filter { !it.isHidden }.map { it.letter }.sorted())
        assertTrue(activity.slots().all { it.isEmpty })

        // Buy coins opens PricingDialog inside the guess fragment; the test dismisses it before
        // going on.
        activity.help(R.id.btnBuyCoins)
        val fragment = activity.currentFragment() as GuessWordFragment
        assertTrue(fragment.childFragmentManager.fragments.any { it is PricingDialog })
        (fragment.childFragmentManager.fragments.first { it is PricingDialog } as PricingDialog).dismiss()
        idle()

        // Open word fills CAT and moves on to the congratulation screen, while the stored total
        // drops from 280 to 200.
        activity.help(R.id.btnOpenWord)
        assertEquals("CAT", activity.typed())
        waitUntil("congratulation") { activity.currentFragment() is CongratulationFragment }
        assertEquals(200, settings.totalCoins)
    }

    @Test
    fun fewerThanTenEarnedCoinsCountUpToTheNewTotal() {
        val activity = launch().get()
        openPackage(activity, "Animals")
        (activity.currentFragment() as GuessWordFragment).getViewModel<GuessWordViewModel>().addCoins(earnedCoins = 5)
        // addCoins is called directly with 5, below the ten in the test name, and the toolbar must
        // still end at 400 + 5 = 405.
        waitUntil("405 shown") { activity.coins() == "405" }
        assertEquals(405, settings.totalCoins)
    }

    @Test
    fun eachSoundIsReleasedWhenItEnds() {
        val players = mutableListOf<ShadowMediaPlayer>()
        // Each sound lasts 100 ms with no prepare delay, and every player created is collected.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        val activity = launch().get()
        openPackage(activity, "Animals")
        tap(activity, "CA")
        // One second is enough for both sounds to end; END is the state a MediaPlayer enters once
        // released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue(players.size >= 2)
        assertTrue(players.all { it.state == ShadowMediaPlayer.State.END })
    }

    @Test
    fun hintsNeedEnoughCoinsElseTheErrorShowsAndNothingIsSpent() {
        // With 70 coins, open word costs more and is refused; remove letters costs 60 (70 to 10);
        // then open letter at 30 is refused and fills nothing.
        settings.totalCoins = 70
        val activity = launch().get()
        openPackage(activity, "Animals")

        activity.help(R.id.btnOpenWord)
        assertTrue(shows(activity, "Not enough coins"))
        assertTrue(activity.slots().all { it.isEmpty })
        activity.help(R.id.btnRemoveLetters)
        waitUntil("60 spent") { activity.coins() == "10" }
        activity.help(R.id.btnOpenLetter)
        assertTrue(activity.slots().all { it.isEmpty })
        assertEquals(10, settings.totalCoins)
    }

    @Test
    fun checkIgnoresCase() {
        val activity = launch().get()
        openPackage(activity, "Animals")
        // The word row hands a full word to the check, as Help's open word does.
        (activity.findViewById<RecyclerView>(R.id.rvWordLetters).adapter as WordLettersAdapter).showWord("cat")
        waitUntil("congratulation") { activity.currentFragment() is CongratulationFragment }
        assertEquals(2, state()!!.wordNumber)
    }

    @Test
    fun storedWordNumberPastTheEndStartsAgainAtWordOne() {
        // This saves a state for package 1 whose word number lies past Animals' three words.
        io { db.packagesStateDao().insert(PackageStateEntity(1, 9, false, false, false)) }
        val activity = launch().get()
        openPackage(activity, "Animals")
        assertEquals(3, activity.slots().size)
        // The screen falls back to word 1 and stores it.
        assertEquals(1, state()!!.wordNumber)

        guess(activity, "CAT")
        assertEquals("CAT", activity.guessedWord())
        assertEquals(2, state()!!.wordNumber)
        assertEquals(33, progress())
    }

    @Test
    fun openedLettersAndPicturesCountForTheCurrentWordOnly() {
        val activity = launch().get()
        openPackage(activity, "Animals")
        activity.help(R.id.btnOpenLetter)
        activity.lock(2).performClick()
        // 400 - 30 - 10 = 360, with picture 2 saved as opened.
        waitUntil("30 and 10 spent") { activity.coins() == "360" && state()!!.isImgOpened2 }
        // The opened letter already filled C, so A and T complete CAT.
        tap(activity, "AT")
        waitUntil("congratulation") { activity.currentFragment() is CongratulationFragment }
        activity.click(R.id.btnContinue)
        waitUntil("TIGER") { activity.currentFragment() is GuessWordFragment && activity.slots().size == 5 }

        // TIGER starts with all pictures locked and the flag cleared, and a new open letter gives
        // only its first letter, T.
        assertTrue((2..4).all { activity.lock(it).visibility == View.VISIBLE })
        assertFalse(state()!!.isImgOpened2)
        activity.help(R.id.btnOpenLetter)
        assertEquals("T", activity.typed())
    }
}
