/*
 * Reads the total coins from SettingsPreferences on the IO dispatcher once, at creation, and
 * exposes the value through LiveData. If the read fails, the error is logged, reported to
 * analytics and posted as an error event. postValue is used for both outputs because the work runs
 * off the main thread.
 */
package com.zenretra.guessthewordbypictures.presentation.nomorewords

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

class NoMoreWordsViewModel(
    private val settings: SettingsPreferences
) : ViewModel() {

    private val _totalCoinsLiveData: MutableLiveData<Int> = MutableLiveData()
    val totalCoinsLiveData: LiveData<Int> get() = _totalCoinsLiveData

    private val _errorLiveData: MutableLiveData<Event<String?>> = MutableLiveData()
    val errorLiveData: LiveData<Event<String?>> get() = _errorLiveData

    init {
        // Loading happens once per view model instance, so a configuration change that reuses the
        // instance does not read the settings again.
        initLoading()
    }

    private fun initLoading() {
        // The coroutine is cancelled along with viewModelScope when the view model is cleared.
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

    private fun emitTotalCoins(coins: Int) {
        // When several values are posted before the main thread runs, only the last one is
        // delivered.
        _totalCoinsLiveData.postValue(coins)
    }

    private fun emitError(t: Throwable) {
        _errorLiveData.postValue(
            Event(t.message)
        )
    }
}
