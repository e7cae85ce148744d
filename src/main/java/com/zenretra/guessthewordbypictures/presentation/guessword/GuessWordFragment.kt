/*
 * Runs the guess-the-word screen: it shows four pictures for the current word, three of them
 * behind paid locks, along with a row of empty letter cells and a shuffled grid of keys.
 * GuessWordViewModel drives the screen through LiveData observers registered in onViewCreated, and
 * showWord rebuilds the pictures, letter row and keyboard for each word result it receives. Key
 * clicks move letters from the keys adapter into the word-letters adapter, which hands the entered
 * word back to the view model for checking. Paid hints, picture unlocks, coin purchases, rewarded
 * ads and achievement rewards all settle in the view model's coin methods. The billing manager is
 * built in onCreate and stores store prices in the view model, and the pricing dialog reads them
 * from there.
 */
package com.zenretra.guessthewordbypictures.presentation.guessword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import coil.Coil
import coil.request.ImageRequest
import coil.request.ImageResult
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.zenretra.guessthewordbypictures.R
import com.zenretra.guessthewordbypictures.base.BaseFragment
import com.zenretra.guessthewordbypictures.base.event.EventObserver
import com.zenretra.guessthewordbypictures.base.extensions.hide
import com.zenretra.guessthewordbypictures.base.extensions.show
import com.zenretra.guessthewordbypictures.databinding.FragmentGuessWordBinding
import com.zenretra.guessthewordbypictures.domain.Coins
import com.zenretra.guessthewordbypictures.domain.words.GuessWord
import com.zenretra.guessthewordbypictures.presentation.admob.AdmobManager
import com.zenretra.guessthewordbypictures.presentation.admob.RewardedType
import com.zenretra.guessthewordbypictures.presentation.analytics.Analytics
import com.zenretra.guessthewordbypictures.presentation.analytics.BillingError
import com.zenretra.guessthewordbypictures.presentation.analytics.ClickOpenImage
import com.zenretra.guessthewordbypictures.presentation.analytics.ClickPaidBuyCoinsLargePack
import com.zenretra.guessthewordbypictures.presentation.analytics.ClickPaidBuyCoinsMiddlePack
import com.zenretra.guessthewordbypictures.presentation.analytics.ClickPaidBuyCoinsSmallPack
import com.zenretra.guessthewordbypictures.presentation.billing.BillingManager
import com.zenretra.guessthewordbypictures.presentation.dialogs.PricingDialog
import com.zenretra.guessthewordbypictures.presentation.guessword.keys.ClearBlockDelegate
import com.zenretra.guessthewordbypictures.presentation.guessword.keys.HelpBlockDelegate
import com.zenretra.guessthewordbypictures.presentation.guessword.keys.KeyBlock
import com.zenretra.guessthewordbypictures.presentation.guessword.keys.KeysAdapter
import com.zenretra.guessthewordbypictures.presentation.guessword.keys.KeysLetterBlockDelegate
import com.zenretra.guessthewordbypictures.presentation.guessword.word.LetterBlock
import com.zenretra.guessthewordbypictures.presentation.guessword.word.WordLetterDelegate
import com.zenretra.guessthewordbypictures.presentation.guessword.word.WordLettersAdapter
import com.zenretra.guessthewordbypictures.presentation.main.BillingController
import com.zenretra.guessthewordbypictures.presentation.main.MediaController
import com.zenretra.guessthewordbypictures.presentation.shared.AchievementsSharedViewModel
import com.zenretra.guessthewordbypictures.presentation.shared.WordPackagesSharedViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Implements both dialog listener interfaces. Coin-pack and free-coins clicks from PricingDialog,
 * and the three hint clicks from HelpBottomSheet, arrive at the overrides below.
 */
