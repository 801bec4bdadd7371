/*
 * Keeps one Supabase client for the whole process and wraps it with sign-in, user-row and
 * remote-config operations. The signed-in user lives in userState, a MutableStateFlow that is also
 * exposed under several other names. Every successful read or write of the user row replaces that
 * value and is also saved to LocalUserStore. Minute changes follow a read-modify-write path: fetch
 * the row with getUserDetails, copy it with new totals, upsert it, and adopt the row the server
 * returns. Network calls retry after growing pauses and report through ViewFinder, while
 * long-lived background work runs in one supervised scope.
 */
package unnamed

import io.github.jan.supabase.annotations.SupabaseExperimental
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.SignOutScope
import io.github.jan.supabase.auth.UrlLauncher
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.Apple
import io.github.jan.supabase.auth.providers.Azure
import io.github.jan.supabase.auth.providers.Google
import io.github.jan.supabase.auth.providers.OAuthProvider
import io.github.jan.supabase.auth.providers.builtin.IDToken
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.functions.Functions
import io.github.jan.supabase.exceptions.HttpRequestException
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.exception.PostgrestRestException
import io.github.jan.supabase.realtime.Realtime
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.storage.Storage
import io.github.jan.supabase.serializer.KotlinXSerializer
import io.ktor.client.plugins.HttpRequestTimeoutException
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json
import kotlin.time.Duration.Companion.seconds

/**
 * Manages Supabase authentication and the user data stored in Supabase.
 * It exposes the current user as a StateFlow and provides the auth and user actions.
 */
object SupabaseUserManager {
    const val usersTable = "users_details"
    private const val businessUsersTable = "business_users"
    const val remoteConfigTable = "remote_config"


    /**
     * Holds the latest background write started by sync; sync cancels it before starting a new
     * one, and deleteUser cancels it before marking the row deleted.
     */
    var syncJob: Deferred<Unit>? = null

    /**
     * Only cancelled here, by deleteUser, so that it cannot run after the deletion.
     */
    var resetJob: Deferred<Unit>? = null


