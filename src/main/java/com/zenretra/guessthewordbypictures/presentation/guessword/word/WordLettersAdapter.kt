/*
 * Keeps a row of letter slots for the word being guessed and reports a completed word through
 * OnFilled. addLetter fills slots left to right, showLetters rebuilds them from a string, showWord
 * replaces them with a whole word, and reset empties them; showLetters and reset keep the slot
 * count, while showWord sets it to the word's length.
 */
package com.zenretra.guessthewordbypictures.presentation.guessword.word

import com.zenretra.guessthewordbypictures.base.adapter.BaseDelegationAdapter

class WordLettersAdapter(
    private val onFilled: OnFilled
) : BaseDelegationAdapter<Any>() {

    fun addLetter(letter: String) {
        var firstFilledItemIndex = -1
        for ((index, item) in items.withIndex()) {
            if (item is LetterBlock && !item.isEmpty) {
                firstFilledItemIndex = index
                break
            }
        }

        // no filled item yet, so add to the start
        if (firstFilledItemIndex == -1) {
            addLetterByPosition(letter, 0)
            return
        }

        var firstEmptyItemIndex = items.indexOfLast { item ->
            item is LetterBlock && !item.isEmpty
        }

        // This becomes the slot after the last filled one: with five slots and 0..1 filled it is
        // 2, and with 0..3 filled it is 4, the last slot.
        firstEmptyItemIndex++

        // if it's the latest empty item fill it
        if (firstEmptyItemIndex + 1 == itemCount) {
            // add last letter to the last item
            addLetterByPosition(letter, firstEmptyItemIndex)
            // and notify about it
            onFilled.onFilled(collectWordByLetter())
            return
        }

        // When every slot is already filled, the index equals itemCount and the letter is ignored.
        if (firstEmptyItemIndex < itemCount) {
            addLetterByPosition(letter, firstEmptyItemIndex)
        }
    }

    fun showLetters(letters: String) {
        val items = mutableListOf<Any>()
        var letterIndex = 0
        // The slot count stays the same and extra letters are dropped, so five slots and "ab" give
        // a, b and three empty blocks.
        for (i in 0 until itemCount) {
            if (letterIndex < letters.length)
                items.add(LetterBlock(letter = letters[letterIndex++].toString()))
            else
                items.add(LetterBlock(isEmpty = true))
        }

        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun showWord(word: String) {
        this.clear()
        this.add(word.map { LetterBlock(letter = it.toString()) })
        onFilled.onFilled(word)
    }

    fun reset() {
        val emptyBlocks = items.map { LetterBlock(isEmpty = true) }
        this.clear()
        this.add(emptyBlocks)
    }

    private fun addLetterByPosition(letter: String, position: Int) {
        val item = LetterBlock(letter = letter)
        replaceWithPayload(item, position, Unit)
    }

    /**
     * Every block must hold exactly one character, since String.single throws otherwise.
     */
    private fun collectWordByLetter(): String = items.filterIsInstance<LetterBlock>()
        .map { it.letter.single() }
        .toCharArray()
        .concatToString()

    interface OnFilled {
        fun onFilled(word: String)
    }
}
