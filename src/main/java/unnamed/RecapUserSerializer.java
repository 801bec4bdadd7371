/*
 * Converts RecapUser objects to and from any kotlinx.serialization format as a structure of 33
 * optional elements, indexed 0 to 32 in the order the static block registers them. serialize
 * writes each element through a CompositeEncoder and skips a value that matches that element's
 * default check unless the format asks for defaults. deserialize reads elements in whatever order
 * the decoder yields them, records which ones arrived in two bit masks, and passes everything to a
 * RecapUser constructor. childSerializers supplies one serializer per index. The descriptor, the
 * index numbers used in both methods and the childSerializers array must all keep the same order.
 */
package unnamed;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlin.Lazy;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

import java.util.List;

/**
 * Generated serializer for {@link RecapUser}.
 */
public final class RecapUserSerializer implements GeneratedSerializer {
  /**
   * Created before the static block runs, because Java initializes static fields and blocks in
   * textual order and the descriptor below is given this instance; moving this line after the
   * block would hand the descriptor null.
   */
  public static final RecapUserSerializer INSTANCE = new RecapUserSerializer();
  /**
   * Built once in the static block and shared by every call to serialize, deserialize and
   * getDescriptor.
   */
  private static final SerialDescriptor descriptor;

  static {
    // The count 33 must equal the number of addElement calls below. The serial name is the type
    // name that formats see.
    PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("shared_models.RecapUser", INSTANCE, 33);
    // Every element is registered with the optional flag set, so an input may leave out any of
    // them. The order of these calls fixes each index: userId is 0 and firebaseUserId is 32.
    serialDescriptor.addElement("userId", true);
    serialDescriptor.addElement("firstName", true);
    serialDescriptor.addElement("lastName", true);
    serialDescriptor.addElement("displayName", true);
    serialDescriptor.addElement("initials", true);
    serialDescriptor.addElement("profilePictureUrl", true);
    serialDescriptor.addElement("email", true);
    serialDescriptor.addElement("minutes", true);
    serialDescriptor.addElement("registeredEpochMs", true);
    serialDescriptor.addElement("registered", true);
    serialDescriptor.addElement("lastSeenEpochMs", true);
    serialDescriptor.addElement("lastSeen", true);
    serialDescriptor.addElement("networkCountry", true);
    serialDescriptor.addElement("deviceLanguage", true);
    serialDescriptor.addElement("locales", true);
    serialDescriptor.addElement("deviceName", true);
    serialDescriptor.addElement("osVersion", true);
    serialDescriptor.addElement("osName", true);
    serialDescriptor.addElement("appVersion", true);
    serialDescriptor.addElement("deviceCountry", true);
    serialDescriptor.addElement("loginProvider", true);
    serialDescriptor.addElement("purchaseHistory", true);
    serialDescriptor.addElement("totalMinutesPurchased", true);
    serialDescriptor.addElement("totalMinutesConsumed", true);
    serialDescriptor.addElement("consumedFreeMinutes", true);
    serialDescriptor.addElement("isBlocked", true);
    serialDescriptor.addElement("isUserDeleted", true);
    serialDescriptor.addElement("isBusinessUser", true);
    serialDescriptor.addElement("isActiveBusinessUser", true);
    serialDescriptor.addElement("isAdminBusinessUser", true);
    serialDescriptor.addElement("blockingDate", true);
    serialDescriptor.addElement("deleteDate", true);
    serialDescriptor.addElement("firebaseUserId", true);
    descriptor = serialDescriptor;
  }

