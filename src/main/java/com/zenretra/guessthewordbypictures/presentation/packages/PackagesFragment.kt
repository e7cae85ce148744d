/*
 * Shows a two-column grid of word packages and handles buying coins, opening packages and turning
 * off ads. onCreate builds a BillingManager whose callback writes prices and purchase results into
 * PackagesViewModel, and it takes the activity as BillingController and MediaController.
 * onViewCreated then sets up the toolbar, the grid adapter and the LiveData observers, and
 * schedules a reminder on first run. Dialogs get the cached prices from the view model when they
 * are shown, and the dialog listener methods this fragment implements start the purchases. Coins
 * from a rewarded ad and coins from a purchase both go through addEarnedCoins.
 */
package com.zenretra.guessthewordbypictures.presentation.packages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.zenretra.guessthewordbypictures.R
import com.zenretra.guessthewordbypictures.base.BaseFragment
import com.zenretra.guessthewordbypictures.base.event.EventObserver
import com.zenretra.guessthewordbypictures.databinding.FragmentWordPackagesBinding
import com.zenretra.guessthewordbypictures.domain.Coins
import com.zenretra.guessthewordbypictures.domain.packages.WordPackage
import com.zenretra.guessthewordbypictures.presentation.admob.AdmobManager
import com.zenretra.guessthewordbypictures.presentation.admob.RewardedType
import com.zenretra.guessthewordbypictures.presentation.analytics.Analytics
import com.zenretra.guessthewordbypictures.presentation.analytics.BillingError
import com.zenretra.guessthewordbypictures.presentation.analytics.ClickPaidBuyCoinsLargePack
import com.zenretra.guessthewordbypictures.presentation.analytics.ClickPaidBuyCoinsMiddlePack
import com.zenretra.guessthewordbypictures.presentation.analytics.ClickPaidBuyCoinsSmallPack
import com.zenretra.guessthewordbypictures.presentation.analytics.ClickPaidDisableAds
import com.zenretra.guessthewordbypictures.presentation.analytics.ClickPaidOpenPackage
import com.zenretra.guessthewordbypictures.presentation.billing.BillingManager
import com.zenretra.guessthewordbypictures.presentation.dialogs.DisableAdsDialog
import com.zenretra.guessthewordbypictures.presentation.dialogs.OpenPackageDialog
import com.zenretra.guessthewordbypictures.presentation.dialogs.PricingDialog
import com.zenretra.guessthewordbypictures.presentation.main.BillingController
import com.zenretra.guessthewordbypictures.presentation.main.MediaController
import com.zenretra.guessthewordbypictures.presentation.reminder.Day1Worker
import com.zenretra.guessthewordbypictures.presentation.shared.WordPackagesSharedViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit
import androidx.navigation.NavDirections

