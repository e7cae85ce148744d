/*
 * Carries one puzzle, a word plus four image strings, across Android Parcel boundaries:
 * writeToParcel writes the five fields in order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.zenretra.guessthewordbypictures.domain.words

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents a guess-word entity containing the correct word
 * and a set of four images for the word.
 */

data class GuessWord(
    val word: String,
    val img1: String,
    val img2: String,
    val img3: String,
    val img4: String,
): Parcelable {
    /**
     * Reads must follow the order used in writeToParcel, and a null string read from the parcel
     * throws through the !! operator.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(word)
        writeString(img1)
        writeString(img2)
        writeString(img3)
        writeString(img4)
    }

    companion object CREATOR : Parcelable.Creator<GuessWord> {
        override fun createFromParcel(parcel: Parcel) = GuessWord(parcel)
        override fun newArray(size: Int) = arrayOfNulls<GuessWord>(size)
    }
}
