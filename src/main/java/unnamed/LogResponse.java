/*
 * Reads the server's answer to a log upload and keeps one value from it: how long to wait before
 * the next request. parse walks the top-level JSON object, skips fields until the first
 * nextRequestWaitMillis, and accepts that value as either a JSON number or a quoted number. The
 * reader is closed on every exit path. equals, hashCode and toString all depend only on that
 * single long.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponse {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    /**
     * Returns on the first matching name, so any later fields, including a duplicate
     * nextRequestWaitMillis, are never read.
     */
    public static LogResponse parse(BufferedReader bufferedReader) throws IOException {
        JsonReader jsonReader = new JsonReader(bufferedReader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    // Handles a quoted value such as "1500", which parses to 1500; a non-numeric
                    // string throws NumberFormatException, which the catch below rethrows after
                    // closing.
                    if (jsonReader.peek() == JsonToken.STRING) {
                        LogResponse logResponse = new LogResponse(Long.parseLong(jsonReader.nextString()));
                        jsonReader.close();
                        return logResponse;
                    }
                    LogResponse logResponse2 = new LogResponse(jsonReader.nextLong());
                    jsonReader.close();
                    return logResponse2;
                }
                // Skips the whole value of any other field, nested objects and arrays included, so
                // the loop stays at the top level.
                jsonReader.skipValue();
            }
            // Reached when the object ends without the field; an empty object {} ends up here too.
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } catch (Throwable th) {
            // Closes the reader on any failure, including the IOException thrown just above,
            // before rethrowing.
            jsonReader.close();
            throw th;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return (obj instanceof LogResponse) && this.nextRequestWaitMillis == ((LogResponse) obj).nextRequestWaitMillis;
    }

    @Override
    public final int hashCode() {
        long j = this.nextRequestWaitMillis;
        // Folds the long into an int by XOR-ing its high and low halves. For 5 the fold is 5, and
        // 1000003 ^ 5 gives 1000006.
        return 1000003 ^ ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LogResponse{nextRequestWaitMillis=");
        return StringUtils.appendAndBuild(sb, this.nextRequestWaitMillis, "}");
    }
}