class GuessWordFragment : BaseFragment(), PricingDialog.OnClickListener, HelpBottomSheet.OnClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView. Callbacks that can fire after the view
     * is gone must read this field rather than binding.
     */
    private var _binding: FragmentGuessWordBinding? = null
    /**
     * Throws if read outside the view's lifetime, so it is safe to use only in code that runs
     * while the view exists.
     */
    private val binding get() = _binding!!

    private val args: GuessWordFragmentArgs by navArgs()

    /**
     * The view model is created with the word package from the navigation arguments, so it works
     * on the package the user opened.
     */
    private val viewModel: GuessWordViewModel by viewModel {
        parametersOf(args.wordPackage)
    }

    /**
     * Scoped to the activity, so it is the same instance that other fragments in the activity see.
     * Earned-coin events come in through it.
     */
    private val achievementsSharedViewModel: AchievementsSharedViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
    )

    /**
     * Also scoped to the activity. This screen writes coin and progress updates into it for other
     * screens to read.
     */
    private val wordPackagesSharedViewModel: WordPackagesSharedViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
    )

    /**
     * Stays null if there was no activity during onCreate. The purchase handlers call it with ?.
     * so their clicks then do nothing.
     */
    private var billingManager: BillingManager? = null
    private val admobManager: AdmobManager by inject()

    private lateinit var wordLettersAdapter: WordLettersAdapter
    private lateinit var keysAdapter: KeysAdapter

    /**
     * Counts how many leading letters the player has paid to reveal for the current word. showWord
     * sets it back to zero for each new word.
     */
    private var openLettersNumber: Int = 0

    /**
     * Both controllers come from casting the host activity. If the activity does not implement
     * them they stay null, and sounds and banner hiding are skipped.
     */
    private var mediaController: MediaController? = null
    private var billingController: BillingController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Billing is set up before the controllers are assigned. Its callbacks only read
        // billingController when they fire, so this order does no harm.
        setupBillings()
        billingController = activity as? BillingController
        mediaController = activity as? MediaController
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGuessWordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // The views and adapters must exist before setupViewModel runs. Its observers call
        // showWord, which fills wordLettersAdapter and keysAdapter.
        setupViews()
        setupViewModel()
        setupSharedViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets go of the view hierarchy. The fragment and its billing manager can live longer than
        // the view.
        _binding = null
    }

    override fun onBuyCoinsPackSmallClick() {
        Analytics.sendEvent(ClickPaidBuyCoinsSmallPack())
        billingManager?.purchaseCoinsPackSmall()
    }

    override fun onBuyCoinsPackMiddleClick() {
        Analytics.sendEvent(ClickPaidBuyCoinsMiddlePack())
        billingManager?.purchaseCoinsPackMiddle()
    }

    override fun onBuyCoinsPackLargeClick() {
        Analytics.sendEvent(ClickPaidBuyCoinsLargePack())
        billingManager?.purchaseCoinsPackLarge()
    }

    /**
     * Registers the full-screen callback before showing the ad, so a failure to show produces a
     * toast. The trailing lambda given to showRewarded adds the fixed free-coins reward through
     * addEarnedCoins.
     */
    override fun onGetCoinsFreeClick() {
        admobManager.setRewardedCallback(
            RewardedType.X3,
            object : FullScreenContentCallback() {
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.error_rewarded_ad_not_loaded),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        )
        admobManager.showRewarded(requireActivity(), RewardedType.X3) {
            addEarnedCoins(coins = Coins.EARNED_COINS_REWARDED_FREE)
        }
    }

    override fun onOpenWordClick() {
        processOnOpenWordClick()
    }

    override fun onRemoveLettersClick() {
        processOnRemoveLettersClick()
    }

    override fun onOpenLetterClick() {
        processOnOpenLetterClick()
    }

    override fun onBuyCoinsClick() {
        showCoinsPricingDialog()
    }

    /**
     * Creates the billing manager and starts its setup. Price callbacks copy each store price
     * string into the view model, where showCoinsPricingDialog later reads the coin-pack prices.
     */
    private fun setupBillings() {
        activity?.let {
            billingManager = BillingManager(
                activity = it,
                callback = object : BillingManager.Callback {
                    override fun onConnected() {
                        // no-op here
                    }

                    override fun onCoinsPackSmallPrice(price: String) {
                        viewModel.setCoinsPackSmallPrice(price)
                    }

                    override fun onCoinsPackMiddlePrice(price: String) {
                        viewModel.setCoinsPackMiddlePrice(price)
                    }

                    override fun onCoinsPackLargePrice(price: String) {
                        viewModel.setCoinsPackLargePrice(price)
                    }

                    override fun onOpenPackagePrice(price: String) {
                        viewModel.setOpenPackagePrice(price)
                    }

                    override fun onDisableAdsPrice(price: String) {
                        viewModel.setDisableAdsPrice(price)
                    }

                    override fun onPremiumPrice(price: String) {
                        viewModel.setPremiumPrice(price)
                    }

                    // A coin purchase goes down the same path as a rewarded ad: a sound plays and
                    // the view model adds the coins.
                    override fun onPurchaseCoinsSuccessful(coins: Int) {
                        addEarnedCoins(coins)
                    }

                    override fun onPurchaseOpenPackageSuccessful(packageId: Long) {
                        // no-op
                    }

                    // Turns off ads in the view model and asks the activity to remove its bottom
                    // banner.
                    override fun onPurchaseDisableAdsSuccessful() {
                        viewModel.setNeedShowAds(needShowAds = false)
                        billingController?.hideBottomBanner()
                    }

                    override fun onPurchasePremiumUpgradeSuccessful() {
                        // no-op
                    }

                    override fun onError(message: String) {
                        Analytics.sendEvent(BillingError(data = mapOf("message" to message)))
                        // Billing outlives the view, so nothing is shown once the view is gone.
                        _binding?.let { showSnackbarError(message = message, vgContainer = it.vgRoot) }
                    }
                }
            ).apply { setupBilling() }
        }
    }

    private fun setupToolbar() {
        // The title and back button come from the navigation arguments and the nav controller. The
        // coins area in the toolbar opens the same pricing dialog as the Buy Coins hint.
        binding.include.tvToolbarTitle.text = args.wordPackage.name
        binding.include.vgToolbarBack.setOnClickListener {
            navController.popBackStack()
        }
        binding.include.vgToolbarCoins.setOnClickListener {
            showCoinsPricingDialog()
        }
    }

    private fun setupViews() {
        // Shows the package progress passed in the arguments until the first word result replaces
        // it in showWord.
        binding.vWordPackageProgress.setProgress(args.wordPackage.progress)

        // Each lock overlay has its own price constant and image number. Clicking one logs the
        // picture number and then tries to pay for that picture.
        binding.vgLockImg2.setOnClickListener {
            Analytics.sendEvent(ClickOpenImage(data = mapOf("name" to 2)))
            showHiddenPictureOrError(it, Coins.OPEN_PIC_2_PRICE, ImageNumber.IMG_2)
        }

        binding.vgLockImg3.setOnClickListener {
            Analytics.sendEvent(ClickOpenImage(data = mapOf("name" to 3)))
            showHiddenPictureOrError(it, Coins.OPEN_PIC_3_PRICE, ImageNumber.IMG_3)
        }

        binding.vgLockImg4.setOnClickListener {
            Analytics.sendEvent(ClickOpenImage(data = mapOf("name" to 4)))
            showHiddenPictureOrError(it, Coins.OPEN_PIC_4_PRICE, ImageNumber.IMG_4)
        }

        setupWordLettersRecycler()
        setupKeysRecycler()
    }

    private fun setupWordLettersRecycler() {
        // The adapter hands over the entered word through onFilled, and the fragment passes it
        // unchanged to viewModel.checkWord.
        wordLettersAdapter = WordLettersAdapter(
            onFilled = object : WordLettersAdapter.OnFilled {
                override fun onFilled(word: String) {
                    viewModel.checkWord(word)
                }
            }
        )
            .apply {
                delegatesManager.addDelegate(WordLetterDelegate(requireContext()))
            }
        binding.rvWordLetters.adapter = wordLettersAdapter
    }

    private fun setupKeysRecycler() {
        keysAdapter = KeysAdapter()
            .apply {
                delegatesManager
                    .addDelegate(
                        KeysLetterBlockDelegate(
                            context = requireContext(),
                            listener = object : KeysLetterBlockDelegate.OnClickListener {
                                // Moves a letter from the keyboard into the word. The key at that
                                // adapter position is hidden so it cannot be used twice.
                                override fun onKeyLetterClick(letter: String, position: Int) {
                                    mediaController?.playSound(R.raw.click_key)
                                    keysAdapter.hide(position)
                                    wordLettersAdapter.addLetter(letter)
                                }
                            }
                        )
                    )
                    .addDelegate(
                        ClearBlockDelegate(
                            context = requireContext(),
                            listener = object : ClearBlockDelegate.OnClickListener {
                                // Clear plays both the key sound and the wrong-answer sound, then
                                // empties the word and brings back every key.
                                override fun onClearClick() {
                                    mediaController?.playSound(R.raw.click_key)
                                    mediaController?.playSound(R.raw.incorrect_answer)
                                    resetWord()
                                }
                            }
                        )
                    )
                    .addDelegate(
                        HelpBlockDelegate(
                            context = requireContext(),
                            listener = object : HelpBlockDelegate.OnClickListener {
                                // Help opens the bottom sheet. Its three hint choices come back
                                // here as onOpenWordClick, onRemoveLettersClick and
                                // onOpenLetterClick.
                                override fun onHelpClick() {
                                    mediaController?.playSound(R.raw.click_ui)
                                    showHelpBottomSheet()
                                }
                            }
                        )
                    )
            }
        binding.rvKeys.adapter = keysAdapter
    }

    private fun setupViewModel() {
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            showOrHideLoading(loading = it)
        }

        // Every new word result rebuilds the screen in showWord, which also sets openLettersNumber
        // back to zero.
        viewModel.wordResultLiveData.observe(viewLifecycleOwner) {
            showWord(wordResult = it)
        }

        // Screen and action values come wrapped for EventObserver, unlike the plain observers
        // around them.
        viewModel.screenLiveData.observe(viewLifecycleOwner, EventObserver {
            showScreen(screen = it)
        })

        viewModel.actionLiveData.observe(viewLifecycleOwner, EventObserver {
            processAction(action = it)
        })

        viewModel.totalCoinsResultLiveData.observe(viewLifecycleOwner) {
            // Raises the coins-updated flag in the shared view model before drawing the new total
            // in the toolbar.
            wordPackagesSharedViewModel.setTotalCoinsUpdated(isTotalCoinsUpdated = true)
            showTotalCoins(totalCoins = it.coins)
        }

        viewModel.packageProgressUpdatedLiveData.observe(viewLifecycleOwner) {
            wordPackagesSharedViewModel.setPackageProgressUpdated(data = it)
        }

        viewModel.errorLiveData.observe(viewLifecycleOwner, EventObserver {
            showSnackbarError(message = it, vgContainer = binding.vgRoot)
        })
    }

    private fun setupSharedViewModel() {
        // Coins earned on achievements reach this screen through the activity-scoped view model
        // and are handed to this screen's view model.
        achievementsSharedViewModel.earnedCoinsLiveData.observe(viewLifecycleOwner, EventObserver {
            processEarnedCoins(coins = it)
        })
    }

    private fun processEarnedCoins(coins: Int) {
        mediaController?.playSound(R.raw.earned_coins)
        // The amount goes to viewModel.processEarnedCoins, while purchases and ads use
        // viewModel.addCoins through addEarnedCoins.
        viewModel.processEarnedCoins(earnedCoins = coins)
    }

    private fun showWord(wordResult: WordResult) {
        openLettersNumber = 0

        binding.vWordPackageProgress.setProgress(wordResult.progress)

        val word = wordResult.word

        // When the result already holds a drawable for the first picture, it is set directly and
        // pictures 2–4 start loading at once. Otherwise picture 1 is loaded first, and pictures
        // 2–4 are requested only when it succeeds.
        if (wordResult.firstImageDrawable != null) {
            binding.ivImage1.setImageDrawable(wordResult.firstImageDrawable)
            load234Images(word)
        } else {
            val request = ImageRequest.Builder(binding.ivImage1.context)
                .data(word.img1)
                .target(binding.ivImage1)
                .crossfade(true)
                .error(R.drawable.img_default)
                .listener(object : ImageRequest.Listener {
                    override fun onCancel(request: ImageRequest) = Unit

                    // If picture 1 fails, pictures 2–4 are never requested. Every progress bar is
                    // hidden and all three get the default image.
                    override fun onError(request: ImageRequest, throwable: Throwable) {
                        binding.img1Progress.hide()
                        binding.img2Progress.hide()
                        binding.img3Progress.hide()
                        binding.img4Progress.hide()
                        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.img_default)
                        binding.ivImage2.setImageDrawable(drawable)
                        binding.ivImage3.setImageDrawable(drawable)
                        binding.ivImage4.setImageDrawable(drawable)
                    }

                    // A progress bar for pictures 2–4 appears only when that picture is already
                    // unlocked. Locked pictures stay covered by their overlay.
                    override fun onStart(request: ImageRequest) {
                        binding.img1Progress.show()
                        if (wordResult.isImgOpened2) binding.img2Progress.show()
                        if (wordResult.isImgOpened3) binding.img3Progress.show()
                        if (wordResult.isImgOpened4) binding.img4Progress.show()
                    }

                    override fun onSuccess(
                        request: ImageRequest,
                        result: ImageResult.Metadata
                    ) {
                        binding.img1Progress.hide()

                        // Pictures 2–4 are requested only after picture 1 has finished loading
                        // successfully.
                        load234Images(word)
                    }
                })
                .build()
            Coil.imageLoader(binding.ivImage1.context).enqueue(request)
        }

        // Locks are only hidden here, never shown again. An overlay that was hidden earlier stays
        // hidden.
        if (wordResult.isImgOpened2) binding.vgLockImg2.hide()
        if (wordResult.isImgOpened3) binding.vgLockImg3.hide()
        if (wordResult.isImgOpened4) binding.vgLockImg4.hide()

        // Both adapters are filled from the same word. The letter row gets one empty cell per
        // character, and the keyboard holds every character of the word plus random extras.
        fillWordLettersAdapter(word = wordResult.word)
        fillKeysAdapter(word = wordResult.word)
    }

    /**
     * Starts three separate loads, one per picture. Each one hides only its own progress bar,
     * whether it succeeds or fails, and falls back to the default image on error.
     */
    private fun load234Images(word: GuessWord) {
        val request2 = ImageRequest.Builder(binding.ivImage2.context)
            .data(word.img2)
            .target(binding.ivImage2)
            .crossfade(true)
            .error(R.drawable.img_default)
            .listener(object : ImageRequest.Listener {
                override fun onCancel(request: ImageRequest) = Unit

                override fun onError(request: ImageRequest, throwable: Throwable) {
                    binding.img2Progress.hide()
                }

                // Left empty. In this path the progress bars are only shown by picture 1's
                // onStart.
                override fun onStart(request: ImageRequest) {
                }

                override fun onSuccess(
                    request: ImageRequest,
                    result: ImageResult.Metadata
                ) {
                    binding.img2Progress.hide()
                }
            })
            .build()
        Coil.imageLoader(binding.ivImage2.context).enqueue(request2)

        val request3 = ImageRequest.Builder(binding.ivImage3.context)
            .data(word.img3)
            .target(binding.ivImage3)
            .crossfade(true)
            .error(R.drawable.img_default)
            .listener(object : ImageRequest.Listener {
                override fun onCancel(request: ImageRequest) = Unit

                override fun onError(request: ImageRequest, throwable: Throwable) {
                    binding.img3Progress.hide()
                }

                override fun onStart(request: ImageRequest) {
                }

                override fun onSuccess(
                    request: ImageRequest,
                    result: ImageResult.Metadata
                ) {
                    binding.img3Progress.hide()
                }
            })
            .build()
        Coil.imageLoader(binding.ivImage3.context).enqueue(request3)

        val request4 = ImageRequest.Builder(binding.ivImage4.context)
            .data(word.img4)
            .target(binding.ivImage4)
            .crossfade(true)
            .error(R.drawable.img_default)
            .listener(object : ImageRequest.Listener {
                override fun onCancel(request: ImageRequest) = Unit

                override fun onError(request: ImageRequest, throwable: Throwable) {
                    binding.img4Progress.hide()
                }

                override fun onStart(request: ImageRequest) {
                }

                override fun onSuccess(
                    request: ImageRequest,
                    result: ImageResult.Metadata
                ) {
                    binding.img4Progress.hide()
                }
            })
            .build()
        Coil.imageLoader(binding.ivImage4.context).enqueue(request4)
    }

    private fun fillWordLettersAdapter(word: GuessWord) {
        // Creates one empty cell per character, so a five-letter word gives five empty cells.
        val letterBlocks = word.word.map { LetterBlock(isEmpty = true) }
        wordLettersAdapter.add(letterBlocks)
    }

    /**
     * Lays out the keyboard so the letter keys plus Clear and Help fill exactly two rows. Length
     * 3: 5 columns and 5 extra letters, so 8 letters + 2 = 10 keys. Length 5: 6 columns and 5
     * extras, so 12 keys. Length 9: 7 columns and 3 extras, so 14 keys. Words are expected to be
     * at most 12 letters; past that extraLettersNumber goes negative and take() throws.
     */
    private fun fillKeysAdapter(word: GuessWord) {
        // Grid column count and number of extra random letters depend on the word length
        val columnsNumber: Int
        val extraLettersNumber: Int
        if (word.word.length < 4) {
            columnsNumber = 5
            // For short words the keyboard always holds 8 letters. Length 2 gives 6 extras.
            extraLettersNumber = 8 - word.word.length
        } else if (word.word.length > 6) {
            columnsNumber = 7
            // For long words the keyboard holds 12 letters.
            extraLettersNumber = 12 - word.word.length
        } else {
            columnsNumber = word.word.length + 1
            // In the middle range the keyboard holds twice the word length. Length 4 gives 8
            // letters on 5 columns, and length 6 gives 12 letters on 7 columns.
            extraLettersNumber = word.word.length
        }
        binding.rvKeys.layoutManager = GridLayoutManager(requireContext(), columnsNumber)
        // The alphabet string from resources is used after removing every character of the word
        // from it. The extra keys therefore never repeat a letter of the answer, and the answer's
        // letters appear only as many times as the word contains them.
        val randomLetters = getString(R.string.alphabet).toMutableList().apply {
            removeAll(word.word.toList())
        }.shuffled().take(extraLettersNumber).toCharArray()
        // Word letters and extras are shuffled together, so where a letter sits on the keyboard
        // says nothing about its place in the word.
        val keyLetters = (word.word + String(randomLetters)).toList().shuffled().toCharArray()
        val letterKeys = keyLetters.map { KeyBlock.Letter(letter = it.toString()) }
        // Clear goes right after the first half of the letters and Help goes at the end. With 10
        // letters on 6 columns, Clear ends row one after 5 letters and Help ends row two. With 8
        // letters on 5 columns, each row gets 4 letters plus one control.
        val halfIndex = letterKeys.size / 2
        val firstHalfKeys = letterKeys.subList(0, halfIndex)
        val secondHalfKeys = letterKeys.subList(halfIndex, letterKeys.size)
        val keys = firstHalfKeys + KeyBlock.Clear + secondHalfKeys + KeyBlock.Help
        keysAdapter.add(keys)
    }

    private fun showScreen(screen: Screen) {
        when (screen) {
            is Screen.Congratulations -> {
                // On the last word, the package is recorded as completed and its saved state is
                // removed before the congratulation screen opens.
                if (screen.showNoMoreWords) {
                    viewModel.addCompletedPackage(packageId = args.wordPackage.id)
                    viewModel.removePackageState(packageId = args.wordPackage.id)
                }
                navigateToCongratulation(screen.word, screen.showNoMoreWords, screen.packageName, screen.packageImage)
            }
            is Screen.NoMoreWords -> Unit
        }
    }

    private fun processAction(action: Action) {
        when (action) {
            // The view model asks for a reset with the wrong-answer sound. This is the same reset
            // that Clear uses.
            Action.ResetWord -> {
                mediaController?.playSound(R.raw.incorrect_answer)
                resetWord()
            }
        }
    }

    private fun resetWord() {
        // Empties every letter cell and shows every key again.
        wordLettersAdapter.reset()
        keysAdapter.showAllLetter()
    }

    private fun processOnOpenWordClick() {
        // Coins are checked first. They are spent only if a current word result exists, so with no
        // word nothing is charged.
        if (viewModel.isEnoughCoins(Coins.OPEN_WORD_PRICE)) {
            viewModel.wordResultLiveData.value?.let { wordResult ->
                mediaController?.playSound(R.raw.click_help_item)
                viewModel.spendCoins(price = Coins.OPEN_WORD_PRICE)
                val word = wordResult.word.word
                // All keys are shown again before the word's letters are hidden, so hiding starts
                // from a full keyboard no matter what the player typed.
                keysAdapter.showAllLetter()
                keysAdapter.hideWordLetters(word)
                wordLettersAdapter.clear()
                wordLettersAdapter.showWord(word)
            }
        } else {
            showNotEnoughCoinsError()
        }
    }

    private fun processOnRemoveLettersClick() {
        if (viewModel.isEnoughCoins(Coins.REMOVE_LETTERS_PRICE)) {
            viewModel.wordResultLiveData.value?.let { wordResult ->
                mediaController?.playSound(R.raw.click_help_item)
                viewModel.spendCoins(price = Coins.REMOVE_LETTERS_PRICE)
                // The entered letters are cleared before the extras are removed, so the keyboard
                // starts from a full set.
                resetWord()
                val word = wordResult.word.word
                keysAdapter.hideExtraLetters(word)
            }
        } else {
            showNotEnoughCoinsError()
        }
    }

    private fun processOnOpenLetterClick() {
        if (viewModel.isEnoughCoins(Coins.OPEN_LETTER_PRICE)) {
            viewModel.wordResultLiveData.value?.let { wordResult ->
                mediaController?.playSound(R.raw.click_help_item)
                viewModel.spendCoins(price = Coins.OPEN_LETTER_PRICE)
                // Each purchase reveals one more leading letter. For CAT, the first buy shows C,
                // the second shows CA, and the third reaches the length, so the whole word is
                // shown.
                openLettersNumber++
                resetWord()
                keysAdapter.showAllLetter()
                val word = wordResult.word.word
                // Once the count reaches the word length, the full-word path runs, the same one
                // used by Open Word.
                if (openLettersNumber < word.length) {
                    val openedLetters = word.take(openLettersNumber)
                    keysAdapter.hideLetters(openedLetters)
                    wordLettersAdapter.showLetters(openedLetters)
                } else {
                    keysAdapter.hideWordLetters(word)
                    wordLettersAdapter.showWord(word)
                }
            }
        } else {
            showNotEnoughCoinsError()
        }
    }

    private fun showTotalCoins(totalCoins: Int) {
        binding.include.tvToolbarTotalCoins.text = totalCoins.toString()
    }

    private fun showCoinsPricingDialog() {
        mediaController?.playSound(R.raw.click_ui)
        val pricingDialog = PricingDialog()
        // Passes the coin-pack prices the billing callbacks stored in the view model, and whether
        // the X3 rewarded ad is loaded. The dialog's clicks come back to the onBuyCoinsPack and
        // onGetCoinsFreeClick overrides.
        pricingDialog.arguments = bundleOf(
            PricingDialog.COINS_PACK_SMALL_PRICE to viewModel.getCoinsPackSmallPrice(),
            PricingDialog.COINS_PACK_MIDDLE_PRICE to viewModel.getCoinsPackMiddlePrice(),
            PricingDialog.COINS_PACK_LARGE_PRICE to viewModel.getCoinsPackLargePrice(),
            PricingDialog.IS_REWARDED_LOADED to admobManager.isRewardedLoaded(RewardedType.X3)
        )
        pricingDialog.show(childFragmentManager, pricingDialog.tag)
    }

    private fun showHelpBottomSheet() {
        val helpBottomSheet = HelpBottomSheet()
        helpBottomSheet.show(childFragmentManager, helpBottomSheet.tag)
    }

    /**
     * Here view is the clicked lock overlay. After payment the view model marks the picture as
     * opened and the overlay is hidden.
     */
    private fun showHiddenPictureOrError(view: View, priceCoins: Int, number: ImageNumber) {
        if (viewModel.isEnoughCoins(priceCoins)) {
            mediaController?.playSound(R.raw.open_word)
            viewModel.spendCoins(price = priceCoins)
            viewModel.setImageAsOpened(imageNumber = number)
            view.hide()
        } else {
            showNotEnoughCoinsError()
        }
    }

    /**
     * Uses the shared snackbar helper on the root layout. This needs the view to exist, which
     * holds for every click path that reaches it.
     */
    private fun showNotEnoughCoinsError() {
        showSnackbarError(
            message = getString(R.string.error_not_enough_coins),
            vgContainer = binding.vgRoot
        )
    }

    /**
     * Shared by rewarded ads and coin purchases. It plays the coin sound and adds the amount
     * through the view model.
     */
    private fun addEarnedCoins(coins: Int) {
        mediaController?.playSound(R.raw.earned_coins)
        viewModel.addCoins(earnedCoins = coins)
    }

    /**
     * Passes the solved word, the last-word flag and the package name and image to the
     * congratulation screen through the generated navigation directions.
     */
    private fun navigateToCongratulation(word: GuessWord, isNoMoreWords: Boolean, packageName: String, packageImage: Int) {
        navController.navigate(
            GuessWordFragmentDirections.actionGuessWordFragmentToCongratulationFragment(word, isNoMoreWords, packageName, packageImage)
        )
    }
}
