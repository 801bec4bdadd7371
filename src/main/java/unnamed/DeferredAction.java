/*
 * Bundles one of four UI actions with up to three captured objects and runs it when invoked as a
 * Function0, with kind choosing the action. Kind 0 launches a send of chat input, kind 1 shares a
 * recording's audio file, kind 2 shows a snackbar and dismisses a dialog, and any other kind
 * formats a package price. Each case casts first, second and third to the types it needs, so the
 * constructor arguments must match the kind or invoke throws ClassCastException. Only the last
 * case returns a value, a formatted string or null; the others return Unit.
 */
package unnamed;
import android.app.Dialog;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Result;
import kotlin.reflect.KProperty;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;

import ai.transcription.recorder.voice.summarize.chat.chatting.ChattingFragment;
import ai.transcription.recorder.voice.summarize.collection.CollectionFragment;
import ai.transcription.recorder.voice.summarize.global.NavigationActivity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Currency;

public final class DeferredAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DeferredAction(Object obj1, Object obj2, Object obj3, int kind) {
        this.kind = kind;
        this.first = obj1;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke() {
        String formattedPrice = null;
        Object obj = null;
        switch (kind) {
            case 0:
                ChattingFragment this$0 = (ChattingFragment) this.third;
                ClickGuard click = (ClickGuard) this.first;
                // Acts only when ContextUtil.isLeft accepts the click and the text isn't blank;
                // otherwise the case does nothing and returns Unit.
                if (ContextUtil.isLeft(click)) {
                    String inputText = (String) this.second;
                    if (!StringChecks.isBlank(inputText)) {
                        Object result;
                        // Hiding the keyboard is wrapped in the same way as runCatching: a throw
                        // becomes a Result failure, which is logged, and the send still goes
                        // ahead.
                        try {
                            KProperty[] flowWithLifecycle = ChattingFragment.delegatedProperties;
                            ConstraintLayout root = this$0.getBinding3().root;
                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                            result = ViewUtils.hideKeyboard(root);
                        } catch (Throwable th) {
                            result = ResultKt.createFailure(th);
                        }
                        Throwable threwableOrNull = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                        if (threwableOrNull != null) {
                            AppLogger.instance.error(threwableOrNull);
                        }
                        KProperty[] flowWithLifecycle2 = ChattingFragment.delegatedProperties;
                        PlanSyncController viewModel = this$0.getViewModel();
                        // The send is launched in the scope obtained from the view model. The
                        // input is then cleared at once, without waiting for the launched work.
                        CoroutineLauncher.launch(CoroutineLauncher.scopeOf(viewModel), null, null, new SendAnswerCoroutine(viewModel, null, inputText), 3);
                        this$0.clearInput();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                KProperty[] flowWithLifecycle3 = CollectionFragment.bindingPropertyRefs;
                Context context = (Context) this.first;
                AndroidRecording item = (AndroidRecording) this.second;
                // The provider authority is the app's package name plus ".fileprovider".
                // FileProvider.getUriForFile throws IllegalArgumentException if the recording's
                // path is outside the provider's configured roots.
                Uri shareUri = FileProvider.getUriForFile(context, StringUtils.concat(context.getPackageName(), ".fileprovider"), new File(item.getFileLocation()));
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setType("audio/mp4");
                intent.putExtra("android.intent.extra.STREAM", shareUri);
                intent.setFlags(1);
                BaseFragment2 baseFragment2 = (CollectionFragment) this.third;
                // The share intent is wrapped in a system chooser whose title comes from a string
                // resource.
                baseFragment2.startActivity(Intent.createChooser(intent, baseFragment2.getString(2132017744)));
                return Unit.INSTANCE;
            case 2:
                KProperty[] flowWithLifecycle4 = CollectionFragment.bindingPropertyRefs;
                BaseFragment2 baseFragment22 = (CollectionFragment) this.first;
                // requireActivity is cast to NavigationActivity, so this kind works only while the
                // fragment is hosted by that activity and throws otherwise.
                View navSnackbarView = ((NavigationActivity) baseFragment22.requireActivity()).getSnackbarAnchor();
                AndroidRecording recording = (AndroidRecording) this.second;
                String subtitle = recording.getTitle();
                LifecycleOwner coroutineScope2 = baseFragment22.getViewLifecycleOwner();
                ActionDispatcher.showSnackbar(navSnackbarView, 2132017689, 2131231176, subtitle, 2131099792, 0, null, coroutineScope2, null, null, null, 32176);
                Dialog dialog = (Dialog) this.third;
                // The dialog is dismissed only after the snackbar has been requested, so a failure
                // in showSnackbar leaves the dialog open.
                dialog.dismiss();
                return Unit.INSTANCE;
            default:
                PackageDetails product = (PackageDetails) this.first;
                PriceDetails price = product.priceDetails();
                // A missing price or a missing currency code skips formatting, and the case
                // returns null.
                if (price != null) {
                    String str = price.currencyCode;
                    if (str != null) {
                        // Currency.getInstance throws IllegalArgumentException for a code it
                        // doesn't recognize.
                        Currency currency = Currency.getInstance(str);
                        NumberFormat currencyInstance = NumberFormat.getCurrencyInstance();
                        currencyInstance.setCurrency(currency);
                        PriceDetails latestPrice = product.priceDetails();
                        // The price is stored in micros and is divided by one million to get whole
                        // units, for example 4,990,000 becomes 4.99.
                        Double valueOf = latestPrice != null ? Double.valueOf((double) latestPrice.priceMicros / 1000000) : null;
                        // The divisor depends on the TimePrecision ordinal: 0 uses 1, 1 uses the
                        // option's quantity, and 2 uses quantity / 60. Under 1 or 2, a null option
                        // gives a null divisor, and the method returns null.
                        int ordinal = ((TimePrecision) this.second).ordinal();
                        Long l;
                        if (ordinal == 0) {
                            l = 1L;
                        } else {
                            PackageOption packageOption = (PackageOption) this.third;
                            switch (ordinal) {
                                case 1:
                                    l = packageOption != null ? packageOption.quantity : null;
                                    break;
                                case 2:
                                    l = packageOption != null ? packageOption.quantity / 60 : null;
                                    break;
                                default:
                                    throw new kotlin.NoWhenBranchMatchedException();
                            }
                        }
                        if (valueOf != null) {
                            double doubleValue = valueOf.doubleValue();
                            if (l == null) {
                                formattedPrice = null;
                                return formattedPrice;
                            }
                            // The BigDecimal is built from the double's string form, so rounding
                            // works on the decimals the double prints as rather than on its exact
                            // binary expansion.
                            BigDecimal bigDecimal = new BigDecimal(String.valueOf(doubleValue / l.longValue()));
                            if (currency == null) {
                                return null;
                            }
                            // The value is truncated, not rounded, to the currency's default
                            // fraction digits. For example, 4.99 with quantity 120 under ordinal 2
                            // gives divisor 2 and 2.495, which becomes 2.49 for a two-digit
                            // currency.
                            obj = bigDecimal.setScale(currency.getDefaultFractionDigits(), RoundingMode.DOWN);
                        }
                        // The result uses the default locale's currency pattern with the price's
                        // own currency set on it.
                        formattedPrice = currencyInstance.format(obj);
                    }
                }
                return formattedPrice;
        }
    }
}
