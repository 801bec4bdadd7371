/*
 * Holds 33 final fields of user data and is marked @Serializable for kotlinx.serialization. There
 * are two constructors. The mask constructor fills any field whose presence bit is clear with a
 * per-field default. The plain constructor stores every argument as given. The static copy builds
 * a new instance from an existing one, choosing for each field between the instance's value and an
 * argument through a bit mask laid out like the constructor mask. equals, hashCode and toString
 * all walk the fields in declaration order, and the serializers array is indexed by that same
 * order.
 */
package unnamed;

import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;

@Serializable
public final class RecapUser {
    /**
     * Created once when the class initializes; its behaviour lies in RecapUserCompanion.
     */
    public static final RecapUserCompanion Companion = new RecapUserCompanion();

    /**
     * Holds 33 slots, one per field in declaration order, from userId at index 0 to firebaseUserId
     * at 32, so index 20 lines up with loginProvider and 21 with purchaseHistory.
     */
    public static final Lazy[] serializers;

    public final String userId;

    public final String firstName;

    public final String lastName;

    public final String displayName;

    public final String initials;

    public final String profilePictureUrl;

    /**
     * Presence bit 6 in the mask constructor; copy has no parameter for it and always carries the
     * instance's value.
     */
    public final String email;

    /**
     * Boxed so that absence can be null rather than zero; the epoch and total fields work the same
     * way.
     */
    public final Long minutes;

    public final Long registeredEpochMs;

    public final String registered;

    public final Long lastSeenEpochMs;

    public final String lastSeen;

    public final String networkCountry;

    public final String deviceLanguage;

    /**
     * Presence bit 14; like email, copy always takes it from the instance.
     */
    public final String locales;

    public final String deviceName;

    public final String osVersion;

    /**
     * Presence bit 17; copy always keeps the instance's value.
     */
    public final String osName;

    public final String appVersion;

    public final String deviceCountry;

    /**
     * Serialized through slot 20 of serializers; equals compares it by identity, so two
     * equal-looking providers that are different objects make records unequal.
     */
    public final LoginProvider loginProvider;

    /**
     * Raw List with no declared element type; serialized through slot 21. Assignment stores the
     * caller's reference, so changes made to that list later show through this record.
     */
    public final List purchaseHistory;

    public final Long totalMinutesPurchased;

    public final Long totalMinutesConsumed;

    /**
     * Unlike the other flags, this one defaults to true when the mask constructor sees its bit
     * (24) clear.
     */
    public final boolean consumedFreeMinutes;

    /**
     * Presence bit 25; defaults to false.
     */
    public final boolean isBlocked;

    /**
     * Presence bit 26; defaults to false in the mask constructor.
     */
    public final boolean isUserDeleted;

    public final boolean isBusinessUser;

    public final boolean isActiveBusinessUser;

    public final boolean isAdminBusinessUser;

    /**
     * blockingDate and deleteDate default to a non-null empty string in the mask constructor. They
     * become null only when null is passed with their bit set, or through the plain constructor.
     */
    public final String blockingDate;

    public final String deleteDate;

    /**
     * This is the only field whose presence bit sits in the second constructor mask (bit 0).
     */
    public final String firebaseUserId;

    static {
        // Only the loginProvider and purchaseHistory slots have lazily created entries.
        LazyThreadSafetyMode mode;
        // With PUBLICATION, several threads may run a factory at once on first access, but every
        // caller then sees the single value that was stored first.
        mode = LazyThreadSafetyMode.PUBLICATION;
        // Each factory gets its own int argument, and nothing is built until that Lazy is first
        // read.
        serializers = new Lazy[]{null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, LazyKt.lazy(mode, new ChildSerializerFactory(14)), LazyKt.lazy(mode, new ChildSerializerFactory(15)), null, null, null, null, null, null, null, null, null, null, null};
    }

