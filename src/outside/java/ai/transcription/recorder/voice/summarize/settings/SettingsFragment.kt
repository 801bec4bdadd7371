package ai.transcription.recorder.voice.summarize.settings

import android.os.Build
import android.os.Bundle
import android.view.View

import unnamed.AppPreferences
import unnamed.BR
import unnamed.Da
import unnamed.E4
import unnamed.FragmentSettingsBinding
import unnamed.Hk1
import unnamed.InjectableFragment
import unnamed.It0
import unnamed.LifecycleExt
import unnamed.MoreActionAdapter
import unnamed.OT1
import unnamed.RecapDao
import unnamed.Rj
import unnamed.SettingsViewModel
import unnamed.UiExt
import unnamed.Vw1
import unnamed.Z70
import unnamed.ZV1
import unnamed.hT1
import unnamed.ig0
import unnamed.kA1
import unnamed.kK0
import unnamed.m8
import unnamed.na
import unnamed.no1
import unnamed.oa
import unnamed.oo1
import unnamed.pa
import unnamed.po1
import unnamed.ri0
import unnamed.ro1
import unnamed.tt1
import unnamed.xE0
import unnamed.xG1
import unnamed.zo1

/**
 * Settings screen: general action rows, the more-actions list, theme observation and a
 * notification permission request.
 */
class SettingsFragment : InjectableFragment(10) {
    lateinit var preferences: AppPreferences
    lateinit var recapDao: RecapDao

    val binding: FragmentSettingsBinding by hT1.H(this, ro1.b)

    val viewModel: SettingsViewModel by run {
        val ownerProducer = zo1(this, 0)
        val owner = Rj.G(xE0.NONE, zo1(ownerProducer, 1))
        OT1.r(this, SettingsViewModel::class, oa(owner, 18), oa(owner, 19), pa(14, this, owner))
    }

    private val logTag = "SettingsFragment"

    private val adapter = Rj.H(no1(this, 0))

    override fun getFragmentName(): String = logTag

    override fun R(view: View, bundle: Bundle?) {
        val logger = kA1.a
        logger.f("^^")
        logger.a("onViewCreated: SettingsFragment")
        super.R(view, bundle)

        binding.generalActionAbout.setOnClickListener(po1(this, 3))
        binding.generalActionDarkMode.setOnClickListener(po1(this, 4))
        binding.generalActionLanguage.setOnClickListener(po1(this, 0))
        binding.generalActionTheme.setOnClickListener(po1(this, 1))
        binding.generalActionUnit.setOnClickListener(po1(this, 2))

        // Turn the actions flow into LiveData that runs on the main dispatcher.
        val actions = viewModel.moreActions
        val block = ig0(actions, null)
        val liveData = BR()
        liveData.l = Hk1()
        val job = Vw1(null)
        val dispatcher = kK0.a.n
        val scope = ZV1.a(xG1.Q(dispatcher, Z70.b).k0(job))
        val onDone = na(liveData, 4)
        val blockRunner = E4()
        blockRunner.b = liveData
        blockRunner.c = block
        blockRunner.h = scope
        blockRunner.i = onDone
        liveData.m = blockRunner
        // When actions is a tt1, its current value goes into the LiveData at once, so observers
        // get it without waiting for the collector; Da.L().M() decides between i and g.
        if (actions is tt1) {
            if (Da.L().M()) {
                liveData.i(actions.value)
            } else {
                liveData.g(actions.value)
            }
        }
        liveData.d(u(), ri0(oo1(this, 1), 3))

        // The adapter is created on first access of adapter.value and kept for the fragment's
        // lifetime.
        binding.moreActionRv.setAdapter(adapter.value as MoreActionAdapter)

        LifecycleExt.observe(this, viewModel.theme, oo1(this, 0))

        // POST_NOTIFICATIONS only exists from API 33, the first level above S_V2, so older devices
        // never get this request.
        if (!It0.y(
                W()
            ).areNotificationsEnabled() && Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2
        ) {
            U(1, arrayOf("android.permission.POST_NOTIFICATIONS"))
        }
    }

    /**
     * Saves the chosen night mode, applies it and tells the user which mode is active.
     * @param mode Int
     */
    fun applyMode(mode: Int) {
        val store = viewModel.preferences
        store.set(store.themeModeKey, mode)

        m8.l(mode)

        // Modes 1 and 2 each have their own message; any other mode falls back to a third.
        val stringID: Int = when (mode) {
            1 -> 2132017489
            2 -> 2132017283
            else -> 2132017204
        }

        UiExt.showMessage(this, stringID, null, 26)
    }
}
