/*
 * Room DAO for the set of completed package ids. It can read all ids or one, insert, and wipe the
 * table.
 */
package com.zenretra.guessthewordbypictures.data.db.completed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface CompletedPackagesDao {
    @Query("SELECT * FROM CompletedPackageEntity")
    fun getAll(): List<CompletedPackageEntity>

    @Query("SELECT * FROM CompletedPackageEntity WHERE packageId = :id")
    operator fun get(id: Long): CompletedPackageEntity?

    @Insert
    fun insert(entities: List<CompletedPackageEntity>)

    /**
     * The default conflict strategy aborts, so inserting an id that is already stored throws.
     */
    @Insert
    fun insert(entity: CompletedPackageEntity)

    @Query("DELETE FROM CompletedPackageEntity")
    fun clear()
}
