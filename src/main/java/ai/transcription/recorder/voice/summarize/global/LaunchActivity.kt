/*
 * Runs the launch screen. If started with cloud-message extras, it dispatches to the store page, a
 * website or the navigation screen and finishes at once. Otherwise it shows a full-screen splash
 * with system bars hidden, then posts a destination to an event observed by a callback. It also
 * handles its own component setup: inject, called first in onCreate, runs super.onCreate and
 * attaches a retained state holder, which onDestroy clears; the component manager is created once
 * under a lock.
 */
package ai.transcription.recorder.voice.summarize.global

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import unnamed.ActivityComponentHolder
import unnamed.ActivityEntryPoint
import unnamed.ActivityViewModelFactory
import unnamed.AppContextHolder
import unnamed.AppLogger
import unnamed.ComponentActivityBase
import unnamed.ComponentOwner
import unnamed.ComponentProvider
import unnamed.ContextListener
import unnamed.InsetsControllerApi30
import unnamed.InsetsControllerImpl
import unnamed.InsetsControllerLegacy
import unnamed.LaunchBinding
import unnamed.LiveEvent
import unnamed.PreferencesStore
import unnamed.RetainedStateViewModel
import unnamed.StateHolder
import unnamed.StoreOwner
import androidx.core.view.WindowCompat
import unnamed.UiCallbackAdapter
import unnamed.ViewModelComponentBuilder
import unnamed.ViewModelFactories
import unnamed.ViewModelFactory
import unnamed.ViewModelOwner
import unnamed.openGooglePlay
import unnamed.openWebsite

@SuppressLint("CustomSplashScreen", "UnsafeOptInUsageError")
class LaunchActivity : ComponentActivityBase(), ComponentOwner {

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    internal val binding by lazy {
        LaunchBinding.inflate(LayoutInflater.from(this))
    }
    /**
     * Set only by inject when the application is a ComponentOwner; otherwise it stays null and
     * onDestroy does nothing with it.
     */
    private var viewModel: StateHolder? = null
    var contextHelper: PreferencesStore? = null

    private val destinationEvent = LiveEvent()

    init {
        // Registered in the initializer so the listener is in place before onCreate runs.
        addContextListener(ContextListener(this, 1))
    }

    /**
     * Wraps the default factory together with the keys and component builder from the entry point,
     * so ViewModels requested here are created through ActivityViewModelFactory.
     */
    override fun defaultViewModelFactory(): ViewModelFactory {
        val delegate = super.defaultViewModelFactory()
        val parts = (AppContextHolder.entryPoint(this, ActivityEntryPoint::class.java) as ComponentProvider).factoryParts()
        val componentBuilder = parts.componentBuilder
        val keys = parts.keys

        val hiltVF = ActivityViewModelFactory(keys, delegate, componentBuilder)
        return hiltVF
    }

