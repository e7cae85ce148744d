/*
 * Room DAO for package rows, which are looked up and updated by id. get returns null for an
 * unknown id.
 */
package com.zenretra.guessthewordbypictures.data.db.packages

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface PackagesDao {
    @Query("SELECT * FROM PackageEntity")
    fun getAll(): List<PackageEntity>

    @Query("SELECT * FROM PackageEntity WHERE id = :id")
    operator fun get(id: Long): PackageEntity?

    @Insert
    fun insert(entities: List<PackageEntity>)

    @Insert
    fun insert(entity: PackageEntity)

    /**
     * Matches the row by its id key and changes nothing if no such row exists.
     */
    @Update
    fun update(entity: PackageEntity)

    @Query("DELETE FROM PackageEntity")
    fun clear()
}