    // Each bit of the two masks tells whether the matching argument is present; absent fields get their defaults.
    public RecapUser(int constructorMarker1, int constructorMarker2, String userId, String firstName, String lastName,
                     String displayName, String initials, String profilePictureUrl, String email, Long minutes,
                     Long registeredEpochMs, String registered, Long lastSeenEpochMs, String lastSeen, String networkCountry,
                     String deviceLanguage, String locales, String deviceName, String osVersion, String osName,
                     String appVersion, String deviceCountry, LoginProvider loginProvider, List purchaseHistory,
                     Long totalMinutesPurchased, Long totalMinutesConsumed, boolean consumedFreeMinutes,
                     boolean isBlocked, boolean isUserDeleted, boolean isBusinessUser, boolean isActiveBusinessUser,
                     boolean isAdminBusinessUser, String blockingDate, String deleteDate, String firebaseUserId) {

        // Bit i of constructorMarker1 covers the i-th field in declaration order, from userId at
        // bit 0 up to deleteDate at bit 31. Example: constructorMarker1 = 0b101 keeps userId and
        // lastName from the arguments, while firstName and every later field take their defaults.
        if ((constructorMarker1 & 0b1) == 0b0) this.userId = null;
        else this.userId = userId;

        if ((constructorMarker1 & 0b10) == 0b0) this.firstName = null;
        else this.firstName = firstName;

        if ((constructorMarker1 & 0b100) == 0b0) this.lastName = null;
        else this.lastName = lastName;

        if ((constructorMarker1 & 0b1000) == 0b0) this.displayName = null;
        else this.displayName = displayName;

        if ((constructorMarker1 & 0b10000) == 0b0) this.initials = null;
        else this.initials = initials;

        if ((constructorMarker1 & 0b100000) == 0b0) this.profilePictureUrl = null;
        else this.profilePictureUrl = profilePictureUrl;

        if ((constructorMarker1 & 0b1000000) == 0b0) this.email = null;
        else this.email = email;

        // A clear bit here leaves null, not zero, so readers of minutes must handle null.
        if ((constructorMarker1 & 0b10000000) == 0b0) this.minutes = null;
        else this.minutes = minutes;

        if ((constructorMarker1 & 0b100000000) == 0b0) this.registeredEpochMs = null;
        else this.registeredEpochMs = registeredEpochMs;

        if ((constructorMarker1 & 0b1000000000) == 0b0) this.registered = null;
        else this.registered = registered;

        if ((constructorMarker1 & 0b10000000000) == 0b0) this.lastSeenEpochMs = null;
        else this.lastSeenEpochMs = lastSeenEpochMs;

        if ((constructorMarker1 & 0b100000000000) == 0b0) this.lastSeen = null;
        else this.lastSeen = lastSeen;

        if ((constructorMarker1 & 0b1000000000000) == 0b0) this.networkCountry = null;
        else this.networkCountry = networkCountry;

        if ((constructorMarker1 & 0b10000000000000) == 0b0) this.deviceLanguage = null;
        else this.deviceLanguage = deviceLanguage;

        if ((constructorMarker1 & 0b100000000000000) == 0b0) this.locales = null;
        else this.locales = locales;

        if ((constructorMarker1 & 0b1000000000000000) == 0b0) this.deviceName = null;
        else this.deviceName = deviceName;

        if ((constructorMarker1 & 0b10000000000000000) == 0b0) this.osVersion = null;
        else this.osVersion = osVersion;

        if ((constructorMarker1 & 0b100000000000000000) == 0b0) this.osName = null;
        else this.osName = osName;

        if ((constructorMarker1 & 0b1000000000000000000) == 0b0) this.appVersion = null;
        else this.appVersion = appVersion;

        if ((constructorMarker1 & 0b10000000000000000000) == 0b0) this.deviceCountry = null;
        else this.deviceCountry = deviceCountry;

        // Bits 20 and 21 cover loginProvider and purchaseHistory, the two fields that have
        // serializer slots.
        if ((constructorMarker1 & 0b100000000000000000000) == 0b0) this.loginProvider = null;
        else this.loginProvider = loginProvider;

        if ((constructorMarker1 & 0b1000000000000000000000) == 0b0) this.purchaseHistory = null;
        else this.purchaseHistory = purchaseHistory;

        // Bits 22 and 23 cover the two Long totals; a clear bit leaves null rather than 0.
        if ((constructorMarker1 & 0b10000000000000000000000) == 0b0) this.totalMinutesPurchased = null;
        else this.totalMinutesPurchased = totalMinutesPurchased;

        if ((constructorMarker1 & 0b100000000000000000000000) == 0b0) this.totalMinutesConsumed = null;
        else this.totalMinutesConsumed = totalMinutesConsumed;

        // A clear bit 24 yields true, while the five flags after it (bits 25 to 29) default to
        // false.
        if ((constructorMarker1 & 0b1000000000000000000000000) == 0b0) this.consumedFreeMinutes = true;
        else this.consumedFreeMinutes = consumedFreeMinutes;

        // Bits 25 to 29 map, in order, to isBlocked, isUserDeleted, isBusinessUser,
        // isActiveBusinessUser and isAdminBusinessUser.
        if ((constructorMarker1 & 0b10000000000000000000000000) == 0b0) this.isBlocked = false;
        else this.isBlocked = isBlocked;

        if ((constructorMarker1 & 0b100000000000000000000000000) == 0b0) this.isUserDeleted = false;
        else this.isUserDeleted = isUserDeleted;

        if ((constructorMarker1 & 0b1000000000000000000000000000) == 0b0) this.isBusinessUser = false;
        else this.isBusinessUser = isBusinessUser;

        if ((constructorMarker1 & 0b10000000000000000000000000000) == 0b0) this.isActiveBusinessUser = false;
        else this.isActiveBusinessUser = isActiveBusinessUser;

        if ((constructorMarker1 & 0b100000000000000000000000000000) == 0b0) this.isAdminBusinessUser = false;
        else this.isAdminBusinessUser = isAdminBusinessUser;

        // A clear bit 30 gives a non-null empty default instead of null.
        if ((constructorMarker1 & 0b1000000000000000000000000000000) == 0b0) this.blockingDate = "";
        else this.blockingDate = blockingDate;

        // The bit-31 literal is the int sign bit, Integer.MIN_VALUE, so this test also works on
        // negative masks. A mask of -1 has every bit set and keeps all 32 arguments it governs.
        if ((constructorMarker1 & 0b10000000000000000000000000000000) == 0b0) this.deleteDate = "";
        else this.deleteDate = deleteDate;

        // The 33rd field no longer fits in constructorMarker1, so bit 0 of constructorMarker2
        // governs it, and any other bits of constructorMarker2 are ignored.
        if ((constructorMarker2 & 0b1) == 0b0) this.firebaseUserId = null;
        else this.firebaseUserId = firebaseUserId;
    }

