/*
 * Continuation that re-enters SettingsCache.removeConfigs with itself on each resume. Before that,
 * it saves the resume value in result and sets the sign bit of label while keeping its lower bits.
 */
package unnamed;

import com.google.firebase.sessions.settings.SettingsCache;

public final class RemoveConfigsContinuation extends YQ {

    public final SettingsCache cache;
    public Object result;
    public int label;

    public RemoveConfigsContinuation(SettingsCache cache, WQ completion) {
        super(completion);
        this.cache = cache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return cache.removeConfigs$com_google_firebase_firebase_sessions(this);
    }
}
