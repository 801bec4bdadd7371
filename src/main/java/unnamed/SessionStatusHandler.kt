/*
 * Turns each Supabase auth session status into changes to SupabaseUserManager state. An
 * Authenticated status has its user and app metadata read into an AuthInfo, which goes with any
 * business user found by email to handleUser. handleUser prefers the network copy of the user and
 * falls back to the cache, overlays the fresh auth and device fields, then syncs, publishes and
 * caches the result. A refresh failure is logged and reported, and a sign-out cancels the observer
 * and clears the user.
 */
package unnamed

import android.os.Build
import io.github.jan.supabase.auth.providers.Apple
import io.github.jan.supabase.auth.providers.Azure
import io.github.jan.supabase.auth.providers.Google
import io.github.jan.supabase.auth.providers.OAuthProvider
import io.github.jan.supabase.auth.status.RefreshFailureCause
import io.github.jan.supabase.auth.status.SessionStatus
import java.time.Clock
import java.util.Locale
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Handles session status events
 */
suspend fun handle(status: SessionStatus) {
    logDebug("supabaseClient.auth.sessionStatus: $status")
    when (status) {
        is SessionStatus.Initializing -> {
            SupabaseUserManager.loadingState.value = LoadingState
        }
        is SessionStatus.Authenticated -> {
            val session = status.session
            val userInfo = session.user
            val userMetadata = userInfo?.userMetadata
            val appMetadata = userInfo?.appMetadata

            // Provider comes from app metadata, while the name, email and avatar fields come from
            // user metadata.
            val provider = appMetadata?.get("provider")?.jsonPrimitive?.contentOrNull
            val name = userMetadata?.get("name")?.jsonPrimitive?.contentOrNull ?: ""
            // full_name is preferred, with the plain name field given to nonBlankOr as the
            // fallback.
            val fullName =
                userMetadata?.get("full_name")?.jsonPrimitive?.contentOrNull
                    .nonBlankOr(name)
            // Example: "Ada Lovelace King" gives first "Ada", last "Lovelace King", initials "AL";
            // with no space, substringAfter returns the whole string, so "Ada" gives first and
            // last "Ada" and initials "AA".
            val firstName = fullName.substringBefore(" ")
            val lastName = fullName.substringAfter(" ", fullName)
            val initials = firstName.take(1) + lastName.take(1)
            val email = userMetadata?.get("email")?.jsonPrimitive?.contentOrNull
            val profilePictureUrl = userMetadata?.get("avatar_url")?.jsonPrimitive?.contentOrNull
            // Any provider other than these three, including a missing one, throws here, so handle
            // ends before handleUser runs.
            val loginProvider: OAuthProvider = when (provider) {
                "google" -> Google
                "apple" -> Apple
                "azure" -> Azure
                else -> error("No provider")
            }

            // Missing profile data is only logged; login carries on with an empty email or name.
            if (email == null || email.isBlank() || fullName.isBlank()) {
                logError("email=$email fullName=$fullName UserSession=$session", Throwable("ErrorGettingProfileInfo"))
            }

            val userId = userInfo?.id
            val providerToken = session.providerToken ?: ""
            val createdAt = userInfo?.createdAt
            val lastSignInAt = userInfo?.lastSignInAt
            // A new account was created at most 5 seconds before its last sign-in
            val isNewUser = if (createdAt != null && lastSignInAt != null) {
                (createdAt - lastSignInAt).absoluteValue <= 5.seconds
            } else {
                // When either timestamp is missing, the user counts as returning.
                false
            }
            val authInfo = AuthInfo(
                userId,
                providerToken,
                firstName, lastName, initials,
                email ?: "",
                profilePictureUrl, loginProvider, isNewUser)
            // A null email is looked up as an empty string.
            val businessUser = SupabaseUserManager.getBusinessUserByEmail(email ?: "")
            handleUser(authInfo, businessUser)
        }
        is SessionStatus.RefreshFailure -> {
            val cause = status.cause
            // Only network and internal server failures carry an exception; any other cause logs
            // and reports null.
            val error = when (cause) {
                is RefreshFailureCause.NetworkError -> cause.exception
                is RefreshFailureCause.InternalServerError -> cause.exception
                else -> null
            }
            logError("Supabase Auth Error, refreshing session failed", error)
            // The code is the RestException status, or 0 when there is no error or it is another
            // type.
            SupabaseUserManager.sessionErrorCode = (error as? io.github.jan.supabase.exceptions.RestException)?.statusCode ?: 0
            SupabaseUserManager.reportAuthError(error?.message)
        }
        is SessionStatus.NotAuthenticated -> {
            SupabaseUserManager.loadingState.value = IdleState
            // The signed-in user's observer stops, so a row it reads late cannot sign the user back in.
            SupabaseUserManager.actor?.cancel()
            SupabaseUserManager.user.update { null }
        }
    }
}