    /**
     * Stores every argument unchanged with no defaults. Nulls stay null, blockingDate and
     * deleteDate included, and consumedFreeMinutes is whatever the caller gives. copy builds its
     * result through this constructor.
     */
    public RecapUser(String userId, String firstName, String lastName, String displayName, String initials,
                     String profilePictureUrl, String email, Long minutes, Long registeredEpochMs,
                     String registered, Long lastSeenEpochMs, String lastSeen, String networkCountry,
                     String deviceLanguage, String locales, String deviceName, String osVersion, String osName,
                     String appVersion, String deviceCountry, LoginProvider loginProvider, List purchaseHistory,
                     Long totalMinutesPurchased, Long totalMinutesConsumed, boolean consumedFreeMinutes,
                     boolean isBlocked, boolean isUserDeleted, boolean isBusinessUser,
                     boolean isActiveBusinessUser, boolean isAdminBusinessUser, String blockingDate,
                     String deleteDate, String firebaseUserId) {
        this.userId = userId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.displayName = displayName;
        this.initials = initials;
        this.profilePictureUrl = profilePictureUrl;
        this.email = email;
        this.minutes = minutes;
        this.registeredEpochMs = registeredEpochMs;
        this.registered = registered;
        this.lastSeenEpochMs = lastSeenEpochMs;
        this.lastSeen = lastSeen;
        this.networkCountry = networkCountry;
        this.deviceLanguage = deviceLanguage;
        this.locales = locales;
        this.deviceName = deviceName;
        this.osVersion = osVersion;
        this.osName = osName;
        this.appVersion = appVersion;
        this.deviceCountry = deviceCountry;
        this.loginProvider = loginProvider;
        this.purchaseHistory = purchaseHistory;
        this.totalMinutesPurchased = totalMinutesPurchased;
        this.totalMinutesConsumed = totalMinutesConsumed;
        this.consumedFreeMinutes = consumedFreeMinutes;
        this.isBlocked = isBlocked;
        this.isUserDeleted = isUserDeleted;
        this.isBusinessUser = isBusinessUser;
        this.isActiveBusinessUser = isActiveBusinessUser;
        this.isAdminBusinessUser = isAdminBusinessUser;
        this.blockingDate = blockingDate;
        this.deleteDate = deleteDate;
        // No checks run here, so any combination of flags, dates and nulls can be stored.
        this.firebaseUserId = firebaseUserId;
    }

