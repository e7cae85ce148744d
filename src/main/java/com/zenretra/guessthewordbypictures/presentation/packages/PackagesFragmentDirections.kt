/*
 * Builds the navigation action from the packages screen to the guess-word screen, carrying the
 * chosen WordPackage as the "wordPackage" argument. The companion factory is the only way to
 * create the action object. The argument bundle is built anew on each call to getArguments.
 */
package com.zenretra.guessthewordbypictures.presentation.packages

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenretra.guessthewordbypictures.R
import com.zenretra.guessthewordbypictures.domain.packages.WordPackage
import java.io.Serializable

class PackagesFragmentDirections private constructor() {
  private data class ActionPackagesFragmentToGuessWordFragment(
    val wordPackage: WordPackage
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_packagesFragment_to_guessWordFragment

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        // The class of WordPackage is checked at runtime. Parcelable is preferred over
        // Serializable, and a class that is neither makes getArguments throw
        // UnsupportedOperationException.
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
  }

  companion object {
    fun actionPackagesFragmentToGuessWordFragment(wordPackage: WordPackage): NavDirections =
        ActionPackagesFragmentToGuessWordFragment(wordPackage)
  }
}
