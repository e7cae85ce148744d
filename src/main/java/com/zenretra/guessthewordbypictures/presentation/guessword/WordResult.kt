/*
 * Mutable state of the word being guessed: its progress, the word, which of pictures two to four
 * are opened, and a first picture that may be null.
 */
package com.zenretra.guessthewordbypictures.presentation.guessword

import android.graphics.drawable.Drawable
import com.zenretra.guessthewordbypictures.domain.words.GuessWord

class WordResult(
    var progress: Int,
    var word: GuessWord,
    var isImgOpened2: Boolean,
    var isImgOpened3: Boolean,
    var isImgOpened4: Boolean,
    var firstImageDrawable: Drawable?
)
