/*
 * Single-argument callback with two behaviours, chosen by which constructor built it. Mode 0
 * encodes one byte into a shared StringBuilder and is called once per byte of an input. Mode 1
 * takes a Throwable and, when its flag is set, shows the "no external app found" message through
 * the app context.
 */
package unnamed;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ai.transcription.recorder.voice.summarize.R;
import ai.transcription.recorder.voice.summarize.global.RecapApp;

import android.content.Context;

public final class UrlEncodeAction implements Function1 {
    /**
     * Set only by the constructors: 0 for the StringBuilder form, 1 for the app form. Any non-zero
     * value takes the message branch.
     */
    public final int mode;
    /**
     * Holds the StringBuilder in mode 0 and the RecapApp in mode 1. invoke casts it to match the
     * mode.
     */
    public final Object target;
    /**
     * Shared flag. In mode 0 it turns a space into '+', and in mode 1 it decides whether the
     * message is shown.
     */
    public final boolean plusForSpace;

    /**
     * Each call of invoke appends to sb, so one instance can be applied byte by byte across a
     * whole input.
     */
    public UrlEncodeAction(StringBuilder sb, boolean plusForSpace) {
        this.mode = 0;
        this.target = sb;
        this.plusForSpace = plusForSpace;
    }

    public UrlEncodeAction(boolean showMessage, RecapApp app) {
        this.mode = 1;
        this.plusForSpace = showMessage;
        this.target = app;
    }

    // Mode 0 appends one URL-encoded byte to the builder; mode 1 shows a message when enabled
    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                byte b = ((Byte) obj).byteValue();
                boolean contains = fL.a.contains(Byte.valueOf(b));
                StringBuilder sb = (StringBuilder) target;
                // Bytes found in either set fL.a or fL.e are appended as a raw char and win over
                // the space rule. Other bytes become '+' for 32 when enabled, or otherwise go
                // through fL.h.
                if (contains || fL.e.contains(Byte.valueOf(b))) {
                    sb.append((char) b);
                } else if (plusForSpace && b == 32) {
                    sb.append('+');
                } else {
                    sb.append(fL.h(b));
                }
                return Unit.INSTANCE;
            default:
                // The Throwable is cast but not inspected. Only the flag decides what happens.
                Throwable th = (Throwable) obj;
                if (plusForSpace) {
                    Context context = (RecapApp) target;
                    // The null and 29 are passed straight to showContextMessage.
                    ActionDispatcher.showContextMessage(context, null, context.getString(R.string.no_external_app_found), 29);
                }
                return Unit.INSTANCE;
        }
    }
}
