/*
 * Room DAO for packages_state rows. Unlike the other DAOs here, it can delete a single package's
 * row as well as clear the whole table.
 */
package com.zenretra.guessthewordbypictures.data.db.state

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface PackagesStateDao {
    @Query("SELECT * FROM packages_state")
    fun getAll(): List<PackageStateEntity>

    @Query("SELECT * FROM packages_state WHERE packageId = :packageId")
    operator fun get(packageId: Long): PackageStateEntity?

    @Insert
    fun insert(entities: List<PackageStateEntity>)

    @Insert
    fun insert(entity: PackageStateEntity)

    @Update
    fun update(entity: PackageStateEntity)

    /**
     * Deletes at most one row, because packageId is the key. An unknown id deletes nothing.
     */
    @Query("DELETE FROM packages_state WHERE packageId = :packageId")
    fun removeByPackageId(packageId: Long)

    @Query("DELETE FROM packages_state")
    fun clear()
}
