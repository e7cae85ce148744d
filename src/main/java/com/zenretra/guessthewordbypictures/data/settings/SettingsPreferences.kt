/*
 * Exposes app settings stored in SharedPreferences as typed properties, each bound to a private
 * key constant in the companion object. The class also implements SharedPreferences by delegating
 * to prefs, so callers can use the raw interface alongside the properties. Each getter reads the
 * stored value with a default. Each setter writes through edit().apply(), which updates the
 * in-memory value at once and saves to disk in the background.
 */
package com.zenretra.guessthewordbypictures.data.settings

import android.content.Context
import android.content.SharedPreferences
import com.zenretra.guessthewordbypictures.domain.Coins

class SettingsPreferences(
	private val context: Context,
	private val prefs: SharedPreferences
) : SharedPreferences by prefs {

	/**
	 * The elvis turns the nullable getString result into a non-null String; the price properties
	 * below use the same pattern.
	 */
	var fileHash: String
		get() = getString(FILE_HASH_KEY, "") ?: ""
		set(hash) = edit().putString(FILE_HASH_KEY, hash).apply()

	/**
	 * Reads return LEVEL_DEFAULT, which is 1, until a level has been saved.
	 */
	var level: Int
		get() = getInt(LEVEL_KEY, LEVEL_DEFAULT)
		set(level) = edit().putInt(LEVEL_KEY, level).apply()

	var totalCoins: Int
		get() = getInt(TOTAL_COINS_KEY, Coins.TOTAL_COINS_DEFAULT)
		set(coins) = edit().putInt(TOTAL_COINS_KEY, coins).apply()

	/**
	 * Defaults to true, so it becomes false only after a caller sets it.
	 */
	var isFirstRun: Boolean
		get() = getBoolean(KEY_FIRST_RUN, true)
		set(isFirstRun) = edit().putBoolean(KEY_FIRST_RUN, isFirstRun).apply()

	var isNeedShowAds: Boolean
		get() = getBoolean(KEY_NEED_SHOW_ADS, true)
		set(showAds) = edit().putBoolean(KEY_NEED_SHOW_ADS, showAds).apply()

	var coinsPackSmallPrice: String
		get() = getString(KEY_COINS_PACK_SMALL_PRICE, "") ?: ""
		set(price) = edit().putString(KEY_COINS_PACK_SMALL_PRICE, price).apply()

	var coinsPackMiddlePrice: String
		get() = getString(KEY_COINS_PACK_MIDDLE_PRICE, "") ?: ""
		set(price) = edit().putString(KEY_COINS_PACK_MIDDLE_PRICE, price).apply()

	var coinsPackLargePrice: String
		get() = getString(KEY_COINS_PACK_LARGE_PRICE, "") ?: ""
		set(price) = edit().putString(KEY_COINS_PACK_LARGE_PRICE, price).apply()

	/**
	 * PackagesRepository.getPackages reads this flag and treats every package as opened while it
	 * is true.
	 */
	var isPremium: Boolean
		get() = getBoolean(PREMIUM, false)
		set(isPremium) = edit().putBoolean(PREMIUM, isPremium).apply()

	var disableAdsPrice: String
		get() = getString(DISABLE_ADS_PRICE, "") ?: ""
		set(price) = edit().putString(DISABLE_ADS_PRICE, price).apply()

	var openPackagePrice: String
		get() = getString(OPEN_PACKAGE_PRICE, "") ?: ""
		set(price) = edit().putString(OPEN_PACKAGE_PRICE, price).apply()

	var premiumPrice: String
		get() = getString(PREMIUM_PRICE, "") ?: ""
		set(price) = edit().putString(PREMIUM_PRICE, price).apply()

	companion object {

		private const val FILE_HASH_KEY = "file_hash"

		private const val LEVEL_KEY = "level"
		private const val LEVEL_DEFAULT = 1

		private const val TOTAL_COINS_KEY = "total_coins"

		private const val KEY_FIRST_RUN = "first_run"

		private const val KEY_NEED_SHOW_ADS = "need_show_ads"

		private const val KEY_COINS_PACK_SMALL_PRICE = "coins_pack_small_price"

		private const val KEY_COINS_PACK_MIDDLE_PRICE = "coins_pack_middle_price"

		private const val KEY_COINS_PACK_LARGE_PRICE = "coins_pack_large_price"

		private const val PREMIUM = "premium"

		private const val DISABLE_ADS_PRICE = "disable_ads_price"

		private const val OPEN_PACKAGE_PRICE = "open_package_price"

		private const val PREMIUM_PRICE = "premium_price"

	}

}
