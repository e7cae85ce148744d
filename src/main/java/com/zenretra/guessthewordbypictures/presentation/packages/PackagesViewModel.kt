/*
 * Holds the state of a screen that lists word packages and shows the player's coin balance.
 * Construction starts a background load that posts the coin total and the packages. When ads are
 * enabled, a disable-ads entry is placed among the packages. Later calls open packages, change
 * progress or coins, or drop the ads entry; each one rebuilds or edits the shared items list and
 * posts it again through LiveData. The stored balance lives in settings, while the shown total can
 * be counted up in steps. Failures are logged, reported and posted as an error event.
 */
package com.zenretra.guessthewordbypictures.presentation.packages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenretra.guessthewordbypictures.base.event.Event
import com.zenretra.guessthewordbypictures.data.settings.SettingsPreferences
import com.zenretra.guessthewordbypictures.domain.packages.GetPackages
import com.zenretra.guessthewordbypictures.domain.packages.OpenAllPackages
import com.zenretra.guessthewordbypictures.domain.packages.OpenPackage
import com.zenretra.guessthewordbypictures.domain.packages.WordPackage
import com.zenretra.guessthewordbypictures.presentation.analytics.Analytics
import com.zenretra.guessthewordbypictures.presentation.guessword.TotalCoinsResult
import com.zenretra.guessthewordbypictures.presentation.shared.PackageProgressData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Takes a settings store and three package use cases. All background work runs on the IO
 * dispatcher inside viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
