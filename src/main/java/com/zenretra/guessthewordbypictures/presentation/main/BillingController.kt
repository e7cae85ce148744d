/*
 * Contract, implemented by MainActivity, for hiding the bottom banner.
 */
package com.zenretra.guessthewordbypictures.presentation.main

interface BillingController {
    fun hideBottomBanner()
}
