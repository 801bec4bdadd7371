package ai.transcription.recorder.voice.summarize.global

import ai.transcription.recorder.voice.summarize.R
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.ActivityComponentHolder
import unnamed.ActivityEntryPoint
import unnamed.ActivityViewModelFactory
import unnamed.AppContextHolder
import unnamed.AppLogger
import unnamed.BadgeStatus
import unnamed.ComponentOwner
import unnamed.ContextListener
import unnamed.NavigationBinding
import unnamed.NavigationState
import unnamed.PreferencesStore
import unnamed.ReviewService
import unnamed.SupabaseUserManager
import unnamed.UiCallbackAdapter
import unnamed.handleLoginCallback

/**
 * The activity that hosts every screen: a nav host whose first screen comes from
 * [INTENT_KEY_NAV_FIRST_DESTINATION], the bottom navigation with its badge, the anchor of the
 * app's snackbars, the update prompt and the in-app review request.
 */
class NavigationActivity : AppCompatActivity(), ComponentOwner {

    lateinit var binding: NavigationBinding
        private set

    val navigationViewModel: NavViewModel by viewModels<NavViewModel>()

    /** Injected when the context is available (ContextListener kind 0). */
    var preferences: PreferencesStore? = null

    var injected: Boolean = false

    private val componentHolder by lazy { ActivityComponentHolder(this) }

    init {
        addOnContextAvailableListener(ContextListener(this, 0))
    }

    /** The view that snackbars are shown in, above the bottom navigation. */
    val snackbarAnchor: View
        get() = binding.snackbarAnchor

    fun snackbarAnchor(): View = binding.snackbarAnchor

    override fun component(): Any = componentHolder.component()

    /** View models of the injection graph first, then the default factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val parts = AppContextHolder.entryPoint(this, ActivityEntryPoint::class.java).factoryParts()
            return ActivityViewModelFactory(parts.keys, super.defaultViewModelProviderFactory, parts.componentBuilder)
        }

    /** Sets the injected fields once (Hilt's activity injector). */
    fun inject() {
        if (!injected) {
            injected = true
            preferences = (component() as unnamed.ComponentImpl).a.e.get()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val controller = navHost.navController
        val graph = controller.navInflater.inflate(R.navigation.nav_graph)
        graph.setStartDestination(firstDestination(intent.getStringExtra(INTENT_KEY_NAV_FIRST_DESTINATION)))
        controller.setGraph(graph, null)

        binding.bottomNavigation?.setupWithNavController(controller)
        binding.navigationRail?.setupWithNavController(controller)
        controller.addOnDestinationChangedListener { _, destination, _ ->
            val visible = destination.id in TAB_DESTINATIONS
            navigationViewModel.navVisible = visible
            binding.bottomNavigation?.visibility = if (visible) View.VISIBLE else View.GONE
            binding.navigationRail?.visibility = if (visible) View.VISIBLE else View.GONE
        }

        observeBadge()
        observeUpdatePrompt(controller)
        loadVersionInfo()
        if (savedInstanceState == null) handleLoginCallback(intent.dataString)
    }

    /** The sign-in redirect comes back to this (single) activity. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleLoginCallback(intent.dataString)
    }

    /** Asks the review service for a review once [delayMillis] have passed, if this screen is still up. */
    fun requestReviewAfterDelay(delayMillis: Long) {
        lifecycleScope.launch {
            delay(delayMillis)
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                ReviewService.launchReviewFlow(this@NavigationActivity)
            }
        }
    }

    /** The More tab is highlighted until the what's-new promo has been seen. */
    private fun observeBadge() {
        val store = preferences ?: return
        val onBadge = UiCallbackAdapter(binding, 21)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                store.newVersionPromoShownFlow
                    .map { shown -> if (shown == true) BadgeStatus.Hidden else BadgeStatus.Highlighted }
                    .collect { onBadge.invoke(it) }
            }
        }
    }

    private fun observeUpdatePrompt(controller: NavController) {
        val onState = UiCallbackAdapter(this, 22)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                combine(
                    controller.currentBackStackEntryFlow,
                    navigationViewModel.versionInfo,
                    SupabaseUserManager.userState
                ) { entry, versionInfo, user -> NavigationState(entry, versionInfo, user) }
                    .collect { onState.invoke(it) }
            }
        }
    }

    /** Reads the version info of the remote config once per view model. */
    private fun loadVersionInfo() {
        if (navigationViewModel.versionInfo.value != null) {
            return
        }
        lifecycleScope.launch {
            runCatching { SupabaseUserManager.getRemoteConfig().versionInfo }
                .onSuccess { navigationViewModel.versionInfo.value = it }
                .onFailure { AppLogger.e(it, "Loading the version info failed") }
        }
    }

    /**
     * The start screen for [key]; an unknown key opens the record screen. Until onboarding is done,
     * the record screen gives way to the welcome screen.
     */
    private fun firstDestination(key: String?): Int {
        val destination = DESTINATIONS[key ?: RECORD_DESTINATION] ?: run {
            AppLogger.warn("Unknown first destination $key")
            R.id.homeFragment
        }
        if (destination != R.id.homeFragment) {
            return destination
        }
        val store = preferences ?: return destination
        // A read that does not finish in time keeps the record screen.
        val onboarded = runBlocking {
            withTimeoutOrNull(ONBOARDING_READ_TIMEOUT_MS) { listOf(store.onboardingFlow.first()) }
        } ?: return destination
        return if (onboarded.single() == true) destination else R.id.welcomeFragment
    }

    companion object {
        const val INTENT_KEY_NAV_FIRST_DESTINATION = "INTENT_KEY_NAV_FIRST_DESTINATION"
        const val RECORD_DESTINATION = "RECORD_DESTINATION"

        private const val ONBOARDING_READ_TIMEOUT_MS = 2_000L

        /** The destinations a launch or a cloud message may name. */
        private val DESTINATIONS = mapOf(
            RECORD_DESTINATION to R.id.homeFragment,
            "COLLECTION_DESTINATION" to R.id.collectionFragment,
            "CHAT_DESTINATION" to R.id.chatsFragment,
            "CREDITS_DESTINATION" to R.id.creditsFragment,
            "ACCOUNT_DESTINATION" to R.id.accountFragment,
            "SETTINGS_DESTINATION" to R.id.generalSettingsFragment,
            "MORE_DESTINATION" to R.id.moreFragment,
            "NEW_VERSION_DESTINATION" to R.id.newVersionFragment,
            "VERSION_INFO_DESTINATION" to R.id.versionInfoFragment,
            "PERMISSIONS_DESTINATION" to R.id.permissionsFragment,
        )

        /** The screens of the navigation tabs; the tabs hide on every other screen. */
        private val TAB_DESTINATIONS = setOf(
            R.id.homeFragment,
            R.id.collectionFragment,
            R.id.chatsFragment,
            R.id.moreFragment,
        )
    }
}