    // Fields whose bit is set in modifyMask keep the value of instance; isUserDeleted is true unless its bit is set.
    public static RecapUser copy(RecapUser instance, String userId, String firstName, String lastName, String displayName,
                          String initials, String profilePictureUrl, Long minutes, Long registeredEpochMs,
                          String registered, Long lastSeenEpochMs, String lastSeen, String networkCountry,
                          String deviceLanguage, String deviceName, String osVersion, String appVersion,
                          String deviceCountry, LoginProvider loginProvider, List purchaseHistory,
                          Long totalMinutesPurchased, Long totalMinutesConsumed, boolean consumedFreeMinutes,
                          boolean isBlocked, boolean isBusinessUser, boolean isActiveBusinessUser,
                          boolean isAdminBusinessUser, String blockingDate, String deleteDate, int modifyMask
    ) {
        // A set bit discards the argument and takes the instance's value; a clear bit uses the
        // argument. Bits 6, 14 and 17 are never tested. Example: modifyMask = 0b110 keeps
        // firstName and lastName from instance, takes userId, displayName and the rest from the
        // arguments, and makes isUserDeleted true because bit 26 is clear.
        if ((modifyMask & 0b1) != 0b0) userId = instance.userId;
        if ((modifyMask & 0b10) != 0b0) firstName = instance.firstName;
        if ((modifyMask & 0b100) != 0b0) lastName = instance.lastName;
        if ((modifyMask & 0b1000) != 0b0) displayName = instance.displayName;
        if ((modifyMask & 0b10000) != 0b0) initials = instance.initials;
        if ((modifyMask & 0b100000) != 0b0) profilePictureUrl = instance.profilePictureUrl;
        if ((modifyMask & 0b10000000) != 0b0) minutes = instance.minutes;
        if ((modifyMask & 0b100000000) != 0b0) registeredEpochMs = instance.registeredEpochMs;
        if ((modifyMask & 0b1000000000) != 0b0) registered = instance.registered;
        if ((modifyMask & 0b10000000000) != 0b0) lastSeenEpochMs = instance.lastSeenEpochMs;
        if ((modifyMask & 0b100000000000) != 0b0) lastSeen = instance.lastSeen;
        if ((modifyMask & 0b1000000000000) != 0b0) networkCountry = instance.networkCountry;
        if ((modifyMask & 0b10000000000000) != 0b0) deviceLanguage = instance.deviceLanguage;
        boolean isUserDeleted = true;
        if ((modifyMask & 0b1000000000000000) != 0b0) deviceName = instance.deviceName;
        if ((modifyMask & 0b10000000000000000) != 0b0) osVersion = instance.osVersion;
        if ((modifyMask & 0b1000000000000000000) != 0b0) appVersion = instance.appVersion;
        if ((modifyMask & 0b10000000000000000000) != 0b0) deviceCountry = instance.deviceCountry;
        // Bit 24 is tested ahead of bits 20 to 23. Each test writes a different local, so the
        // order changes nothing.
        if ((modifyMask & 0b1000000000000000000000000) != 0b0) consumedFreeMinutes = instance.consumedFreeMinutes;
        if ((modifyMask & 0b100000000000000000000) != 0b0) loginProvider = instance.loginProvider;
        if ((modifyMask & 0b1000000000000000000000) != 0b0) purchaseHistory = instance.purchaseHistory;
        if ((modifyMask & 0b10000000000000000000000) != 0b0) totalMinutesPurchased = instance.totalMinutesPurchased;
        if ((modifyMask & 0b100000000000000000000000) != 0b0) totalMinutesConsumed = instance.totalMinutesConsumed;
        if ((modifyMask & 0b10000000000000000000000000) != 0b0) isBlocked = instance.isBlocked;
        if ((modifyMask & 0b100000000000000000000000000) != 0b0) isUserDeleted = instance.isUserDeleted;
        if ((modifyMask & 0b1000000000000000000000000000) != 0b0) isBusinessUser = instance.isBusinessUser;
        if ((modifyMask & 0b10000000000000000000000000000) != 0b0) isActiveBusinessUser = instance.isActiveBusinessUser;
        if ((modifyMask & 0b100000000000000000000000000000) != 0b0) isAdminBusinessUser = instance.isAdminBusinessUser;
        if ((modifyMask & 0b1000000000000000000000000000000) != 0b0) blockingDate = instance.blockingDate;
        // Bit 31 is the sign bit, so any negative modifyMask keeps the instance's deleteDate.
        if ((modifyMask & 0b10000000000000000000000000000000) != 0b0) deleteDate = instance.deleteDate;

        // email, locales, osName and firebaseUserId come straight from instance whatever the mask.
        // The argument order follows the 33-argument constructor exactly, so reordering either
        // list would swap fields of the same type silently.
        return new RecapUser(
                userId,
                firstName,
                lastName,
                displayName,
                initials,
                profilePictureUrl,
                instance.email,
                minutes,
                registeredEpochMs,
                registered,
                lastSeenEpochMs,
                lastSeen,
                networkCountry,
                deviceLanguage,
                instance.locales,
                deviceName,
                osVersion,
                instance.osName,
                appVersion,
                deviceCountry,
                loginProvider,
                purchaseHistory,
                totalMinutesPurchased,
                totalMinutesConsumed,
                consumedFreeMinutes,
                isBlocked,
                isUserDeleted,
                isBusinessUser,
                isActiveBusinessUser,
                isAdminBusinessUser,
                blockingDate,
                deleteDate,
                instance.firebaseUserId
        );
    }

