/*
 * Holds one word package with its flags and guess words and makes it Parcelable by hand:
 * writeToParcel and CREATOR.createFromParcel must keep the same field order, with booleans as ints
 * and words as a count followed by each GuessWord.
 */
package com.zenretra.guessthewordbypictures.domain.packages

import android.os.Parcel
import android.os.Parcelable
import com.zenretra.guessthewordbypictures.domain.words.GuessWord

data class WordPackage(
    val id: Long,
    val name: String,
    val image: Int,
    val progress: Int,
    val isOpened: Boolean,
    val isCompleted: Boolean,
    val words: List<GuessWord>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeInt(image)
        parcel.writeInt(progress)
        // Booleans are written as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (isOpened) 1 else 0)
        parcel.writeInt(if (isCompleted) 1 else 0)
        parcel.writeInt(words.size)
        words.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WordPackage> {
        override fun createFromParcel(parcel: Parcel): WordPackage {

            return WordPackage(
                id = parcel.readLong(),
                name = parcel.readString()!!,
                image = parcel.readInt(),
                progress = parcel.readInt(),
                isOpened = parcel.readInt() != 0,
                isCompleted = parcel.readInt() != 0,
                words = mutableListOf<GuessWord>().also {
                    // Reads the count written from words.size, then that many GuessWord entries,
                    // so an empty list writes 0 and reads back empty.
                    repeat(parcel.readInt()) { _ ->
                        it.add(GuessWord.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<WordPackage?> {
            return arrayOfNulls(size)
        }
    }
}
