/*
 * Holds this screen's state, which starts at Loading, and owns an HTTP client built on an OkHttp
 * engine during construction. The shared client setup fills the config first. Its engine setup
 * then configures the engine, and the client is built from both. Only after the client is stored
 * does the background load task start, so the task gets a view model whose client is already
 * assigned.
 */
package ai.transcription.recorder.voice.summarize.appfinity

import android.annotation.SuppressLint
import android.content.Context

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.AppDispatchers
import unnamed.AppfinityLoadTask
import unnamed.AppfinityScreenState
import unnamed.BaseViewModel
import unnamed.ClientEngine
import unnamed.ClientSetup
import unnamed.CompletionCallback
import unnamed.engineSetup
import unnamed.JobKey
import unnamed.Launchers
import unnamed.StateFlows
import unnamed.ViewModelScopes

@SuppressLint("StaticFieldLeak")
class AppfinityViewModel(context: Context) : BaseViewModel() {

    val state: MutableStateFlow<Any?> = StateFlows.mutableOf(AppfinityScreenState.Loading)

    val store: HttpClient

    init {
        // Builds the client from its config block and releases the engine once the client's job completes
        val config = HttpClientConfig<OkHttpConfig>()
        ClientSetup.INSTANCE.invoke(config)
        val engineSetup = config.engineSetup
        ClientEngine.defaults
        val engineConfig = OkHttpConfig()
        engineSetup.invoke(engineConfig)
        val engine = ClientEngine(engineConfig)
        val client = HttpClient(engine, config)
        // The non-null assertion throws if the client's coroutine context holds no job, which
        // aborts construction before store is set.
        val job = client.coroutineContext.get(JobKey.INSTANCE)!!
        job.invokeOnCompletion(CompletionCallback(engine, 5))
        store = client
        // Runs last in init, after store is assigned, because the task launched here receives this
        // view model.
        startCollection()
    }

    /**
     * Launches AppfinityLoadTask with this view model on the background dispatcher, in the view
     * model's own scope.
     */
    fun startCollection() {
        Launchers.launch(
            ViewModelScopes.scopeOf(this), AppDispatchers.background, null, AppfinityLoadTask(this, null), 2
        )
    }
}
