/*
 * Writes log lines to standard output in the form "LEVEL: (tag) message", leaves out the tag part
 * when the tag is empty, then prints the stack trace of any exception passed in.
 */
package unnamed;

public final class ConsoleLogger extends BaseLogger {
    @Override
    public final void log(Level level, String message, String tag, Exception e) {
        Intrinsics.checkNotNullParameter(message, "message");
        StringBuilder sb = new StringBuilder();
        sb.append(level + ":");
        sb.append(" ");
        // Check if tag is not empty
        if (tag.length() > 0) {
            sb.append("(" + tag + ")");
            sb.append(" ");
        }
        sb.append(message);
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        System.out.println((Object) result);
        if (e != null) {
            e.printStackTrace();
        }
    }
}