    @OptIn(SupabaseExperimental::class)
    val supabaseClient = createSupabaseClient(
        supabaseUrl = SupabaseConfig.url,
        supabaseKey = SupabaseConfig.key
    ) {
        // Rows may carry columns the data classes do not declare; ignoring unknown keys keeps
        // decoding from failing on them.
        defaultSerializer = KotlinXSerializer(Json { ignoreUnknownKeys = true })
        // Applies to every request, so each retry loop below can take up to this long per attempt
        // before its own pause.
        requestTimeout = 30.seconds
        install(Auth) {
            host = "auth/callback"
            scheme = "com.example.app"
            // Refreshes the access token in the background without being asked, and the session is
            // restored from storage at startup.
            alwaysAutoRefresh = true
            autoLoadFromStorage = true
            // As on Android: the provider's sign-in page opens in the browser (ACTION_VIEW).
            urlLauncher = UrlLauncher { _, url ->
                AppContextHolder.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
        install(Storage)
        // The remote config is followed for the whole process, so a sign-out keeps the connection.
        install(Realtime) { disconnectOnSessionLoss = false }
        install(Postgrest)
        install(Functions)
    }

    /**
     * Set to an error by reportAuthError for about one second, then reset to NONE.
     */
    val loginErrorState = MutableStateFlow<LoginErrorState>(LoginErrorState.NONE)

    /**
     * With a SupervisorJob, one failing child such as an observer does not cancel the other jobs
     * in this scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    // StateFlow: current authenticated user (null when not logged in).
    @JvmField
    val userState = MutableStateFlow<RecapUser?>(null)
    /**
     * Starts as a default RemoteConfig, so readers always get a value; getRemoteConfig replaces it
     * only when a row is found.
     */
    @JvmField
    var remoteConfig: RemoteConfig = RemoteConfig()

    /**
     * Looks up a business user by email. Only a thrown error leads to a retry. A successful query
     * with no match returns null at once, and three failed attempts also end in null.
     */
    suspend fun getUserByEmail(email: String): BusinessUser? {
        var attempt = 0
        val maxRetries = 3

        while (attempt < maxRetries) {
            try {
                val table = supabaseClient.from(businessUsersTable)
                return table.select {
                    filter { eq("email", email) }
                }.decodeList<BusinessUser>().firstOrNull()
            } catch (e: Throwable) {
                // Only the second failure is logged. For example, with three failures, attempt
                // becomes 1, 2 (logged) and 3, and the loop then exits.
                ++attempt
                // Only the second failed attempt is reported
                if (attempt == 2)
                    ViewFinder.logError(
                        "Network error while getting business user for email=$email, details: ${
                            describeError(e)
                        }", e
                    )
            }
            // This pause also follows the third failure, before null is returned.
            delay(100L)
        }

        return null
    }

// -------------------------
// Handling Auth Events
// -------------------------

    suspend fun login(
        provider: OAuthProvider,
        redirectUrl: String?,
        serverClientId: String?
    ) {
        ViewFinder.logInfo(
            "Login called with: provider=$provider redirectUrl=$redirectUrl idTokenProvider=$serverClientId"
        )

        try {
            if (provider == Google && serverClientId != null) {
                val authConfig = supabaseClient.auth.config
                supabaseClient.auth.signInWith(
                    IDToken,
                    redirectUrl = if (authConfig.scheme != null && authConfig.host != null) {
                        "${authConfig.scheme}://${authConfig.host}"
                    } else null
                ) {
                    idToken = serverClientId
                    this.provider = Google
                }
                return
            }

            // Without a serverClientId, Google uses the browser OAuth flow through the urlLauncher
            // configured above.
            if (provider == Google) {
                supabaseClient.auth.signInWith(Google, redirectUrl)
                return
            }

            if (provider == Azure) {
                supabaseClient.auth.signInWith(Azure, redirectUrl)
                return
            }

            // Any provider other than Google, Azure or Apple does nothing, with no error and no
            // state change.
            if (provider == Apple) {
                supabaseClient.auth.signInWith(Apple, redirectUrl)
                return
            }

        } catch (e: Exception) {
            // Every sign-in failure is logged and then handed to reportAuthError. Because that
            // call suspends for about a second, login only returns after the error state has been
            // cleared again.
            ViewFinder.logError(
                "LogInError for provider=$provider with error details: ${
                    describeError(e)
                }", e
            )
            reportAuthError(e.message)
        }
    }

    /**
     * Builds a readable, multi-line summary of an error for logs. The exception type chooses the
     * format.
     */
    fun describeError(e: Throwable): String {
        val wrapperHeader = "Unknown Exception:\n"

        val error = when (e) {
            is PostgrestRestException -> {
                val sb = StringBuilder("PostgrestRestException:\n")

                sb.appendLine("• Message: ${e.message}")
                // Optional server fields appear only when present, so a PostgrestRestException
                // with no code, hint or details gives just the header and message.
                e.code?.let { sb.appendLine("• Code: $it") }
                e.hint?.let { sb.appendLine("• Hint: $it") }
                e.details?.let { sb.appendLine("• Details: $it") }

                sb.toString()
            }

            is HttpRequestTimeoutException -> {
                "HttpRequestTimeoutException:\n" +
                    "• ${e.message}\n"
            }

            is HttpRequestException -> {
                "HttpRequestException:\n" +
                    "• ${e.message}\n"

            }

            else -> {
                // simpleName is null for anonymous classes, which then shows as "null" in the
                // text.
                val extractedType = e::class.simpleName
                "$wrapperHeader• $extractedType: message: ${e.message} cause:${e.cause?.message}\n"
            }
        }

        // Removes the trailing newline that every branch leaves.
        return error.trim()
    }

