/*
 * Checks the packages screen on the real App. Each test launches MainActivity and waits in
 * packagesList until the adapter has rows. It then reads those rows through PackagesAdapter.items
 * and through the bound item views. The helpers at the bottom are shared with the other tests in
 * this package. tap moves the clock a second forward before each click, row scrolls a position
 * into view before reading its holder, and dialogOf finds a showing dialog among the current
 * screen's child fragments. After a first start packages 1 to 3 are opened, which is why the first
 * rows differ from the rest.
 */
package com.zenretra.guessthewordbypictures

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenretra.guessthewordbypictures.data.db.packages.PackageEntity
import com.zenretra.guessthewordbypictures.data.db.packages.PackagesDao
import com.zenretra.guessthewordbypictures.domain.packages.WordPackage
import com.zenretra.guessthewordbypictures.presentation.dialogs.DisableAdsDialog
import com.zenretra.guessthewordbypictures.presentation.dialogs.OpenPackageDialog
import com.zenretra.guessthewordbypictures.presentation.guessword.GuessWordFragment
import com.zenretra.guessthewordbypictures.presentation.guessword.GuessWordFragmentArgs
import com.zenretra.guessthewordbypictures.presentation.main.MainActivity
import com.zenretra.guessthewordbypictures.presentation.packages.DisableAdsDelegate
import com.zenretra.guessthewordbypictures.presentation.packages.PackagesAdapter
import com.zenretra.guessthewordbypictures.presentation.packages.PackagesFragment
import com.zenretra.guessthewordbypictures.presentation.shared.PackageProgressData
import com.zenretra.guessthewordbypictures.presentation.shared.WordPackagesSharedViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Job 3: the packages list, its toolbar, and where a tap on a row leads. */
@RunWith(RobolectricTestRunner::class)
class PackagesScreenTest : AppTest() {

    @Test
    fun listShowsNamePictureLockOrProgressAdsRowAtFourAndCoins() {
        val activity = launch().get()
        val list = packagesList(activity)

        // The ads row has no name, so any row that is not a WordPackage shows as "ads". The
        // expected list puts it at index 4, right after the first four packages.
        val names = list.rows.map { (it as? WordPackage)?.name ?: "ads" }
        assertEquals(listOf("Animals", "Food", "Nature", "Transport", "ads", "Sport", "Music", "Home", "Space"), names)
        // 400 is the coin total a fresh install starts with; the purchase tests count up from the
        // same value.
        assertEquals("400", activity.findViewById<TextView>(R.id.tvToolbarTotalCoins).text)

        // Animals at index 0 is an opened package, so its lock is hidden and its progress bar
        // shown. Transport at index 3 is locked, so the reverse holds.
        val animals = row(list, 0)
        assertEquals("Animals", animals.findViewById<TextView>(R.id.tvName).text)
        // createdFromResId tells which drawable resource the ImageView was given, so the picture
        // is checked by resource and not by pixels.
        assertEquals(R.drawable.img_package_1, shadowOf(animals.findViewById<ImageView>(R.id.ivImage).drawable).createdFromResId)
        assertEquals(View.GONE, animals.findViewById<View>(R.id.vgLock).visibility)
        assertEquals(View.VISIBLE, animals.findViewById<View>(R.id.vWordPackageProgress).visibility)
        val transport = row(list, 3)
        assertEquals(R.drawable.img_package_4, shadowOf(transport.findViewById<ImageView>(R.id.ivImage).drawable).createdFromResId)
        assertEquals(View.VISIBLE, transport.findViewById<View>(R.id.vgLock).visibility)
        assertEquals(View.GONE, transport.findViewById<View>(R.id.vWordPackageProgress).visibility)
    }

    @Test
    fun tapsOpenTheGameForAnOpenedPackageAndDialogsOtherwise() {
        val activity = launch().get()
        val list = packagesList(activity)

        // Row 3 is Transport, a locked package. The tap keeps the packages screen and shows
        // OpenPackageDialog, which carries package id 4 under "id".
        tap(row(list, 3))
        assertTrue(activity.currentFragment() is PackagesFragment)
        val openDialog = dialogOf<OpenPackageDialog>(activity)!!
        assertEquals(4L, openDialog.requireArguments().getLong("id"))
        // The dialog is closed and the looper run so that it is gone before the next row is
        // tapped.
        openDialog.dismiss()
        idle()

        // Row 4 is the ads row. Its tap only shows DisableAdsDialog.
        tap(row(list, 4))
        dialogOf<DisableAdsDialog>(activity)!!.dismiss()
        idle()

        // Row 1 is Food, an opened package, so the tap navigates to the game. The game's
        // navigation arguments carry the WordPackage with id 2.
        tap(row(list, 1))
        val game = activity.currentFragment()
        assertTrue(game is GuessWordFragment)
        assertEquals(2L, GuessWordFragmentArgs.fromBundle(game!!.requireArguments()).wordPackage.id)
    }

