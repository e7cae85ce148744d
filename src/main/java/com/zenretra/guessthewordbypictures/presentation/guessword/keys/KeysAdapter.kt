/*
 * Holds the keyboard entries and changes only the hidden flag of Letter items. Each changed item
 * is replaced at its own index with a Unit payload, and the letter delegate binds that item again.
 * Clear and Help entries are always skipped.
 */
package com.zenretra.guessthewordbypictures.presentation.guessword.keys

import com.zenretra.guessthewordbypictures.base.adapter.BaseDelegationAdapter

class KeysAdapter : BaseDelegationAdapter<Any>() {

    fun hide(position: Int) {
        // A position holding Clear or Help is silently ignored.
        val letter = items[position] as? KeyBlock.Letter ?: return

        replaceWithPayload(letter.copy(isHidden = true), position, Unit)
    }

    fun showAllLetter() {
        items.forEachIndexed { index, item ->
            if (item is KeyBlock.Letter) {
                // Only hidden letters are replaced, so visible keys are not bound again.
                if (item.isHidden) replaceWithPayload(item.copy(isHidden = false), index, Unit)
            }
        }
    }

    fun hideExtraLetters(word: String) {
        // Letters are compared as one-character strings, and String equality is case-sensitive.
        // For example, the word "cat" gives [c, a, t], so a key "C" counts as extra and is hidden.
        val wordLetters = word.map { it.toString() }

        items.forEachIndexed { index, item ->
            if (item is KeyBlock.Letter) {
                if (wordLetters.contains(item.letter).not())
                    replaceWithPayload(item.copy(isHidden = true), index, Unit)
            }
        }
    }

    fun hideWordLetters(word: String) {
        val wordLetters = word.map { it.toString() }

        items.forEachIndexed { index, item ->
            if (item is KeyBlock.Letter) {
                if (wordLetters.contains(item.letter))
                    replaceWithPayload(item.copy(isHidden = true), index, Unit)
            }
        }
    }

    fun hideLetters(letters: String) {
        letters.forEach {
            val letter = it.toString()
            // first still visible key with this letter
            val posToUpdate = items.indexOfFirst { item ->
                item is KeyBlock.Letter && item.letter == letter && !item.isHidden
            }
            // A character with no visible matching key is skipped.
            if (posToUpdate != -1) {
                val item = items[posToUpdate] as? KeyBlock.Letter
                if (item != null) replaceWithPayload(item.copy(isHidden = true), posToUpdate, Unit)
            }
        }
    }
}
