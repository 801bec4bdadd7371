/*
 * Adds alias properties and a copy function to RecapUser, so callers can use other field names.
 * The flags differ in strictness: isPremium and premium need only the business flag, while
 * isActive and unlimitedMinutes also need the active-business flag. copy rebuilds the user through
 * the positional constructor. The lastSeen slots take lastUpdated and lastUpdatedMillis, which
 * default to the lastSeen and lastSeenEpochMs parameters, so copy(lastSeen = x) still updates the
 * field, but an explicit lastUpdated wins over it.
 */
package unnamed

/** Business users are the premium tier: their account bills no minutes per upload. */
val RecapUser.isPremium: Boolean get() = isBusinessUser

/**
 * Same test as isPremium: true for any business user, whether active or not.
 */
val RecapUser.premium: Boolean get() = isBusinessUser

/** A business user whose business account is still active. */
val RecapUser.isActive: Boolean get() = isBusinessUser && isActiveBusinessUser

/**
 * Same test as isActive, so an inactive business user gets false here but true from isPremium.
 */
val RecapUser.unlimitedMinutes: Boolean get() = isBusinessUser && isActiveBusinessUser

val RecapUser.totalPurchasedMinutes: Long? get() = totalMinutesPurchased

val RecapUser.totalConsumedMinutes: Long? get() = totalMinutesConsumed

/**
 * deletedAt here and in copy is the deleteDate field. copy marks the user deleted whenever
 * deletedAt is neither null nor empty, even when isUserDeleted is passed as false.
 */
val RecapUser.deletedAt: String? get() = deleteDate

val RecapUser.lastUpdated: String? get() = lastSeen

val RecapUser.lastUpdatedMillis: Long? get() = lastSeenEpochMs

/**
 * Copy with changed fields, as a Kotlin data class would give; the Supabase names map onto this
 * model's fields (lastUpdated = lastSeen, deletedAt = deleteDate, country = deviceCountry, …).
 */
fun RecapUser.copy(
    userId: String? = this.userId,
    firstName: String? = this.firstName,
    lastName: String? = this.lastName,
    displayName: String? = this.displayName,
    initials: String? = this.initials,
    profilePictureUrl: String? = this.profilePictureUrl,
    email: String? = this.email,
    minutes: Long? = this.minutes,
    registeredEpochMs: Long? = this.registeredEpochMs,
    registered: String? = this.registered,
    lastSeenEpochMs: Long? = this.lastSeenEpochMs,
    lastSeen: String? = this.lastSeen,
    networkCountry: String? = this.networkCountry,
    deviceLanguage: String? = this.deviceLanguage,
    locales: String? = this.locales,
    deviceName: String? = this.deviceName,
    osVersion: String? = this.osVersion,
    osName: String? = this.osName,
    appVersion: String? = this.appVersion,
    country: String? = this.deviceCountry,
    loginProvider: LoginProvider? = this.loginProvider,
    purchaseHistory: List<*>? = this.purchaseHistory,
    totalPurchasedMinutes: Long? = this.totalMinutesPurchased,
    totalConsumedMinutes: Long? = this.totalMinutesConsumed,
    consumedFreeMinutes: Boolean = this.consumedFreeMinutes,
    isBlocked: Boolean = this.isBlocked,
    isUserDeleted: Boolean = this.isUserDeleted,
    isBusinessUser: Boolean = this.isBusinessUser,
    isActiveBusinessUser: Boolean = this.isActiveBusinessUser,
    isBusinessAdmin: Boolean = this.isAdminBusinessUser,
    blockingDate: String? = this.blockingDate,
    deletedAt: String? = this.deleteDate,
    firebaseUserId: String? = this.firebaseUserId,
    lastUpdated: String? = lastSeen,
    lastUpdatedMillis: Long? = lastSeenEpochMs,
): RecapUser = RecapUser(
    userId, firstName, lastName, displayName, initials, profilePictureUrl, email, minutes,
    registeredEpochMs, registered, lastUpdatedMillis, lastUpdated, networkCountry, deviceLanguage, locales,
    deviceName, osVersion, osName, appVersion, country, loginProvider, purchaseHistory,
    totalPurchasedMinutes, totalConsumedMinutes, consumedFreeMinutes, isBlocked,
    isUserDeleted || (deletedAt != null && deletedAt.isNotEmpty()), isBusinessUser, isActiveBusinessUser,
    isBusinessAdmin, blockingDate, deletedAt, firebaseUserId,
)
