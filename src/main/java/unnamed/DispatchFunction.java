/*
 * Runs one of twelve unrelated two-argument callbacks, picked by an integer selector fixed at
 * construction. The constructor stores a target object and the selector, and invoke casts the
 * target and both arguments to the types the chosen branch expects, so each kind must be paired
 * with a matching target or a ClassCastException follows. The branches open a recap date-range
 * picker, copy HTTP headers into ktor builders, give snackbar feedback for language toggles, check
 * coroutine contexts for flow emissions, share text to a chosen app with a fallback, find
 * delimiters for a ranges sequence, and handle transcription menu actions. Most branches return
 * Unit; the context branch returns a running count and the delimiter branches return a (position,
 * length) pair or null. Kind 10 calls back into another DispatchFunction held as its target, once
 * for each forwarded header.
 */
package unnamed;
import kotlin.ranges.IntProgression;
import kotlin.ResultKt;
import kotlin.Result;
import androidx.core.os.BundleKt;
import kotlin.reflect.KProperty;
import kotlin.Unit;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.CompositeDateValidator;
import com.google.android.material.datepicker.CalendarConstraints;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import ai.transcription.recorder.voice.summarize.collection.CollectionFragment;
import ai.transcription.recorder.voice.summarize.global.NavigationActivity;
import ai.transcription.recorder.voice.summarize.transcription.TranscriptionFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.UserHandle;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.chrono.ChronoZonedDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Two-argument callbacks shared by several screens; {@link #kind} selects which one runs.
 */
public final class DispatchFunction implements Function2 {
    /**
     * Selects the branch in invoke: values 0 through 10 each have their own case, and every other
     * value falls through to the language-list toggle in the default branch.
     */
    public final int kind;
    /**
     * Object the selected branch acts on; its runtime type must be the one that branch casts to,
     * such as CollectionFragment for kind 0 or a char array for kind 6.
     */
    public final Object target;

    public DispatchFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Dispatches on kind; the meaning and type of both arguments and of the return value depend
     * entirely on the branch.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        // Scan position used only by kind 7; it starts at 0, which becomes the start of the scan
        // when the caller passes a negative start index.
        int index = 0;
        // Stays null unless a branch assigns it, so kinds 6 and 7 return null to mean that no
        // delimiter was found.
        Object result = null;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                {
                    // The first argument is a choice index: 1 opens the range picker over a
                    // dimming overlay, and any other value clears the recap filter.
                    int intValue = (Integer) first;
                    Object selection = second;
                    KProperty[] properties = CollectionFragment.PROPERTIES;
                    CollectionFragment fragment = (CollectionFragment) target;
                    if (intValue == 1) {
                        fragment.getBinding().overlay.setVisibility(0);
                        // Epoch seconds times 1000 gives the milliseconds the Material picker
                        // works in, dropping the sub-second part; the same instant is reused for
                        // the upper validator, the open month and the end bound.
                        long nowSeconds = ZonedDateTime.now().toEpochSecond();
                        long millisPerSecond = 1000;
                        long nowMillis = nowSeconds * millisPerSecond;
                        ArrayList validators = new ArrayList<>();
                        // Both validators must pass (AND). A day is selectable only if it is at
                        // most 90 days back and not in the future.
                        long earliestMillis = ZonedDateTime.now().minusDays(90L).toEpochSecond() * millisPerSecond;
                        validators.add(DateValidatorPointForward.from(earliestMillis));
                        validators.add(DateValidatorPointBackward.before(nowMillis));
                        // The pageable months start at a fixed point in the system zone, and the
                        // end is now, so no future month can be shown; the validators above narrow
                        // the selectable days further.
                        ChronoZonedDateTime rangeStart = ZonedDateTime.of(2022, 12, 28, 0, 0, 0, 0, ZoneId.systemDefault());
                        CalendarConstraints constraints = new CalendarConstraints.Builder()
                                .setStart(rangeStart.toEpochSecond() * millisPerSecond)
                                .setOpenAt(nowMillis)
                                .setEnd(nowMillis)
                                .setValidator(CompositeDateValidator.allOf(validators))
                                .build();
                        String title = fragment.getString(2132017267);
                        // The preselected range is the last 14 days up to now.
                        long selectionStartMillis = ZonedDateTime.now().minusDays(14L).toEpochSecond() * millisPerSecond;
                        MaterialDatePicker picker = MaterialDatePicker.Builder.dateRangePicker()
                                .setCalendarConstraints(constraints)
                                .setTitleText(title)
                                .setSelection(new androidx.core.util.Pair<>(UtcDateHelper.toUtc(selectionStartMillis), UtcDateHelper.toUtc(nowMillis)))
                                .build();
                        // The overlay goes away with the picker; a confirmed range filters the list.
                        picker.addOnDismissListener(new PickerPositiveListener(fragment, 1));
                        // The positive-button callback receives the same nowMillis computed above,
                        // so it sees the instant the picker bounds were built from.
                        RecapRangeCallback rangeCallback = new RecapRangeCallback(fragment, nowMillis);
                        picker.addOnPositiveButtonClickListener(rangeCallback);
                        picker.show(fragment.getParentFragmentManager(), "recap date picker");
                    } else {
                        // Clearing recapRange to null removes the range filter; a confirmation
                        // snackbar is then anchored to the activity's snackbar anchor view.
                        fragment.getViewModel().recapRange.setValue(null);
                        ActionDispatcher.showSnackbar(((NavigationActivity) fragment.requireActivity()).getSnackbarAnchor(), 2132017287, 2131231190, null, 0, 0, null,
                                fragment.getViewLifecycleOwner(), null, null, null, 32248);
                    }
                    return unit;
                }
            case 1:
                {
                    // Appends a single header name and value to the ktor request builder; append
                    // adds to any existing values for the name instead of replacing them.
                    String key = (String) first;
                    String value = (String) second;
                    Intrinsics.checkNotNullParameter(key, "key");
                    Intrinsics.checkNotNullParameter(value, "value");
                    List defaultHeaders = io.ktor.http.HttpHeaders.INSTANCE.getUnsafeHeadersList();
                    // Only an exact, case-sensitive match on Content-Length is skipped, so a
                    // differently cased name would still be appended.
                    if (!key.equals("Content-Length")) {
                        ((io.ktor.client.request.HttpRequestBuilder) target).getHeaders().append(key, value);
                    }
                    return unit;
                }
            case 2:
                {
                    // The second argument is the new enabled state for the item's language; it
                    // picks both the view model action and the feedback text and icon.
                    RecordingDetail item = (RecordingDetail) first;
                    boolean booleanValue = (Boolean) second;
                    KProperty[] properties = RecordingDetailsFragment.PROPERTIES;
                    Intrinsics.checkNotNullParameter(item, "item");
                    RecordingDetailsFragment fragment = (RecordingDetailsFragment) target;
                    RecordingDetailsViewModel viewModel = fragment.getViewModel();
                    Locale locale = item.getLocale();
                    Intrinsics.checkNotNullParameter(locale, "locale");
                    // The view model work runs in its own scope, so it is independent of the
                    // snackbar handling that follows on this thread.
                    ViewModelCoroutines.launch(ViewModelCoroutines.viewModelScope(viewModel), null, null, new LoadLanguageCoroutine(viewModel, booleanValue, locale, null), 3);
                    // The language name shown to the user comes from the item's locale in the
                    // device's default display language.
                    String displayLanguage = item.getLocale().getDisplayLanguage();
                    Intrinsics.checkNotNullExpressionValue(displayLanguage, "getDisplayLanguage(...)");
                    int messageRes;
                    // The message and icon pair follow the flag: one pair is for enabling, the
                    // other for disabling.
                    if (booleanValue) {
                        messageRes = 2132017186;
                    } else {
                        messageRes = 2132017706;
                    }
                    int iconRes = booleanValue ? 2131231243 : 2131231244;
                    // Only one snackbar is kept in onBackCallback: the first toggle creates it,
                    // anchored to btnSend; later toggles rewrite its text, reset its duration to
                    // 3500 ms and restyle its icon, so rapid toggles update one bar instead of
                    // stacking several.
                    if (fragment.onBackCallback == null) {
                        MaterialButton btnApply = fragment.getBinding().btnSend;
                        androidx.lifecycle.LifecycleOwner owner = fragment.getViewLifecycleOwner();
                        fragment.onBackCallback = ActionDispatcher.showSnackbar(btnApply, messageRes, iconRes, displayLanguage, 0, 0, null, owner, null, null, new RecordingDetailsAction(fragment, 2), 24048);
                    } else {
                        String message = fragment.getString(messageRes, displayLanguage);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        SnackbarController bar = fragment.onBackCallback;
                        if (bar != null) {
                            ((SnackbarContentLayout) bar.view.getChildAt(0)).getMessageView().setText(message);
                        }
                        // The field is read again into a local, and that local's null checks guard
                        // the duration and styling calls below.
                        SnackbarController snackbar = fragment.onBackCallback;
                        if (snackbar != null) {
                            snackbar.snackbar.setDuration(3500);
                        }
                        if (snackbar != null) {
                            ActionDispatcher.styleSnackbar(snackbar, fragment.requireContext(), iconRes, 2131099701);
                        }
                    }
                    // Focus is taken from the text input, then RecordingDetailsCoroutine is
                    // started on the view's lifecycle after a 100 ms delay.
                    fragment.getBinding().inputEditText.clearFocus();
                    Launchers.launchDelayed(fragment.getViewLifecycleOwner(), 100L, new RecordingDetailsCoroutine(fragment, null));
                    return unit;
                }
            case 3:
                {
                    // Counts matching context elements; an emission from a foreign job breaks the flow invariant.
                    int intValue = (Integer) first;
                    kotlin.coroutines.CoroutineContext.Element element = (kotlin.coroutines.CoroutineContext.Element) second;
                    // The element's key is looked up in the collector's own context, so each
                    // emitted element is compared with the collector's element of the same kind.
                    kotlin.coroutines.CoroutineContext.Key key = element.getKey();
                    kotlin.coroutines.CoroutineContext.Element collectorElement = ((kotlinx.coroutines.flow.internal.SafeCollector) target).collectContext.get(key);
                    // For the Job key, the loop climbs from the emitting job through
                    // ScopeCoroutine parents, and stops at the collector's job or at the first job
                    // that is not a scope coroutine; result holds the stopping job, or null if a
                    // chain of scopes runs out of parents.
                    if (key == kotlinx.coroutines.Job.Key) {
                        kotlinx.coroutines.Job expectedJob = (kotlinx.coroutines.Job) collectorElement;
                        kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) element;
                        while (job != null) {
                            if (job == expectedJob || !(job instanceof kotlinx.coroutines.internal.ScopeCoroutine)) {
                                result = job;
                                break;
                            }
                            kotlinx.coroutines.internal.ScopeCoroutine collectorJob = (kotlinx.coroutines.internal.ScopeCoroutine) job;
                            kotlinx.coroutines.Job parent = collectorJob.getParent();
                            if (parent != null) {
                                job = parent;
                                continue;
                            }
                            job = null;
                        }
                        // An emission from a coroutine started inside the flow, for example by
                        // launch, stops on that coroutine's own job rather than on the collector's
                        // job, so this check throws.
                        if (result != expectedJob) {
                            throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                    + result + ", expected child of " + expectedJob
                                    + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                    .toString());
                        }
                        // The job is counted only when the collector context has one; when both
                        // sides have no job, the check passes without adding to the count.
                        if (expectedJob != null) {
                            intValue++;
                        }
                    } else if (element != collectorElement) {
                        // Any other element that is not the same instance marks a mismatch with
                        // Integer.MIN_VALUE, so later increments of this running value cannot
                        // bring it back up to a real count.
                        intValue = Integer.MIN_VALUE;
                    } else {
                        intValue++;
                    }
                    return intValue;
                }
            case 4:
                {
                    // The first argument is the app picked from the share list and the second the
                    // clicked view, which is used only if both ways of reaching the app fail.
                    LauncherAppInfo app = (LauncherAppInfo) first;
                    View view = (View) second;
                    BaseFragmentCompanion companion = BaseFragment.COMPANION;
                    Intrinsics.checkNotNullParameter(app, "app");
                    Intrinsics.checkNotNullParameter(view, "v");
                    BaseFragment fragment = (BaseFragment) target;
                    // Text equal to the fallback title means there is no real content; the branch
                    // logs this as an error but still goes on to share.
                    if (Intrinsics.areEqual((String) fragment.textLiveData.getValue(), (String) fragment.fallbackTitle.getValue())) {
                        AppLogger.instance.error(new Throwable("NoContent"), "ShareFragment opened without content");
                    }
                    String text = (String) fragment.textLiveData.getValue();
                    String title = (String) fragment.titleLiveData.getValue();
                    Intrinsics.checkNotNullParameter(text, "text");
                    Intrinsics.checkNotNullParameter(title, "title");
                    Context context = fragment.requireContext();
                    // The SEND intent is limited to the chosen app's package and carries the text
                    // as body, the title as subject and this app's package as the calling package.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.setPackage(app.getPackageName());
                    intent.putExtra("android.intent.extra.TEXT", text);
                    intent.putExtra("android.intent.extra.SUBJECT", title);
                    intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.getPackageName());
                    // The start attempt is wrapped so that any Throwable becomes a Result failure
                    // instead of escaping the callback.
                    Object shareResult;
                    try {
                        fragment.startActivity(intent);
                        shareResult = unit;
                    } catch (Throwable e) {
                        shareResult = ResultKt.createFailure(e);
                    }
                    // Sharing directly failed: copy the text and launch the app's main activity instead.
                    if ((shareResult instanceof Result.Failure ? ((Result.Failure) shareResult).exception : null) != null) {
                        // The fallback needs the profile of the chosen app so that the launcher
                        // can start it for that user.
                        UserHandle userId = app.getUserId();
                        Intrinsics.checkNotNullParameter(userId, "userHandle");
                        Object launchResult;
                        try {
                            Pair[] extras = new Pair[1];
                            // The fallback message puts the title, a blank line and the text into
                            // a string resource.
                            String message = fragment.getString(2132017815, title + "\n\n" + text);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                            extras[0] = new Pair("android.intent.extra.TEXT", message);
                            Bundle bundle = BundleKt.bundleOf(extras);
                            Context appContext = fragment.requireContext();
                            // The message is copied to the clipboard and a notice is shown before
                            // the launch, so the text is still there if the launched app does not
                            // use it.
                            Launchers.copyToClipboard(appContext, message);
                            ActionDispatcher.showFragmentMessage(fragment, 2132017268, null, 30);
                            Launchers.getLauncherApps(appContext).startMainActivity(app.getComp(), userId, null, bundle);
                            launchResult = unit;
                        } catch (Throwable e) {
                            launchResult = ResultKt.createFailure(e);
                        }
                        // A failed fallback is logged along with the app and its user handle.
                        Throwable e = (launchResult instanceof Result.Failure ? ((Result.Failure) launchResult).exception : null);
                        if (e != null) {
                            AppLogger.instance.error(e, "error opening app=" + app + " userhandle=" + userId);
                        }
                        // Only when both the direct share and the launcher fallback have failed
                        // does ShareFallbackCoroutine run, given the clicked view and the app's
                        // title.
                        if ((launchResult instanceof Result.Failure ? ((Result.Failure) launchResult).exception : null) != null) {
                            String appTitle = app.getTitle();
                            CoroutineIntrinsics.launch(fragment, new ShareFallbackCoroutine(view, fragment, appTitle, null));
                        }
                    }
                    return unit;
                }
            case 5:
                {
                    // Adds all values under the name to the ktor StringValuesBuilder; the list is
                    // passed through as given.
                    String name = (String) first;
                    List values = (List) second;
                    Intrinsics.checkNotNullParameter(name, "name");
                    Intrinsics.checkNotNullParameter(values, "values");
                    ((io.ktor.util.StringValuesBuilder) target).appendAll(name, values);
                    return unit;
                }
            case 6:
                {
                    // The first argument is the text and the second the start index; the target
                    // char array holds the single-character delimiters.
                    CharSequence sequence = (CharSequence) first;
                    int intValue = (Integer) second;
                    Intrinsics.checkNotNullParameter(sequence, "$this$DelimitedRangesSequence");
                    // The search is case-sensitive and returns the first index at or after the
                    // start where any delimiter char occurs, or a negative value. For example,
                    // "a,b" with [','] from 0 gives (1, 1).
                    int found = StringChecks.indexOfAny(sequence, (char[]) target, intValue, false);
                    if (found >= 0) {
                        Integer position = found;
                        Integer length = 1;
                        result = new Pair(position, length);
                    }
                    return result;
                }
            case 7:
                {
                    // Same contract as kind 6, but the target is a list of string delimiters and
                    // the pair's second value is the length of the match.
                    CharSequence sequence = (CharSequence) first;
                    int intValue = (Integer) second;
                    Intrinsics.checkNotNullParameter(sequence, "$this$DelimitedRangesSequence");
                    List delimiters = (List) target;
                    Pair match;
                    // Finds the first delimiter occurring at or after the start index.
                    search: {
                        // With exactly one delimiter, a plain indexOf from the start index is
                        // enough.
                        if (delimiters.size() == 1) {
                            String delimiter = (String) CollectionUtils.first(delimiters);
                            int position = StringChecks.indexOf(sequence, delimiter, intValue, false, 4);
                            if (position >= 0) {
                                Integer boxedPosition = position;
                                match = new Pair(boxedPosition, delimiter);
                            } else {
                                match = null;
                            }
                        } else {
                            // A negative start is clamped to 0. The progression runs up to
                            // sequence.length() inclusive, so the position just past the end is
                            // tried too, where only an empty delimiter can match.
                            IntProgression indices = new IntProgression(index = intValue >= 0 ? intValue : index, sequence.length(), 1);
                            boolean isString = sequence instanceof String;
                            int step = indices.getStep();
                            int last = indices.getLast();
                            if (isString) {
                                // The step is always 1 here, so this only checks that the start
                                // does not pass the last position; a start beyond the length
                                // yields no match.
                                if (step > 0 && index <= last || step < 0 && last <= index) {
                                    while (true) {
                                        // At each position the delimiters are tried in list order,
                                        // and the first that matches wins rather than the longest.
                                        // For example, ["a", "ab"] on "xab" gives (1, "a").
                                        Iterator iterator = delimiters.iterator();
                                        Object candidate;
                                        String delimiter;
                                        String text;
                                        do {
                                            if (!iterator.hasNext()) {
                                                candidate = null;
                                                break;
                                            }
                                            candidate = iterator.next();
                                            delimiter = (String) candidate;
                                            text = (String) sequence;
                                        } while (!delimiter.regionMatches(false, 0, text, index, delimiter.length()));
                                        String matched = (String) candidate;
                                        if (matched != null) {
                                            Integer position = index;
                                            match = new Pair(position, matched);
                                            break search;
                                        }
                                        if (index == last) {
                                            break;
                                        }
                                        index += step;
                                    }
                                    match = null;
                                } else {
                                    match = null;
                                }
                            } else if (step > 0 && index <= last || step < 0 && last <= index) {
                                while (true) {
                                    Iterator iterator = delimiters.iterator();
                                    Object candidate;
                                    String delimiter;
                                    do {
                                        if (!iterator.hasNext()) {
                                            candidate = null;
                                            break;
                                        }
                                        candidate = iterator.next();
                                        delimiter = (String) candidate;
                                    } while (!StringChecks.regionMatchesCharSequences(delimiter, 0, sequence, index, delimiter.length(), false));
                                    String matched = (String) candidate;
                                    if (matched != null) {
                                        Integer position = index;
                                        match = new Pair(position, matched);
                                        break search;
                                    }
                                    if (index == last) {
                                        break;
                                    }
                                    index += step;
                                }
                                match = null;
                            } else {
                                match = null;
                            }
                        }
                    }
                    // The matched string is reduced to its length. For example, "a--b" with
                    // delimiters ["--", "x"] from 0 gives (1, 2).
                    if (match != null) {
                        Integer length = ((String) match.getSecond()).length();
                        result = new Pair(match.getFirst(), length);
                    }
                    return result;
                }
            case 8:
                {
                    // Playback is paused for every menu choice. Then 0 opens the export sheet, 1
                    // copies the transcription, and any other value asks for confirmation in a
                    // dialog.
                    int intValue = (Integer) first;
                    Object selection = second;
                    KProperty[] properties = TranscriptionFragment.PROPERTIES;
                    TranscriptionFragment fragment = (TranscriptionFragment) target;
                    fragment.getViewModel().pause();
                    if (intValue != 0) {
                        if (intValue != 1) {
                            // If no recording has loaded yet, a message is shown and nothing else
                            // happens.
                            AndroidRecording recording = (AndroidRecording) fragment.getViewModel().getRecording().getValue();
                            if (recording == null) {
                                ActionDispatcher.showFragmentMessage(fragment, 2132017327, null, 30);
                            } else {
                                Context context = fragment.requireContext();
                                String title = recording.getTitle();
                                // The dialog shows the recording's title; its confirm action is a
                                // DeferredAction2 of kind 9 that holds this recording and
                                // fragment.
                                ActionDispatcher.showAlertDialog(context, 2132017813, null, 2132017688, null, title, 0, 0,
                                        new DeferredAction2(9, recording, fragment), null, false, 2131231176, 24020);
                            }
                        } else {
                            AndroidRecording recording = (AndroidRecording) fragment.getViewModel().getRecording().getValue();
                            if (recording == null) {
                                ActionDispatcher.showFragmentMessage(fragment, 2132017329, null, 30);
                            } else {
                                CoroutineIntrinsics.launch(fragment, new CopyTranscriptionCoroutine(fragment, recording, null));
                            }
                        }
                    } else {
                        ExportTextFragment.Companion companion = ExportTextFragment.Companion;
                        long longValue = ((Number) fragment.getRecordId()).longValue();
                        int currentItem = fragment.getBinding().viewPager.getCurrentItem();
                        ExportType type;
                        // The visible pager page picks the export content: page 1 gives SUMMARY,
                        // page 2 gives BULLETS, and page 0 or any other page gives TRANSCRIPTION.
                        if (currentItem != 1) {
                            if (currentItem != 2) {
                                type = ExportType.TRANSCRIPTION;
                            } else {
                                type = ExportType.BULLETS;
                            }
                        } else {
                            type = ExportType.SUMMARY;
                        }
                        companion.getClass();
                        Intrinsics.checkNotNullParameter(type, "type");
                        Pair[] arguments = new Pair[2];
                        Long recordingId = longValue;
                        arguments[0] = new Pair("recordingId", recordingId);
                        // The export type goes into the arguments by enum name, together with the
                        // recording id as a Long under recordingId.
                        arguments[1] = new Pair("exportType", type.name());
                        Bundle bundle = BundleKt.bundleOf(arguments);
                        ExportTextFragment exportTextFragment = new ExportTextFragment();
                        exportTextFragment.setArguments(bundle);
                        // The sheet takes its view model from its parent fragment, this screen.
                        exportTextFragment.show(fragment.getChildFragmentManager(), "ExportTextFragment");
                    }
                    return unit;
                }
            case 9:
                {
                    String key = (String) first;
                    List values = (List) second;
                    Intrinsics.checkNotNullParameter(key, "key");
                    Intrinsics.checkNotNullParameter(values, "values");
                    ((HeadersHolder) target).builder.putAll(key, values);
                    return unit;
                }
            case 10:
                {
                    String key = (String) first;
                    Iterable values = (List) second;
                    Intrinsics.checkNotNullParameter(key, "key");
                    Intrinsics.checkNotNullParameter(values, "values");
                    List defaultHeaders = io.ktor.http.HttpHeaders.INSTANCE.getUnsafeHeadersList();
                    // Content-Length and Content-Type are never forwarded by this branch; the
                    // match is exact and case-sensitive.
                    if (!"Content-Length".equals(key) && !"Content-Type".equals(key)) {
                        // Date-valued headers contain commas themselves, so each of their values
                        // is forwarded on its own instead of being joined.
                        boolean contains = java.util.Arrays.asList("Date", "Expires", "Last-Modified", "If-Modified-Since", "If-Unmodified-Since").contains(key);
                        // The target must be a DispatchFunction whose kind accepts a (String,
                        // String) pair, such as kind 1; each call below becomes one header line.
                        DispatchFunction dispatchFunction = (DispatchFunction) target;
                        if (contains) {
                            for (String value : (Iterable<String>) values) {
                                dispatchFunction.invoke(key, value);
                            }
                        } else {
                            // All other headers are joined into one value: Accept with ["a", "b"]
                            // becomes "a,b", while Cookie with ["x=1", "y=2"] becomes "x=1; y=2".
                            dispatchFunction.invoke(key, CollectionUtils.joinToString(values, "Cookie".equals(key) ? "; " : ",", null, null, null, 62));
                        }
                    }
                    return unit;
                }
            default:
                {
                    // The first argument is the language option and the second its new enabled
                    // state; the option's code is what the view model toggles.
                    LanguageOption option = (LanguageOption) first;
                    boolean booleanValue = (Boolean) second;
                    LanguageListFragment.Companion companion = LanguageListFragment.COMPANION;
                    Intrinsics.checkNotNullParameter(option, "item");
                    LanguageListFragment fragment = (LanguageListFragment) target;
                    LanguageListViewModel viewModel = (LanguageListViewModel) fragment.viewModel.getValue();
                    String code = option.code;
                    ViewModelCoroutines.launch(ViewModelCoroutines.viewModelScope(viewModel), null, null, new ToggleLanguageCoroutine(viewModel, booleanValue, code, null), 3);
                    int messageRes;
                    if (booleanValue) {
                        messageRes = 2132017186;
                    } else {
                        messageRes = 2132017706;
                    }
                    // The icons differ from kind 2, but the message resources are the same pair,
                    // chosen by the flag.
                    int iconRes = booleanValue ? 2131231187 : 2131231186;
                    SnackbarController currentSnackbar = fragment.snackbar;
                    String displayName = option.getDisplayName();
                    // Works like kind 2, except the single snackbar is kept in fragment.snackbar
                    // and anchored to the list's anchorButton; later toggles update its text,
                    // duration and icon instead of creating another.
                    if (currentSnackbar == null) {
                        KProperty property = LanguageListFragment.PROPERTIES[0];
                        MaterialButton anchor = ((LanguageListBinding) fragment.bindingDelegate.getValue(fragment, property)).anchorButton;
                        androidx.lifecycle.LifecycleOwner owner = fragment.getViewLifecycleOwner();
                        fragment.snackbar = ActionDispatcher.showSnackbar(anchor, messageRes, iconRes, displayName, 0, 0, null, owner, null, null, new LanguageListAction(fragment, 2), 24048);
                    } else {
                        String message = fragment.getString(messageRes, displayName);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        SnackbarController bar = fragment.snackbar;
                        if (bar != null) {
                            ((SnackbarContentLayout) bar.view.getChildAt(0)).getMessageView().setText(message);
                        }
                        SnackbarController snackbar = fragment.snackbar;
                        if (snackbar != null) {
                            snackbar.snackbar.setDuration(3500);
                        }
                        if (snackbar != null) {
                            ActionDispatcher.styleSnackbar(snackbar, fragment.requireContext(), iconRes, 2131099701);
                        }
                    }
                    // LanguageListCoroutine runs on the view's lifecycle after a 100 ms delay,
                    // once the snackbar has been set up.
                    Launchers.launchDelayed(fragment.getViewLifecycleOwner(), 100L, new LanguageListCoroutine(fragment, null));
                    return unit;
                }
        }
    }
}