class PackagesViewModel(
    private val settings: SettingsPreferences,
    private val getPackages: GetPackages,
    private val openPackage: OpenPackage,
    private val openAllPackages: OpenAllPackages
) : ViewModel() {

    /**
     * Keeps no copy of its own; each read and write goes straight to settings.
     */
    var isFirstRun: Boolean
        get() = settings.isFirstRun
        set(value) {
            settings.isFirstRun = value
        }

    /**
     * Set to true before the first load starts, and set to false when it ends, whether or not it
     * failed.
     */
    private val _loadingLiveData = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> = _loadingLiveData

    /**
     * Posts a mix of WordPackage entries and at most one DisableAdsDelegate.Item, which is why the
     * element type is Any.
     */
    private val _itemsLiveData = MutableLiveData<List<Any>>()
    val itemsLiveData: LiveData<List<Any>> = _itemsLiveData

    private val _totalCoinsResultLiveData = MutableLiveData<TotalCoinsResult>()
    val totalCoinsResultLiveData: LiveData<TotalCoinsResult> = _totalCoinsResultLiveData

    /**
     * Each caught failure posts the throwable's message wrapped in an Event.
     */
    private val _errorLiveData = MutableLiveData<Event<String>>()
    val errorLiveData: LiveData<Event<String>> = _errorLiveData

    /**
     * Working copy of the list behind itemsLiveData. The update methods replace or edit it only
     * while holding this ViewModel's lock, so their changes apply one after another. The initial
     * load fills it without taking the lock.
     */
    private var items = mutableListOf<Any>()

    fun updateTotalCoins() {
        // Posts the balance stored in settings as the shown total; items is not touched.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                emitTotalCoins(settings.totalCoins)
            } catch (t: Throwable) {
                Timber.e(t)
                Analytics.report(t)
                emitError(t)
            }
        }
    }

    fun updatePackageProgress(data: PackageProgressData) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Only the WordPackage with a matching id gets the new progress. All other
                // entries, including the ads item, keep their places. The list is changed by one
                // coroutine at a time, so no change is lost.
                synchronized(this@PackagesViewModel) {
                    // map builds a new list, so the list posted earlier is not changed in place;
                    // only the items reference moves to the copy.
                    items = items.map { item ->
                        when (item) {
                            is WordPackage -> if (item.id == data.packageId) item.copy(progress = data.progress) else item
                            else -> item
                        }
                    }.toMutableList()
                    emitItems(items)
                }
            } catch (t: Throwable) {
                Timber.e(t)
                Analytics.report(t)
                emitError(t)
            }
        }
    }

    /**
     * Subtracts the price from the stored balance and posts the new total at once, without
     * counting up. Checking the balance is left to isEnoughCoins. For example, 120 coins and a
     * price of 50 store and post 70.
     */
    fun spendCoins(price: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val newTotalCoins = settings.totalCoins - price
            settings.totalCoins = newTotalCoins
            emitTotalCoins(newTotalCoins)
        }
    }

    /**
     * Stores the new balance first, then passes only the earned amount to processEarnedCoins,
     * which counts up from the last posted total. For example, a stored 100 plus 20 earned stores
     * 120, and the shown total rises 102, 104 and so on up to 120.
     */
    fun addCoins(earnedCoins: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val totalCoins = settings.totalCoins + earnedCoins
            settings.totalCoins = totalCoins
            processEarnedCoins(earnedCoins)
        }
    }

    // Counts the shown total up to the new value in steps of a tenth of the earned coins.
    fun processEarnedCoins(earnedCoins: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // If no total has been posted yet there is no start value, so the coroutine ends
            // without posting anything.
            val result = _totalCoinsResultLiveData.value ?: return@launch
            val startCoins = result.coins
            // Raises coins on the object the LiveData currently holds before any step is posted,
            // so reading its value during the count gives the final total.
            result.coins += earnedCoins
            // For example, 30 earned coins give a step of 3. The loop then posts start+3, start+6
            // and so on up to start+30, ten values 50 ms apart. With zero or negative coins the
            // range is empty and only the final total is posted.
            val step = maxOf(earnedCoins / 10, 1)
            for (i in step..earnedCoins step step) {
                // The pause makes each step visible. postValue keeps only the latest pending
                // value, so without the pause the steps would merge into one.
                delay(50)
                emitTotalCoins(startCoins + i)
            }
            // The steps stop short when the step does not divide the earned coins (25 gives 2, 4,
            // … 24), so the new total is posted last.
            emitTotalCoins(startCoins + earnedCoins)
        }
    }

    /**
     * Compares against the stored balance, not the shown total, so a count-up that is still
     * running does not change the answer.
     */
    fun isEnoughCoins(price: Int): Boolean {
        return settings.totalCoins >= price
    }

    fun openPackage(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The local list changes only after the use case returns. If the use case throws,
                // items stays as it was and an error is posted.
                openPackage.execute(OpenPackage.Params(id))
                synchronized(this@PackagesViewModel) {
                    items = items.map { item ->
                        when (item) {
                            is WordPackage -> if (item.id == id) item.copy(isOpened = true) else item
                            else -> item
                        }
                    }.toMutableList()
                    emitItems(items)
                }
            } catch (t: Throwable) {
                Timber.e(t)
                Analytics.report(t)
                emitError(t)
            }
        }
    }

    fun openAllPackages() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Once the use case succeeds, every WordPackage is marked opened and the ads entry
                // stays where it is.
                openAllPackages.execute()
                synchronized(this@PackagesViewModel) {
                    items = items.map { item ->
                        when (item) {
                            is WordPackage -> item.copy(isOpened = true)
                            else -> item
                        }
                    }.toMutableList()
                    emitItems(items)
                }
            } catch (t: Throwable) {
                Timber.e(t)
                Analytics.report(t)
                emitError(t)
            }
        }
    }

    fun removeDisableAdsButton() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                synchronized(this@PackagesViewModel) {
                    // Only the first ads entry is searched for. This method edits the list in
                    // place instead of copying it as the other updates do, and it posts the list
                    // even when no entry was found.
                    val disableAdsItemIndex = items.indexOfFirst { it is DisableAdsDelegate.Item }
                    if (disableAdsItemIndex != -1) {
                        items.removeAt(disableAdsItemIndex)
                    }
                    emitItems(items)
                }
            } catch (t: Throwable) {
                Timber.e(t)
                Analytics.report(t)
                emitError(t)
            }
        }
    }

    /**
     * These getters and their setters pass straight through to settings. Prices are kept as
     * strings, exactly as given.
     */
    fun getCoinsPackSmallPrice() = settings.coinsPackSmallPrice
    fun getCoinsPackMiddlePrice() = settings.coinsPackMiddlePrice
    fun getCoinsPackLargePrice() = settings.coinsPackLargePrice
    fun getDisableAdsPrice() = settings.disableAdsPrice
    fun getOpenPackagePrice() = settings.openPackagePrice
    fun getPremiumPrice() = settings.premiumPrice

    fun setCoinsPackSmallPrice(price: String) { settings.coinsPackSmallPrice = price }
    fun setCoinsPackMiddlePrice(price: String) { settings.coinsPackMiddlePrice = price }
    fun setCoinsPackLargePrice(price: String) { settings.coinsPackLargePrice = price }
    fun setDisableAdsPrice(price: String) { settings.disableAdsPrice = price }
    fun setOpenPackagePrice(price: String) { settings.openPackagePrice = price }
    fun setPremiumPrice(price: String) { settings.premiumPrice = price }

    /**
     * These only store flags. Setting isNeedShowAds does not add or remove the ads entry in the
     * current list; removeDisableAdsButton is what removes it.
     */
    fun setNeedShowAds(needShowAds: Boolean) { settings.isNeedShowAds = needShowAds }
    fun setPremium(isPremium: Boolean) { settings.isPremium = isPremium }

    /**
     * Loading starts as soon as the ViewModel is built, so observers receive data without a
     * separate call.
     */
    init {
        initLoading()
    }

    private fun initLoading() {
        emitLoading(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The total is posted before the packages load, so processEarnedCoins has a start
                // value even if loading fails later.
                emitTotalCoins(settings.totalCoins)

                val packages = getPackages.execute()
                items.clear()
                items.addAll(packages)

                if (settings.isNeedShowAds) {
                    // For example, with ten packages the ads entry goes to index 4, the fifth
                    // place. With three packages it is appended at index 3. With exactly four,
                    // appending also puts it at index 4.
                    if (items.size > DISABLE_ADS_INDEX) {
                        items.add(DISABLE_ADS_INDEX, DisableAdsDelegate.Item())
                    } else {
                        items += DisableAdsDelegate.Item()
                    }
                }

                emitItems(items)
            } catch (t: Throwable) {
                Timber.e(t)
                Analytics.report(t)
                emitError(t)
            }
            // Reached after both a normal finish and a caught failure, so the loading flag is
            // cleared in either case.
            emitLoading(false)
        }
    }

    private fun emitLoading(isLoading: Boolean) {
        _loadingLiveData.postValue(isLoading)
    }

    /**
     * postValue can be called from IO threads, and observers receive the value on the main thread.
     */
    private fun emitItems(items: List<Any>) {
        _itemsLiveData.postValue(items)
    }

    private fun emitTotalCoins(totalCoins: Int) {
        _totalCoinsResultLiveData.postValue(TotalCoinsResult(totalCoins))
    }

    private fun emitError(t: Throwable) {
        _errorLiveData.postValue(Event(t.message))
    }

    companion object {
        /**
         * Position of the ads entry when the list is long enough; see initLoading.
         */
        const val DISABLE_ADS_INDEX = 4
    }
}
