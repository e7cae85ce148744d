/*
 * Reads bundled asset files, either as full text or as an MD5 fingerprint that FileRepository
 * compares with a stored value to tell whether the data file changed.
 */
package com.zenretra.guessthewordbypictures.data.file

import android.content.Context
import com.zenretra.guessthewordbypictures.presentation.analytics.Analytics
import java.math.BigInteger
import java.security.MessageDigest
import timber.log.Timber

class FileHelper {
    companion object {
        fun getJson(context: Context, file: String): String {
            return context.assets.open(file)
                .bufferedReader()
                .use { it.readText() }
        }

        @Suppress("SpellCheckingInspection")
        fun getMd5Hash(context: Context, file: String): String {
            return try {
                context.assets.open(file).use { inputStream ->
                    MessageDigest.getInstance("MD5")
                        .digest(inputStream.readBytes())
                        .let { BigInteger(1, it).toString(16) }
                }
            } catch (e: Exception) {
                // Failures are logged and reported instead of thrown, so callers always get a
                // string back.
                Timber.e(e)
                Analytics.report("Error when getting MD5 hash", e)
                ""
            }
        }
    }
}
