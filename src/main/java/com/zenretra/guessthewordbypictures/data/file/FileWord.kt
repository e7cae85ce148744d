/*
 * One word entry in the JSON data file; FileRepository copies each field into a WordEntity of the
 * same names.
 */
package com.zenretra.guessthewordbypictures.data.file

class FileWord(
    val packageId: Long,
    val word: String,
    val img1: String,
    val img2: String,
    val img3: String,
    val img4: String
)
