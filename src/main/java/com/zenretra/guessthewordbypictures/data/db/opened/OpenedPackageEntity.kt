/*
 * Room row marking one package as opened, keyed by its id.
 */
package com.zenretra.guessthewordbypictures.data.db.opened

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class OpenedPackageEntity(
    @PrimaryKey(autoGenerate = false) val packageId: Long
)