    @Test
    fun progressSentThroughTheSharedViewModelUpdatesTheRow() {
        val activity = launch().get()
        val list = packagesList(activity)
        // The game is opened from Animals, so the packages screen sits in the back stack when the
        // progress is sent.
        tap(row(list, 0))
        assertTrue(activity.currentFragment() is GuessWordFragment)

        // What the guess-word screen sends after a word is guessed; then the player goes back.
        activity.getViewModel<WordPackagesSharedViewModel>().setPackageProgressUpdated(PackageProgressData(1, 40))
        // Going back shows the packages screen again, so the list is looked up anew on every check
        // instead of reusing the earlier RecyclerView.
        activity.onBackPressed()
        // PackageProgressData(1, 40) names package id 1, which is row 0, so that row's progress
        // must become 40 in the data and in its ProgressBar.
        waitUntil("progress") { (list(activity).rows[0] as WordPackage).progress == 40 }
        assertEquals(40, row(list(activity), 0).findViewById<ProgressBar>(R.id.vWordPackageProgress).progress)
    }

    @Test
    fun adsRowStandsLastWithFewerThanFivePackages() {
        val first = launch()
        packagesList(first.get())
        // The first launch fills the database. The activity is then torn down so that the second
        // launch reads the changed table.
        first.pause().stop().destroy()
        io {
            val dao = koin<PackagesDao>()
            // Only three packages remain. With fewer than five rows the ads row cannot stand at
            // index 4, so it must come last, at index 3 of four rows.
            dao.clear()
            dao.insert(listOf(PackageEntity(1, "Animals", 1), PackageEntity(2, "Food", 2), PackageEntity(4, "Transport", 4)))
        }

        val rows = packagesList(launch().get()).rows
        assertEquals(4, rows.size)
        assertTrue(rows[3] is DisableAdsDelegate.Item)
    }
}

/**
 * Resolves from the Koin container the running App started, so it only works between App.onCreate
 * and the stopKoin in AppTest.stopApp.
 */
internal inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

/** A tap as a person makes it, a while after the last one (rows and dialogs drop taps 500 ms apart). */
internal fun AppTest.tap(view: View) {
    ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
    // performClick returns false when the view has no click listener, so a tap on a view that does
    // nothing fails the test.
    assertTrue(view.performClick())
    // Idling runs the work the click posted, such as navigation or showing a dialog, before the
    // caller looks at the screen.
    idle()
}

/**
 * Looks the RecyclerView up on each call, so it follows the packages screen when it is recreated
 * after navigation.
 */
internal fun list(activity: MainActivity): RecyclerView = activity.findViewById(R.id.rvPackages)

internal fun AppTest.packagesList(activity: MainActivity): RecyclerView {
    val list = list(activity)
    // A missing adapter counts as zero items, so the wait also covers the time before the adapter
    // is set.
    waitUntil("packages") { (list.adapter?.itemCount ?: 0) > 0 }
    return list
}

/**
 * Only valid while the adapter is a PackagesAdapter. items mixes WordPackage rows with the ads row
 * item.
 */
internal val RecyclerView.rows: List<Any> get() = (adapter as PackagesAdapter).items

internal fun AppTest.row(list: RecyclerView, position: Int): View {
    // Rows off screen have no view holder, so the list is scrolled and laid out first. The !!
    // fails the test if the row is still not bound.
    list.scrollToPosition(position)
    idle()
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/**
 * A DialogFragment counts only while its dialog is showing. A dismissed one still held by the
 * fragment manager therefore yields null.
 */
internal inline fun <reified T : DialogFragment> AppTest.dialogOf(activity: MainActivity): T? =
    activity.currentFragment()!!.childFragmentManager.fragments.filterIsInstance<T>()
        .firstOrNull { it.dialog?.isShowing == true }
