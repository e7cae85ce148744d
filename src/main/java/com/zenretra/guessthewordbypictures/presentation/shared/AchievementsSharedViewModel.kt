/*
 * Passes a one-shot earned-coins amount between screens sharing this ViewModel: setEarnedCoins
 * wraps it in an Event and posts it, and observers read earnedCoinsLiveData.
 */
package com.zenretra.guessthewordbypictures.presentation.shared

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenretra.guessthewordbypictures.base.event.Event

class AchievementsSharedViewModel : ViewModel() {

    private val _earnedCoinsLiveData: MutableLiveData<Event<Int>> = MutableLiveData()
    val earnedCoinsLiveData: LiveData<Event<Int>> = _earnedCoinsLiveData

    fun setEarnedCoins(coins: Int) = _earnedCoinsLiveData.postValue(Event(coins))
}
