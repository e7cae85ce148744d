/*
 * Shows the screen reached when a package runs out of words. It displays the package name and
 * image taken from navigation arguments, and the coin total from NoMoreWordsViewModel. It also
 * offers rate, share and continue buttons. onCreateView inflates the binding, and onViewCreated
 * wires the toolbar, the views and then the observers. Both the toolbar back control and continue
 * lead to the packages screen through the guarded navigate helper.
 */
package com.zenretra.guessthewordbypictures.presentation.nomorewords

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import com.zenretra.guessthewordbypictures.R
import com.zenretra.guessthewordbypictures.base.BaseFragment
import com.zenretra.guessthewordbypictures.base.event.EventObserver
import com.zenretra.guessthewordbypictures.base.extensions.invisible
import com.zenretra.guessthewordbypictures.base.extensions.openMarketURL
import com.zenretra.guessthewordbypictures.base.extensions.sendText
import com.zenretra.guessthewordbypictures.databinding.FragmentNoMoreWordsBinding
import com.zenretra.guessthewordbypictures.presentation.analytics.Analytics
import com.zenretra.guessthewordbypictures.presentation.analytics.ClickRate
import com.zenretra.guessthewordbypictures.presentation.analytics.ClickShare
import org.koin.androidx.viewmodel.ext.android.viewModel

class NoMoreWordsFragment : BaseFragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView; reading binding outside that
     * window throws, for example from a callback that runs after the view is gone.
     */
    private var _binding: FragmentNoMoreWordsBinding? = null
    private val binding get() = _binding!!

    /**
     * Arguments are parsed lazily on first access; NoMoreWordsFragmentArgs.fromBundle throws if
     * either argument is missing.
     */
    private val args by navArgs<NoMoreWordsFragmentArgs>()
    /**
     * The Koin viewModel delegate supplies the view model, whose init block starts loading the
     * coin total as soon as it is created.
     */
    private val viewModel by viewModel<NoMoreWordsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNoMoreWordsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupViews()
        // Observers are attached last and tied to viewLifecycleOwner, so their callbacks, which
        // touch binding, stop when the view is destroyed.
        setupViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference stops the fragment from keeping the old view hierarchy alive
        // while it sits on the back stack.
        _binding = null
    }

    private fun setupToolbar() {
        // The plus control in the shared toolbar is hidden on this screen.
        binding.include.ivPlus.invisible()

        binding.include.vgToolbarBack.setOnClickListener {
            navigateToMain()
        }
    }

    private fun setupViews() {
        // The package name is substituted into a formatted string resource; packageImage is a
        // drawable resource id passed as an Int.
        binding.tvCongratulationDesc.text = getString(R.string.no_more_words_desc, args.packageName)
        binding.ivImage.setImageResource(args.packageImage)

        binding.btnRate.setOnClickListener {
            Analytics.sendEvent(ClickRate())
            // If the fragment is detached, activity is null and nothing opens, but the analytics
            // event has already been sent.
            activity?.openMarketURL()
        }

        binding.btnShare.setOnClickListener {
            Analytics.sendEvent(ClickShare())
            activity?.sendText(
                getString(R.string.share_text),
                getString(R.string.share)
            )
        }

        binding.btnContinue.setOnClickListener {
            navigateToMain()
        }
    }

    private fun setupViewModel() {
        // Every coin value the view model posts replaces the toolbar text.
        viewModel.totalCoinsLiveData.observe(viewLifecycleOwner, ::showTotalCoins)

        // Errors arrive wrapped in Event and their message may be null, because the view model
        // posts Throwable.message.
        viewModel.errorLiveData.observe(viewLifecycleOwner, EventObserver {
            showSnackbarError(it, binding.vgContainer)
        })
    }

    private fun showTotalCoins(coins: Int) {
        binding.include.tvToolbarTotalCoins.text = coins.toString()
    }

    private fun navigateToMain() {
        navigate(
            NoMoreWordsFragmentDirections.actionNoMoreWordsFragmentToPackagesFragment()
        )
    }

    // Navigates only when the current destination knows the action, guarding against double clicks
    private fun navigate(destination: NavDirections) = with(navController) {
        // When currentDestination is null or lacks this action, the request is silently dropped.
        currentDestination?.getAction(destination.actionId)?.let { navigate(destination) }
    }
}
