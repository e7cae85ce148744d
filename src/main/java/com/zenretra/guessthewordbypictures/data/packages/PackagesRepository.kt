/*
 * Serves word packages and their per-package play data by combining several DAOs with the premium
 * flag from SettingsPreferences. getPackages joins each package row with its image qualifier,
 * stored progress, opened and completed markers and its word list. The progress and state writers
 * keep one row per package: they read first, then either update a copy of the found row or insert
 * a new one.
 */
package com.zenretra.guessthewordbypictures.data.packages

import android.content.Context
import com.zenretra.guessthewordbypictures.data.db.completed.CompletedPackageEntity
import com.zenretra.guessthewordbypictures.data.db.completed.CompletedPackagesDao
import com.zenretra.guessthewordbypictures.data.db.opened.OpenedPackageEntity
import com.zenretra.guessthewordbypictures.data.db.opened.OpenedPackagesDao
import com.zenretra.guessthewordbypictures.data.db.packages.PackagesDao
import com.zenretra.guessthewordbypictures.data.db.progress.PackageProgressEntity
import com.zenretra.guessthewordbypictures.data.db.progress.PackagesProgressDao
import com.zenretra.guessthewordbypictures.data.db.state.PackageStateEntity
import com.zenretra.guessthewordbypictures.data.db.state.PackagesStateDao
import com.zenretra.guessthewordbypictures.data.db.words.WordsDao
import com.zenretra.guessthewordbypictures.data.settings.SettingsPreferences
import com.zenretra.guessthewordbypictures.domain.packages.PackageState
import com.zenretra.guessthewordbypictures.domain.packages.PackagesDataSource
import com.zenretra.guessthewordbypictures.domain.packages.WordPackage
import com.zenretra.guessthewordbypictures.presentation.guessword.ImageNumber
import com.zenretra.guessthewordbypictures.presentation.utils.PackageImageQualifier

class PackagesRepository(
	private val context: Context,
	private val settings: SettingsPreferences,
	private val wordsDao: WordsDao,
	private val packagesDao: PackagesDao,
	private val packagesProgressDao: PackagesProgressDao,
	private val openedPackagesDao: OpenedPackagesDao,
	private val completedPackagesDao: CompletedPackagesDao,
	private val packagesStateDao: PackagesStateDao
) : PackagesDataSource {

	/**
	 * Each package costs several lookups: qualifier, progress, opened row, completed row and
	 * words. Progress falls back to 0 when no row exists. A package counts as opened when
	 * isPremium is set or an opened row exists, so premium users see every package open without
	 * any rows being written.
	 */
	override suspend fun getPackages(): List<WordPackage> {
		val packages = packagesDao.getAll()
		val premium = settings.isPremium
		return packages.map { it.toDomain(
			PackageImageQualifier[it.id],
			packagesProgressDao[it.id]?.progress ?: 0,
			premium || openedPackagesDao[it.id] != null,
			completedPackagesDao[it.id] != null,
			wordsDao.getWordsById(it.id).map { it.toDomain() }
		) }
	}

	override suspend fun getPackageProgress(id: Long): Int {
		return packagesProgressDao[id]?.progress ?: 0
	}

	override suspend fun getPackageState(id: Long): PackageState? {
		return packagesStateDao[id]?.toDomain()
	}

	override suspend fun openPackage(id: Long) {
		openedPackagesDao.insert(OpenedPackageEntity(id))
	}

	/**
	 * Reads the opened ids once and inserts only the missing ones, so existing rows are not
	 * inserted again. Example: with packages 1, 2 and 3 and only 2 opened, rows are inserted for 1
	 * and 3.
	 */
	override suspend fun openAllPackages() {
		val packagesIds = packagesDao.getAll().map { it.id }
		val openedIds = openedPackagesDao.getAll().map { it.packageId }
		packagesIds.forEach {
			if (!openedIds.contains(it)) {
				openedPackagesDao.insert(OpenedPackageEntity(it))
			}
		}
	}

	/**
	 * A new state starts at word number 1 with images 2, 3 and 4 closed; the insert branches below
	 * use the same defaults.
	 */
	override suspend fun addPackageState(id: Long) {
		packagesStateDao.insert(PackageStateEntity(id, 1, false, false, false))
	}

	override suspend fun isCompletedPackageAdded(id: Long): Boolean {
		return completedPackagesDao[id] != null
	}

	override suspend fun addCompletedPackage(id: Long) {
		completedPackagesDao.insert(CompletedPackageEntity(id))
	}

	/**
	 * Copying the existing row keeps its other fields and changes only progress.
	 */
	override suspend fun updatePackageProgress(id: Long, progress: Int) {
		val packageProgress = packagesProgressDao[id]
		if (packageProgress != null) {
			packagesProgressDao.update(packageProgress.copy(progress = progress))
		} else {
			packagesProgressDao.insert(PackageProgressEntity(id, progress))
		}
	}

	override suspend fun updatePackageWordNumber(id: Long, wordNumber: Int) {
		val state = packagesStateDao[id]
		if (state != null) {
			packagesStateDao.update(state.copy(wordNumber = wordNumber))
		} else {
			packagesStateDao.insert(PackageStateEntity(id, wordNumber, false, false, false))
		}
	}

	override suspend fun saveImageAsOpened(id: Long, imageNumber: ImageNumber) {
		val state = packagesStateDao[id]
		if (state != null) {
			// The when has no else branch, so it covers every ImageNumber value. Only the chosen
			// flag changes, and flags already set stay true.
			val updated = when (imageNumber) {
				ImageNumber.IMG_2 -> state.copy(isImgOpened2 = true)
				ImageNumber.IMG_3 -> state.copy(isImgOpened3 = true)
				ImageNumber.IMG_4 -> state.copy(isImgOpened4 = true)
			}
			packagesStateDao.update(updated)
		} else {
			// With no state row yet, the new row starts at word 1 with only the matching flag set;
			// for example, IMG_3 gives (id, 1, false, true, false).
			packagesStateDao.insert(PackageStateEntity(id, 1, imageNumber == ImageNumber.IMG_2, imageNumber == ImageNumber.IMG_3, imageNumber == ImageNumber.IMG_4))
		}
	}

	/**
	 * Clears all three image flags but keeps wordNumber. Does nothing when the package has no
	 * state row.
	 */
	override suspend fun resetOpenedImages(id: Long) {
		val state = packagesStateDao[id]
		if (state != null) {
			packagesStateDao.update(state.copy(isImgOpened2 = false, isImgOpened3 = false, isImgOpened4 = false))
		}
	}

	override suspend fun removePackageState(id: Long) {
		packagesStateDao.removeByPackageId(id)
	}

	/**
	 * Works through packagesDao only; progress, opened, completed and state rows are left as they
	 * are.
	 */
	override suspend fun clear() {
		packagesDao.clear()
	}

}
