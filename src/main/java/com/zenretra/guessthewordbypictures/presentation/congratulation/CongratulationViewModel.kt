/*
 * Holds the player's level and coin total for the congratulation screen, reading and writing them
 * through SettingsPreferences. On creation it loads both values on the IO dispatcher and posts
 * them to LiveData, or posts an error Event if a read throws. saveCoins and setLevel write back to
 * settings, and getLevel reports the next level number.
 */
package com.zenretra.guessthewordbypictures.presentation.congratulation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenretra.guessthewordbypictures.base.event.Event
import com.zenretra.guessthewordbypictures.data.settings.SettingsPreferences
import com.zenretra.guessthewordbypictures.presentation.analytics.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class CongratulationViewModel(private val settings: SettingsPreferences) : ViewModel() {

    private val _levelLiveData = MutableLiveData<Int>()
    val levelLiveData: LiveData<Int> = _levelLiveData

    private val _totalCoinsLiveData = MutableLiveData<Int>()
    val totalCoinsLiveData: LiveData<Int> = _totalCoinsLiveData

    private val _errorLiveData = MutableLiveData<Event<String>>()
    val errorLiveData: LiveData<Event<String>> = _errorLiveData

    init {
        initLoading()
    }

    fun saveCoins(coins: Int) {
        // Runs on the IO dispatcher and returns before the new total is stored. Adds to the stored
        // total, so 120 stored plus 30 gives 150. Calls running at once add one after the other.
        viewModelScope.launch(Dispatchers.IO) {
            synchronized(settings) {
                settings.totalCoins += coins
            }
        }
    }

    /**
     * Writes on the calling thread, unlike saveCoins, and does not update the level already posted
     * to levelLiveData.
     */
    fun setLevel(level: Int) {
        settings.level = level
    }

    /**
     * Returns the stored level plus one, so a stored 4 gives 5.
     */
    fun getLevel(): Int = settings.level + 1

    fun needShowAds(): Boolean = settings.isNeedShowAds

    private fun initLoading() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this block runs off the main thread; observers receive
            // the values later on the main thread.
            try {
                emitLevel(settings.level)
                emitTotalCoins(settings.totalCoins)
            } catch (throwable: Throwable) {
                Timber.e(throwable)
                Analytics.report("Error when loading initial data", throwable)
                // Only the first failing read is reported; if the level read throws, no coin total
                // is posted.
                emitError(throwable)
            }
        }
    }

    private fun emitLevel(level: Int) {
        _levelLiveData.postValue(level)
    }

    private fun emitTotalCoins(coins: Int) {
        _totalCoinsLiveData.postValue(coins)
    }

    private fun emitError(throwable: Throwable) {
        _errorLiveData.postValue(Event(throwable.message))
    }

}
