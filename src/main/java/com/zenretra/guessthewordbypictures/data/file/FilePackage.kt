/*
 * One package as parsed from the JSON file; FileRepository stores its name and order as a package
 * row and only its id as an opened-package row.
 */
package com.zenretra.guessthewordbypictures.data.file

import com.zenretra.guessthewordbypictures.data.db.opened.OpenedPackageEntity

class FilePackage(
    val id: Long,
    val name: String,
    val isOpened: Boolean,
    val order: Int
) {
    fun toOpenedPackageEntity(): OpenedPackageEntity {
        return OpenedPackageEntity(id)
    }
}
