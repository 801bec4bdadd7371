/*
 * Packs many unrelated one-argument callbacks into one Function1 whose behaviour is fixed by the
 * which code passed at construction. Each invoke call switches on that code, casts the argument to
 * the type its case expects, and then either computes a value or changes the argument and returns
 * Unit.INSTANCE; an argument of the wrong type fails with ClassCastException. The cases cover
 * serializer lookup, Json builder settings, auth setup, SQLite row stepping, text formatting,
 * analytics logging and binding a feedback view. Only the view-binding case can leave the switch,
 * and it then throws for the view it could not find.
 */
package unnamed;
import kotlin.Pair;
import kotlin.reflect.KClass;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import io.github.jan.supabase.auth.providers.ExternalAuthConfigDefaults;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.KSerializer;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.PolymorphicSerializer;
import kotlin.Unit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.sqlite.SQLiteStatement;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import io.github.jan.supabase.auth.AuthConfig;

import java.util.ArrayList;

public final class SwitchLambda implements Function1 {
    /**
     * Selects the case that invoke runs; it never changes after construction, so one instance
     * always performs the same action.
     */
    public final int which;

    public SwitchLambda(int i) {
        this.which = i;
    }

    @Override
    public final Object invoke(Object obj) {
        KSerializer serializer;
        // Resource ID of the view being looked up in case 25; the exception thrown after the
        // switch uses it to name the view that was not found.
        int missingId;
        switch (this.which) {
            case 0:
                // Predicate that is true only for a null argument.
                return Boolean.valueOf(obj == null);
            case 1:
                Intrinsics.checkNotNullParameter((KClass) obj, "it");
                // Looks up the class's serializer; when none exists and the class is an interface,
                // a PolymorphicSerializer is used instead, otherwise null is returned.
                serializer = SerializersKt.serializerOrNull((KClass) obj);
                if (serializer == null && kotlin.jvm.JvmClassMappingKt.getJavaClass((KClass) obj).isInterface())
                    serializer = new PolymorphicSerializer((KClass) obj);
                return serializer;
            case 2:
                Intrinsics.checkNotNullParameter((KClass) obj, "it");
                KSerializer found = SerializersKt.serializerOrNull((KClass) obj);
                if (found == null && kotlin.jvm.JvmClassMappingKt.getJavaClass((KClass) obj).isInterface())
                    found = new PolymorphicSerializer((KClass) obj);
                // Same lookup as case 1, but a found serializer is wrapped so it also accepts null
                // values; when nothing is found the result stays null rather than a nullable
                // wrapper.
                return found != null ? BuiltinSerializersKt.getNullable(found) : null;
            case 3:
                // Json setup that only turns on writing of default property values.
                Intrinsics.checkNotNullParameter((JsonBuilder) obj, "$this$Json");
                ((JsonBuilder) obj).setEncodeDefaults(true);
                return Unit.INSTANCE;
            case 4:
                Intrinsics.checkNotNullParameter((JsonBuilder) obj, "$this$Json");
                JsonBuilder builder = (JsonBuilder) obj;
                // Tolerant, readable setup: lenient parsing, unknown keys skipped, invalid input
                // values coerced to defaults, defaults left out of the output, and indented
                // printing.
                builder.setLenient(true);
                builder.setIgnoreUnknownKeys(true);
                builder.setCoerceInputValues(true);
                builder.setEncodeDefaults(false);
                builder.setPrettyPrint(true);
                return Unit.INSTANCE;
            case 5:
                // Only skips unknown keys while decoding; the encoding of defaults stays at the
                // builder's setting.
                Intrinsics.checkNotNullParameter((JsonBuilder) obj, "$this$Json");
                ((JsonBuilder) obj).setIgnoreUnknownKeys(true);
                return Unit.INSTANCE;
            case 6:
                // Ignores its argument entirely.
                return Unit.INSTANCE;
            // Reached by any code outside 0 to 25, since every value in that range has its own
            // case; it skips unknown keys and leaves default values out when encoding.
            default:
                Intrinsics.checkNotNullParameter((JsonBuilder) obj, "$this$Json");
                ((JsonBuilder) obj).setIgnoreUnknownKeys(true);
                ((JsonBuilder) obj).setEncodeDefaults(false);
                return Unit.INSTANCE;
            case 10:
                Intrinsics.checkNotNullParameter((SQLiteStatement) obj, "it");
                // Advances the statement by one row and returns the boxed result of step.
                return ((SQLiteStatement) obj).step();
            case 7:
                AuthConfig sessionState = (AuthConfig) obj;
                Intrinsics.checkNotNullParameter(sessionState, "$this$install");
                // Sets the host and scheme on the auth configuration being installed.
                sessionState.setHost("login-callback");
                sessionState.setScheme("ai.transcription.recorder.voice.summarize");
                return Unit.INSTANCE;
            case 8:
                Intrinsics.checkNotNullParameter((ExternalAuthConfigDefaults) obj, "$this$signInWith");
                // Passes the two scope names together with the config's scope collection to
                // CollectionUtils.addAll, then asks for account selection through the prompt query
                // parameter.
                CollectionUtils.addAll(ArrayUtils.asList(new String[]{"email", "profile"}), ((ExternalAuthConfigDefaults) obj).getScopes());
                ((ExternalAuthConfigDefaults) obj).getQueryParams().put("prompt", "select_account");
                return Unit.INSTANCE;
            case 9:
                Intrinsics.checkNotNullParameter((ExternalAuthConfigDefaults) obj, "$this$signInWith");
                // Same pattern as case 8 but with five scope names; here the prompt parameter is
                // added through a one-entry map.
                CollectionUtils.addAll(ArrayUtils.asList(new String[]{"openid", "profile", "email", "offline_access", "User.Read"}), ((ExternalAuthConfigDefaults) obj).getScopes());
                ((ExternalAuthConfigDefaults) obj).getQueryParams().putAll(MapUtils.mapOf(new Pair("prompt", "select_account")));
                return Unit.INSTANCE;
            case 11:
                // Cases 11, 13 and 24 only null-check their argument and return Unit.
                Intrinsics.checkNotNullParameter(obj, "it");
                return Unit.INSTANCE;
            case 12:
                // TranscriptionState.text is a shared static flow, so every collector of it sees
                // the empty string once the loop succeeds.
                MutableStateFlow textFlow = TranscriptionState.text;
                Object current;
                // Reset the text to empty with a compare-and-set retry loop.
                do {
                    current = textFlow.getValue();
                } while (!textFlow.compareAndSet(current, ""));
                return Unit.INSTANCE;
            case 13:
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(th, "it");
                return Unit.INSTANCE;
            case 14:
                SummarySegment section = (SummarySegment) obj;
                Intrinsics.checkNotNullParameter(section, "it");
                // Formats a section as its title and a newline, then hands the text and a
                // blank-line separator to StringUtils.appendAndBuild; case 20 builds the same
                // string.
                return StringUtils.appendAndBuild(new StringBuilder().append(section.title).append("\n"), section.text, "\n\n");
            case 15:
                String line = (String) obj;
                Intrinsics.checkNotNullParameter(line, "it");
                // Appends a newline to a single line; case 18 does the same.
                return line.concat("\n");
            case 16:
                ((kotlin.jvm.internal.Ref.BooleanRef) obj).element = true;
                return Unit.INSTANCE;
            case 17:
                String message = ((Throwable) obj).getMessage();
                // Throws NullPointerException if the throwable has no message, so the returned
                // string is never null.
                Intrinsics.checkNotNullExpressionValue(message, "getMessage(...)");
                return message;
            case 18:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return ((String) obj).concat("\n");
            case 19:
                Intrinsics.checkNotNullParameter((ListHolder) obj, "it");
                // Returns the holder's items field directly.
                return ((ListHolder) obj).items;
            case 20:
                Intrinsics.checkNotNullParameter((SummarySegment) obj, "it");
                return StringUtils.appendAndBuild(new StringBuilder().append(((SummarySegment) obj).title).append("\n"), ((SummarySegment) obj).text, "\n\n");
            case 21:
                Intrinsics.checkNotNullParameter((SQLiteStatement) obj, "statement");
                // A LinkedHashSet keeps first-seen order and drops repeats: rows with 3, 5, 3 in
                // column 0 give {3, 5}. The cast narrows each long to int.
                java.util.Set mapKeySet = new java.util.LinkedHashSet();
                while (((SQLiteStatement) obj).step()) {
                    mapKeySet.add((int) ((SQLiteStatement) obj).getLong(0));
                }
                return mapKeySet;
            case 22:
                Intrinsics.checkNotNullParameter((Pair) obj, "it");
                String key = (String) ((Pair) obj).getFirst();
                Object value = ((Pair) obj).getSecond();
                // Formats a query-style pair: ("q", "x") gives q=x, while a null second value
                // gives just the key.
                return value != null ? key + "=" + value : key;
            case 23:
                LogEvent logEvent = (LogEvent) obj;
                Intrinsics.checkNotNullParameter(logEvent, "logEvent");
                ArrayList arrayList = new ArrayList();
                boolean success = logEvent.success;
                // The result event always comes first; a failed event logs only this one entry.
                arrayList.add(new TranscriptionResultEvent(success ? "SUCCESS" : "FAILED"));
                if (success) {
                    // Success adds, in order, a summary of the tr, sum and bp fields, the three
                    // counts, the bpText prediction and, when either the detail name or the detail
                    // value is non-null, a speed event.
                    String summary = "TR=" + logEvent.tr + " SUM=" + logEvent.sum + " BP=" + logEvent.bp;
                    arrayList.add(new GeneralEvent(summary));
                    Integer first = logEvent.firstCount;
                    Integer second = logEvent.secondCount;
                    Integer third = logEvent.thirdCount;
                    arrayList.add(new TranscriptionInfoEvent(first, second, third));
                    String bpText = logEvent.bpText;
                    arrayList.add(new AiPredictionEvent(bpText));
                    Double detailValue = logEvent.detailValue;
                    String detailName = logEvent.detailName;
                    if ((detailName != null) || detailValue != null)
                        arrayList.add(new TranscribeSpeedEvent(detailName, detailValue));
                }

                // Events are logged one at a time in the order they were added.
                for (AnalyticsEventBase item : (ArrayList<AnalyticsEventBase>) arrayList)
                    AnalyticsEventLogger.log(item);
                return Unit.INSTANCE;
            case 24:
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(error, "it");
                return Unit.INSTANCE;
            case 25:
                View root = (View) obj;
                Intrinsics.checkNotNullParameter(root, "it");
                // Each lookup first records its ID in missingId; a null result breaks out of the
                // switch to the throw below, which names that ID.
                missingId = R.id.feedbackBtn;
                View btnView = ViewFinder.findChildViewById(root, R.id.feedbackBtn);
                if (btnView == null)
                    break;
                MaterialButton feedbackButton = (MaterialButton) btnView;
                missingId = R.id.feedbackThankYou;
                View thankYouView = ViewFinder.findChildViewById(root, R.id.feedbackThankYou);
                if (thankYouView == null)
                    break;
                ImageView thankYouImage = (ImageView) thankYouView;
                missingId = R.id.feedbackText2;
                View text2View = ViewFinder.findChildViewById(root, R.id.feedbackText2);
                if (text2View == null)
                    break;
                TextView feedbackLabel = (TextView) text2View;
                missingId = R.id.feedbackTextBox;
                View textBoxView = ViewFinder.findChildViewById(root, R.id.feedbackTextBox);
                if (textBoxView == null)
                    break;
                EditText feedbackTextBox = (EditText) textBoxView;
                missingId = R.id.feedbackTextCardview;
                View textCardView = ViewFinder.findChildViewById(root, R.id.feedbackTextCardview);
                if (textCardView == null)
                    break;
                MaterialCardView feedbackTextCard = (MaterialCardView) textCardView;
                missingId = R.id.feedbackTextDone;
                View textDoneView = ViewFinder.findChildViewById(root, R.id.feedbackTextDone);
                if (textDoneView == null)
                    break;
                EditText feedbackTextDone = (EditText) textDoneView;
                missingId = R.id.feedbackTextDoneCardview;
                View textDoneCardView = ViewFinder.findChildViewById(root, R.id.feedbackTextDoneCardview);
                if (textDoneCardView == null)
                    break;
                MaterialCardView feedbackTextDoneCard = (MaterialCardView) textDoneCardView;
                missingId = R.id.oneOffMessage;
                View oneOffMessageView = ViewFinder.findChildViewById(root, R.id.oneOffMessage);
                if (oneOffMessageView == null)
                    break;
                TextView oneOffMessage = (TextView) oneOffMessageView;
                missingId = R.id.platformInfoText;
                View platformInfoView = ViewFinder.findChildViewById(root, R.id.platformInfoText);
                if (platformInfoView == null)
                    break;
                TextView platformInfoText = (TextView) platformInfoView;
                missingId = R.id.sendFeedbackBtn;
                View sendBtnView = ViewFinder.findChildViewById(root, R.id.sendFeedbackBtn);
                if (sendBtnView == null)
                    break;
                MaterialButton sendFeedbackButton = (MaterialButton) sendBtnView;
                missingId = R.id.space;
                View space = ViewFinder.findChildViewById(root, R.id.space);
                if (space == null)
                    break;
                missingId = R.id.space2;
                View space2 = ViewFinder.findChildViewById(root, R.id.space2);
                if (space2 == null)
                    break;
                ConstraintLayout layout = (ConstraintLayout) root;
                // Reached only when all twelve lookups succeed, and the binding takes six of the
                // found views; a view of the wrong class fails at its cast with
                // ClassCastException.
                return new FragmentUserFeedbackBinding(feedbackButton, feedbackTextBox, feedbackTextDone, sendFeedbackButton, space, space2);
        }
        // Only case 25 gets here, so obj is the root view; getResourceName turns the missing ID
        // into its resource name for the message.
        String resourceName = ((View) obj).getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