    /**
     * Shows the message, or a default when it is null, then clears it and signs the user out of
     * userState.
     */
    suspend fun reportAuthError(s: String?) {
        loginErrorState.value = LoginErrorState.Error(s ?: "Authentication error, try again.")
        delay(1_000)
        loginErrorState.value = LoginErrorState.NONE
        // compareAndSet repeats only if another writer changes userState between the read and the
        // set, so the loop ends with userState null.
        while (true) {
            val oldValue = userState.value
            val newValue = null
            if (userState.compareAndSet(oldValue, newValue)) {
                break
            }
        }
    }

// -------------------------
// User Attribute Management
// -------------------------

    /**
     * Marks the current user as deleted in Supabase, signs out locally and clears the stored user.
     *
     * @return true when the user was deleted, false otherwise.
     */
    suspend fun deleteUser(): Boolean {
        // Without a signed-in user, nothing is written and false is returned.
        val user = userState.value ?: return false
        syncJob?.cancel()
        resetJob?.cancel()
        // The row is kept, not deleted: its minutes are set to 0 and deletedAt is stamped with the
        // current UTC time.
        val deletedAt = formatTimestamp(Clock.System.now())
        val deletedUser = user.copy(
            minutes = 0L,
            deletedAt = deletedAt
        )
        try {
            val table = supabaseClient.from(usersTable)
            table.update(value = deletedUser) {
                filter {
                    eq("userId", user.userId ?: "")
                }
            }
            // The local sign-out and the clearing of state run only after the update succeeds. If
            // the update fails, the user stays signed in and false is returned.
            supabaseClient.auth.signOut(SignOutScope.LOCAL)
            userState.update { null }
            LocalUserStore.clear()
            return true
        } catch (e: Throwable) {
            ViewFinder.logError(
                "Error: ${describeError(e)} Could not delete user=$user in Supabase", e
            )
            return false
        }
    }

    suspend fun updateJobId(jobId: String) {
        // Does nothing when no user is signed in or the user has no userId. A failed write is
        // logged and never thrown.
        val user = userState.value ?: return
        val userId = user.userId ?: return
        try {
            val table = supabaseClient.from(usersTable)
            table.update(
                value = mapOf("lastJobId" to jobId)
            ) {
                filter {
                    eq("userId", userId)
                }
            }
        } catch (e: Throwable) {
            ViewFinder.logError(
                "Error: ${describeError(e)}. Failed to update jobId for userId=$userId.",
                null
            )
        }
    }

    /**
     * Adds bought minutes to the fresh server copy of the user, not the local copy, and records
     * the purchase. It returns the stored row, or a failure when the user is not signed in, cannot
     * be read or cannot be saved.
     */
    suspend fun addPurchasedMinutes(minutesToAdd: Long, purchase: PurchaseRecord): Result<RecapUser> {
        val localUser = userState.value
        if (localUser?.userId == null) {
            val error = Throwable("UserNotLoggedIn")
            ViewFinder.log(2, null, error)
            return Result.failure(error)
        }
        // Three attempts, with pauses of 750, 1500 and 2250 ms when they fail.
        val user = getUserDetails(localUser.userId, null, null, 3)
            ?: return Result.failure(Throwable("GetRemoteUserFailed"))
        val now = Clock.System.now()
        // A null total stays null: for example, a minutes value of null plus 60 is still null,
        // while 100 plus 60 becomes 160.
        val updatedMinutes = user.minutes?.plus(minutesToAdd)
        val updatedTotalPurchased = user.totalPurchasedMinutes?.plus(minutesToAdd)
        val updatedPurchaseHistory = (user.purchaseHistory ?: emptyList<Any?>()).toMutableList()
        // The new purchase goes first, so the history is kept newest first.
        updatedPurchaseHistory.add(0, purchase)

        val updatedUser = user.copy(
            minutes = updatedMinutes,
            lastUpdatedMillis = now.toEpochMilliseconds(),
            lastUpdated = formatTimestamp(now),
            purchaseHistory = updatedPurchaseHistory.toList(),
            totalPurchasedMinutes = updatedTotalPurchased
        )

        // One silent attempt, then a logged retry after a short pause
        val savedUser = updateUserMinutes(updatedUser, purchase, false) ?: run {
            // The first call does not log; only a failure of the retry is logged and ends in a
            // failure result.
            delay(1_500)
            updateUserMinutes(updatedUser, purchase, true)
                ?: return Result.failure(Throwable("Server error, could not update minutes. Contact us for assistance."))
        }
        // Local state and the stored copy take the server's returned row, not updatedUser.
        userState.update { savedUser }
        LocalUserStore.saveUser(savedUser)
        return Result.success(savedUser)
    }

