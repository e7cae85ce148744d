/*
 * Marker interface with no members, so implementations owe no behavior.
 */
package com.zenretra.guessthewordbypictures.domain.app

interface AppDataSource
