/*
 * Defines the RuntimeException type that billing failures are reported to Analytics with.
 */
package com.zenretra.guessthewordbypictures.presentation.billing

class BillingException(message: String) : RuntimeException(message)
