/*
 * Checks how data.json reaches Room. The first start fills packages, words and opened packages and
 * stores the file's MD5 hash; a start with a different stored hash reloads. Tests stop the first
 * activity before changing the tables, so the next launch runs the load against the altered state.
 * The last test builds FileRepository by hand with an OpenedPackagesDao that fails on insert. It
 * checks that a failed reload leaves the opened packages and words in place.
 */
package com.zenretra.guessthewordbypictures

import android.database.sqlite.SQLiteFullException
import androidx.test.core.app.ApplicationProvider
import com.zenretra.guessthewordbypictures.data.db.opened.OpenedPackageEntity
import com.zenretra.guessthewordbypictures.data.db.opened.OpenedPackagesDao
import com.zenretra.guessthewordbypictures.data.db.packages.PackagesDao
import com.zenretra.guessthewordbypictures.data.db.words.WordsDao
import com.zenretra.guessthewordbypictures.data.file.FileRepository
import com.zenretra.guessthewordbypictures.data.settings.SettingsPreferences
import com.zenretra.guessthewordbypictures.domain.packages.WordPackage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigInteger
import java.security.MessageDigest

/** Job 2: data.json goes into Room on the first start and again whenever the file changes. */
@RunWith(RobolectricTestRunner::class)
class WordDataTest : AppTest() {

    private fun fileMd5(): String {
        val bytes = ApplicationProvider.getApplicationContext<App>().assets.open("data.json").use { it.readBytes() }
        // Signum 1 reads the digest as a positive number, and toString(16) prints it in hex
        // without leading zeros. The app's stored hash must match this exact form.
        return BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)).toString(16)
    }

    private fun openedIds() = io { koin<OpenedPackagesDao>().getAll().map { it.packageId }.sorted() }

    @Test
    fun firstStartLoadsDataJsonIntoTheDatabase() {
        val rows = packagesList(launch().get()).rows.filterIsInstance<WordPackage>()

        // data.json yields eight packages with ids 1 to 8, and a first start opens 1 to 3.
        assertEquals((1L..8L).toList(), io { koin<PackagesDao>().getAll().map { it.id } })
        assertEquals(listOf(1L, 2L, 3L), openedIds())
        assertEquals(listOf("CAT", "TIGER", "RABBIT"), rows[0].words.map { it.word })
        assertEquals("file:///android_asset/pictures/red.png", rows[0].words[0].img1)
        assertEquals(listOf(true, true, true, false, false, false, false, false), rows.map { it.isOpened })
        assertEquals(fileMd5(), koin<SettingsPreferences>().fileHash)
    }

    @Test
    fun changedFileReloadsAndKeepsOpenedPackages() {
        val first = launch()
        packagesList(first.get())
        first.pause().stop().destroy()
        // Package 6 was bought; the words were lost; the stored hash is of an older data.json.
        io {
            // The extra opened id 6 must survive the reload, while the cleared words must come
            // back.
            koin<OpenedPackagesDao>().insert(OpenedPackageEntity(6))
            koin<WordsDao>().clear()
        }
        // Any value unlike the file's hash forces a reload on the next start.
        koin<SettingsPreferences>().fileHash = "older file"

        val rows = packagesList(launch().get()).rows.filterIsInstance<WordPackage>()

        // The opened table holds 1 to 3 from the file plus the kept 6, and Animals has its three
        // words again.
        assertEquals(listOf(1L, 2L, 3L, 6L), openedIds())
        assertEquals(listOf(true, true, true, false, false, true, false, false), rows.map { it.isOpened })
        assertEquals(3, rows[0].words.size)
        assertEquals(fileMd5(), koin<SettingsPreferences>().fileHash)
    }

    @Test
    fun updateFailingAfterTheClearKeepsTheOpenedPackages() {
        val first = launch()
        packagesList(first.get())
        first.pause().stop().destroy()
        io { koin<OpenedPackagesDao>().insert(OpenedPackageEntity(6)) }
        // Storing the opened packages fails, as on a full disk, after the tables were cleared.
        val failingOpened = object : OpenedPackagesDao by koin<OpenedPackagesDao>() {
            // Delegation keeps every other DAO method real, so only inserting an opened package
            // fails.
            override fun insert(entity: OpenedPackageEntity) = throw SQLiteFullException("database or disk is full")
        }
        // The real DAOs come from Koin, with the failing one passed in the opened-packages
        // position.
        val repository = FileRepository(ApplicationProvider.getApplicationContext(), koin(), koin(), koin(), failingOpened, koin())

        // The failure must reach the caller. Afterwards ids 1, 2, 3 and 6 and Animals' three words
        // must still be stored.
        assertThrows(SQLiteFullException::class.java) { runBlocking(Dispatchers.IO) { repository.updateAllFromFile() } }
        assertEquals(listOf(1L, 2L, 3L, 6L), openedIds())
        assertEquals(3, io { koin<WordsDao>().getWordsById(1) }.size)
    }
}