class PackagesFragment : BaseFragment(), PricingDialog.OnClickListener, OpenPackageDialog.OnClickListener,
    DisableAdsDialog.OnClickListener {

    private val viewModel: PackagesViewModel by viewModel()
    /**
     * Koin's sharedViewModel scopes this to the activity, so events raised on it outside this
     * fragment still reach it here.
     */
    private val wordPackagesSharedViewModel: WordPackagesSharedViewModel by sharedViewModel()
    private val admobManager: AdmobManager by inject()

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws
     * IllegalStateException outside that window, so code that can run after the view is gone must
     * read _binding directly.
     */
    private var _binding: FragmentWordPackagesBinding? = null
    private val binding: FragmentWordPackagesBinding
        get() = checkNotNull(_binding)

    /**
     * Assigned in setupViews. The span lookup and showItems read it, so it must be set before the
     * RecyclerView lays out or any items arrive.
     */
    private lateinit var packagesAdapter: PackagesAdapter

    /**
     * Created once in onCreate. It stays null if activity was null then, and every purchase click
     * then does nothing.
     */
    private var billingManager: BillingManager? = null
    private var billingController: BillingController? = null
    private var mediaController: MediaController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Billing is set up once per fragment instance rather than per view. If activity is
        // null, billingManager stays null and every purchase click below does nothing.
        setupBillings()
        // as? gives null instead of throwing when the activity lacks the interface, so banner
        // hiding and sounds are then silently skipped.
        billingController = activity as? BillingController
        mediaController = activity as? MediaController
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the root and the framework attaches
        // it.
        _binding = FragmentWordPackagesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupViews()
        setupViewModel()

        checkFirstRun()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy with the view; from here on binding throws and only _binding is
        // usable.
        _binding = null
    }

    /**
     * The analytics event is sent even when billingManager is null and no purchase starts.
     */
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

    override fun onGetCoinsFreeClick() {
        // The callback is registered before showRewarded so that a failure to show becomes a
        // toast. The reward lambda adds Coins.EARNED_COINS_REWARDED_FREE through addEarnedCoins.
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
            addEarnedCoins(Coins.EARNED_COINS_REWARDED_FREE)
        }
    }

    override fun onOpenPackageClick(id: Long) {
        Analytics.sendEvent(ClickPaidOpenPackage(mapOf("id" to id)))
        billingManager?.purchaseOpenPackage(id)
    }

    override fun onDisableAdsClick() {
        Analytics.sendEvent(ClickPaidDisableAds())
        billingManager?.purchaseDisableAds()
    }

    override fun onDisableAdsAndOpenPackagesClick() {
        // On success, onPurchasePremiumUpgradeSuccessful does everything a disable-ads purchase
        // does and also opens all packages.
        billingManager?.purchasePremiumUpgrade()
    }

    private fun setupBillings() {
        activity?.let { activity ->
            billingManager = BillingManager(activity, object : BillingManager.Callback {
                override fun onConnected() {}

                // Prices are only stored here. Dialogs read them from the view model when they are
                // opened, so a dialog shown before a price arrives gets whatever the getter
                // returns then.
                override fun onCoinsPackSmallPrice(price: String) = viewModel.setCoinsPackSmallPrice(price)

                override fun onCoinsPackMiddlePrice(price: String) = viewModel.setCoinsPackMiddlePrice(price)

                override fun onCoinsPackLargePrice(price: String) = viewModel.setCoinsPackLargePrice(price)

                override fun onDisableAdsPrice(price: String) = viewModel.setDisableAdsPrice(price)

                override fun onOpenPackagePrice(price: String) = viewModel.setOpenPackagePrice(price)

                override fun onPremiumPrice(price: String) = viewModel.setPremiumPrice(price)

                // Purchased coins take the same path as rewarded coins, sound included.
                override fun onPurchaseCoinsSuccessful(coins: Int) {
                    addEarnedCoins(coins)
                }

                // Three separate effects: stop future ads, hide the banner already shown, and drop
                // the disable-ads row from the list.
                override fun onPurchaseDisableAdsSuccessful() {
                    viewModel.setNeedShowAds(false)
                    billingController?.hideBottomBanner()
                    viewModel.removeDisableAdsButton()
                }

                override fun onPurchaseOpenPackageSuccessful(packageId: Long) {
                    viewModel.openPackage(packageId)
                }

                // Same ad steps as a disable-ads purchase, plus setting premium and unlocking
                // every package in the view model.
                override fun onPurchasePremiumUpgradeSuccessful() {
                    viewModel.setNeedShowAds(false)
                    billingController?.hideBottomBanner()
                    viewModel.removeDisableAdsButton()
                    viewModel.setPremium(true)
                    viewModel.openAllPackages()
                }

                // Also reached when the view is gone, because billing lives for the whole fragment
                // while binding does not; the error is then only sent.
                override fun onError(message: String) {
                    Analytics.sendEvent(BillingError(mapOf("message" to message)))
                    _binding?.let { showSnackbarError(message, it.vgRoot) }
                }
            }).apply { setupBilling() }
        }
    }

    private fun setupToolbar() {
        binding.vgToolbar.tvToolbarTitle.text = getString(R.string.packages_title)

        // Tapping the coin counter opens the coin pricing dialog.
        binding.vgToolbar.vgToolbarCoins.setOnClickListener {
            mediaController?.playSound(R.raw.click_ui)
            showCoinsPricingDialog()
        }
    }

    private fun setupViews() {
        // Two delegates handle the two item kinds the list can hold: a package, and the full-width
        // disable-ads row.
        packagesAdapter = PackagesAdapter().apply {
            delegatesManager
                .addDelegate(PackageDelegate(requireContext(), object : PackageDelegate.OnClickListener {
                    override fun onPackageClick(wordPackage: WordPackage, position: Int) {
                        mediaController?.playSound(R.raw.click_ui)
                        // An opened package navigates to the guessing screen. A locked one offers
                        // to buy it by its id.
                        if (wordPackage.isOpened) {
                            openGuessWord(wordPackage)
                        } else {
                            showOpenPackageDialog(wordPackage.id)
                        }
                    }
                }))
                .addDelegate(DisableAdsDelegate(requireContext(), object : DisableAdsDelegate.OnClickListener {
                    override fun onDisableAdsClick() {
                        mediaController?.playSound(R.raw.click_ui)
                        showDisableAdsDialog()
                    }
                }))
        }

        // Two columns. Only the disable-ads row takes both spans. For the items [disable-ads row,
        // package A, package B], row one is the banner at full width and row two holds A and B
        // side by side.
        binding.rvPackages.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (packagesAdapter.getItemByPosition(position) is DisableAdsDelegate.Item) {
                        2
                    } else {
                        1
                    }
                }
            }
        }
        binding.rvPackages.adapter = packagesAdapter
    }

    private fun setupViewModel() {
        // Every observer uses viewLifecycleOwner, so none of them fire after onDestroyView has
        // nulled the binding.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { showOrHideLoading(it) }
        viewModel.itemsLiveData.observe(viewLifecycleOwner) { showItems(it) }
        viewModel.totalCoinsResultLiveData.observe(viewLifecycleOwner) { showTotalCoins(it.coins) }
        viewModel.errorLiveData.observe(viewLifecycleOwner, EventObserver { showSnackbarError(it, binding.vgRoot) })
        // The event's value is ignored; it only tells the view model to reload its own coin total.
        wordPackagesSharedViewModel.totalCoinsLiveData.observe(viewLifecycleOwner, EventObserver {
            viewModel.updateTotalCoins()
        })

        wordPackagesSharedViewModel.packageProgressUpdatedLiveData.observe(viewLifecycleOwner, EventObserver {
            viewModel.updatePackageProgress(it)
        })
    }

    private fun checkFirstRun() {
        // The flag is cleared right after enqueuing, so a later onViewCreated that reads false
        // schedules nothing.
        if (viewModel.isFirstRun) {
            scheduleDay1Reminder()
            viewModel.isFirstRun = false
        }
    }

    private fun scheduleDay1Reminder() {
        // Plain enqueue, not unique work, so each call adds another request that runs about one
        // day later.
        val request = OneTimeWorkRequestBuilder<Day1Worker>()
            .setInitialDelay(1, TimeUnit.DAYS)
            .build()

        WorkManager.getInstance(requireContext()).enqueue(request)
    }

    private fun showItems(items: List<Any>) {
        packagesAdapter.notifyChanges(items)
    }

    private fun showTotalCoins(coins: Int) {
        binding.vgToolbar.tvToolbarTotalCoins.text = coins.toString()
    }

    private fun showCoinsPricingDialog() {
        // The arguments are a snapshot taken at tap time, including whether the X3 rewarded ad is
        // loaded right now.
        PricingDialog().apply {
            arguments = bundleOf(
                PricingDialog.COINS_PACK_SMALL_PRICE to viewModel.getCoinsPackSmallPrice(),
                PricingDialog.COINS_PACK_MIDDLE_PRICE to viewModel.getCoinsPackMiddlePrice(),
                PricingDialog.COINS_PACK_LARGE_PRICE to viewModel.getCoinsPackLargePrice(),
                PricingDialog.IS_REWARDED_LOADED to admobManager.isRewardedLoaded(RewardedType.X3)
            )
            show(this@PackagesFragment.childFragmentManager, tag)
        }
    }

    private fun showOpenPackageDialog(id: Long) {
        // The package id travels in the arguments so the dialog can hand it back to
        // onOpenPackageClick.
        OpenPackageDialog().apply {
            arguments = bundleOf(
                OpenPackageDialog.PACKAGE_ID to id,
                OpenPackageDialog.OPEN_PACKAGE_PRICE to viewModel.getOpenPackagePrice(),
                OpenPackageDialog.PREMIUM_PRICE to viewModel.getPremiumPrice()
            )
            show(this@PackagesFragment.childFragmentManager, tag)
        }
    }

    private fun showDisableAdsDialog() {
        DisableAdsDialog().apply {
            arguments = bundleOf(
                DisableAdsDialog.DISABLE_ADS_PRICE to viewModel.getDisableAdsPrice(),
                DisableAdsDialog.PREMIUM_PRICE to viewModel.getPremiumPrice()
            )
            show(this@PackagesFragment.childFragmentManager, tag)
        }
    }

    private fun showNotEnoughCoinsError() {
        showSnackbarError(getString(R.string.error_not_enough_coins), binding.vgRoot)
    }

    /**
     * The sound plays before the view model adds the coins, so an absent MediaController only
     * skips the sound.
     */
    private fun addEarnedCoins(coins: Int) {
        mediaController?.playSound(R.raw.earned_coins)

        viewModel.addCoins(coins)
    }

    private fun openGuessWord(wordPackage: WordPackage) {
        // The whole WordPackage is passed as the navigation argument.
        val direction = PackagesFragmentDirections.actionPackagesFragmentToGuessWordFragment(wordPackage)
        navigate(direction)
    }

    // Navigates only when the action is available from the current destination.
    private fun navigate(destination: NavDirections): Unit? {
        val controller = navController
        // NavController.navigate throws IllegalArgumentException for an action unknown to the
        // current destination. That happens, for example, when a second quick tap comes after the
        // first has already left this screen. Such calls are skipped and return null.
        return if (controller.currentDestination?.getAction(destination.actionId) != null) {
            controller.navigate(destination)
        } else {
            null
        }
    }
}
