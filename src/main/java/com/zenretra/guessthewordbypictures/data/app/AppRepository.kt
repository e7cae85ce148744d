/*
 * AppDataSource implementation holding SharedPreferences; it declares no members of its own.
 */
package com.zenretra.guessthewordbypictures.data.app

import android.content.SharedPreferences
import com.zenretra.guessthewordbypictures.domain.app.AppDataSource

class AppRepository(
    private val prefs: SharedPreferences
): AppDataSource {
}
