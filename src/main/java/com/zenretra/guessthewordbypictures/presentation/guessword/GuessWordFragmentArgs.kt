/*
 * Holds the single navigation argument of the guess-word screen, a WordPackage, and moves it to
 * and from an Android Bundle under the key "wordPackage". toBundle checks at runtime which
 * interface WordPackage implements and stores it as Parcelable or Serializable. fromBundle reads
 * the same key back, so both sides must use that exact key string. Reading throws when the key is
 * absent, when the stored value is null, or when WordPackage implements neither interface.
 */
package com.zenretra.guessthewordbypictures.presentation.guessword

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zenretra.guessthewordbypictures.domain.packages.WordPackage
import java.io.Serializable

data class GuessWordFragmentArgs(
  val wordPackage: WordPackage
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(WordPackage::class.java)) {
      result.putParcelable("wordPackage", this.wordPackage as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(WordPackage::class.java)) {
      result.putSerializable("wordPackage", this.wordPackage as Serializable)
    } else {
      throw UnsupportedOperationException(WordPackage::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): GuessWordFragmentArgs {
      // The bundle needs this class loader to rebuild the WordPackage instance from the app's own
      // classes.
      bundle.setClassLoader(GuessWordFragmentArgs::class.java.classLoader)
      val __wordPackage : WordPackage?
      if (bundle.containsKey("wordPackage")) {
        if (Parcelable::class.java.isAssignableFrom(WordPackage::class.java) ||
            Serializable::class.java.isAssignableFrom(WordPackage::class.java)) {
          // bundle.get returns whichever form toBundle stored, so one read covers both storage
          // branches.
          __wordPackage = bundle.get("wordPackage") as WordPackage?
        } else {
          throw UnsupportedOperationException(WordPackage::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__wordPackage == null) {
          throw IllegalArgumentException("Argument \"wordPackage\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"wordPackage\" is missing and does not have an android:defaultValue")
      }
      return GuessWordFragmentArgs(__wordPackage)
    }
  }
}
