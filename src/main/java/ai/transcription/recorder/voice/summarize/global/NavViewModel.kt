package ai.transcription.recorder.voice.summarize.global

import android.annotation.SuppressLint
import android.content.Context

import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.AppVersionInfo
import unnamed.BaseViewModel

/**
 * The constructor's context is never stored as a property, so the instance itself holds no Context
 * reference.
 */
@SuppressLint("StaticFieldLeak")
class NavViewModel(context: Context) : BaseViewModel() {
    /**
     * JvmField exposes navVisible to Java as a plain field, without a getter or setter.
     */
    @JvmField
    var navVisible = false

    /** Set once the update prompt has been shown, so it is shown once per app run. */
    @JvmField
    var isUpdatePromptShown = false

    /** The app's version info from the remote config; null until it is loaded. */
    val versionInfo = MutableStateFlow<AppVersionInfo?>(null)
}
