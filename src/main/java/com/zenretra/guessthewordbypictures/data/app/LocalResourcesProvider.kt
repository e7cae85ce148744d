/*
 * Gets strings and images through an application Context, so callers need no Context of their own.
 */
package com.zenretra.guessthewordbypictures.data.app

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.StringRes
import coil.Coil
import coil.request.ImageRequest

class LocalResourcesProvider(private val context: Context) {

    fun getString(@StringRes res: Int): String {
        return context.getString(res)
    }

    fun getString(@StringRes res: Int, vararg args: Any): String {
        return context.getString(res, *args)
    }

    /**
     * Suspends until Coil finishes the request; the result may be null, for example on a failed
     * load.
     */
    suspend fun loadImageAsDrawable(url: String?): Drawable? {
        val request = ImageRequest.Builder(context)
            .data(url)
            .build()
        val loader = Coil.imageLoader(request.context)
        return loader.execute(request).drawable
    }

}
