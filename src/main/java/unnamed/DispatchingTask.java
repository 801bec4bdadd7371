/*
 * Runs one small action, chosen by the opcode fixed at construction, on the stored target. The
 * target's runtime type must match that opcode or the cast throws ClassCastException. Opcode 0
 * pulls a "time=" value out of a text line, and 1 and 3 fetch a fragment's parent. Opcode 4 shows
 * a message through ActionDispatcher, 5 formats an Instant as readable local time, and 6 reads a
 * boolean argument. Opcodes 7, 8 and every other value detach a listener from a view, and actions
 * with nothing to return give Unit.INSTANCE.
 */
package unnamed;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlin.Unit;
import ai.transcription.recorder.voice.summarize.transcription.TranscriptionViewModel;
import ai.transcription.recorder.voice.summarize.video.VideoFragment;

import android.os.BaseBundle;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.materialswitch.MaterialSwitch;

import java.time.DateTimeException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Locale;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DispatchingTask implements Function0 {
    public final int opcode;
    public final Object target;

    public DispatchingTask(Object obj, int i) {
        this.opcode = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        boolean z = true;
        Unit unit = Unit.INSTANCE;
        Object obj = this.target;
        switch (this.opcode) {
            case 0:
                String zone = (String) obj;
                Intrinsics.checkNotNullParameter(zone, "input");
                // The pattern is compiled on every call, and find(0) keeps only the first match.
                // For "frame=10 time=00:01:02.50 bitrate=5k", group 1 is "00:01:02.50" because [^
                // ]+ stops at the next space. Input with no "time=" returns null.
                Matcher zoneMatcher = Pattern.compile("time=([^ ]+)").matcher(zone);
                Intrinsics.checkNotNullExpressionValue(zoneMatcher, "matcher(...)");
                MatchResult matcher = zoneMatcher.find(0) ? zoneMatcher.toMatchResult() : null;

                String str = null;
                if (matcher != null) {
                    str = matcher.group(1);
                }
                return str;
            case 1:
                return ((SummaryFragment) obj).requireParentFragment();
            case 3:
                return ((SearchFragment) obj).requireParentFragment();
            case 4:
                // 2132017335 is a string resource id
                ActionDispatcher.showContextMessage(((TranscriptionViewModel) obj).getContext(), Integer.valueOf(2132017335), null, 30);
                return unit;
            case 5:
                ZoneId timeZone = ZoneId.systemDefault();
                kotlinx.datetime.Instant value = (kotlinx.datetime.Instant) obj;
                Intrinsics.checkNotNullParameter(timeZone, "timeZone");
                LocalDateTime dateTime;
                try {
                    // Converts to java.time in the system default zone; a DateTimeException for an
                    // instant outside LocalDateTime's range is rethrown as the kotlinx
                    // DateTimeArithmeticException.
                    dateTime = LocalDateTime.ofInstant(kotlinx.datetime.ConvertersKt.toJavaInstant(value), timeZone);
                } catch (DateTimeException e) {
                    throw new kotlinx.datetime.DateTimeArithmeticException(e);
                }

                String dayNameEn = dateTime.getDayOfWeek().name();
                Intrinsics.checkNotNullExpressionValue(dayNameEn, "getDayOfWeek(...)");

                // The day and month names come from the first three letters of the English enum
                // name, lowercased, then capitalized with the default locale.
                String dayNameShort = StringsKt.take(dayNameEn, 3);
                String day = dayNameShort.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(day, "toLowerCase(...)");
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                String dayOfWeek = StringsKt.capitalize(day, locale);

                String monthEn = dateTime.getMonth().name();
                Intrinsics.checkNotNullExpressionValue(monthEn, "getMonth(...)");

                String monthShort = StringsKt.take(monthEn, 3).toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(monthShort, "toLowerCase(...)");
                Locale monthLocale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(monthLocale, "getDefault(...)");
                String month = StringsKt.capitalize(monthShort, monthLocale);
                String time = "EEE, HH:mm:ss - d MMM yyyy";
                // Placeholders are replaced in this order and case-sensitively. "d" goes first,
                // before the day name is inserted, so a name such as "Wed" is left intact. The day
                // of month is not padded, so day 5 yields "5".
                time = StringsKt.replace(time, "d", String.valueOf(dateTime.getDayOfMonth()), false);
                time = StringsKt.replace(time, "EEE", dayOfWeek, false);
                time = StringsKt.replace(time, "MMM", month, false);
                time = StringsKt.replace(time, "yyyy", String.valueOf(dateTime.getYear()), false);
                // Hour, minute and second are each padded to two digits with padStart before substitution.
                time = StringsKt.replace(time, "HH", StringsKt.padStart(String.valueOf(dateTime.getHour()), 2, '0'), false);
                time = StringsKt.replace(time, "mm", StringsKt.padStart(String.valueOf(dateTime.getMinute()), 2, '0'), false);
                // Worked trace: hour 9, minute 3 and second 7 turn "HH:mm:ss" into "09:03:07", and
                // WEDNESDAY becomes "WED", then "wed", then "Wed".
                time = StringsKt.replace(time, "ss", StringsKt.padStart(String.valueOf(dateTime.getSecond()), 2, '0'), false);
                return time;
            case 6:
                VideoFragment videoFragment = (VideoFragment) obj;
                BaseBundle bundle = videoFragment.getArguments();
                if (bundle != null) {
                    // A missing arguments bundle and a missing onboardingKey entry both yield
                    // true, because z starts as true and true is the getBoolean default.
                    boolean b = bundle.getBoolean(videoFragment.onboardingKey, true);
                    z = b;
                }
                return Boolean.valueOf(z);
            case 7:
                ((View) obj).setOnFocusChangeListener(null);
                return unit;
            case 8:
                ((EditText) obj).setOnEditorActionListener(null);
                return unit;
            // Any opcode not handled above lands here and expects a MaterialSwitch target.
            default:
                ((MaterialSwitch) obj).setOnCheckedChangeListener(null);
                return unit;
        }
    }
}
