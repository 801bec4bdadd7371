/*
 * Static helpers for an Android app. They format times, durations and numbers, look up an
 * installed app's icon and label for a given user profile, count days since this app was
 * installed, check Play services availability, and count whitespace-separated words. The helpers
 * share no state and do not call one another, except formatTimeDefault, which delegates to
 * formatTime. Lookup failures are logged through AppLogger and turned into a fallback: a null
 * icon, a label built from string resources, -1 days, or a status of 0.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;
import android.text.format.DateFormat;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppUtils {
  /**
   * Single shared instance; every helper here is static and reads no instance state.
   */
  public static final AppUtils INSTANCE = new AppUtils();
  
  /**
   * Bit 0x2 in flags forces the year into the output whatever withYear says. No custom pattern is
   * passed, so formatTime picks one from the device clock setting.
   */
  public static String formatTimeDefault(final Long millis, final Context context, final boolean withYear, final int flags) {
      return formatTime(millis, context, (flags & 0x2) != 0x0 ? true : withYear, null);
  }
  
  
  /**
   * A non-null pattern is used as given. Otherwise one of four patterns is chosen from withYear
   * and the device's 24-hour setting; for example, withYear false on a 12-hour device gives "hh:mm
   * a, d MMM". The instant is rendered in the system default time zone.
   */
  public static String formatTime(Long millis, Context context, final boolean withYear, final String pattern) {
      Intrinsics.checkNotNullParameter(context, "context");
      String resolvedPattern;
      if (pattern == null) {
          if (withYear) {
              if (DateFormat.is24HourFormat(context)) {
                  resolvedPattern = "HH:mm, d MMM yyyy";
              }
              else {
                  resolvedPattern = "hh:mm a, d MMM yyyy";
              }
          }
          else if (DateFormat.is24HourFormat(context)) {
              resolvedPattern = "HH:mm, d MMM";
          }
          else {
              resolvedPattern = "hh:mm a, d MMM";
          }
      }
      else {
          resolvedPattern = pattern;
      }
      long epochMillis;
      if (millis != null) {
          // A zero timestamp is treated like null, so both print the current time rather than the
          // time at millisecond zero.
          if (millis == 0L) {
              millis = null;
          }
          if (millis != null) {
              epochMillis = millis;
          }
          else {
              epochMillis = System.currentTimeMillis();
          }
      }
      else {
          epochMillis = System.currentTimeMillis();
      }
      final String format = ZonedDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern(resolvedPattern));
      Intrinsics.checkNotNullExpressionValue(format, "format(...)");
      return format;
  }
  
  /**
   * Hours are not wrapped, while minutes and seconds wrap at 60. For example, 3,723,000 ms gives
   * 01:02:03, and 90,000,000 ms gives 25:00:00.
   */
  public static String formatDuration(final Long millis) {
    return String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[] { TimeUnit.MILLISECONDS.toHours(millis.longValue()), TimeUnit.MILLISECONDS.toMinutes(millis.longValue()) % 60L, TimeUnit.MILLISECONDS.toSeconds(millis.longValue()) % 60L }, 3));
  }
  
  public static String formatThousands(final Integer obj) {
    final String string = obj.toString();
    final StringBuilder sb = new StringBuilder();
    for (int i = 0; i < string.length(); ++i) {
      // Puts a dot before each digit whose count of remaining characters is a multiple of three.
      // For example, 1234567 gives 1.234.567, and 123 gets no dot.
      if (i > 0 && (string.length() - i) % 3 == 0) {
        sb.append('.');
      }
      sb.append(string.charAt(i));
    }
    return sb.toString();
  }
  
  /**
   * Loads the app icon for the given user through launcher apps, then asks the package manager for
   * the user-badged version. Returns the badged icon when there is one, otherwise the plain icon.
   */
  public static Drawable getAppIcon(final String packageName, final UserHandle userHandle, final Context context) {
    final PackageManager packageManager = context.getPackageManager();
    Drawable badgedIcon = null;
    Drawable icon;
    try {
      icon = SystemServices.launcherApps(context).getApplicationInfo(packageName, 0, userHandle).loadIcon(packageManager);
    }
    catch (final Exception e) {
      // A missing package is expected and not logged; any other failure is logged. Both cases
      // leave icon null.
      if (!(e instanceof PackageManager.NameNotFoundException)) {
        AppLogger.INSTANCE.logError(e, "Error getting app icon. packageName: " + packageName + " - userHandle: " + userHandle);
      }
      icon = null;
    }
    // When icon is null, the not-null check throws here, the failure is logged, and the method
    // returns null.
    try {
      Intrinsics.checkNotNull(icon);
      badgedIcon = packageManager.getUserBadgedIcon(icon, userHandle);
    }
    catch (final Exception e) {
      AppLogger.INSTANCE.logError(e, "Error getting badged icon. packageName: " + packageName + " - userHandle: " + userHandle);
    }
    return badgedIcon != null ? badgedIcon : icon;
  }
  
  /**
   * Prefers the installed label, keeping it only if it is a String that differs from the package
   * name. Otherwise it falls back to a string resource text followed by the package name in
   * parentheses.
   */
  public static String getAppName(final String packageName, final UserHandle userHandle, final Context context) {
    String label = null;
    try {
      final PackageItemInfo applicationInfo = SystemServices.launcherApps(context).getApplicationInfo(packageName, 0, userHandle);
      CharSequence sequence;
      if (applicationInfo != null) {
        sequence = applicationInfo.loadLabel(context.getPackageManager());
      }
      else {
        sequence = null;
      }
      // Labels of other CharSequence types are dropped and handled as missing.
      if (sequence instanceof String) {
        label = (String) sequence;
      }
    }
    catch (final Exception e) {
      if (!(e instanceof PackageManager.NameNotFoundException)) {
        AppLogger.INSTANCE.logError(e, "Error getting app name. packageName: " + packageName + " - userHandle: " + userHandle);
      }
    }
    // The user with uid 0 is the device owner; other profiles get a suffix
    final boolean isOwner = userHandle.equals(UserHandle.getUserHandleForUid(0));
    final String defaultLabel = context.getString(2132017626);
    Intrinsics.checkNotNullExpressionValue(defaultLabel, "getString(...)");
    final String profileLabel = context.getString(2132017954);
    Intrinsics.checkNotNullExpressionValue(profileLabel, "getString(...)");
    // Example: for package p.q in a non-owner profile, the fallback reads defaultLabel (p.q -
    // profileLabel); for the owner it reads defaultLabel (p.q).
    final String fallback = isOwner ? StringUtils.joinParts(defaultLabel, " (", packageName, ")") : defaultLabel + " (" + packageName + " - " + profileLabel + ")";
    // A real label is kept as is for the owner. In other profiles profileLabel is appended, so
    // label Alpha becomes Alpha (profileLabel).
    if (!Intrinsics.areEqual(label, packageName) && label != null) {
      if (!isOwner) {
        label = StringUtils.joinParts(label, " (", profileLabel, ")");
      }
    }
    else {
      label = fallback;
    }
    return label;
  }
  
  /**
   * The install time and now are both cut to the start of their day in the system zone, so the
   * result counts day boundaries. For example, installing at 23:00 and checking at 01:00 the next
   * day gives 1. Any failure returns -1.
   */
  public static long getDaysSinceInstall(final Context context) {
    try {
      final ZonedDateTime truncatedTo = ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS);
      return Duration.between(ZonedDateTime.ofInstant(Instant.ofEpochMilli(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime), ZoneId.systemDefault()).truncatedTo(ChronoUnit.DAYS), truncatedTo).toDays();
    }
    catch (Exception e) {
      AppLogger.INSTANCE.logError((Throwable)e, "Error calculating installation days");
      return -1L;
    }
  }
  
  /**
   * Asks the checker for a status against PlayServicesInfo.VERSION_CODE and reports true when that
   * status is one of the listed codes.
   */
  public static boolean isPlayServicesAvailable(final Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    boolean available = false;
    // Status codes that count as available; a failed check counts as 0
    final List codes = CollectionsKt.listOf(new Integer[] { 0, 18, 2 });
    int status;
    try {
      status = GoogleApiChecker.INSTANCE.checkAvailability(context, PlayServicesInfo.VERSION_CODE);
    }
    catch (final Exception e) {
      AppLogger.INSTANCE.logError(e, "Error calling isGooglePlayServicesAvailable()");
      status = 0;
    }
    // Linear search: returns false as soon as the iterator runs out, and sets available once a
    // code equals status.
    if (!codes.isEmpty()) {
      final Iterator iterator = codes.iterator();
      do {
        if (!iterator.hasNext()) {
          return available;
        }
      } while (((Number)iterator.next()).intValue() != status);
      available = true;
    }
    return available;
  }
  
  // Counts the parts of the trimmed text when split on whitespace
  public static int countLines(String string) {
    Intrinsics.checkNotNullParameter(string, "<this>");
    // Blank or whitespace-only text gives 0 before any splitting.
    if (StringChecks.trim(string).toString().length() == 0) {
      return 0;
    }
    // Any run of whitespace is one separator, so several spaces or blank lines between words count
    // once. For example, "a  b\n\nc" gives 3.
    Pattern pat = Pattern.compile("(\\s+|(\\r\\n|\\r|\\n))");
    Intrinsics.checkNotNullExpressionValue(pat, "compile(...)");
    CharSequence input = StringChecks.trim(string).toString();
    Intrinsics.checkNotNullParameter(input, "input");
    StringChecks.requireNonNegative(0);
    final Matcher matcher = pat.matcher(input);
    final List parts;
    // With no separator the text is a single word, and the count then comes from TextLists.lines.
    if (!matcher.find()) {
      parts = TextLists.lines(input.toString());
    }
    else {
      final ArrayList<Object> list = new ArrayList<Object>(10);
      int n = 0;
      do {
        list.add(input.subSequence(n, matcher.start()).toString());
        n = matcher.end();
      } while (matcher.find());
      // The text after the last separator becomes the final part, so n separators give n+1 parts.
      list.add(input.subSequence(n, input.length()).toString());
      parts = list;
    }
    return parts.size();
  }
}
