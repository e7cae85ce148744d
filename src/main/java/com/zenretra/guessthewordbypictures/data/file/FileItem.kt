/*
 * Top-level shape of the JSON data file that Gson fills: all packages and all words.
 */
package com.zenretra.guessthewordbypictures.data.file

class FileItem(
    val packages: List<FilePackage>,
    val words: List<FileWord>
)
