/*
 * Carries the screen's two navigation arguments and converts them to and from a Bundle under the
 * keys "packageName" and "packageImage". toBundle writes both values. fromBundle demands both keys
 * and throws IllegalArgumentException when either is absent.
 */
package com.zenretra.guessthewordbypictures.presentation.nomorewords

import android.os.Bundle
import androidx.navigation.NavArgs

data class NoMoreWordsFragmentArgs(

    val packageName: String,

    val packageImage: Int

) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("packageName", this@NoMoreWordsFragmentArgs.packageName)
        putInt("packageImage", this@NoMoreWordsFragmentArgs.packageImage)
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): NoMoreWordsFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = NoMoreWordsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("packageName")) {
                throw IllegalArgumentException("Required argument \"packageName\" is missing and does not have an android:defaultValue")
            }

            val packageName = bundle.getString("packageName")
            // A key that is present but holds null still fails here with IllegalArgumentException.
            requireNotNull(packageName) { "Argument \"packageName\" is marked as non-null but was passed a null value." }

            if (!bundle.containsKey("packageImage")) {
                throw IllegalArgumentException("Required argument \"packageImage\" is missing and does not have an android:defaultValue")
            }

            // The key check above matters because getInt alone returns 0 for an absent key, which
            // would hide the missing argument.
            val packageImage = bundle.getInt("packageImage")

            return NoMoreWordsFragmentArgs(packageName, packageImage)
        }
    }
}
