/*
 * Builds the navigation from the guess-word screen to the congratulation screen. The companion
 * factory returns a private NavDirections data class that pairs the action id with an argument
 * Bundle. That Bundle holds the guessed word, the no-more-words flag, the package name and the
 * package image. The keys written here must match the ones the congratulation screen reads.
 */
package com.zenretra.guessthewordbypictures.presentation.guessword

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenretra.guessthewordbypictures.R
import com.zenretra.guessthewordbypictures.domain.words.GuessWord
import java.io.Serializable

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class GuessWordFragmentDirections private constructor() {
  private data class ActionGuessWordFragmentToCongratulationFragment(
    val guessWord: GuessWord,
    val showNoMoreWords: Boolean = false,
    val packageName: String,
    val packageImage: Int
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_guessWordFragment_to_congratulationFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle
      {
        val result = Bundle()
        // Uses the same Parcelable-first check as the arguments class, so a GuessWord implementing
        // neither interface throws only when the Bundle is built.
        if (Parcelable::class.java.isAssignableFrom(GuessWord::class.java)) {
          result.putParcelable("guessWord", this.guessWord as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GuessWord::class.java)) {
          result.putSerializable("guessWord", this.guessWord as Serializable)
        } else {
          throw UnsupportedOperationException(GuessWord::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // showNoMoreWords defaults to false when the caller omits it, but it is written to the
        // Bundle in every case.
        result.putBoolean("showNoMoreWords", this.showNoMoreWords)
        result.putString("packageName", this.packageName)
        result.putInt("packageImage", this.packageImage)
        return result
      }
  }

  public companion object {
    public fun actionGuessWordFragmentToCongratulationFragment(
      guessWord: GuessWord,
      showNoMoreWords: Boolean = false,
      packageName: String,
      packageImage: Int
    ): NavDirections =
        ActionGuessWordFragmentToCongratulationFragment(guessWord, showNoMoreWords, packageName,
        packageImage)
  }
}
