/*
 * Room row in table packages_progress storing one progress value per package id.
 */
package com.zenretra.guessthewordbypictures.data.db.progress

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "packages_progress")
data class PackageProgressEntity(
    @PrimaryKey(autoGenerate = false) val packageId: Long,
    val progress: Int
)
