/*
 * Shows the screen after a word is guessed: it loads three pictures of the word, fades them and
 * the buttons in, spells the word as letter blocks and shows the coin total from the view model.
 * The Continue button, the toolbar back group and the system Back all go through
 * handleAchievements. That method may first show a Continue interstitial, then processAchievements
 * saves the next level and the earned coins and either pops back or opens the no-more-words
 * screen. When the level is a multiple of three, an x3 rewarded ad button may appear, and taking
 * it raises the coins saved on exit.
 */
package com.zenretra.guessthewordbypictures.presentation.congratulation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import coil.Coil
import coil.request.ImageRequest
import coil.request.ImageResult
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.zenretra.guessthewordbypictures.R
import com.zenretra.guessthewordbypictures.base.BaseFragment
import com.zenretra.guessthewordbypictures.base.event.EventObserver
import com.zenretra.guessthewordbypictures.base.extensions.hide
import com.zenretra.guessthewordbypictures.base.extensions.invisible
import com.zenretra.guessthewordbypictures.base.extensions.show
import com.zenretra.guessthewordbypictures.databinding.FragmentCongratulationBinding
import com.zenretra.guessthewordbypictures.domain.Coins
import com.zenretra.guessthewordbypictures.presentation.admob.AdmobManager
import com.zenretra.guessthewordbypictures.presentation.admob.InterstitialType
import com.zenretra.guessthewordbypictures.presentation.admob.RewardedType
import com.zenretra.guessthewordbypictures.presentation.analytics.Analytics
import com.zenretra.guessthewordbypictures.presentation.analytics.ClickX3Button
import com.zenretra.guessthewordbypictures.presentation.analytics.ShowX3Button
import com.zenretra.guessthewordbypictures.presentation.main.MediaController
import com.zenretra.guessthewordbypictures.presentation.shared.AchievementsSharedViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CongratulationFragment : BaseFragment() {

    private val args: CongratulationFragmentArgs by navArgs()
    private val viewModel: CongratulationViewModel by viewModel()
    private val achievementsSharedViewModel: AchievementsSharedViewModel by sharedViewModel()
    private val admobManager: AdmobManager by inject()

    private var mediaController: MediaController? = null
    private var _binding: FragmentCongratulationBinding? = null
    private val binding get() = _binding!!
    private var wordLettersAdapter: WordLettersAdapter? = null
    /**
     * Set once in onViewCreated; besides revealing the x3 button it also gates the Continue
     * interstitial, so on levels that are not multiples of three no interstitial is shown.
     */
    private var isNeedToShowX3Button = false
    /**
     * Cleared on the first x3 tap, so a player who opened the rewarded ad is not also shown the
     * Continue interstitial when leaving.
     */
    private var isNeedToShowInterstitialAd = true
    private var isAchievementsProcessed = false
    /**
     * Starts at the default amount and is switched to the x3 amount by processX3Reward; it is read
     * only when processAchievements runs, so the reward counts only if it lands before the player
     * leaves.
     */
    private var earnedCoins = Coins.EARNED_COINS_DEFAULT

    private val decelerateInterpolator = DecelerateInterpolator()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCongratulationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the hosting activity does not implement MediaController, in which case every
        // playSound call here is skipped.
        mediaController = activity as? MediaController
        // Uses the level read before prepareNewLevel advances it; for example level 6 gives 6 % 3
        // == 0 and enables the x3 path, while level 7 does not.
        isNeedToShowX3Button = viewModel.getLevel() % 3 == 0

        setupToolbar()
        setupViews()
        setupViewModel()
        setupOnBackPressed()
        setupWordLettersRecycler()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the sound plays again when the screen returns from the
        // background.
        mediaController?.playSound(R.raw.congratulation)
    }

    /**
     * binding throws after this point, so nothing may touch the views once onDestroyView has
     * run.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupToolbar() {
        binding.include.ivPlus.invisible()
        // The toolbar back group takes the same exit path as Continue and the system Back.
        binding.include.vgToolbarBack.setOnClickListener {
            handleAchievements()
        }
    }

    private fun setupViews() {
        showContinueButtonWithAnim()
        // Each image view loads a different picture of the word through Coil's shared loader,
        // showing the default drawable on error; only onSuccess fades the surrounding group to
        // full alpha over 800 ms, so a failed load leaves the group's alpha as the layout set it.
        binding.ivImage1.apply {
            val imageLoader = Coil.imageLoader(context)
            val request = ImageRequest.Builder(context)
                .data(args.guessWord.img2)
                .crossfade(true)
                .error(R.drawable.img_default)
                .target(this)
                .listener(
                    object : ImageRequest.Listener {
                        override fun onStart(request: ImageRequest) {
                        }

                        override fun onCancel(request: ImageRequest) {
                        }

                        override fun onError(request: ImageRequest, throwable: Throwable) {
                        }

                        override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata) {
                            binding.vgImg1.animate()
                                .alpha(1f)
                                .setDuration(ANIM_DURATION_800)
                                .setInterpolator(decelerateInterpolator)
                                .start()
                        }
                    }
                )
                .build()

            imageLoader.enqueue(request)
        }

        // Same pattern as above, loading img3 and fading vgImg2.
        binding.ivImage2.apply {
            val imageLoader = Coil.imageLoader(context)
            val request = ImageRequest.Builder(context)
                .data(args.guessWord.img3)
                .crossfade(true)
                .error(R.drawable.img_default)
                .target(this)
                .listener(
                    object : ImageRequest.Listener {
                        override fun onStart(request: ImageRequest) {
                        }

                        override fun onCancel(request: ImageRequest) {
                        }

                        override fun onError(request: ImageRequest, throwable: Throwable) {
                        }

                        override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata) {
                            binding.vgImg2.animate()
                                .alpha(1f)
                                .setDuration(ANIM_DURATION_800)
                                .setInterpolator(decelerateInterpolator)
                                .start()
                        }
                    }
                )
                .build()

            imageLoader.enqueue(request)
        }

        // Same pattern again, loading img4 and fading vgImg3.
        binding.ivImage3.apply {
            val imageLoader = Coil.imageLoader(context)
            val request = ImageRequest.Builder(context)
                .data(args.guessWord.img4)
                .crossfade(true)
                .error(R.drawable.img_default)
                .target(this)
                .listener(
                    object : ImageRequest.Listener {
                        override fun onStart(request: ImageRequest) {
                        }

                        override fun onCancel(request: ImageRequest) {
                        }

                        override fun onError(request: ImageRequest, throwable: Throwable) {
                        }

                        override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata) {
                            binding.vgImg3.animate()
                                .alpha(1f)
                                .setDuration(ANIM_DURATION_800)
                                .setInterpolator(decelerateInterpolator)
                                .start()
                        }
                    }
                )
                .build()

            imageLoader.enqueue(request)
        }

        // Logs the tap and turns off the interstitial for this screen before starting the rewarded
        // ad.
        binding.btnMultiply.setOnClickListener {
            Analytics.sendEvent(ClickX3Button())
            isNeedToShowInterstitialAd = false
            showRewardedAd()
        }

        binding.btnContinue.setOnClickListener {
            handleAchievements()
        }

        // Checked once during setup: the button appears only if the rewarded ad is already loaded
        // at that moment, so an ad that finishes loading later does not reveal it.
        if (isNeedToShowX3Button && admobManager.isRewardedLoaded(RewardedType.X3)) {
            Analytics.sendEvent(ShowX3Button())
            showMultiplyButtonWithAnim()
        }
    }

    private fun showRewardedAd() {
        // The callback is registered before showRewarded so that dismissal and failure to show
        // also reach processX3Reward; the x3 amount is therefore granted even when the ad never
        // plays through.
        admobManager.setRewardedCallback(
            RewardedType.X3,
            object : FullScreenContentCallback() {
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    processX3Reward()
                }

                override fun onAdDismissedFullScreenContent() {
                    processX3Reward()
                }
            }
        )

        admobManager.showRewarded(
            requireActivity(),
            RewardedType.X3
        ) {
            // The reward lambda also calls processX3Reward, so it can run more than once per ad;
            // each call sets the same values, so repeats change nothing further.
            processX3Reward()
        }
    }

    private fun setupViewModel() {
        // Both observers are bound to viewLifecycleOwner, so they stop before the binding is
        // cleared in onDestroyView.
        viewModel.totalCoinsLiveData.observe(viewLifecycleOwner) {
            showTotalCoins(it)
        }
        viewModel.errorLiveData.observe(
            viewLifecycleOwner,
            EventObserver {
                // Errors from the view model appear as a snackbar anchored to vgContainer.
                showSnackbarError(
                    it,
                    binding.vgContainer,
                )
            }
        )
    }

    private fun showContinueButtonWithAnim() {
        binding.btnContinue.animate()
            .alpha(1f)
            .setDuration(ANIM_DURATION_1600)
            .setInterpolator(decelerateInterpolator)
            .start()
    }

    private fun showMultiplyButtonWithAnim() {
        // The button is made visible before its alpha is animated, so the fade can be seen.
        binding.btnMultiply.show()

        binding.btnMultiply.animate()
            .alpha(1f)
            .setDuration(ANIM_DURATION_1600)
            .setInterpolator(decelerateInterpolator)
            .start()
    }

    private fun processX3Reward() {
        binding.btnMultiply.hide()
        // The label text and earnedCoins are set separately, so changing Coins.EARNED_COINS_X3
        // does not update this "+45" text.
        binding.tvPlusCoins.text = "+45"
        earnedCoins = Coins.EARNED_COINS_X3
    }

    private fun showTotalCoins(totalCoins: Int) {
        binding.include.tvToolbarTotalCoins.text = totalCoins.toString()
    }

    private fun handleAchievements() {
        // The click sound plays on every exit path, including the system Back.
        mediaController?.playSound(R.raw.click_ui)

        // All four must hold; for example at level 6, with x3 not tapped, ads allowed and the
        // interstitial loaded, the ad is shown and processAchievements waits for its dismiss or
        // failed-show callback; otherwise the screen is left at once.
        if (
            isNeedToShowX3Button &&
            isNeedToShowInterstitialAd &&
            viewModel.needShowAds() &&
            admobManager.isInterstitialLoaded(InterstitialType.Continue)
        ) {
            // The callback is set before showInterstitial so the exit still happens if the ad
            // cannot be shown.
            admobManager.setInterstitialCallback(
                InterstitialType.Continue,
                object : FullScreenContentCallback() {
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        processAchievements()
                    }

                    override fun onAdDismissedFullScreenContent() {
                        processAchievements()
                    }
                }
            )

            admobManager.showInterstitial(requireActivity(), InterstitialType.Continue)
        } else {
            processAchievements()
        }
    }

    /**
     * Coins and the level are saved before navigating, because this fragment's view is torn down
     * right after. Only the first Continue or Back counts, so a quick second one before the screen
     * is gone neither saves again nor leaves a second screen.
     */
    private fun processAchievements() {
        if (isAchievementsProcessed) return
        isAchievementsProcessed = true
        prepareAchievements(earnedCoins)

        // The navigation argument alone decides whether the player returns to the previous screen
        // or moves to the no-more-words screen.
        if (args.showNoMoreWords) {
            navigateToNoMoreWords()
        } else {
            navController.popBackStack()
        }
    }

    private fun prepareAchievements(coins: Int) {
        // The level is advanced before the coins are saved; both happen before the navigation in
        // processAchievements.
        prepareNewLevel()
        prepareEarnedCoins(coins)
    }

    private fun prepareNewLevel() {
        // Takes the current LiveData value and stores one more, e.g. 6 becomes 7; if the value is
        // still null the level is not advanced, but the coins are saved anyway.
        viewModel.levelLiveData.value?.let {
            viewModel.setLevel(it + 1)
        }
    }

    private fun prepareEarnedCoins(coins: Int) {
        // The same amount goes to storage through the view model and to the activity-scoped shared
        // view model, where other screens in this activity can read it.
        viewModel.saveCoins(coins)
        achievementsSharedViewModel.setEarnedCoins(coins)
    }

    private fun setupOnBackPressed() {
        // Enabled from the start, so the system Back never pops this screen directly; it always
        // goes through handleAchievements, and the callback is removed with the view lifecycle.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleAchievements()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    private fun setupWordLettersRecycler() {
        // The adapter renders items through one LetterBlockDelegate.
        wordLettersAdapter = WordLettersAdapter().apply {
            delegatesManager.addDelegate(LetterBlockDelegate(requireContext()))
        }

        binding.rvWordLetters.adapter = wordLettersAdapter

        // Each character of the word becomes one block, so "CAT" gives the blocks "C", "A" and
        // "T".
        wordLettersAdapter?.add(
            args.guessWord.word.map {
                LetterBlock(it.toString())
            }
        )
    }

    private fun navigateToNoMoreWords() {
        navigate(
            CongratulationFragmentDirections.actionCongratulationFragmentToNoMoreWordsFragment(
                packageName = args.packageName,
                packageImage = args.packageImage,
            )
        )
    }

    private fun navigate(directions: NavDirections) {
        // Navigates only if the current destination still owns this action; otherwise the call is
        // skipped without error, for example when navigation has already moved on.
        if (navController.currentDestination?.getAction(directions.actionId) != null) {
            navController.navigate(directions)
        }
    }

    companion object {

        /**
         * Durations in milliseconds: 1600 for the button fades and 800 for the picture fades.
         */
        const val ANIM_DURATION_1600 = 1600L
        const val ANIM_DURATION_800 = 800L
    }
}