    /**
     * Compares field by field in declaration order and returns false at the first mismatch; the
     * result is true only when all 33 match.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof RecapUser) {
            RecapUser user = (RecapUser)other;
            String userId = user.userId;
            // Intrinsics.areEqual counts two nulls as equal and a null against a non-null as
            // unequal; otherwise it calls equals on the first value.
            if (!Intrinsics.areEqual(this.userId, userId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.firstName, user.firstName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lastName, user.lastName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.displayName, user.displayName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.initials, user.initials)) {
                return false;
            } else if (!Intrinsics.areEqual(this.profilePictureUrl, user.profilePictureUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.email, user.email)) {
                return false;
            } else if (!Intrinsics.areEqual(this.minutes, user.minutes)) {
                return false;
            } else if (!Intrinsics.areEqual(this.registeredEpochMs, user.registeredEpochMs)) {
                return false;
            } else if (!Intrinsics.areEqual(this.registered, user.registered)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lastSeenEpochMs, user.lastSeenEpochMs)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lastSeen, user.lastSeen)) {
                return false;
            } else if (!Intrinsics.areEqual(this.networkCountry, user.networkCountry)) {
                return false;
            } else if (!Intrinsics.areEqual(this.deviceLanguage, user.deviceLanguage)) {
                return false;
            } else if (!Intrinsics.areEqual(this.locales, user.locales)) {
                return false;
            } else if (!Intrinsics.areEqual(this.deviceName, user.deviceName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.osVersion, user.osVersion)) {
                return false;
            } else if (!Intrinsics.areEqual(this.osName, user.osName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.appVersion, user.appVersion)) {
                return false;
            } else if (!Intrinsics.areEqual(this.deviceCountry, user.deviceCountry)) {
                // loginProvider is compared by reference rather than through Intrinsics.areEqual, so only the
                // same instance counts as equal.
                return false;
            } else if (this.loginProvider != user.loginProvider) {
                return false;
            } else if (!Intrinsics.areEqual(this.purchaseHistory, user.purchaseHistory)) {
                // Reached when the lists differ under List.equals, which compares size and then
                // elements in order.
                return false;
            } else if (!Intrinsics.areEqual(this.totalMinutesPurchased, user.totalMinutesPurchased)) {
                return false;
            } else if (!Intrinsics.areEqual(this.totalMinutesConsumed, user.totalMinutesConsumed)) {
                return false;
            } else if (this.consumedFreeMinutes != user.consumedFreeMinutes) {
                // The six flags compare as primitives, so no null case arises.
                return false;
            } else if (this.isBlocked != user.isBlocked) {
                return false;
            } else if (this.isUserDeleted != user.isUserDeleted) {
                return false;
            } else if (this.isBusinessUser != user.isBusinessUser) {
                return false;
            } else if (this.isActiveBusinessUser != user.isActiveBusinessUser) {
                return false;
            } else if (this.isAdminBusinessUser != user.isAdminBusinessUser) {
                return false;
            } else if (!Intrinsics.areEqual(this.blockingDate, user.blockingDate)) {
                // Like the other reference fields, a null date here differs from any non-null
                // value.
                return false;
            } else if (!Intrinsics.areEqual(this.deleteDate, user.deleteDate)) {
                return false;
            } else if (!Intrinsics.areEqual(this.firebaseUserId, user.firebaseUserId)) {
                return false;
            } else {
                // Reached only after every comparison above has passed, firebaseUserId last.
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Builds a polynomial hash with multiplier 31 over the same fields that equals checks, in the
     * same order, with null counting as 0; int overflow wraps silently. Example of the first two
     * steps: userId "a" (hashCode 97) gives 97, times 31 is 3007, and a null firstName adds 0,
     * leaving 3007.
     */
    @Override
    public final int hashCode() {
        int userId = 0;
        userId = this.userId == null ? 0 : this.userId.hashCode();
        userId *= 31;
        userId += this.firstName == null ? 0 : this.firstName.hashCode();
        userId *= 31;
        userId += this.lastName == null ? 0 : this.lastName.hashCode();
        userId *= 31;
        userId += this.displayName == null ? 0 : this.displayName.hashCode();
        userId *= 31;
        userId += this.initials == null ? 0 : this.initials.hashCode();
        userId *= 31;
        userId += this.profilePictureUrl == null ? 0 : this.profilePictureUrl.hashCode();
        userId *= 31;
        userId += this.email == null ? 0 : this.email.hashCode();
        userId *= 31;
        userId += this.minutes == null ? 0 : this.minutes.hashCode();
        userId *= 31;
        userId += this.registeredEpochMs == null ? 0 : this.registeredEpochMs.hashCode();
        userId *= 31;
        userId += this.registered == null ? 0 : this.registered.hashCode();
        userId *= 31;
        userId += this.lastSeenEpochMs == null ? 0 : this.lastSeenEpochMs.hashCode();
        userId *= 31;
        userId += this.lastSeen == null ? 0 : this.lastSeen.hashCode();
        userId *= 31;
        userId += this.networkCountry == null ? 0 : this.networkCountry.hashCode();
        userId *= 31;
        userId += this.deviceLanguage == null ? 0 : this.deviceLanguage.hashCode();
        userId *= 31;
        userId += this.locales == null ? 0 : this.locales.hashCode();
        userId *= 31;
        userId += this.deviceName == null ? 0 : this.deviceName.hashCode();
        userId *= 31;
        userId += this.osVersion == null ? 0 : this.osVersion.hashCode();
        userId *= 31;
        userId += this.osName == null ? 0 : this.osName.hashCode();
        userId *= 31;
        userId += this.appVersion == null ? 0 : this.appVersion.hashCode();
        userId *= 31;
        userId += this.deviceCountry == null ? 0 : this.deviceCountry.hashCode();
        userId *= 31;
        // loginProvider contributes its own hashCode, with 0 for null.
        userId += this.loginProvider == null ? 0 : this.loginProvider.hashCode();
        userId *= 31;
        userId += this.purchaseHistory == null ? 0 : this.purchaseHistory.hashCode();
        userId *= 31;
        userId += this.totalMinutesPurchased == null ? 0 : this.totalMinutesPurchased.hashCode();
        userId *= 31;
        userId += this.totalMinutesConsumed == null ? 0 : this.totalMinutesConsumed.hashCode();
        userId *= 31;
        // From here, the running value, the multiplier 31 and each remaining field go to
        // Strings.hashBoolean or Strings.hashObject, and the result replaces the running value.
        userId = Strings.hashBoolean(userId, 31, this.consumedFreeMinutes);
        userId = Strings.hashBoolean(userId, 31, this.isBlocked);
        userId = Strings.hashBoolean(userId, 31, this.isUserDeleted);
        userId = Strings.hashBoolean(userId, 31, this.isBusinessUser);
        userId = Strings.hashBoolean(userId, 31, this.isActiveBusinessUser);
        userId = Strings.hashBoolean(userId, 31, this.isAdminBusinessUser);
        userId = Strings.hashObject(userId, 31, this.blockingDate);
        userId = Strings.hashObject(userId, 31, this.deleteDate);
        // firebaseUserId is added last, with 0 for null and no further multiply on this line.
        userId += this.firebaseUserId == null ? 0 : this.firebaseUserId.hashCode();
        return userId;
    }

