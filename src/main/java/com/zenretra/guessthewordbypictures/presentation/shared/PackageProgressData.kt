/*
 * Pairs a word package id with its progress value.
 */
package com.zenretra.guessthewordbypictures.presentation.shared

class PackageProgressData(
    val packageId: Long,
    val progress: Int
)
