/*
 * Room DAO over packages_progress. packageId is the key, so there is at most one row per package.
 */
package com.zenretra.guessthewordbypictures.data.db.progress

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface PackagesProgressDao {
    @Query("SELECT * FROM packages_progress")
    fun getAll(): List<PackageProgressEntity>

    @Query("SELECT * FROM packages_progress WHERE packageId = :id")
    operator fun get(id: Long): PackageProgressEntity?

    @Insert
    fun insert(entities: List<PackageProgressEntity>)

    @Insert
    fun insert(entity: PackageProgressEntity)

    /**
     * Rewrites the row with the same packageId. A package with no row yet needs insert instead.
     */
    @Update
    fun update(entity: PackageProgressEntity)

    @Query("DELETE FROM packages_progress")
    fun clear()
}