    /**
     * Produces RecapUser(userId=..., firstName=..., ...) listing all 33 fields in declaration
     * order. StringBuilder.append(Object) prints null fields as the text null and prints the list
     * through its own toString.
     */
    @Override
    public final String toString() {
        String object;
        StringBuilder sb = new StringBuilder();
        // The purchaseHistory label is held in this local and appended through it; the output is
        // the same as if it were written inline.
        object = ", purchaseHistory=";
        // Booleans print as true or false, boxed Longs as their decimal value, and the closing
        // parenthesis is appended as a char.
        sb.append("RecapUser(userId=").append(this.userId).append(", firstName=").append(this.firstName).append(", lastName=").append(this.lastName).append(", displayName=").append(this.displayName).append(", initials=").append(this.initials).append(", profilePictureUrl=").append(this.profilePictureUrl).append(", email=").append(this.email).append(", minutes=").append(this.minutes).append(", registeredEpochMs=").append(this.registeredEpochMs).append(", registered=").append(this.registered).append(", lastSeenEpochMs=").append(this.lastSeenEpochMs).append(", lastSeen=").append(this.lastSeen).append(", networkCountry=").append(this.networkCountry).append(", deviceLanguage=").append(this.deviceLanguage).append(", locales=").append(this.locales).append(", deviceName=").append(this.deviceName).append(", osVersion=").append(this.osVersion).append(", osName=").append(this.osName).append(", appVersion=").append(this.appVersion).append(", deviceCountry=").append(this.deviceCountry).append(", loginProvider=").append(this.loginProvider).append(object).append(this.purchaseHistory).append(", totalMinutesPurchased=").append(this.totalMinutesPurchased).append(", totalMinutesConsumed=").append(this.totalMinutesConsumed).append(", consumedFreeMinutes=").append(this.consumedFreeMinutes).append(", isBlocked=").append(this.isBlocked).append(", isUserDeleted=").append(this.isUserDeleted).append(", isBusinessUser=").append(this.isBusinessUser).append(", isActiveBusinessUser=").append(this.isActiveBusinessUser).append(", isAdminBusinessUser=").append(this.isAdminBusinessUser).append(", blockingDate=").append(this.blockingDate).append(", deleteDate=").append(this.deleteDate).append(", firebaseUserId=").append(this.firebaseUserId).append(')');
        return sb.toString();
    }

}
