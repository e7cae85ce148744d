/*
 * Rebuilds the packages, words and opened-packages tables from the bundled data.json when its MD5
 * differs from the hash kept in settings. A caller checks with checkIsFileChanged, then runs
 * updateAllFromFile, which copies opened package ids into openedPackageIds, wipes and refills the
 * tables from the Gson-parsed FileItem in one transaction, and then saves the new hash.
 */
package com.zenretra.guessthewordbypictures.data.file

import android.content.Context
import com.google.gson.Gson
import com.zenretra.guessthewordbypictures.data.db.AppDatabase
import com.zenretra.guessthewordbypictures.data.db.opened.OpenedPackagesDao
import com.zenretra.guessthewordbypictures.data.db.packages.PackageEntity
import com.zenretra.guessthewordbypictures.data.db.packages.PackagesDao
import com.zenretra.guessthewordbypictures.data.db.words.WordEntity
import com.zenretra.guessthewordbypictures.data.db.words.WordsDao
import com.zenretra.guessthewordbypictures.data.settings.SettingsPreferences
import com.zenretra.guessthewordbypictures.domain.file.FileDataSource

class FileRepository(
    private val context: Context,
    private val settings: SettingsPreferences,
    private val packagesDao: PackagesDao,
    private val wordsDao: WordsDao,
    private val openedPackagesDao: OpenedPackagesDao,
    private val database: AppDatabase
) : FileDataSource {

    companion object {
        private const val DATA_FILE = "data.json"
    }

    /**
     * Filled before the tables are cleared and read by insertPackages, so packages opened before
     * the rebuild stay opened.
     */
    private val openedPackageIds: MutableList<Long> = arrayListOf()
    private val gson = Gson()

    override suspend fun checkIsFileChanged(): Boolean {
        // The asset is read and hashed in full on every call.
        return settings.fileHash != FileHelper.getMd5Hash(context, DATA_FILE)
    }

    /**
     * Order matters: opened ids must be read before the clear wipes them, and the hash is saved
     * last so a failure earlier leaves it stale and the update runs again. Clearing and inserting
     * share one transaction, so a failure there, or the process dying, leaves the tables, opened
     * packages included, as they were.
     */
    override suspend fun updateAllFromFile() {
        saveDataBeforeUpdate()
        database.runInTransaction {
            clearDatabase()
            val dataFromJson = parseJsonFile()
            insertPackages(dataFromJson.packages)
            insertWords(dataFromJson.words)
        }
        saveFileHash()
    }

    private fun saveDataBeforeUpdate() {
        val openedPackages = openedPackagesDao.getAll()
        openedPackageIds.addAll(openedPackages.map { it.packageId })
    }

    private fun clearDatabase() {
        packagesDao.clear()
        wordsDao.clear()
        openedPackagesDao.clear()
    }

    private fun parseJsonFile(): FileItem {
        val json = FileHelper.getJson(context, DATA_FILE)
        // Gson fills fields by reflection, so JSON keys must match the property names of FileItem,
        // FilePackage and FileWord.
        return gson.fromJson(json, FileItem::class.java)
    }

    private fun insertPackages(parsedPackages: List<FilePackage>) {
        val isPremium = settings.isPremium
        val packages = ArrayList<PackageEntity>(parsedPackages.size)
        parsedPackages.forEach { pack ->
            if (isPremium || openedPackageIds.contains(pack.id) || pack.isOpened) {
                openedPackagesDao.insert(pack.toOpenedPackageEntity())
            }
            // Every package gets a row whatever its opened state, and all are written in one
            // insert below.
            packages.add(PackageEntity(pack.id, pack.name, pack.order))
        }
        packagesDao.insert(packages)
    }

    private fun insertWords(parsedWords: List<FileWord>) {
        val words = ArrayList<WordEntity>(parsedWords.size)
        parsedWords.forEach {
            // The id is left null so Room generates a fresh one for each row.
            words.add(
                WordEntity(
                    packageId = it.packageId,
                    word = it.word,
                    img1 = it.img1,
                    img2 = it.img2,
                    img3 = it.img3,
                    img4 = it.img4
                )
            )
        }
        wordsDao.insert(words)
    }

    private fun saveFileHash() {
        val hash = FileHelper.getMd5Hash(context, DATA_FILE)
        settings.fileHash = hash
    }
}