  /**
   * Casts the untyped value to RecapUser, so an argument of another type throws ClassCastException
   * before anything is written, and a null argument is rejected by the check below. Then opens one
   * structure, writes the elements in index order and closes it.
   */
  @Override
  public final void serialize(Encoder out, Object obj) {
    RecapUser value = (RecapUser) obj;
    Intrinsics.checkNotNullParameter(out, "encoder");
    Intrinsics.checkNotNullParameter(value, "value");
    SerialDescriptor descriptor = RecapUserSerializer.descriptor;
    // Elements may only be written between this call and the matching endStructure at the end of
    // the method.
    CompositeEncoder structure = out.beginStructure(descriptor);
    RecapUserCompanion companion = RecapUser.Companion;

    // Elements are only written when they differ from their defaults, unless the format asks for defaults.
    boolean condition = true;
    // Element 0 follows the same rule as the others, split across a flag: with defaults not
    // requested and userId null nothing is written, while a non-null userId is always written.
    if (!structure.shouldEncodeElementDefault(descriptor, 0) && value.userId == null) {
      condition = false;
    }

    if (condition) {
      structure.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, value.userId);
    }

    // For nullable elements null counts as the default. For example, with defaults off a null
    // firstName produces no entry at all, while any non-null string is written through the string
    // serializer.
    if (structure.shouldEncodeElementDefault(descriptor, 1) || value.firstName != null) {
      structure.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, value.firstName);
    }

    if (structure.shouldEncodeElementDefault(descriptor, 2) || value.lastName != null) {
      structure.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, value.lastName);
    }

    if (structure.shouldEncodeElementDefault(descriptor, 3) || value.displayName != null) {
      structure.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, value.displayName);
    }

    if (structure.shouldEncodeElementDefault(descriptor, 4) || value.initials != null) {
      structure.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, value.initials);
    }

    if (structure.shouldEncodeElementDefault(descriptor, 5) || value.profilePictureUrl != null) {
      structure.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, value.profilePictureUrl);
    }

    if (structure.shouldEncodeElementDefault(descriptor, 6) || value.email != null) {
      structure.encodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, value.email);
    }

    // The Long elements go through LongSerializer and follow the same null rule.
    if (structure.shouldEncodeElementDefault(descriptor, 7) || value.minutes != null) {
      structure.encodeNullableSerializableElement(descriptor, 7, LongSerializer.INSTANCE, value.minutes);
    }

    if (structure.shouldEncodeElementDefault(descriptor, 8) || value.registeredEpochMs != null) {
      structure.encodeNullableSerializableElement(descriptor, 8, LongSerializer.INSTANCE, value.registeredEpochMs);
    }

    if (structure.shouldEncodeElementDefault(descriptor, 9) || value.registered != null) {
      structure.encodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, value.registered);
    }

    if (structure.shouldEncodeElementDefault(descriptor, 10) || value.lastSeenEpochMs != null) {
      structure.encodeNullableSerializableElement(descriptor, 10, LongSerializer.INSTANCE, value.lastSeenEpochMs);
    }

    if (structure.shouldEncodeElementDefault(descriptor, 11) || value.lastSeen != null) {
      structure.encodeNullableSerializableElement(descriptor, 11, StringSerializer.INSTANCE, value.lastSeen);
    }

    if (structure.shouldEncodeElementDefault(descriptor, 12) || value.networkCountry != null) {
      structure.encodeNullableSerializableElement(descriptor, 12, StringSerializer.INSTANCE, value.networkCountry);
    }

    if (structure.shouldEncodeElementDefault(descriptor, 13) || value.deviceLanguage != null) {
      structure.encodeNullableSerializableElement(descriptor, 13, StringSerializer.INSTANCE, value.deviceLanguage);
    }

    if (structure.shouldEncodeElementDefault(descriptor, 14) || value.locales != null) {
      structure.encodeNullableSerializableElement(descriptor, 14, StringSerializer.INSTANCE, value.locales);
    }

    if (structure.shouldEncodeElementDefault(descriptor, 15) || value.deviceName != null) {
      structure.encodeNullableSerializableElement(descriptor, 15, StringSerializer.INSTANCE, value.deviceName);
    }

    if (structure.shouldEncodeElementDefault(descriptor, 16) || value.osVersion != null) {
      structure.encodeNullableSerializableElement(descriptor, 16, StringSerializer.INSTANCE, value.osVersion);
    }

    if (structure.shouldEncodeElementDefault(descriptor, 17) || value.osName != null) {
      structure.encodeNullableSerializableElement(descriptor, 17, StringSerializer.INSTANCE, value.osName);
    }

    if (structure.shouldEncodeElementDefault(descriptor, 18) || value.appVersion != null) {
      structure.encodeNullableSerializableElement(descriptor, 18, StringSerializer.INSTANCE, value.appVersion);
    }

    if (structure.shouldEncodeElementDefault(descriptor, 19) || value.deviceCountry != null) {
      structure.encodeNullableSerializableElement(descriptor, 19, StringSerializer.INSTANCE, value.deviceCountry);
    }

    // Elements 20 and 21 take their serializers from the lazy array on RecapUser at the same
    // indexes. getValue builds each serializer on first access and returns the cached one
    // afterwards.
    Lazy[] serializers = RecapUser.serializers;
    if (structure.shouldEncodeElementDefault(descriptor, 20) || value.loginProvider != null) {
      structure.encodeNullableSerializableElement(descriptor, 20, (KSerializer) serializers[20].getValue(), value.loginProvider);
    }

    if (structure.shouldEncodeElementDefault(descriptor, 21) || value.purchaseHistory != null) {
      structure.encodeNullableSerializableElement(descriptor, 21, (KSerializer) serializers[21].getValue(), value.purchaseHistory);
    }

    if (structure.shouldEncodeElementDefault(descriptor, 22) || value.totalMinutesPurchased != null) {
      structure.encodeNullableSerializableElement(descriptor, 22, LongSerializer.INSTANCE, value.totalMinutesPurchased);
    }

    if (structure.shouldEncodeElementDefault(descriptor, 23) || value.totalMinutesConsumed != null) {
      structure.encodeNullableSerializableElement(descriptor, 23, LongSerializer.INSTANCE, value.totalMinutesConsumed);
    }

    // The check is inverted here: consumedFreeMinutes is skipped when true and written when false,
    // so true is treated as its default. With defaults off, false is written and true is left out.
    if (structure.shouldEncodeElementDefault(descriptor, 24) || !value.consumedFreeMinutes) {
      structure.encodeBooleanElement(descriptor, 24, value.consumedFreeMinutes);
    }

    // The other five booleans work the other way round: each is skipped when false and written
    // when true.
    if (structure.shouldEncodeElementDefault(descriptor, 25) || value.isBlocked) {
      structure.encodeBooleanElement(descriptor, 25, value.isBlocked);
    }

    if (structure.shouldEncodeElementDefault(descriptor, 26) || value.isUserDeleted) {
      structure.encodeBooleanElement(descriptor, 26, value.isUserDeleted);
    }

    if (structure.shouldEncodeElementDefault(descriptor, 27) || value.isBusinessUser) {
      structure.encodeBooleanElement(descriptor, 27, value.isBusinessUser);
    }

    if (structure.shouldEncodeElementDefault(descriptor, 28) || value.isActiveBusinessUser) {
      structure.encodeBooleanElement(descriptor, 28, value.isActiveBusinessUser);
    }

    if (structure.shouldEncodeElementDefault(descriptor, 29) || value.isAdminBusinessUser) {
      structure.encodeBooleanElement(descriptor, 29, value.isAdminBusinessUser);
    }

    // The two dates are non-null strings written with encodeStringElement. Each is skipped only
    // when it equals the empty string and the format has not asked for defaults.
    if (structure.shouldEncodeElementDefault(descriptor, 30) || !Intrinsics.areEqual(value.blockingDate, "")) {
      structure.encodeStringElement(descriptor, 30, value.blockingDate);
    }

    if (structure.shouldEncodeElementDefault(descriptor, 31) || !Intrinsics.areEqual(value.deleteDate, "")) {
      structure.encodeStringElement(descriptor, 31, value.deleteDate);
    }

    // The last element follows the same null rule as the other nullable strings.
    if (structure.shouldEncodeElementDefault(descriptor, 32) || value.firebaseUserId != null) {
      structure.encodeNullableSerializableElement(descriptor, 32, StringSerializer.INSTANCE, value.firebaseUserId);
    }

    // Closes the structure opened at the top. A format may rely on this call to finish the encoded
    // object.
    structure.endStructure(descriptor);
  }

  /**
   * Reads elements until the decoder signals the end, in whatever order the format delivers them,
   * then builds a RecapUser from the locals. An element that never appears leaves its local at
   * null or false and its presence bit clear.
   */
  @Override
  public final Object deserialize(Decoder decoder) {
    Intrinsics.checkNotNullParameter(decoder, "decoder");
    SerialDescriptor descriptor = RecapUserSerializer.descriptor;
    // Paired with the endStructure call after the loop.
    CompositeDecoder input = decoder.beginStructure(descriptor);
    Lazy[] serializers = RecapUser.serializers;
    // Each local starts at null, so an element the input omits reaches the constructor as null
    // with its bit unset.
    String userId = null;
    String firstName = null;
    String lastName = null;
    String displayName = null;
    String initials = null;
    String profilePictureUrl = null;
    String email = null;
    Long minutes = null;
    Long registeredEpochMs = null;
    String registered = null;
    Long lastSeenEpochMs = null;
    String lastSeen = null;
    String networkCountry = null;
    String deviceLanguage = null;
    String locales = null;
    String deviceName = null;
    String osVersion = null;
    String osName = null;
    String appVersion = null;
    String deviceCountry = null;
    LoginProvider loginProvider = null;
    List purchaseHistory = null;
    Long totalMinutesPurchased = null;
    Long totalMinutesConsumed = null;
    String blockingDate = null;
    String deleteDate = null;
    String firebaseUserId = null;
    // Presence bits for elements 0-31; element 32 is tracked in a second mask.
    int flags = 0;
    int extraFlags = 0;
    // The booleans start at false. The presence bits, not these values, show whether the input
    // actually supplied each one.
    boolean consumedFreeMinutes = false;
    boolean isBlocked = false;
    boolean isUserDeleted = false;
    boolean isBusinessUser = false;
    boolean isActiveBusinessUser = false;
    boolean isAdminBusinessUser = false;
    boolean reading = true;

    // decodeElementIndex returns the index of the next element, or -1 once the structure has no
    // more elements.
    while (reading) {
      int idx = input.decodeElementIndex(descriptor);
      switch (idx) {
        case -1:
          reading = false;
          break;
        case 0:
          // The current local is passed as the previous value, so if the input repeats an element
          // the decoder receives the earlier value. The local keeps whatever the decoder returns.
          userId = (String) input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, userId);
          // Bit n of flags marks element n as read: element 0 sets 1, element 5 sets 32 (1 << 5)
          // and element 20 sets 1048576 (1 << 20).
          flags |= 1;
          break;
        case 1:
          firstName = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, firstName);
          flags |= 2;
          break;
        case 2:
          lastName = (String) input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, lastName);
          flags |= 4;
          break;
        case 3:
          displayName = (String) input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, displayName);
          flags |= 8;
          break;
        case 4:
          initials = (String) input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, initials);
          flags |= 16;
          break;
        case 5:
          profilePictureUrl = (String) input.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, profilePictureUrl);
          flags |= 32;
          break;
        case 6:
          email = (String) input.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, email);
          flags |= 64;
          break;
        case 7:
          minutes = (Long) input.decodeNullableSerializableElement(descriptor, 7, LongSerializer.INSTANCE, minutes);
          flags |= 128;
          break;
        case 8:
          registeredEpochMs = (Long) input.decodeNullableSerializableElement(descriptor, 8, LongSerializer.INSTANCE, registeredEpochMs);
          flags |= 256;
          break;
        case 9:
          registered = (String) input.decodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, registered);
          flags |= 512;
          break;
        case 10:
          lastSeenEpochMs = (Long) input.decodeNullableSerializableElement(descriptor, 10, LongSerializer.INSTANCE, lastSeenEpochMs);
          flags |= 1024;
          break;
        case 11:
          lastSeen = (String) input.decodeNullableSerializableElement(descriptor, 11, StringSerializer.INSTANCE, lastSeen);
          flags |= 2048;
          break;
        case 12:
          networkCountry = (String) input.decodeNullableSerializableElement(descriptor, 12, StringSerializer.INSTANCE, networkCountry);
          flags |= 4096;
          break;
        case 13:
          deviceLanguage = (String) input.decodeNullableSerializableElement(descriptor, 13, StringSerializer.INSTANCE, deviceLanguage);
          flags |= 8192;
          break;
        case 14:
          locales = (String) input.decodeNullableSerializableElement(descriptor, 14, StringSerializer.INSTANCE, locales);
          flags |= 16384;
          break;
        case 15:
          deviceName = (String) input.decodeNullableSerializableElement(descriptor, 15, StringSerializer.INSTANCE, deviceName);
          flags |= 32768;
          break;
        case 16:
          osVersion = (String) input.decodeNullableSerializableElement(descriptor, 16, StringSerializer.INSTANCE, osVersion);
          flags |= 65536;
          break;
        case 17:
          osName = (String) input.decodeNullableSerializableElement(descriptor, 17, StringSerializer.INSTANCE, osName);
          flags |= 131072;
          break;
        case 18:
          appVersion = (String) input.decodeNullableSerializableElement(descriptor, 18, StringSerializer.INSTANCE, appVersion);
          flags |= 262144;
          break;
        case 19:
          deviceCountry = (String) input.decodeNullableSerializableElement(descriptor, 19, StringSerializer.INSTANCE, deviceCountry);
          flags |= 524288;
          break;
        case 20:
          // Uses the same lazy serializer as serialize, which keeps reading and writing consistent
          // for indexes 20 and 21.
          loginProvider = (LoginProvider) input.decodeNullableSerializableElement(descriptor, 20, (KSerializer) serializers[20].getValue(), loginProvider);
          flags |= 1048576;
          break;
        case 21:
          purchaseHistory = (List) input.decodeNullableSerializableElement(descriptor, 21, (KSerializer) serializers[21].getValue(), purchaseHistory);
          flags |= 2097152;
          break;
        case 22:
          totalMinutesPurchased = (Long) input.decodeNullableSerializableElement(descriptor, 22, LongSerializer.INSTANCE, totalMinutesPurchased);
          flags |= 4194304;
          break;
        case 23:
          totalMinutesConsumed = (Long) input.decodeNullableSerializableElement(descriptor, 23, LongSerializer.INSTANCE, totalMinutesConsumed);
          flags |= 8388608;
          break;
        case 24:
          // Boolean and plain string elements are decoded directly, with no previous value passed
          // in.
          consumedFreeMinutes = input.decodeBooleanElement(descriptor, 24);
          flags |= 16777216;
          break;
        case 25:
          isBlocked = input.decodeBooleanElement(descriptor, 25);
          flags |= 33554432;
          break;
        case 26:
          isUserDeleted = input.decodeBooleanElement(descriptor, 26);
          flags |= 67108864;
          break;
        case 27:
          isBusinessUser = input.decodeBooleanElement(descriptor, 27);
          flags |= 134217728;
          break;
        case 28:
          isActiveBusinessUser = input.decodeBooleanElement(descriptor, 28);
          flags |= 268435456;
          break;
        case 29:
          isAdminBusinessUser = input.decodeBooleanElement(descriptor, 29);
          flags |= 536870912;
          break;
        case 30:
          blockingDate = input.decodeStringElement(descriptor, 30);
          flags |= 1073741824;
          break;
        case 31:
          deleteDate = input.decodeStringElement(descriptor, 31);
          // Integer.MIN_VALUE is 1 << 31, the sign bit, so flags turns negative once deleteDate is
          // read. For example, reading only elements 0, 7 and 31 gives 1 | 128 |
          // Integer.MIN_VALUE.
          flags |= Integer.MIN_VALUE;
          break;
        case 32:
          firebaseUserId = (String) input.decodeNullableSerializableElement(descriptor, 32, StringSerializer.INSTANCE, firebaseUserId);
          // Assigned rather than OR-ed, because this mask holds a single bit for index 32.
          extraFlags = 1;
          break;
        default:
          // Any index other than -1 and 0 to 32 aborts the whole decode, so no partly filled
          // RecapUser is returned.
          throw new UnknownFieldException(idx);
      }
    }

    // Runs once the loop has consumed every element, before the object is built.
    input.endStructure(descriptor);
    // Both masks come first, so the constructor receives which of the 33 elements were present.
    // The values follow in descriptor index order.
    return new RecapUser(
      flags,
      extraFlags,
      userId,
      firstName,
      lastName,
      displayName,
      initials,
      profilePictureUrl,
      email,
      minutes,
      registeredEpochMs,
      registered,
      lastSeenEpochMs,
      lastSeen,
      networkCountry,
      deviceLanguage,
      locales,
      deviceName,
      osVersion,
      osName,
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
      firebaseUserId
    );
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    // Returns the shared static descriptor, the same object both methods pass to beginStructure.
    return descriptor;
  }

  /**
   * Returns one serializer per element in index order. Nullable elements are wrapped with
   * getNullable, while the six booleans and the two date strings use the plain serializers,
   * matching the non-null encode and decode calls for those indexes.
   */
  @Override
  public final KSerializer[] childSerializers() {
    // Reading indexes 20 and 21 here forces those lazy serializers to be built if they were not
    // built already.
    Lazy[] serializers = RecapUser.serializers;
    StringSerializer stringSerializer = StringSerializer.INSTANCE;
    LongSerializer longSerializer = LongSerializer.INSTANCE;
    return new KSerializer[] {
      BuiltinSerializersKt.getNullable(stringSerializer),
      BuiltinSerializersKt.getNullable(stringSerializer),
      BuiltinSerializersKt.getNullable(stringSerializer),
      BuiltinSerializersKt.getNullable(stringSerializer),
      BuiltinSerializersKt.getNullable(stringSerializer),
      BuiltinSerializersKt.getNullable(stringSerializer),
      BuiltinSerializersKt.getNullable(stringSerializer),
      BuiltinSerializersKt.getNullable(longSerializer),
      BuiltinSerializersKt.getNullable(longSerializer),
      BuiltinSerializersKt.getNullable(stringSerializer),
      BuiltinSerializersKt.getNullable(longSerializer),
      BuiltinSerializersKt.getNullable(stringSerializer),
      BuiltinSerializersKt.getNullable(stringSerializer),
      BuiltinSerializersKt.getNullable(stringSerializer),
      BuiltinSerializersKt.getNullable(stringSerializer),
      BuiltinSerializersKt.getNullable(stringSerializer),
      BuiltinSerializersKt.getNullable(stringSerializer),
      BuiltinSerializersKt.getNullable(stringSerializer),
      BuiltinSerializersKt.getNullable(stringSerializer),
      BuiltinSerializersKt.getNullable(stringSerializer),
      BuiltinSerializersKt.getNullable((KSerializer) serializers[20].getValue()),
      BuiltinSerializersKt.getNullable((KSerializer) serializers[21].getValue()),
      BuiltinSerializersKt.getNullable(longSerializer),
      BuiltinSerializersKt.getNullable(longSerializer),
      BooleanSerializer.INSTANCE,
      BooleanSerializer.INSTANCE,
      BooleanSerializer.INSTANCE,
      BooleanSerializer.INSTANCE,
      BooleanSerializer.INSTANCE,
      BooleanSerializer.INSTANCE,
      stringSerializer,
      stringSerializer,
      BuiltinSerializersKt.getNullable(stringSerializer),
    };
  }
}
