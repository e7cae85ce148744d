/*
 * Returns all word packages, but first asks the file source whether its local file changed and,
 * only then, reloads everything from it before reading the list; an IOException from the check or
 * reload propagates to the caller.
 */
package com.zenretra.guessthewordbypictures.domain.packages

import com.zenretra.guessthewordbypictures.domain.OutputUseCase
import com.zenretra.guessthewordbypictures.domain.file.FileDataSource
import java.io.IOException

class GetPackages(
    private val fileDataSource: FileDataSource,
    private val packagesDataSource: PackagesDataSource
) : OutputUseCase<List<WordPackage>> {

    @Throws(IOException::class)
    override suspend fun execute(): List<WordPackage> {
        val isFileChanged = fileDataSource.checkIsFileChanged()

        if (isFileChanged) {
            fileDataSource.updateAllFromFile()
        }

        return packagesDataSource.getPackages()
    }
}