    /**
     * Subtracts used minutes from the server's current balance and saves the result.
     */
    suspend fun deductMinutes(minutes: Int): Result<Unit> {
        val localUser = userState.value
        if (localUser?.userId == null) {
            val error = Throwable("UserNotLoggedIn")
            ViewFinder.log(2, null, error)
            return Result.failure(error)
        }
        // Users with unlimited minutes skip the server entirely and always succeed.
        if (localUser.unlimitedMinutes) {
            return Result.success(Unit)
        }
        val remoteUser = getUserDetails(localUser.userId, localUser.email, null, 3)
        // A remote user that could not be read and one with a null balance give the same failure.
        if (remoteUser?.minutes == null) {
            return Result.failure(Throwable(Throwable("credits are null")))
        }
        // The balance stops at zero, but the full amount is still counted as consumed. For
        // example, 10 left minus 15 used gives minutes 0 and totalConsumedMinutes plus 15.
        val updatedMinutes = (remoteUser.minutes - minutes).coerceAtLeast(0L)
        val updatedTotalConsumed = (remoteUser.totalConsumedMinutes ?: 0L) + minutes
        val now = Clock.System.now()

        val updatedUser = remoteUser.copy(
            minutes = updatedMinutes,
            lastUpdatedMillis = now.toEpochMilliseconds(),
            lastUpdated = formatTimestamp(now),
            totalConsumedMinutes = updatedTotalConsumed
        )

        // One silent attempt, then a logged retry after a short pause
        val savedUser = consumeMinutes(updatedUser, minutes, localUser, remoteUser, false) ?: run {
            // Same two-step pattern as addPurchasedMinutes; the second failure returns an empty
            // Throwable.
            delay(1_500)
            consumeMinutes(updatedUser, minutes, localUser, remoteUser, true)
                ?: return Result.failure(Throwable())
        }
        userState.update { savedUser }
        LocalUserStore.saveUser(savedUser)
        return Result.success(Unit)
    }

    /**
     * Upserts the whole row, trying up to five times. A final failure is only logged, so callers
     * never see an error.
     */
    suspend fun setUserDetails(remoteUser: RecapUser) {
        var lastError: String? = null
        var attempt = 1
        val maxAttempts = 5
        while (true) {
            try {
                val table = supabaseClient.from(usersTable)
                table.upsert(value = remoteUser)
                return
            } catch (e: Throwable) {
                lastError = describeError(e)
            }

            // Failed attempts wait 1, 2, 3, 4 and then 5 seconds. The last wait happens even
            // though no retry follows, so a full failure takes about 15 seconds of pauses.
            if (attempt <= maxAttempts) {
                delay(1_000 * attempt.toLong())
            }
            if (attempt == maxAttempts) {
                break
            }
            ++attempt
        }

        ViewFinder.logError(
            "Failed to set user details in Supabase. Error: $lastError\n" +
                "RemoteUser=$remoteUser", null
        )
    }

