/*
 * Room row marking one package as completed, keyed by its id.
 */
package com.zenretra.guessthewordbypictures.data.db.completed

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class CompletedPackageEntity(
    @PrimaryKey(autoGenerate = false) val packageId: Long
)
