/*
 * Runs the guessing screen for one word package. initLoading posts the coin total, then either
 * resumes from the stored package state or creates that state, and posts the current word as a
 * WordResult. checkWord compares an answer against that WordResult's word; a correct answer stores
 * the next word number and calls prepareNextWord, which resets opened images, advances the shared
 * index, persists progress and posts a Congratulations screen. The words list, index and
 * firstImageDrawable are shared by these coroutines. The coin methods write settings.totalCoins
 * and animate the posted TotalCoinsResult.
 */
package com.zenretra.guessthewordbypictures.presentation.guessword

import android.graphics.drawable.Drawable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenretra.guessthewordbypictures.base.event.Event
import com.zenretra.guessthewordbypictures.data.app.LocalResourcesProvider
import com.zenretra.guessthewordbypictures.data.settings.SettingsPreferences
import com.zenretra.guessthewordbypictures.domain.packages.AddCompletedPackage
import com.zenretra.guessthewordbypictures.domain.packages.AddPackageState
import com.zenretra.guessthewordbypictures.domain.packages.GetPackageState
import com.zenretra.guessthewordbypictures.domain.packages.RemovePackageState
import com.zenretra.guessthewordbypictures.domain.packages.ResetOpenedImages
import com.zenretra.guessthewordbypictures.domain.packages.SaveImageAsOpened
import com.zenretra.guessthewordbypictures.domain.packages.UpdatePackageProgress
import com.zenretra.guessthewordbypictures.domain.packages.UpdatePackageWordNumber
import com.zenretra.guessthewordbypictures.domain.packages.WordPackage
import com.zenretra.guessthewordbypictures.domain.words.GuessWord
import com.zenretra.guessthewordbypictures.presentation.analytics.Analytics
import com.zenretra.guessthewordbypictures.presentation.shared.PackageProgressData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Most persistence calls are keyed by wordPackage.id; addCompletedPackage and removePackageState
 * take the id from the caller instead.
 */