    override fun onCreate(bundle: Bundle?) {
        // inject calls super.onCreate, so it must precede setContentView and any other setup.
        inject(bundle)
        setContentView(binding.root)

        // Each recognised type finishes and returns before the splash setup below, so the splash
        // is never shown on this path.
        intent.getStringExtra("KEY_CLOUD_MESSAGE_TYPE")?.let { type ->

            val extra = intent.getStringExtra("KEY_CLOUD_MESSAGE_EXTRA")

            when (type) {
                "CLOUD_ACTION_OPEN_GOOGLE_PLAY" -> {
                    // A missing extra is passed on as an empty string.
                    openGooglePlay(extra ?: "")
                    finish()
                    return
                }

                "CLOUD_ACTION_OPEN_WEBSITE" -> {
                    openWebsite(extra ?: "")
                    finish()
                    return
                }

                "CLOUD_ACTION_DEEPLINK" -> {
                    // Uses the same RECORD_DESTINATION default as the notification's deeplink
                    // branch.
                    val destination = extra ?: "RECORD_DESTINATION"
                    Intent(applicationContext, NavigationActivity::class.java).apply {
                        this.putExtra("INTENT_KEY_NAV_FIRST_DESTINATION", destination)
                    }.let(this::startActivity)
                    finish()
                    return
                }
            }

            // An unknown type is logged with both values and still opens navigation at
            // RECORD_DESTINATION; for example, type "X" ends on that destination.
            AppLogger.logErrorMessage(Throwable("cloudMessageExtraUnknown"), "cloudMessageExtra=$extra type=$type")
            Intent(applicationContext, NavigationActivity::class.java).apply {
                this.putExtra("INTENT_KEY_NAV_FIRST_DESTINATION", "RECORD_DESTINATION")
            }.let(this::startActivity)

            finish()
            return
        }

        // Destinations posted to destinationEvent reach this callback only through an observer
        // bound to this activity's lifecycle.
        val onDestination = UiCallbackAdapter(this, 18)
        destinationEvent.observe(this) { destination ->
            onDestination.invoke(destination)
        }

        val rootSplash = binding.root
        // Lets the splash root draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val activityWindow = window
        val orchestrator = StateHolder(rootSplash)
        val controller: InsetsControllerImpl
        // API 30 and later use the window's own insets controller; older versions use the legacy
        // wrapper, and both take the StateHolder built around the splash root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val api30Controller = InsetsControllerApi30(activityWindow.insetsController, orchestrator)
            controller = api30Controller
            api30Controller.window = activityWindow
        } else {
            controller = InsetsControllerLegacy(activityWindow, orchestrator)
        }
        // 7 = status bars, navigation bars and caption bar
        controller.hide(7)
        controller.showBarsBySwipe()

        // Above Q, content may always extend into the cutout; otherwise only into cutouts on the
        // short edges.
        val displayCutOut =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS else WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.attributes.layoutInDisplayCutoutMode = displayCutOut

        lifecycleScope.launch {
            // Posted after the observer is registered, so the callback receives this single
            // destination.
            destinationEvent.postValue("RECORD_DESTINATION")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the value held by the retained holder when the activity is destroyed.
        viewModel?.run {
            value = null
        }
    }

    /**
     * Volatile so the unlocked read in getActivityComponentManager sees a fully created manager.
     */
    @Volatile
    private var activityComponentManager: ActivityComponentHolder? = null
    private val componentLock = Any()

    override fun component(): Any {
        return getActivityComponentManager().component()
    }

    fun getActivityComponentManager(): ActivityComponentHolder {
        // Fast path with no lock; the lock only guards the first creation, and the inner null
        // check stops two threads from both creating one.
        if (activityComponentManager != null) {
            return activityComponentManager!!
        }

        synchronized(componentLock) {
            if (activityComponentManager == null) {
                activityComponentManager = ActivityComponentHolder(this)
            }
        }

        return activityComponentManager!!
    }

    var injected: Boolean = false
    /**
     * Must run exactly once, from onCreate, since it calls super.onCreate; the ViewModel work
     * happens only when the application is a ComponentOwner.
     */
    fun inject(bundle: Bundle?) {
        super.onCreate(bundle)
        if (application is ComponentOwner) {
            // The casts throw ClassCastException if the component hierarchy has other types.
            val retained = getActivityComponentManager().parent as ActivityComponentHolder
            val owner = retained.owner
            val source = retained.parent as StoreOwner

            val factory = ViewModelFactories(source, 0)
            val store = owner.modelStore()
            val extras = owner.creationExtras()
            val provider = ViewModelProvider(store, factory, extras)
            val viewModelClass = RetainedStateViewModel::class
            val qualifiedName = viewModelClass.qualifiedName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key matches the form ViewModelProvider uses for its default key, so this returns
            // the same retained instance a plain get by class would.
            val holder = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", viewModelClass.java).stateHolder

            viewModel = holder
            // The holder is filled only when empty, so a holder retained across recreation keeps
            // its existing value.
            if (holder.value == null) {
                holder.value = creationExtras()
            }
        }
    }

    companion object {
        /** Intent flags that start the launch screen as the root of a new task. */
        @JvmField
        val defaultFlags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }
}
