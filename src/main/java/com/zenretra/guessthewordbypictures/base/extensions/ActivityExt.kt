package com.zenretra.guessthewordbypictures.base.extensions

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens this app's page in the store app.
 */
fun Activity.openMarketURL() {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
}

/**
 * Offers the text to the apps that can send it, under the chooser title.
 */
fun Activity.sendText(text: String, title: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    startActivity(Intent.createChooser(intent, title))
}