private suspend fun handleUser(authInfo: AuthInfo, businessUser: BusinessUser?) {
    // New users pass 1 as the last argument, returning users pass 3.
    val networkUser = SupabaseUserManager.getUserDetails(
        authInfo.userId ?: "",
        authInfo.email,
        authInfo,
        if (authInfo.isNewUser) 1 else 3)
    logDebug("Got remoteUser=$networkUser for authInfo=$authInfo and businessUser=$businessUser")
    val cachedUser = RecapUserCache.getUser()
    // The cache is used only when the network returned nothing.
    val userData =
        networkUser ?: cachedUser
    if (networkUser == null && cachedUser != null) {
        logError("Getting user details from network failed, using cached user=$cachedUser", Throwable("CachedUserRequired"))
    }
    val currentInstant = Clock.systemUTC().instant()
    // One instant feeds both lastSeenEpochMs and the formatted lastSeen, so the two always agree.
    val now = kotlinx.datetime.Instant.fromEpochSeconds(currentInstant.epochSecond, currentInstant.nano)
    val lastSeen = formatTimestamp(now)
    // A throwing lookup gives null, which becomes an empty string.
    val deviceLanguage = tryOrDefault({ deviceLanguageCode() }, null) ?: ""
    // Despite the names, currentLocale holds the country's display name and deviceLocale the
    // language's, both in English: a default of fr_CA gives "Canada" and "French".
    val currentLocale = Locale.getDefault().getDisplayCountry(Locale.ENGLISH)
    val deviceLocale = Locale.getDefault().getDisplayLanguage(Locale.ENGLISH)
    val firstName = authInfo.firstName
    val lastName = authInfo.lastName
    // Trimming removes the space when a part is empty: "Ada" and "" give "Ada".
    val displayName = listOf(firstName, lastName).joinToString(" ").trim()
    val osVersion = Build.VERSION.RELEASE.toString()
    val osName = getOsName()
    val appVersion = getAppVersion()
    // Any provider other than Apple or Azure is recorded as GOOGLE.
    val loginProvider = when (authInfo.supabaseProvider) {
        Apple -> LoginProvider.APPLE
        Azure -> LoginProvider.AZURE
        Google -> LoginProvider.GOOGLE
        else -> LoginProvider.GOOGLE
    }
    val merged =
        if (userData != null) {
            // Names and initials from auth are passed to nonBlankOr with the stored ones as
            // fallback, and a null avatar keeps the stored one; presence, device and provider
            // fields are always replaced.
            userData.copy(
                firstName = firstName.nonBlankOr(userData.firstName ?: ""),
                lastName = lastName.nonBlankOr(userData.lastName ?: ""),
                displayName = displayName.nonBlankOr(userData.displayName ?: ""),
                initials = authInfo.initials.nonBlankOr(userData.initials ?: ""),
                profilePictureUrl = authInfo.profilePictureUrl ?: userData.profilePictureUrl,
                lastSeenEpochMs = now.toEpochMilliseconds(),
                lastSeen = lastSeen,
                deviceLanguage = deviceLanguage,
                locales = deviceLocale,
                appVersion = appVersion,
                osVersion = osVersion,
                osName = osName,
                country = currentLocale,
                loginProvider = loginProvider,
            )
        } else {
            // A brand-new user gets the configured default minutes, and the !! throws if appConfig
            // has none; both timestamp pairs are set to now.
            RecapUser(
                authInfo.userId,
                firstName,
                lastName,
                displayName,
                authInfo.initials,
                authInfo.profilePictureUrl,
                authInfo.email,
                SupabaseUserManager.appConfig.defaultMinutes!!.toLong(),
                now.toEpochMilliseconds(),
                lastSeen,
                now.toEpochMilliseconds(),
                lastSeen,
                null, // networkCountry
                deviceLanguage,
                deviceLocale, // locales
                null, // deviceName
                osVersion,
                osName,
                appVersion,
                currentLocale, // country
                loginProvider,
                emptyList<PurchaseRecord>(),
                0L,
                0L,
                true,
                false,
                false,
                false,
                false,
                false,
                "",
                "",
                null,
            )
        }

    // Business flags are recomputed each login: no business user clears all three, otherwise
    // active and admin follow the record.
    val finalUser = merged.copy(
        isBusinessUser = businessUser != null,
        isActiveBusinessUser = businessUser != null && businessUser.isActive,
        isBusinessAdmin = businessUser != null && businessUser.isAdmin
    )
    // A returning user with neither network nor cached data fails login and nothing is published;
    // a new user without data goes on with the fresh RecapUser.
    if (userData == null && (!authInfo.isNewUser)) {
        logError("Login failed, could not get user details from Supabase database for authInfo=$authInfo", Throwable("LoginError"))
        SupabaseUserManager.reportAuthError(null)
    } else {
        // The sync runs on the manager scope without being awaited here, so the user is published
        // before the write finishes.
        val synced = SupabaseUserManager.scope.launch { SupabaseUserManager.sync(finalUser) }
        SupabaseUserManager.user.update { finalUser }
        SupabaseUserManager.loadingState.value = IdleState
        // Earlier jobs are cancelled before new ones start, so each session has only one observer
        // and one presence refresher. The observer starts once the sync has written the row, so the
        // row it reads and applies is the synced one.
        SupabaseUserManager.actor?.cancel()
        SupabaseUserManager.presenceRefresher?.cancel()
        SupabaseUserManager.actor = SupabaseUserManager.scope.launch { synced.join(); SupabaseUserManager.observeUser(finalUser) }
        SupabaseUserManager.presenceRefresher = SupabaseUserManager.scope.launch { SupabaseUserManager.refreshPresence() }
        // The cache gets the merged user, which is the fallback on the next failed network fetch.
        RecapUserCache.saveUser(finalUser)
    }
}