    /**
     * Reads the user row by userId, then by email if one is given, retrying both lookups up to
     * maxAttempts times.
     */
    suspend fun getUserDetails(
        userId: String,
        email: String?,
        authInfo: AuthInfo?,
        maxAttempts: Int,
    ): RecapUser? {
        var lastError = ""
        var attempt = 1
        // A successful query that finds no row is retried like a thrown error, and its pause is
        // taken too.
        while (attempt <= maxAttempts) {
            try {
                supabaseClient.from(usersTable).select {
                    filter { eq("userId", userId) }
                }.decodeList<RecapUser>().firstOrNull()?.let { return it }

                // Fall back to a lookup by email when one is known
                if (email != null) {
                    supabaseClient.from(usersTable).select {
                        filter { eq("email", email) }
                    }.decodeList<RecapUser>().firstOrNull()?.let { return it }
                }
            } catch (e: Throwable) {
                lastError = describeError(e)
            }
            // The pause grows linearly and also follows the last attempt. With maxAttempts 3, that
            // is 750 + 1500 + 2250 = 4500 ms before null is returned.
            val delayMills = 750L * attempt
            delay(delayMills)
            attempt++
        }

        // Only logged when authInfo is given and isNewUser is false. With null authInfo, or a new
        // user, null is returned without a log entry.
        if (!(authInfo?.isNewUser ?: true)) {
            ViewFinder.log(
                1,
                "Could not get user details from supabase. " +
                    "Error: $lastError.\n" +
                    "UserId=$userId, " +
                    "email=$email " +
                    "authInfo=$authInfo " +
                    "after $maxAttempts attempts", null
            )
        }

        return null
    }

    /**
     * Always returns a config. On failure, or when no row matches the current id, the previous
     * remoteConfig is kept.
     */
    suspend fun getRemoteConfig(): RemoteConfig {
        try {
            val table = supabaseClient.from(remoteConfigTable)
            remoteConfig = table.select {
                filter { eq("id", remoteConfig.id) }
            }.decodeList<RemoteConfig>().firstOrNull()
                ?: remoteConfig
        } catch (e: Throwable) {
            ViewFinder.logError(
                "Error: ${describeError(e)}. Failed to fetch remote config.", null
            )
        }
        return remoteConfig
    }

    suspend fun consumeMinutes(
        updatedUser: RecapUser,
        consumeMinutes: Int,
        localUser: RecapUser,
        remoteUser: RecapUser,
        logProgress: Boolean
    ): RecapUser? {
        var updatedPojo: RecapUser? = null

        try {
            val table = supabaseClient.from(usersTable)
            // Calling select() inside the upsert makes the server return the stored row, which
            // becomes the result.
            updatedPojo = table.upsert(value = updatedUser) {
                select()
            }.decodeList<RecapUser>().firstOrNull()
        } catch (e: Throwable) {
            if (logProgress) {
                ViewFinder.log(
                    1,
                    "Error: ${
                        describeError(e)
                    } " +
                        "Failed to consume $consumeMinutes minutes " +
                        "for localUser=$localUser " +
                        "remoteUser=$remoteUser",
                    null
                )
            }

        }

