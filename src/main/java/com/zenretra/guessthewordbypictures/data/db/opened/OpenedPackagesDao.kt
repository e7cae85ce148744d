/*
 * Room DAO for the set of opened package ids. get returns null for an id that was never opened.
 */
package com.zenretra.guessthewordbypictures.data.db.opened

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface OpenedPackagesDao {
    @Query("SELECT * FROM OpenedPackageEntity")
    fun getAll(): List<OpenedPackageEntity>

    @Query("SELECT * FROM OpenedPackageEntity WHERE packageId = :id")
    operator fun get(id: Long): OpenedPackageEntity?

    @Insert
    fun insert(entities: List<OpenedPackageEntity>)

    /**
     * Inserting an id that is already present fails on the primary key.
     */
    @Insert
    fun insert(entity: OpenedPackageEntity)

    @Query("DELETE FROM OpenedPackageEntity")
    fun clear()
}
