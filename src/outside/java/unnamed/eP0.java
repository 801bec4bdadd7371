/*
 * Message whose text is produced by java.text.MessageFormat from a pattern and arguments in a
 * given locale. The text is formatted on first request and then cached. A trailing Throwable
 * argument is also kept on its own. writeFields stores the cached text, the pattern and each
 * argument as a string, and readFields restores them with null arguments and throwable. Equality
 * and hashing use the pattern and those stored strings.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.Locale;

public class eP0 implements WO0 {
    private static final int HASH_PRIME = 31;
    private static final long SERIAL_VERSION = 1L;
    private static final EI0 LOGGER = Lt1.L8();
    private final Locale locale;
    /**
     * Transient. When it is null, getParameters falls back to the string parameters.
     */
    private transient Object[] argArray;
    /**
     * Filled by K3 or by readFields. Once set, it is never formatted again.
     */
    private transient String cachedMessage;
    private String messagePattern;
    private String[] serializedParams;
    private transient Throwable throwable;

    public eP0(final Locale aLocale, final String aMessagePattern, final Object... aArgArray) {
        this.locale = aLocale;
        this.messagePattern = aMessagePattern;
        this.argArray = aArgArray;

        // A trailing Throwable argument is kept as the message's throwable
        final int argsLen = null == aArgArray ? 0 : aArgArray.length;
        // A null array counts as length 0. The throwable stays in argArray too, so MessageFormat
        // also sees it as an argument. For example, ("{0} failed", "job", ex) keeps ex as the
        // throwable and formats with two arguments.
        if (argsLen > 0) {
            final Object lastEntry = aArgArray[argsLen - 1];
            if (lastEntry instanceof Throwable) {
                this.throwable = (Throwable) lastEntry;
            }
        }
    }

    /**
     * Uses the default format locale
     *
     * @param messagePattern the message pattern
     * @param argArray       arguments
     */
    public eP0(final String messagePattern, final Object... argArray) {
        // Uses the JVM default locale for the FORMAT category.
        this(Locale.getDefault(Locale.Category.FORMAT), messagePattern, argArray);
    }

    /**
     * Reads in the order writeFields writes: cached text, pattern, count, then each parameter
     * string. The raw arguments and throwable come back null.
     */
    private void readFields(final ObjectInputStream aInput) throws IOException {
        this.argArray = null;
        this.throwable = null;
        this.cachedMessage = aInput.readUTF();
        this.messagePattern = aInput.readUTF();
        final int len = aInput.readInt();
        this.serializedParams = new String[len];
        for (int i = 0; i < len; i++) {
            this.serializedParams[i] = aInput.readUTF();
        }
    }

    private void writeFields(final ObjectOutputStream aOutput) throws IOException {
        // K3 is called first, so the formatted text is written and not a null cache.
        K3();
        aOutput.writeUTF(this.cachedMessage);
        aOutput.writeUTF(this.messagePattern);
        // Each argument is converted with String.valueOf, so null becomes "null". serializedParams
        // is rebuilt on every write. writeUTF throws UTFDataFormatException for strings whose
        // encoded form exceeds 65535 bytes.
        final int len = null == this.argArray ? 0 : this.argArray.length;
        aOutput.writeInt(len);
        this.serializedParams = new String[len];
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                this.serializedParams[i] = String.valueOf(this.argArray[i]);
                aOutput.writeUTF(this.serializedParams[i]);
            }
        }
    }

    @Override
    public final String K3() {
        // Formats once. Later calls return the cached string even if elements of argArray change
        // afterwards.
        if (this.cachedMessage == null) {
            this.cachedMessage = format2(this.messagePattern, this.argArray);
        }
        return this.cachedMessage;
    }

    @Override
    public final Throwable V6() {
        return throwable;
    }

    /**
     * Formats the pattern with the arguments in this message's locale
     *
     * @param messagePattern some pattern
     * @param arguments      for the pattern
     * @return the formatted text, or the pattern itself if formatting fails
     */
    public final String format2(final String messagePattern, final Object... arguments) {
        final String result;
        try {
            // A malformed pattern such as the unclosed "{0" makes MessageFormat throw
            // IllegalArgumentException. The error is then logged and the raw pattern is returned
            // unformatted.
            result = new MessageFormat(messagePattern, this.locale).format(arguments);
        }
        catch (final IllegalArgumentException e) {
            LOGGER.f2("Unable to format msg: {}", messagePattern, e);
            return messagePattern;
        }
        return result;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof eP0)) {
            return false;
        }

        final eP0 that = (eP0) o;

        // Patterns are compared null-safely. The arguments are compared only through
        // serializedParams, which stays null until writeFields or readFields has run, so before
        // that only the pattern decides.
        if (this.messagePattern != null ? !this.messagePattern.equals(that.messagePattern) : that.messagePattern != null) {
            return false;
        }
        return Arrays.equals(this.serializedParams, that.serializedParams);
    }

    @Override
    public final String getFormat() {
        return this.messagePattern;
    }

    @Override
    public final Object[] getParameters() {
        // Returns the array held by this message, which is the constructor's own argument array
        // when it is present.
        return null != this.argArray ? this.argArray : this.serializedParams;
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, so equal messages have equal hashes.
        int result = this.messagePattern != null ? this.messagePattern.hashCode() : 0;
        result = HASH_PRIME * result + (this.serializedParams != null ? Arrays.hashCode(this.serializedParams) : 0);
        return result;
    }

    @Override
    public final String toString() {
        return K3();
    }
}
