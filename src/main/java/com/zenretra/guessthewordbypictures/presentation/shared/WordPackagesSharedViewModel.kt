/*
 * Carries two one-shot signals between screens sharing this ViewModel: that the total coins
 * changed, and a package's new progress. Each setter wraps its value in an Event and posts it, and
 * observers see only the read-only LiveData views.
 */
package com.zenretra.guessthewordbypictures.presentation.shared

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenretra.guessthewordbypictures.base.event.Event

class WordPackagesSharedViewModel : ViewModel() {

    private val _totalCoinsLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val totalCoinsLiveData: LiveData<Event<Boolean>> = _totalCoinsLiveData

    private val _packageProgressUpdatedLiveData: MutableLiveData<Event<PackageProgressData>> =
        MutableLiveData()
    val packageProgressUpdatedLiveData: LiveData<Event<PackageProgressData>> =
        _packageProgressUpdatedLiveData

    fun setTotalCoinsUpdated(isTotalCoinsUpdated: Boolean) {
        // postValue may be called from any thread and delivers later on the main thread. If two
        // values are posted before that happens, observers receive only the last one.
        _totalCoinsLiveData.postValue(Event(isTotalCoinsUpdated))
    }

    fun setPackageProgressUpdated(data: PackageProgressData) {
        // A new PackageProgressData with the same fields is posted, so the observed object is a
        // separate instance from the caller's argument.
        _packageProgressUpdatedLiveData.postValue(
            Event(
                PackageProgressData(
                    packageId = data.packageId,
                    progress = data.progress
                )
            )
        )
    }
}