        // Null means the write failed, or that the server returned no row. Callers treat both as a
        // failure and retry once.
        return updatedPojo
    }

    /**
     * Writes the given user to Supabase and returns the stored row, or null on failure.
     */
    suspend fun updateUserMinutes(
        user: RecapUser,
        purchase: PurchaseRecord,
        logProgress: Boolean
    ): RecapUser? {
        var result: RecapUser? = null
        try {
            val table = supabaseClient.from(usersTable)
            // Same upsert-and-select as consumeMinutes; the purchase is only used in the log text.
            val data = table.upsert(value = user) {
                select()
            }
            result = data.decodeList<RecapUser>().firstOrNull()
        } catch (e: Throwable) {
            result = null
            if (logProgress) {
                ViewFinder.log(
                    1,
                    "Error: ${
                        describeError(e)
                    } Could not update user minutes " +
                        "for user=$user " +
                        "and purchase=$purchase",
                    null
                )
            }
        }

        return result
    }

    /**
     * Also true when nobody is signed in.
     */
    val isGoogleUser
        get() = userState.value?.loginProvider == LoginProvider.GOOGLE || userState.value == null

    /** The scope of user work that outlives screens (sync, observers). */
    @JvmField
    val scope: CoroutineScope = coroutineScope

    /** HTTP status of the last failed session refresh (0 when none), shown by the Transcribe screen. */
    var sessionErrorCode: Int = 0

    /** Whether sign-in is under way ([LoadingState]) or settled ([IdleState]). */
    val loadingState = MutableStateFlow<AuthLoadingState>(IdleState)

    /** Other names the callers use for [userState]. */
    val user: MutableStateFlow<RecapUser?> get() = userState

    /**
     * A read-only view of the same flow, so it always matches userState.
     */
    @JvmField
    val currentUser: StateFlow<RecapUser?> = userState

    val profileFlow: StateFlow<RecapUser?> get() = userState

    fun getUserState(): StateFlow<RecapUser?> = userState

    @JvmStatic
    fun isLoggedIn(): Boolean = userState.value != null

    val auth get() = supabaseClient.auth

    /** The realtime observer of the signed-in user's row, and the job that keeps it fresh. */
    var actor: Job? = null
    /**
     * Kept here so that their owners can cancel them; nothing in this object starts them.
     */
    var presenceRefresher: Job? = null

    val appConfig: RemoteConfig get() = remoteConfig

    val uploadRates: UploadRates get() = remoteConfig.uploadRates

    suspend fun getBusinessUserByEmail(email: String): BusinessUser? = getUserByEmail(email)

    /** The model and provider that run transcription jobs, as the remote config names them. */
    suspend fun fetchTranscriptionConfig(): TranscriptionConfig = getRemoteConfig().transcription

    /** Records the started job on the user's row, so an interrupted upload can find it again. */
    suspend fun registerJob(jobId: String) = updateJobId(jobId)

    /** Reloads the signed-in user from Supabase and keeps it locally; null when that failed. */
    suspend fun refreshUser(): RecapUser? {
        val local = userState.value ?: return null
        val userId = local.userId ?: return null
        // A single attempt, which still waits 750 ms when it finds nothing.
        val remote = getUserDetails(userId, local.email, null, 1) ?: return null
        userState.value = remote
        LocalUserStore.saveUser(remote)
        return remote
    }

    /** Writes [user] to Supabase in the background of [syncJob], replacing an unfinished earlier sync. */
    suspend fun sync(user: RecapUser) {
        // Only the newest sync survives; an earlier unfinished upsert is cancelled before the new
        // one starts.
        syncJob?.cancel()
        val job = coroutineScope.async { setUserDetails(user) }
        syncJob = job
        // The write runs in the process scope, so cancelling the caller stops the waiting here but
        // not the write itself.
        job.await()
    }

    /**
     * Follows changes of [user]'s row in `users_details` and publishes each new version. A new
     * user's row may not be written yet (its sync failed), so a failed start is retried.
     */
    suspend fun observeUser(user: RecapUser) {
        // Retries every five seconds for as long as it runs; it ends only when the subscriber
        // returns normally or the coroutine is cancelled.
        while (true) {
            try {
                return RealtimeChannelSubscriber(user).run()
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Throwable) {
                ViewFinder.logError("Observing user=${user.userId} failed: ${describeError(e)}", null)
                delay(5_000)
            }
        }
    }

    /**
     * Turns every change of the Supabase session (restored, signed in, refresh failed, signed out)
     * into the app's user through [handle]. Started once, at app start.
     */
    val sessionObserver: Job by lazy {
        // The collection starts on the first read of this property, and it runs in the supervised
        // scope until the process ends.
        coroutineScope.launch { supabaseClient.auth.sessionStatus.collect { handle(it) } }
    }

    /** Reloads the user every few minutes while signed in, so minutes bought elsewhere show up. */
    suspend fun refreshPresence() {
        // The sign-in check happens before each wait. After a sign-out, one more wait and one
        // refreshUser call can still follow; that call returns null without doing any work.
        while (userState.value != null) {
            delay(5 * 60_000L)
            refreshUser()
        }
    }
}

/** Sign-in progress shown while a session is restored. */
sealed interface AuthLoadingState

data object LoadingState : AuthLoadingState

data object IdleState : AuthLoadingState

/** A timestamp as stored in Supabase rows (ISO-8601, UTC). */
fun formatTimestamp(instant: kotlinx.datetime.Instant): String = instant.toString()
