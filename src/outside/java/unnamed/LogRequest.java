/*
 * Immutable value holding a list of log events with request times, client info, an optional source
 * given by number or name, and an optional QoS tier. equals and hashCode compare all seven fields.
 * They treat logSource, logSourceName and qosTier as nullable and the rest as required, and
 * toString lists all seven.
 */
package unnamed;

import java.util.ArrayList;

public final class LogRequest extends sI0 {
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final Se clientInfo;
    public final Integer logSource;
    public final String logSourceName;
    public final ArrayList logEvents;
    public final T81 qosTier;

    public LogRequest(long requestTimeMs, long requestUptimeMs, Se clientInfo, Integer logSource, String logSourceName, ArrayList logEvents, T81 qosTier) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
        this.qosTier = qosTier;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equals;
        if (obj != this) {
            if (obj instanceof sI0) {
                LogRequest logRequest = (LogRequest) ((sI0) obj);
                // clientInfo and logEvents are dereferenced directly, so both must be non-null in
                // this instance; the two times are compared as raw longs.
                if (this.requestTimeMs == logRequest.requestTimeMs && this.requestUptimeMs == logRequest.requestUptimeMs && this.clientInfo.equals(logRequest.clientInfo)) {
                    Integer otherLogSource = logRequest.logSource;
                    Integer ownLogSource = this.logSource;
                    // Two null sources are equal; a null and a non-null source are not.
                    if (ownLogSource == null) {
                        equals = otherLogSource == null;
                    } else {
                        equals = ownLogSource.equals(otherLogSource);
                    }
                    if (equals) {
                        String otherLogSourceName = logRequest.logSourceName;
                        String ownLogSourceName = this.logSourceName;
                        if (ownLogSourceName == null) {
                            equals = otherLogSourceName == null;
                        } else {
                            equals = ownLogSourceName.equals(otherLogSourceName);
                        }
                        // Stops at the first mismatch: a differing name or event list returns
                        // false before qosTier is read.
                        if (!(equals && this.logEvents.equals(logRequest.logEvents))) {
                            return false;
                        }
                        T81 otherQosTier = logRequest.qosTier;
                        T81 ownQosTier = this.qosTier;
                        if (ownQosTier == null) {
                            if (otherQosTier == null) {
                                return true;
                            }
                        } else if (ownQosTier.equals(otherQosTier)) {
                            return true;
                        }
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long timeMs = this.requestTimeMs;
        long uptimeMs = this.requestUptimeMs;
        int hashCode = this.clientInfo.hashCode();
        Integer source = this.logSource;
        // Starts at 0, so a null logSourceName adds nothing to the hash.
        int sourceNameHash = 0;
        int hashCode2 = source == null ? 0 : source.hashCode();
        String sourceName = this.logSourceName;
        if (sourceName != null) {
            sourceNameHash = sourceName.hashCode();
        }
        int hashCode3 = this.logEvents.hashCode();
        T81 tier = this.qosTier;
        // Folds seven field hashes with the multiplier 1000003. It starts from the time hash XOR
        // 1000003, then repeatedly multiplies by 1000003 and XORs in the next hash, in the order
        // time, uptime, clientInfo, source, name, events, tier. Each long becomes an int by XORing
        // its high and low halves, so requestTimeMs 1 hashes to 1. Null optional fields add 0,
        // matching how equals treats them.
        return ((((((((((((((int) (timeMs ^ (timeMs >>> 32))) ^ 1000003) * 1000003) ^ ((int) ((uptimeMs >>> 32) ^ uptimeMs))) * 1000003) ^ hashCode) * 1000003) ^ hashCode2) * 1000003) ^ sourceNameHash) * 1000003) ^ hashCode3) * 1000003) ^ (tier == null ? 0 : tier.hashCode());
    }

    @Override
    public final String toString() {
        return "LogRequest{requestTimeMs=" + this.requestTimeMs + ", requestUptimeMs=" + this.requestUptimeMs + ", clientInfo=" + this.clientInfo + ", logSource=" + this.logSource + ", logSourceName=" + this.logSourceName + ", logEvents=" + this.logEvents + ", qosTier=" + this.qosTier + "}";
    }
}
