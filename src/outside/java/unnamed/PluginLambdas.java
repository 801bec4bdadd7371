/*
 * Packs many unrelated one-argument callbacks into a single Function1: the constructor stores a
 * case number and invoke switches on it to run exactly one body. The bodies add hooks to HTTP
 * client plugin builders, set up JSON serializer descriptors and Json options, bind fragment views
 * with a missing-view check, read or clear the recording table over a SQLite connection, and reset
 * shared recording state. A caller picks the behaviour only through the number it passes, so that
 * number and the cast applied to the argument must agree, or invoke fails with ClassCastException.
 * Cases that act only by side effect return Unit and the others return the value they build.
 */
package unnamed;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonElement;
import kotlin.Unit;

import ai.transcription.recorder.voice.summarize.record.RecordService;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.slider.Slider;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import java.util.List;
import java.util.Map;

/**
 * Implemented as a raw Function1, so invoke takes and returns Object and every case casts its own
 * argument; nothing checks that the argument type fits the chosen case before the cast runs.
 */
public final class PluginLambdas implements Function1 {
    /**
     * Set once in the constructor and never changed afterwards; values 0 to 28 select a body, and
     * any other value, negative ones included, makes invoke return its argument unchanged.
     */
    public final int caseId;

    public PluginLambdas(int i) {
        this.caseId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Shared result for the side-effect cases, so those callers always get a non-null Unit
        // back instead of null.
        Unit unit = Unit.INSTANCE;
        switch (this.caseId) {
            case 0:
                PluginBuilder pluginBuilder = (PluginBuilder) obj;
                // Throws, naming this receiver, when the builder is null, before its config field
                // is read.
                Intrinsics.checkNotNullParameter(pluginBuilder, "$this$createClientPlugin");
                // The builder's config is cast to CharsetConfig here, while the later plugin cases
                // cast the same field to other config types, so each case number must be paired
                // with the plugin it was written for.
                CharsetConfig charsetConfig = (CharsetConfig) pluginBuilder.config;
                // Weighted charsets: the charsetQuality map is turned into entry pairs and ordered
                // by NameComparator(18); this order is the order in which their q parts appear in
                // the header.
                List sortedWith = CollectionUtils.sortedWith(MapConversions.entriesOf(charsetConfig.charsetQuality), new NameComparator(18));
                Iterable iterable = charsetConfig.charsets;
                ArrayList arrayList = new ArrayList();
                // Keeps every listed charset that has no quality entry, so a charset present in
                // both charsets and charsetQuality is written once, in its weighted form only.
                for (Object obj2 : iterable) {
                    Charset charset = (Charset) obj2;
                    if (!charsetConfig.charsetQuality.containsKey(charset)) {
                        arrayList.add(obj2);
                    }
                }
                // Ordered separately by NameComparator(17); the first element of this list also
                // decides the response charset further down.
                List sortedWith2 = CollectionUtils.sortedWith(arrayList, new NameComparator(17));
                // Charsets without a quality come first, then the weighted ones with ";q="
                StringBuilder sb = new StringBuilder();
                Iterator it = sortedWith2.iterator();
                while (it.hasNext()) {
                    Charset charset2 = (Charset) it.next();
                    // A comma goes only between names, because the buffer is still empty before
                    // the first one is appended.
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(CharsetNames.name(charset2));
                }
                Iterator it2 = sortedWith.iterator();
                while (it2.hasNext()) {
                    Pair entry = (Pair) it2.next();
                    Charset charset3 = (Charset) entry.getFirst();
                    float floatValue = ((Number) entry.getSecond()).floatValue();
                    // This checks the same buffer, so the first weighted entry gets a leading
                    // comma only when an unweighted name was written before it.
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    // A quality outside 0 to 1, such as 1.5 or -0.1, aborts plugin setup with
                    // IllegalStateException; NaN fails too, because both comparisons are false for
                    // it.
                    if (!(0.0d <= floatValue && floatValue <= 1.0d)) {
                        throw new IllegalStateException("Check failed.");
                    }
                    // Scales the quality to hundredths, rounds it through ViewModelFactories.round
                    // and divides by 100.0; for a quality of 0.5 the product is 50 and the
                    // division gives 0.5 back, so the part reads NAME;q=0.5.
                    double round = ViewModelFactories.round(floatValue * 100) / 100.0d;
                    sb.append(CharsetNames.name(charset3) + ";q=" + round);
                }
                // With no charsets and no qualities configured, the header still carries one
                // value, the fallback charset's name.
                if (sb.length() == 0) {
                    sb.append(CharsetNames.name(charsetConfig.fallbackCharset));
                }
                String sb2 = sb.toString();
                // Response charset choice: the first unweighted charset after sorting, else the
                // first weighted one, else DefaultCharsets.DEFAULT; for example, charsets {A} with
                // qualities {B: 0.8} picks A, and an empty configuration picks the default.
                Object obj3 = (Charset) CollectionUtils.firstOrNull(sortedWith2);
                if (obj3 == null) {
                    Pair keyValuePair = (Pair) CollectionUtils.firstOrNull(sortedWith);
                    Object obj4 = keyValuePair == null ? null : (Charset) keyValuePair.getFirst();
                    obj3 = obj4 == null ? DefaultCharsets.DEFAULT : obj4;
                }
                // The header text and the chosen charset travel together in one
                // AcceptCharsetHeader hook; the fallback charset is handed to a separate hook
                // registered right after it.
                pluginBuilder.hook(CommonOptions.ACCEPT_CHARSET_KEY, new AcceptCharsetHeader(sb2, (Charset) obj3, null));
                pluginBuilder.hook(ActionDispatcher.CHARSET_ATTRIBUTE_KEY, new CharsetAttribute(charsetConfig.fallbackCharset, null));
                return unit;
            case 1:
                PluginBuilder pluginBuilder2 = (PluginBuilder) obj;
                Intrinsics.checkNotNullParameter(pluginBuilder2, "$this$createClientPlugin");
                PluginConfig pluginConfig = (PluginConfig) pluginBuilder2.config;
                // getClass() only dereferences the config, so a null config throws
                // NullPointerException here before any hook is added.
                pluginConfig.getClass();
                // Registers a single request hook, passing the builder and the number 5 to
                // CoroutineStateMachine; case 2 registers the same class with 6 on the response
                // phase instead.
                pluginBuilder2.hook(ActionDispatcher.REQUEST_HOOK, new CoroutineStateMachine(pluginBuilder2, null, 5));
                return unit;
            case 2:
                PluginBuilder pluginBuilder3 = (PluginBuilder) obj;
                Intrinsics.checkNotNullParameter(pluginBuilder3, "$this$createClientPlugin");
                pluginBuilder3.hook(HookPhases.RESPONSE_PHASE, new CoroutineStateMachine(pluginBuilder3, null, 6));
                return unit;
            case 3:
                PluginBuilder pluginBuilder4 = (PluginBuilder) obj;
                Intrinsics.checkNotNullParameter(pluginBuilder4, "$this$createClientPlugin");
                TimeoutConfig timeoutConfig = (TimeoutConfig) pluginBuilder4.config;
                // The three timeout values are read from the config at the moment this case runs
                // and passed to TimeoutHandler together with the request hook key.
                pluginBuilder4.hook(ActionDispatcher.REQUEST_HOOK, new TimeoutHandler(timeoutConfig.requestTimeoutMillis, timeoutConfig.connectTimeoutMillis, timeoutConfig.socketTimeoutMillis, null));
                return unit;
            case 4:
                Pair keyValuePair2 = (Pair) obj;
                Intrinsics.checkNotNullParameter(keyValuePair2, "it");
                // Turns one pair into a query parameter: the name is encoded with
                // encodeURLParameter and, when the second value is present, it is converted with
                // String.valueOf and encoded the same way; ("q", 5) gives q=5, while ("q", null)
                // gives the bare q.
                String encode = io.ktor.http.CodecsKt.encodeURLParameter((String) keyValuePair2.getFirst(), true);
                Object obj5 = keyValuePair2.getSecond();
                if (obj5 != null) {
                    return encode + "=" + io.ktor.http.CodecsKt.encodeURLParameter(String.valueOf(obj5), true);
                }
                return encode;
            case 5:
                ClassSerialDescriptorBuilder serialDescriptorBuilder = (ClassSerialDescriptorBuilder) obj;
                // Builds the descriptor used for JSON element polymorphism: five named elements,
                // each wrapping one JSON node serializer's descriptor, none annotated and none
                // optional.
                Intrinsics.checkNotNullParameter(serialDescriptorBuilder, "$this$buildSerialDescriptor");
                java.util.List noAnnotations = java.util.Collections.emptyList();
                // The order of these element calls fixes their indices 0 to 4, so reordering them
                // changes which index each name maps to.
                serialDescriptorBuilder.element("JsonPrimitive", kotlinx.serialization.json.JsonPrimitive.Companion.serializer().getDescriptor(), noAnnotations, false);
                serialDescriptorBuilder.element("JsonNull", kotlinx.serialization.json.JsonNull.INSTANCE.serializer().getDescriptor(), noAnnotations, false);
                // A literal is written as a primitive, so it shares the primitive descriptor.
                serialDescriptorBuilder.element("JsonLiteral", kotlinx.serialization.json.JsonPrimitive.Companion.serializer().getDescriptor(), noAnnotations, false);
                serialDescriptorBuilder.element("JsonObject", kotlinx.serialization.json.JsonObject.Companion.serializer().getDescriptor(), noAnnotations, false);
                serialDescriptorBuilder.element("JsonArray", kotlinx.serialization.json.JsonArray.Companion.serializer().getDescriptor(), noAnnotations, false);
                return unit;
            case 6:
                Map.Entry entry2 = (Map.Entry) obj;
                // Renders one object entry as key:value text; the key is wrapped in a
                // JsonPrimitive so that its text form is quoted, while the value's own toString is
                // appended unchanged, so ("a", 1) gives "a":1.
                Intrinsics.checkNotNullParameter(entry2, "<destruct>");
                String str = (String) entry2.getKey();
                JsonElement jsonElement = (JsonElement) entry2.getValue();
                StringBuilder sb3 = new StringBuilder();
                sb3.append(kotlinx.serialization.json.JsonElementKt.JsonPrimitive(str));
                sb3.append(':');
                sb3.append(jsonElement);
                return sb3.toString();
            case 7:
                kotlinx.serialization.json.JsonBuilder jsonConfig = (kotlinx.serialization.json.JsonBuilder) obj;
                Intrinsics.checkNotNullParameter(jsonConfig, "$this$Json");
                // Lenient parsing accepts non-strict input such as unquoted strings, unknown keys
                // are skipped instead of failing decoding, and coerceInputValues replaces nulls or
                // unknown enum values for non-nullable properties with their default values.
                jsonConfig.setLenient(true);
                jsonConfig.setIgnoreUnknownKeys(true);
                jsonConfig.setCoerceInputValues(true);
                // explicitNulls keeps null properties in encoded output, while encodeDefaults
                // false leaves out properties that still hold their default value.
                jsonConfig.setExplicitNulls(true);
                jsonConfig.setEncodeDefaults(false);
                return unit;
            case 8:
                PluginInstallScope pluginInstallScope = (PluginInstallScope) obj;
                Intrinsics.checkNotNullParameter(pluginInstallScope, "$this$install");
                // The scope argument only provides where the plugin goes; the configuration is
                // always ConfigBlock.DEFAULT, never a caller-supplied block.
                PluginInstaller.install(pluginInstallScope, ConfigBlock.DEFAULT);
                return unit;
            case 9:
                PluginBuilder pluginBuilder5 = (PluginBuilder) obj;
                Intrinsics.checkNotNullParameter(pluginBuilder5, "$this$createClientPlugin");
                LoggingConfig loggingConfig = (LoggingConfig) pluginBuilder5.config;
                // As in case 1, this dereference makes a null logging config throw before any hook
                // is registered.
                loggingConfig.getClass();
                int i = LoggingDefaults.DEFAULT_LEVEL;
                LogSink logSink = new LogSink(15);
                ArrayList arrayList2 = loggingConfig.filters;
                ArrayList arrayList3 = loggingConfig.sanitizers;
                // The engine type is tested once; the flag goes to every handler below and also
                // decides whether body logging is added on receive.
                boolean z = loggingConfig.engineType == EngineType.OkHttp;
                LoggingLevel loggingLevel = loggingConfig.level;
                // Four hooks cover common options, the request phase, the engine and the response;
                // only the first gets the filters list, the first three get the sanitizers, and
                // the last gets neither list.
                pluginBuilder5.hook(CommonOptions.COMMON_OPTIONS_KEY, new EngineRequestHandler(z, logSink, arrayList2, arrayList3, loggingLevel, pluginBuilder5, null));
                pluginBuilder5.hook(HookPhases.REQUEST_PHASE, new EngineRequestHandler(z, logSink, arrayList3, loggingLevel, pluginBuilder5, null));
                pluginBuilder5.hook(ActionDispatcher.ENGINE_HOOK, new EngineResponseHandler(z, loggingLevel, arrayList3, null));
                pluginBuilder5.hook(ActionDispatcher.RESPONSE_HOOK, new EngineCleanupHandler(z, loggingLevel, null));
                // Body logging for non-OkHttp engines is done on receive
                if (!z && loggingLevel.getBody()) {
                    ReceiveHook receiveHook = new ReceiveHook(loggingLevel, null);
                    TableRequest tableRequest = PrepareRegistry.PREPARE;
                    // The registry's factory creates a holder and the receive hook is stored in it
                    // before register, so the PrepareInvoker built from the key, that holder and
                    // the block carries this hook into the plugin's attributes.
                    Object invoke = ((Function0) tableRequest.factory).invoke();
                    Intrinsics.checkNotNullParameter((ValueHolder2) invoke, "$this$prepare");
                    ((ValueHolder2) invoke).value = receiveHook;
                    tableRequest.register(new PrepareInvoker((AttributeKey) tableRequest.key, invoke, (SuspendFunction2) tableRequest.block), pluginBuilder5.attributes);
                }
                return unit;
            case 10:
                ResponseConfig responseConfig = (ResponseConfig) obj;
                Intrinsics.checkNotNullParameter(responseConfig, "<this>");
                // Turns off redirect following and expectSuccess and turns on validateResponse on
                // the given config; nothing else is changed and only Unit is returned.
                responseConfig.followRedirects = false;
                responseConfig.expectSuccess = false;
                responseConfig.validateResponse = true;
                return unit;
            case 11:
                Object responseItem = obj;
                // Only rejects a null argument; the item itself is ignored.
                Intrinsics.checkNotNullParameter(responseItem, "it");
                return unit;
            case 12:
                // Binds the player views, failing on the first missing ID
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                // i2 always holds the ID about to be looked up, so when a lookup returns null the
                // exception below names exactly that view.
                int i2 = R.id.btn_cancel;
                MaterialButton materialButton = (MaterialButton) ViewFinder.findChildView(view, R.id.btn_cancel);
                if (materialButton != null) {
                    i2 = R.id.divider_bottom;
                    View findChildView = ViewFinder.findChildView(view, R.id.divider_bottom);
                    if (findChildView != null) {
                        i2 = R.id.guideline2;
                        Guideline guideline = (Guideline) ViewFinder.findChildView(view, R.id.guideline2);
                        if (guideline != null) {
                            i2 = R.id.item_title;
                            TextView textView = (TextView) ViewFinder.findChildView(view, R.id.item_title);
                            if (textView != null) {
                                i2 = R.id.playback_loading;
                                CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewFinder.findChildView(view, R.id.playback_loading);
                                if (circularProgressIndicator != null) {
                                    i2 = R.id.player_icon;
                                    ImageView imageView = (ImageView) ViewFinder.findChildView(view, R.id.player_icon);
                                    if (imageView != null) {
                                        i2 = R.id.player_slider;
                                        Slider slider = (Slider) ViewFinder.findChildView(view, R.id.player_slider);
                                        if (slider != null) {
                                            i2 = R.id.player_time;
                                            TextView textView2 = (TextView) ViewFinder.findChildView(view, R.id.player_time);
                                            if (textView2 != null) {
                                                i2 = R.id.player_time_end;
                                                TextView textView3 = (TextView) ViewFinder.findChildView(view, R.id.player_time_end);
                                                if (textView3 != null) {
                                                    i2 = R.id.playicon;
                                                    ImageView imageView2 = (ImageView) ViewFinder.findChildView(view, R.id.playicon);
                                                    if (imageView2 != null) {
                                                        i2 = R.id.record_date;
                                                        // record_date, record_time, guideline2 and
                                                        // vertical_bar must exist for binding to succeed,
                                                        // even though the binding object does not receive
                                                        // them.
                                                        if (((TextView) ViewFinder.findChildView(view, R.id.record_date)) != null) {
                                                            i2 = R.id.record_share;
                                                            ImageView imageView3 = (ImageView) ViewFinder.findChildView(view, R.id.record_share);
                                                            if (imageView3 != null) {
                                                                i2 = R.id.record_time;
                                                                if (((TextView) ViewFinder.findChildView(view, R.id.record_time)) != null) {
                                                                    i2 = R.id.vertical_bar;
                                                                    if (((Guideline) ViewFinder.findChildView(view, R.id.vertical_bar)) != null) {
                                                                        // The root cast means a root that is not a
                                                                        // ConstraintLayout fails with ClassCastException
                                                                        // instead of the missing-view message.
                                                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                                        return new ai.transcription.recorder.voice.summarize.databinding.FragmentPlayerBinding(materialButton, findChildView, textView, circularProgressIndicator, imageView, slider, textView2, textView3, imageView2, imageView3);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only on the first null lookup; getResourceName turns the saved ID into
                // its full resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
            case 13:
                // A null argument yields the text "null" rather than an exception.
                return String.valueOf(obj);
            case 14:
                ClassSerialDescriptorBuilder serialDescriptorBuilder2 = (ClassSerialDescriptorBuilder) obj;
                Intrinsics.checkNotNullParameter(serialDescriptorBuilder2, "$this$buildClassSerialDescriptor");
                // Two required elements in this order, phx_ref then state, which gives them
                // indices 0 and 1; phx_ref uses the built-in String serializer's descriptor.
                serialDescriptorBuilder2.element("phx_ref", kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE).getDescriptor(), java.util.Collections.emptyList(), false);
                serialDescriptorBuilder2.element("state", Event2.Companion.serializer().getDescriptor(), java.util.Collections.emptyList(), false);
                return unit;
            case 15:
                // Null check only; nothing else happens and the argument is discarded.
                Intrinsics.checkNotNullParameter(obj, "<this>");
                return unit;
            case 16:
                // Neither checks nor uses its argument.
                return unit;
            case 17:
                SQLiteConnection connection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                // Removes every row of recording with one statement; the finally block closes the
                // statement even when step throws.
                SQLiteStatement prepare = connection.prepare("DELETE FROM recording");
                try {
                    prepare.step();
                } finally {
                    prepare.close();
                }
                return unit;
            case 18:
                SQLiteConnection databaseConnection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(databaseConnection, "_connection");
                SQLiteStatement prepare2 = databaseConnection.prepare("SELECT * FROM recording ORDER BY created DESC");
                ArrayList arrayList4;
                try {
                    // Column positions are resolved by name once, before any row is read, so the
                    // loop does not depend on the table's physical column order.
                    int columnIndexOrThrow = TranscriptionUtils.getColumnIndexOrThrow(prepare2, "created");
                    int columnIndexOrThrow2 = TranscriptionUtils.getColumnIndexOrThrow(prepare2, "title");
                    int columnIndexOrThrow3 = TranscriptionUtils.getColumnIndexOrThrow(prepare2, "fileLocation");
                    int columnIndexOrThrow4 = TranscriptionUtils.getColumnIndexOrThrow(prepare2, "fileName");
                    int columnIndexOrThrow5 = TranscriptionUtils.getColumnIndexOrThrow(prepare2, "fileSize");
                    int columnIndexOrThrow6 = TranscriptionUtils.getColumnIndexOrThrow(prepare2, "quality");
                    int columnIndexOrThrow7 = TranscriptionUtils.getColumnIndexOrThrow(prepare2, "isFavorite");
                    int columnIndexOrThrow8 = TranscriptionUtils.getColumnIndexOrThrow(prepare2, "duration");
                    int columnIndexOrThrow9 = TranscriptionUtils.getColumnIndexOrThrow(prepare2, "language");
                    int columnIndexOrThrow10 = TranscriptionUtils.getColumnIndexOrThrow(prepare2, "transcription");
                    int columnIndexOrThrow11 = TranscriptionUtils.getColumnIndexOrThrow(prepare2, "transcriptionWithSpeakers");
                    int columnIndexOrThrow12 = TranscriptionUtils.getColumnIndexOrThrow(prepare2, "transcriptionWithSpeakersLocation");
                    int columnIndexOrThrow13 = TranscriptionUtils.getColumnIndexOrThrow(prepare2, "transcriptionV2");
                    int columnIndexOrThrow14 = TranscriptionUtils.getColumnIndexOrThrow(prepare2, "numberOfSpeakers");
                    int columnIndexOrThrow15 = TranscriptionUtils.getColumnIndexOrThrow(prepare2, "summary");
                    int columnIndexOrThrow16 = TranscriptionUtils.getColumnIndexOrThrow(prepare2, "bulletList");
                    int columnIndexOrThrow17 = TranscriptionUtils.getColumnIndexOrThrow(prepare2, "chatConversation");
                    int columnIndexOrThrow18 = TranscriptionUtils.getColumnIndexOrThrow(prepare2, "replicateJobId");
                    int columnIndexOrThrow19 = TranscriptionUtils.getColumnIndexOrThrow(prepare2, "isImported");
                    arrayList4 = new ArrayList();
                    // step returns false once the rows run out, so an empty table yields an empty
                    // list rather than null.
                    while (prepare2.step()) {
                        long j = prepare2.getLong(columnIndexOrThrow);
                        String text = prepare2.getText(columnIndexOrThrow2);
                        String text2 = prepare2.getText(columnIndexOrThrow3);
                        String text3 = prepare2.getText(columnIndexOrThrow4);
                        long j2 = prepare2.getLong(columnIndexOrThrow5);
                        // quality is read as a 64-bit integer and narrowed to int; isFavorite and
                        // isImported count as true for any nonzero stored value, so 2 reads as
                        // true.
                        int i3 = (int) prepare2.getLong(columnIndexOrThrow6);
                        boolean z2 = ((int) prepare2.getLong(columnIndexOrThrow7)) != 0;
                        long j3 = prepare2.getLong(columnIndexOrThrow8);
                        String text4 = prepare2.getText(columnIndexOrThrow9);
                        // Nullable columns are tested with isNull first, so SQL NULL reaches the
                        // converters and the constructor as Java null; created, title, the two
                        // file text columns, fileSize, quality, isFavorite, duration and language
                        // are read without that test.
                        String text5 = prepare2.isNull(columnIndexOrThrow10) ? null : prepare2.getText(columnIndexOrThrow10);
                        Transcription transcription = Converters.toTranscription(text5);
                        String text6 = prepare2.isNull(columnIndexOrThrow11) ? null : prepare2.getText(columnIndexOrThrow11);
                        TranscriptionWithSpeakers transcriptionWithSpeakers = Converters.toTranscriptionWithSpeakers(text6);
                        String text7 = prepare2.isNull(columnIndexOrThrow12) ? null : prepare2.getText(columnIndexOrThrow12);
                        String text8 = prepare2.isNull(columnIndexOrThrow13) ? null : prepare2.getText(columnIndexOrThrow13);
                        Integer valueOf = prepare2.isNull(columnIndexOrThrow14) ? null : Integer.valueOf((int) prepare2.getLong(columnIndexOrThrow14));
                        String text9 = prepare2.isNull(columnIndexOrThrow15) ? null : prepare2.getText(columnIndexOrThrow15);
                        SummaryTranscription summaryTranscription = Converters.toSummary(text9);
                        String text10 = prepare2.isNull(columnIndexOrThrow16) ? null : prepare2.getText(columnIndexOrThrow16);
                        BulletsSummary bulletsSummary = Converters.toBulletsSummary(text10);
                        // Argument order must match the AndroidRecording constructor;
                        // chatConversation, replicateJobId and isImported are read inline inside
                        // the call.
                        arrayList4.add(new AndroidRecording(j, text, text2, text3, j2, i3, z2, j3, text4, transcription, transcriptionWithSpeakers, text7, text8, valueOf, summaryTranscription, bulletsSummary, prepare2.isNull(columnIndexOrThrow17) ? null : prepare2.getText(columnIndexOrThrow17), prepare2.isNull(columnIndexOrThrow18) ? null : prepare2.getText(columnIndexOrThrow18), ((int) prepare2.getLong(columnIndexOrThrow19)) != 0));
                    }
                } finally {
                    // Closing in finally releases the statement even when a read or converter
                    // throws partway through, in which case the partly filled list is dropped
                    // along with the exception.
                    prepare2.close();
                }
                return arrayList4;
            case 19:
                SQLiteConnection databaseConnection2 = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(databaseConnection2, "_connection");
                // Same query and same row mapping as case 18, reached through a separate case
                // number.
                SQLiteStatement prepare3 = databaseConnection2.prepare("SELECT * FROM recording ORDER BY created DESC");
                ArrayList arrayList5;
                try {
                    int columnIndexOrThrow20 = TranscriptionUtils.getColumnIndexOrThrow(prepare3, "created");
                    int columnIndexOrThrow21 = TranscriptionUtils.getColumnIndexOrThrow(prepare3, "title");
                    int columnIndexOrThrow22 = TranscriptionUtils.getColumnIndexOrThrow(prepare3, "fileLocation");
                    int columnIndexOrThrow23 = TranscriptionUtils.getColumnIndexOrThrow(prepare3, "fileName");
                    int columnIndexOrThrow24 = TranscriptionUtils.getColumnIndexOrThrow(prepare3, "fileSize");
                    int columnIndexOrThrow25 = TranscriptionUtils.getColumnIndexOrThrow(prepare3, "quality");
                    int columnIndexOrThrow26 = TranscriptionUtils.getColumnIndexOrThrow(prepare3, "isFavorite");
                    int columnIndexOrThrow27 = TranscriptionUtils.getColumnIndexOrThrow(prepare3, "duration");
                    int columnIndexOrThrow28 = TranscriptionUtils.getColumnIndexOrThrow(prepare3, "language");
                    int columnIndexOrThrow29 = TranscriptionUtils.getColumnIndexOrThrow(prepare3, "transcription");
                    int columnIndexOrThrow30 = TranscriptionUtils.getColumnIndexOrThrow(prepare3, "transcriptionWithSpeakers");
                    int columnIndexOrThrow31 = TranscriptionUtils.getColumnIndexOrThrow(prepare3, "transcriptionWithSpeakersLocation");
                    int columnIndexOrThrow32 = TranscriptionUtils.getColumnIndexOrThrow(prepare3, "transcriptionV2");
                    int columnIndexOrThrow33 = TranscriptionUtils.getColumnIndexOrThrow(prepare3, "numberOfSpeakers");
                    int columnIndexOrThrow34 = TranscriptionUtils.getColumnIndexOrThrow(prepare3, "summary");
                    int columnIndexOrThrow35 = TranscriptionUtils.getColumnIndexOrThrow(prepare3, "bulletList");
                    int columnIndexOrThrow36 = TranscriptionUtils.getColumnIndexOrThrow(prepare3, "chatConversation");
                    int columnIndexOrThrow37 = TranscriptionUtils.getColumnIndexOrThrow(prepare3, "replicateJobId");
                    int columnIndexOrThrow38 = TranscriptionUtils.getColumnIndexOrThrow(prepare3, "isImported");
                    arrayList5 = new ArrayList();
                    while (prepare3.step()) {
                        long j4 = prepare3.getLong(columnIndexOrThrow20);
                        String text11 = prepare3.getText(columnIndexOrThrow21);
                        String text12 = prepare3.getText(columnIndexOrThrow22);
                        String text13 = prepare3.getText(columnIndexOrThrow23);
                        long j5 = prepare3.getLong(columnIndexOrThrow24);
                        int i4 = (int) prepare3.getLong(columnIndexOrThrow25);
                        boolean z3 = ((int) prepare3.getLong(columnIndexOrThrow26)) != 0;
                        long j6 = prepare3.getLong(columnIndexOrThrow27);
                        String text14 = prepare3.getText(columnIndexOrThrow28);
                        String text15 = prepare3.isNull(columnIndexOrThrow29) ? null : prepare3.getText(columnIndexOrThrow29);
                        Transcription transcription2 = Converters.toTranscription(text15);
                        String text16 = prepare3.isNull(columnIndexOrThrow30) ? null : prepare3.getText(columnIndexOrThrow30);
                        TranscriptionWithSpeakers transcriptionWithSpeakers2 = Converters.toTranscriptionWithSpeakers(text16);
                        String text17 = prepare3.isNull(columnIndexOrThrow31) ? null : prepare3.getText(columnIndexOrThrow31);
                        String text18 = prepare3.isNull(columnIndexOrThrow32) ? null : prepare3.getText(columnIndexOrThrow32);
                        Integer valueOf2 = prepare3.isNull(columnIndexOrThrow33) ? null : Integer.valueOf((int) prepare3.getLong(columnIndexOrThrow33));
                        String text19 = prepare3.isNull(columnIndexOrThrow34) ? null : prepare3.getText(columnIndexOrThrow34);
                        SummaryTranscription summaryTranscription2 = Converters.toSummary(text19);
                        String text20 = prepare3.isNull(columnIndexOrThrow35) ? null : prepare3.getText(columnIndexOrThrow35);
                        BulletsSummary bulletsSummary2 = Converters.toBulletsSummary(text20);
                        arrayList5.add(new AndroidRecording(j4, text11, text12, text13, j5, i4, z3, j6, text14, transcription2, transcriptionWithSpeakers2, text17, text18, valueOf2, summaryTranscription2, bulletsSummary2, prepare3.isNull(columnIndexOrThrow36) ? null : prepare3.getText(columnIndexOrThrow36), prepare3.isNull(columnIndexOrThrow37) ? null : prepare3.getText(columnIndexOrThrow37), ((int) prepare3.getLong(columnIndexOrThrow38)) != 0));
                    }
                } finally {
                    // As in case 18, the statement is closed before the list is returned, on
                    // success and on failure alike.
                    prepare3.close();
                }
                return arrayList5;
            case 20:
                int i5 = RecordService.DEFAULT_FLAG;
                // Resets the recorded duration to zero
                kotlinx.coroutines.flow.MutableStateFlow recordingDurationMs = (kotlinx.coroutines.flow.MutableStateFlow) RecordingState.INSTANCE.getRecordingDurationMs();
                // setValue replaces the flow's current value, so collectors of recordingDurationMs
                // observe 0 next.
                recordingDurationMs.setValue(0L);
                return unit;
            case 21:
                int i6 = RecordService.DEFAULT_FLAG;
                // Clears the collection held by RecordingState in place, so every holder of that
                // same collection sees it empty.
                RecordingState.INSTANCE.getRecordingAmps().clear();
                return unit;
            case 22:
                // The flag is boxed to fit the Object return type; a null or non-RecordingDetail
                // argument throws instead of returning false.
                return Boolean.valueOf(((RecordingDetail) obj).isFavorite());
            case 23:
                return Boolean.valueOf(((RecordingDetail) obj).isDeviceLanguage());
            case 24:
                // Binds the language settings views, failing on the first missing ID
                View view2 = (View) obj;
                Intrinsics.checkNotNullParameter(view2, "it");
                // The root is cast before any lookup, so a root that is not a FrameLayout fails
                // with ClassCastException rather than with the missing-view message.
                FrameLayout frameLayout = (FrameLayout) view2;
                // i7 follows the same pattern as i2 in case 12, holding the ID under check so that
                // the message names the first view not found.
                int i7 = 2131361913;
                if (((MaterialCardView) ViewFinder.findChildView(view2, 2131361913)) != null) {
                    i7 = 2131361997;
                    if (((MaterialRadioButton) ViewFinder.findChildView(view2, 2131361997)) != null) {
                        i7 = 2131361998;
                        if (((MaterialRadioButton) ViewFinder.findChildView(view2, 2131361998)) != null) {
                            i7 = 2131362000;
                            if (((MaterialRadioButton) ViewFinder.findChildView(view2, 2131362000)) != null) {
                                i7 = 2131362014;
                                MaterialButton materialButton2 = (MaterialButton) ViewFinder.findChildView(view2, 2131362014);
                                if (materialButton2 != null) {
                                    i7 = R.id.guideline2;
                                    Guideline guideline2 = (Guideline) ViewFinder.findChildView(view2, R.id.guideline2);
                                    if (guideline2 != null) {
                                        i7 = 2131362201;
                                        View findChildView2 = ViewFinder.findChildView(view2, 2131362201);
                                        if (findChildView2 != null) {
                                            // Included child layouts are bound through
                                            // ItemViewBinding.bind as soon as each is found; this
                                            // happens three times along the chain.
                                            ItemViewBinding bind = ItemViewBinding.bind(findChildView2);
                                            i7 = 2131362359;
                                            if (((ImageView) ViewFinder.findChildView(view2, 2131362359)) != null) {
                                                i7 = 2131362361;
                                                View findChildView3 = ViewFinder.findChildView(view2, 2131362361);
                                                if (findChildView3 != null) {
                                                    ItemViewBinding bind2 = ItemViewBinding.bind(findChildView3);
                                                    i7 = 2131362634;
                                                    if (((TextView) ViewFinder.findChildView(view2, 2131362634)) != null) {
                                                        i7 = 2131362688;
                                                        View findChildView4 = ViewFinder.findChildView(view2, 2131362688);
                                                        if (findChildView4 != null) {
                                                            ItemViewBinding bind3 = ItemViewBinding.bind(findChildView4);
                                                            i7 = R.id.vertical_bar;
                                                            if (((Guideline) ViewFinder.findChildView(view2, R.id.vertical_bar)) != null) {
                                                                i7 = 2131362784;
                                                                View findChildView5 = ViewFinder.findChildView(view2, 2131362784);
                                                                if (findChildView5 != null) {
                                                                    i7 = 2131362795;
                                                                    View findChildView6 = ViewFinder.findChildView(view2, 2131362795);
                                                                    if (findChildView6 != null) {
                                                                        i7 = 2131362798;
                                                                        View findChildView7 = ViewFinder.findChildView(view2, 2131362798);
                                                                        if (findChildView7 != null) {
                                                                            i7 = 2131362802;
                                                                            View findChildView8 = ViewFinder.findChildView(view2, 2131362802);
                                                                            if (findChildView8 != null) {
                                                                                // The card, the radio buttons, the image, the text
                                                                                // and both guidelines are required above but are not
                                                                                // kept in the returned binding.
                                                                                return new FormViewBinding(materialButton2, bind, bind2, bind3, findChildView5, findChildView6, findChildView7, findChildView8);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(i7)));
            case 25:
                ResultHolder resultHolder = (ResultHolder) obj;
                Intrinsics.checkNotNullParameter(resultHolder, "it");
                // Returns the holder's value, which may itself be null; only the holder is
                // null-checked.
                return resultHolder.value;
            case 26:
                PluginBuilder pluginBuilder6 = (PluginBuilder) obj;
                Intrinsics.checkNotNullParameter(pluginBuilder6, "$this$createClientPlugin");
                // The config is read as a ValueHolder2 whose value is cast to SetupBlock, and the
                // builder and that block both go into the setup hook.
                pluginBuilder6.hook(ActionDispatcher.PLUGIN_SETUP, new PluginSetupHandler(pluginBuilder6, (SetupBlock) ((ValueHolder2) pluginBuilder6.config).value, null));
                return unit;
            case 27:
                ListHolder listHolder = (ListHolder) obj;
                Intrinsics.checkNotNullParameter(listHolder, "it");
                // Hands back the holder's items field itself after the null check.
                return listHolder.items;
            case 28:
                Iterable iterableHolder = (Iterable) obj;
                Intrinsics.checkNotNullParameter(iterableHolder, "it");
                // Adapts an Iterable argument to the Iterator its iterator() returns.
                return iterableHolder.iterator();
            default:
                // For any case number outside 0 to 28 the callback acts as an identity function.
                return obj;
        }
    }
}
