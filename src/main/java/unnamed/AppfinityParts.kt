/*
 * Supports the promoted-apps screen and the app's Ktor HTTP client. AppfinityLoadTask reads the
 * promoted and installed app lists, builds categories from them and writes one Loaded or Error
 * state into the view model. ClientSetup installs JSON negotiation, timeouts and the OkHttp engine
 * block, and ClientEngine wraps an OkHttpEngine. CompletionCallback kind 5 closes an engine when a
 * job completes.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.appfinity.AppfinityViewModel
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import io.ktor.utils.io.InternalAPI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.serialization.json.Json
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** The states of the "other apps" screen. */
sealed class AppfinityScreenState {
    data object Loading : AppfinityScreenState()
    data class Loaded(val categories: List<HomeItemCategory>) : AppfinityScreenState()
    /**
     * Holds the throwable's message, which can itself be null.
     */
    data class Error(val message: String?) : AppfinityScreenState()
}

/** The key of the job of a coroutine context. */
object JobKey {
    @JvmField
    val INSTANCE: CoroutineContext.Key<Job> = Job
}

/** The engine settings the app applies: retry on connection failures, follow redirects. */
private val appEngineSetup: OkHttpConfig.() -> Unit = {
    config {
        // Lets OkHttp retry a request after a failed connection attempt; followRedirects makes it
        // follow 3xx responses itself.
        retryOnConnectionFailure(true)
        followRedirects(true)
    }
}

/** The engine block set by [ClientSetup]. */
val HttpClientConfig<OkHttpConfig>.engineSetup: OkHttpConfig.() -> Unit get() = appEngineSetup

/** Sets up the app's HTTP client: JSON bodies (unknown keys ignored), 30 s timeouts, the engine block. */
class ClientSetup private constructor() : (HttpClientConfig<OkHttpConfig>) -> Unit {
    override fun invoke(config: HttpClientConfig<OkHttpConfig>) {
        // ignoreUnknownKeys lets responses carry fields the models lack; isLenient also accepts
        // non-strict JSON such as unquoted strings.
        config.install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true; isLenient = true }) }
        // Both the whole request and the connection attempt are capped at 30 000 ms; no socket
        // timeout is set here.
        config.install(HttpTimeout) {
            requestTimeoutMillis = 30_000
            connectTimeoutMillis = 30_000
        }
        // Applies the same block that the engineSetup extension returns, so both name one engine
        // configuration.
        config.engine(appEngineSetup)
    }

    companion object {
        @JvmField
        val INSTANCE = ClientSetup()
    }
}

/** The app's HTTP engine: OkHttp with the given settings. */
@OptIn(InternalAPI::class)
class ClientEngine(config: OkHttpConfig) : HttpClientEngine by OkHttpEngine(config) {
    companion object {
        /** The engine factory with default settings. */
        @JvmField
        val defaults: HttpClientEngineFactory<OkHttpConfig> = OkHttp
    }
}

/** Completion callbacks of jobs (kind 5: close the HTTP engine once its client's job is done). */
class CompletionCallback(private val target: Any, private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            // Any other kind throws, so an unregistered kind is reported instead of silently
            // ignored.
            5 -> (target as HttpClientEngine).close()
            else -> throw IllegalArgumentException("Unknown completion callback kind $kind")
        }
    }
}

/** Loads the promoted apps not installed yet into the screen state. */
class AppfinityLoadTask(
    private val viewModel: AppfinityViewModel,
    @Suppress("unused") private val completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An exception thrown while loading, including one from the singletons, becomes an Error
        // state; the state is written only once, after loading ends.
        viewModel.state.value = runCatching {
            val context = AppContextHolder.context
            val apps = LiasonSingleton.getInstance(context).getLiason()
            val installed = LiasonGhostLibrariesSingleton.getInstance(context).getGhostLibraries()
            // A null promoted list gives Loaded with no categories rather than an Error.
            AppfinityScreenState.Loaded(if (apps == null) emptyList() else buildCategories(apps, installed))
        }.getOrElse {
            AppLogger.e(it, "Failed to load the promoted apps")
            AppfinityScreenState.Error(it.message)
        }
    }
}
