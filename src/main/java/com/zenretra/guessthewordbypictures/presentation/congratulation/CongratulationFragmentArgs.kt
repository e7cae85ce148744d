/*
 * Carries the four values the congratulation screen is opened with and converts them to and from a
 * Bundle. The keys are guessWord, showNoMoreWords, packageName and packageImage. toBundle writes
 * the word as Parcelable or Serializable, whichever GuessWord implements, and fromBundle reads it
 * back, so both methods must keep the same keys. fromBundle checks the required keys in turn and
 * throws IllegalArgumentException at the first one that is missing or null, while showNoMoreWords
 * alone falls back to false.
 */
package com.zenretra.guessthewordbypictures.presentation.congratulation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zenretra.guessthewordbypictures.domain.words.GuessWord
import java.io.Serializable

data class CongratulationFragmentArgs(
    val guessWord: GuessWord,
    val showNoMoreWords: Boolean = false,
    val packageName: String,
    val packageImage: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        // Parcelable is tried first, so a GuessWord that implements both interfaces is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(GuessWord::class.java)) {
            bundle.putParcelable("guessWord", this.guessWord as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GuessWord::class.java)) {
            bundle.putSerializable("guessWord", this.guessWord as Serializable)
        } else {
            throw UnsupportedOperationException(GuessWord::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        bundle.putBoolean("showNoMoreWords", this.showNoMoreWords)
        bundle.putString("packageName", this.packageName)
        bundle.putInt("packageImage", this.packageImage)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CongratulationFragmentArgs {
            // Sets the class loader before any read so the stored GuessWord can be rebuilt from
            // this app's classes.
            bundle.classLoader = CongratulationFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("guessWord")) {
                throw IllegalArgumentException("Required argument \"guessWord\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(GuessWord::class.java) && !Serializable::class.java.isAssignableFrom(
                        GuessWord::class.java
                    )
                ) {
                    throw UnsupportedOperationException(GuessWord::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // The untyped get returns whichever form toBundle stored; the nullable cast
                    // lets the check below report a null with its own message.
                    val guessWord = bundle["guessWord"] as GuessWord?
                    if (guessWord == null) {
                        throw IllegalArgumentException("Argument \"guessWord\" is marked as non-null but was passed a null value.")
                    } else {
                        val showNoMoreWords: Boolean
                        // A bundle without this key gives false rather than an error, which
                        // matches the constructor default.
                        showNoMoreWords = if (bundle.containsKey("showNoMoreWords")) {
                            bundle.getBoolean("showNoMoreWords")
                        } else {
                            false
                        }
                        if (!bundle.containsKey("packageName")) {
                            throw IllegalArgumentException("Required argument \"packageName\" is missing and does not have an android:defaultValue")
                        } else {
                            val packageName = bundle.getString("packageName")
                            if (packageName == null) {
                                throw IllegalArgumentException("Argument \"packageName\" is marked as non-null but was passed a null value.")
                            } else {
                                if (!bundle.containsKey("packageImage")) {
                                    throw IllegalArgumentException("Required argument \"packageImage\" is missing and does not have an android:defaultValue")
                                }
                                // getInt returns 0 for an absent key, so only the presence check
                                // above makes packageImage required.
                                val packageImage = bundle.getInt("packageImage")
                                return CongratulationFragmentArgs(
                                    guessWord,
                                    showNoMoreWords,
                                    packageName,
                                    packageImage
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
