/*
 * Storage contract behind the package use cases: opening packages, tracking completed ones,
 * reading the package list, and keeping per-package progress and state such as current word and
 * opened images.
 */
package com.zenretra.guessthewordbypictures.domain.packages

import com.zenretra.guessthewordbypictures.presentation.guessword.ImageNumber

interface PackagesDataSource {
    suspend fun openAllPackages()

    suspend fun openPackage(id: Long)

    suspend fun isCompletedPackageAdded(id: Long): Boolean

    suspend fun addCompletedPackage(id: Long)

    suspend fun getPackages(): List<WordPackage>

    suspend fun getPackageProgress(id: Long): Int

    suspend fun updatePackageProgress(id: Long, progress: Int)

    suspend fun addPackageState(id: Long)

    suspend fun getPackageState(id: Long): PackageState?

    suspend fun updatePackageWordNumber(id: Long, wordNumber: Int)

    /**
     * ImageNumber comes from the presentation layer, so this domain contract depends on that
     * package.
     */
    suspend fun saveImageAsOpened(id: Long, imageNumber: ImageNumber)

    suspend fun resetOpenedImages(id: Long)

    suspend fun removePackageState(id: Long)

    suspend fun clear()
}