class GuessWordViewModel(
    private val wordPackage: WordPackage,
    private val settings: SettingsPreferences,
    private val localResourcesProvider: LocalResourcesProvider,
    private val getPackageState: GetPackageState,
    private val addPackageState: AddPackageState,
    private val updatePackageProgress: UpdatePackageProgress,
    private val updatePackageWordNumber: UpdatePackageWordNumber,
    private val saveImageAsOpened: SaveImageAsOpened,
    private val resetOpenedImages: ResetOpenedImages,
    private val addCompletedPackage: AddCompletedPackage,
    private val removePackageState: RemovePackageState
) : ViewModel() {

    private val _loadingLiveData = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> get() = _loadingLiveData

    /**
     * Its value is the current word that checkWord reads, and updateWordResult changes that same
     * object in place without posting a new one.
     */
    private val _wordResultLiveData = MutableLiveData<WordResult>()
    val wordResultLiveData: LiveData<WordResult> get() = _wordResultLiveData

    /**
     * Carries only the throwable's message, which may be null.
     */
    private val _errorLiveData = MutableLiveData<Event<String?>>()
    val errorLiveData: LiveData<Event<String?>> get() = _errorLiveData

    private val _screenLiveData = MutableLiveData<Event<Screen>>()
    val screenLiveData: LiveData<Event<Screen>> get() = _screenLiveData

    private val _actionLiveData = MutableLiveData<Event<Action>>()
    val actionLiveData: LiveData<Event<Action>> get() = _actionLiveData

    /**
     * The value last posted here is the baseline processEarnedCoins counts up from.
     */
    private val _totalCoinsResultLiveData = MutableLiveData<TotalCoinsResult>()
    val totalCoinsResultLiveData: LiveData<TotalCoinsResult> get() = _totalCoinsResultLiveData

    private val _packageProgressUpdatedLiveData = MutableLiveData<PackageProgressData>()
    val packageProgressUpdatedLiveData: LiveData<PackageProgressData> get() = _packageProgressUpdatedLiveData

    /**
     * Assigned in initLoading before any WordResult is posted; checkWord reaches prepareNextWord
     * only once a WordResult exists, so words is set by then.
     */
    private lateinit var words: List<GuessWord>

    /**
     * Written by preloadFirstImageForNextWord in its own coroutine; initLoading passes whatever
     * value it holds at that moment into the resumed WordResult.
     */
    private var firstImageDrawable: Drawable? = null

    /**
     * Zero-based position in words; the stored word number is one-based, so initLoading subtracts
     * 1 and checkWord stores index + 2 for the word after the current one.
     */
    private var index = 0

    init {
        initLoading()
    }

    /**
     * A correct answer matches ignoring case. Example: at index 0, word number 2 is stored, and
     * prepareNextWord then moves index to 1.
     */
    fun checkWord(checkedWord: String) {
        viewModelScope.launch(Dispatchers.IO) {
            delay(CHECK_WORD_DELAY_MS)

            // Nothing happens if no word has been posted yet.
            val currentWord = _wordResultLiveData.value?.word ?: return@launch

            if (checkedWord.equals(currentWord.word, true)) {
                updatePackageWordNumber.execute(
                    UpdatePackageWordNumber.Params(wordPackage.id, index + 2)
                )
                prepareNextWord()
            } else {
                emitAction(Action.ResetWord)
            }
        }
    }

    /**
     * The new total is stored whatever its sign; isEnoughCoins is the separate test against a
     * price.
     */
    fun spendCoins(price: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val newTotalCoins = settings.totalCoins - price
            settings.totalCoins = newTotalCoins

            emitTotalCoins(newTotalCoins)
        }
    }

    /**
     * The total is persisted first; processEarnedCoins then animates only the displayed counter.
     */
    fun addCoins(earnedCoins: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val newTotalCoins = settings.totalCoins + earnedCoins
            settings.totalCoins = newTotalCoins

            processEarnedCoins(earnedCoins)
        }
    }

    /**
     * Leaves settings.totalCoins untouched and launches its own coroutine, so on its own it
     * changes only what is shown.
     */
    fun processEarnedCoins(earnedCoins: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Without a posted total there is no baseline, and nothing is animated.
            val result = _totalCoinsResultLiveData.value ?: return@launch
            val oldCoins = result.coins
            val newCoins = oldCoins + earnedCoins
            result.coins = newCoins

            // Animates the coin counter in steps of a tenth of the earned amount, at least 1
            val addCoinsStep = maxOf(earnedCoins / 10, 1)
            // Example: earnedCoins 50 gives a step of 5, so oldCoins + 5, + 10, … + 50 are
            // emitted, one every 50 ms. With zero or negative coins the range is empty.
            for (i in addCoinsStep..earnedCoins step addCoinsStep) {
                delay(50)
                emitTotalCoins(oldCoins + i)
            }
            // The steps stop short when a tenth does not divide the earned coins (45 gives 4, 8,
            // … 44), so the new total is emitted last.
            emitTotalCoins(newCoins)
        }
    }

    /**
     * Success posts nothing; a failure is logged, reported and posted to errorLiveData.
     */
    fun addCompletedPackage(packageId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                addCompletedPackage.execute(
                    AddCompletedPackage.Params(packageId)
                )
            } catch (ex: Throwable) {
                Timber.e(ex)
                Analytics.report(ex)

                emitError(ex)
            }
        }
    }

    /**
     * Same error path as addCompletedPackage: log, report, post the message.
     */
    fun removePackageState(packageId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                removePackageState.execute(
                    RemovePackageState.Params(packageId)
                )
            } catch (ex: Throwable) {
                Timber.e(ex)
                Analytics.report(ex)

                emitError(ex)
            }
        }
    }

    /**
     * Reads settings on the caller's thread, so it sees any write that a coin coroutine has
     * already made.
     */
    fun isEnoughCoins(price: Int): Boolean {
        return settings.totalCoins >= price
    }

    /**
     * These price accessors pass strings straight through to settings, with no parsing or checks.
     */
    fun getCoinsPackSmallPrice(): String {
        return settings.coinsPackSmallPrice
    }

    fun setCoinsPackSmallPrice(price: String) {
        settings.coinsPackSmallPrice = price
    }

    fun getCoinsPackMiddlePrice(): String {
        return settings.coinsPackMiddlePrice
    }

    fun setCoinsPackMiddlePrice(price: String) {
        settings.coinsPackMiddlePrice = price
    }

    fun getCoinsPackLargePrice(): String {
        return settings.coinsPackLargePrice
    }

    fun setCoinsPackLargePrice(price: String) {
        settings.coinsPackLargePrice = price
    }

    fun getDisableAdsPrice(): String {
        return settings.disableAdsPrice
    }

    fun setDisableAdsPrice(price: String) {
        settings.disableAdsPrice = price
    }

    fun getOpenPackagePrice(): String {
        return settings.openPackagePrice
    }

    fun setOpenPackagePrice(price: String) {
        settings.openPackagePrice = price
    }

    fun getPremiumPrice(): String {
        return settings.premiumPrice
    }

    fun setPremiumPrice(price: String) {
        settings.premiumPrice = price
    }

    fun setNeedShowAds(needShowAds: Boolean) {
        settings.isNeedShowAds = needShowAds
    }

    /**
     * Persists only the opened flag; the flags in the current WordResult are not changed here.
     */
    fun setImageAsOpened(imageNumber: ImageNumber) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                saveImageAsOpened.execute(
                    SaveImageAsOpened.Params(wordPackage.id, imageNumber)
                )
            } catch (t: Throwable) {
                Timber.e(t)
                Analytics.report(t)

                emitError(t)
            }
        }
    }

    private fun initLoading() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Posted before the empty check, so the counter is shown even for a package with
                // no words.
                emitTotalCoins(settings.totalCoins)

                words = wordPackage.words

                // An empty package shows NoMoreWords, and no package state is read or created.
                if (words.isEmpty()) {
                    emitScreen(
                        Screen.NoMoreWords(
                            packageName = wordPackage.name,
                            packageImage = wordPackage.image
                        )
                    )

                    return@launch
                }

                val packageState = getPackageState.execute(
                    GetPackageState.Params(wordPackage.id)
                )

                if (packageState != null) {
                    // Example: a stored word number of 3 resumes at words[2].
                    index = packageState.wordNumber - 1

                    // A word number past the end, such as 6 for a package of 5 words, resets the
                    // stored number to 1 and starts again at the first word.
                    val word = if (index < words.size) {
                        words[index]
                    } else {
                        updatePackageWordNumber.execute(
                            UpdatePackageWordNumber.Params(wordPackage.id, 1)
                        )
                        index = 0
                        words.first()
                    }
                    emitWordResult(
                        progress = wordPackage.progress,
                        word = word,
                        isImgOpened2 = packageState.isImgOpened2,
                        isImgOpened3 = packageState.isImgOpened3,
                        isImgOpened4 = packageState.isImgOpened4,
                        firstImageDrawable = firstImageDrawable
                    )

                    // Preloads only when a following word exists.
                    val nextIndex = index + 1
                    if (nextIndex < words.size) {
                        preloadFirstImageForNextWord(words[nextIndex].img1)
                    }
                } else {
                    // First visit: create the state and show the first word with every image
                    // closed; index stays 0.
                    addPackageState.execute(
                        AddPackageState.Params(wordPackage.id)
                    )
                    emitWordResult(
                        progress = wordPackage.progress,
                        word = words.first()
                    )
                }
            } catch (t: Throwable) {
                Timber.e(t)
                Analytics.report(t)

                emitError(t)
            }
        }
    }

    /**
     * A load failure is posted to errorLiveData like any other error, and firstImageDrawable keeps
     * its previous value.
     */
    private fun preloadFirstImageForNextWord(img1: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                firstImageDrawable = localResourcesProvider.loadImageAsDrawable(img1)
            } catch (t: Throwable) {
                Timber.e(t)
                Analytics.report("Error when load image as drawable", t)

                emitError(t)
            }
        }
    }

    /**
     * Runs inside checkWord's IO coroutine. Opened images are reset before index moves, and
     * progress is persisted before either screen is posted.
     */
    private suspend fun prepareNextWord() {
        resetOpenedImages.execute(
            ResetOpenedImages.Params(wordPackage.id)
        )

        index++
        val progress = (index / words.size.toDouble() * 100).toInt()
        updatePackageProgress.execute(
            UpdatePackageProgress.Params(
                id = wordPackage.id,
                progress = progress
            )
        )

        emitPackageProgressUpdated(
            packageId = wordPackage.id,
            progress = progress
        )

        // words[index - 1] is the word just guessed, so it is the one shown on Congratulations.
        if (index < words.size) {
            val word = words[index]
            updateWordResult(word, progress)
            // Preloads img1 of the word that has just become current.
            preloadFirstImageForNextWord(word.img1)
            emitScreen(
                Screen.Congratulations(
                    word = words[index - 1],
                    packageName = wordPackage.name,
                    packageImage = wordPackage.image
                )
            )
        } else {
            // Last word guessed: index now equals words.size, and the screen is flagged to show
            // that no words remain.
            emitScreen(
                Screen.Congratulations(
                    word = words[index - 1],
                    showNoMoreWords = true,
                    packageName = wordPackage.name,
                    packageImage = wordPackage.image
                )
            )
        }
    }

    /**
     * Mutates the existing value and does nothing if none was posted. Clearing the three flags
     * matches the resetOpenedImages call made just before.
     */
    private fun updateWordResult(word: GuessWord, progress: Int) {
        _wordResultLiveData.value?.apply {
            this.progress = progress
            this.word = word
            isImgOpened2 = false
            isImgOpened3 = false
            isImgOpened4 = false
        }
    }

    private fun emitLoading(isLoading: Boolean) {
        _loadingLiveData.postValue(isLoading)
    }

    /**
     * The defaults describe a word with all images closed and no preloaded drawable.
     */
    private fun emitWordResult(
        progress: Int,
        word: GuessWord,
        isImgOpened2: Boolean = false,
        isImgOpened3: Boolean = false,
        isImgOpened4: Boolean = false,
        firstImageDrawable: Drawable? = null
    ) {
        _wordResultLiveData.postValue(
            WordResult(
                progress = progress,
                word = word,
                isImgOpened2 = isImgOpened2,
                isImgOpened3 = isImgOpened3,
                isImgOpened4 = isImgOpened4,
                firstImageDrawable = firstImageDrawable
            )
        )
    }

    private fun emitError(t: Throwable) {
        _errorLiveData.postValue(Event(t.message))
    }

    private fun emitScreen(screen: Screen) {
        _screenLiveData.postValue(Event(screen))
    }

    private fun emitAction(action: Action) {
        _actionLiveData.postValue(Event(action))
    }

    /**
     * Each call posts a new object, replacing the one processEarnedCoins changed. With postValue,
     * when several posts come before the main thread runs, only the last one is delivered.
     */
    private fun emitTotalCoins(coins: Int) {
        _totalCoinsResultLiveData.postValue(TotalCoinsResult(coins = coins))
    }

    private fun emitPackageProgressUpdated(packageId: Long, progress: Int) {
        _packageProgressUpdatedLiveData.postValue(
            PackageProgressData(
                packageId = packageId,
                progress = progress
            )
        )
    }

    companion object {
        /**
         * Wait in checkWord before the current word is read; a wrong answer's ResetWord is also
         * posted only after it.
         */
        const val CHECK_WORD_DELAY_MS = 400L
    }
}
