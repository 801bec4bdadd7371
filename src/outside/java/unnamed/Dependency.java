/*
 * Pairs a Mutex with a Firebase sessions SessionSubscriber. The subscriber starts as null and is
 * mutable, so it can be set after construction. equals, hashCode and toString cover both fields.
 */
package unnamed;

import com.google.firebase.sessions.api.SessionSubscriber;

public final class Dependency {
    public final Mutex mutex;
    public SessionSubscriber subscriber;

    public Dependency(Mutex mutex) {
        this.mutex = mutex;
        this.subscriber = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Dependency)) {
            return false;
        }
        Dependency dependency = (Dependency) other;
        // Intrinsics.areEqual makes two null subscribers equal; the mutex is compared by calling
        // equals on it directly.
        return this.mutex.equals(dependency.mutex) && Intrinsics.areEqual(this.subscriber, dependency.subscriber);
    }

    @Override
    public final int hashCode() {
        int hash = this.mutex.hashCode() * 31;
        SessionSubscriber sessionSubscriber = this.subscriber;
        return hash + (sessionSubscriber == null ? 0 : sessionSubscriber.hashCode());
    }

    @Override
    public final String toString() {
        return "Dependency(mutex=" + this.mutex + ", subscriber=" + this.subscriber + ')';
    }
}
