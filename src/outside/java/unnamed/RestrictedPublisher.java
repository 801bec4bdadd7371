/*
 * Publisher wrapper that forwards an event to the delegate only when the event's type is in the
 * declared set, and otherwise throws DependencyException naming the event.
 */
package unnamed;

import com.google.firebase.components.DependencyException;
import com.google.firebase.events.Event;
import com.google.firebase.events.Publisher;

import java.util.Set;

public final class RestrictedPublisher implements Publisher {
    public final Set declaredTypes;
    public final Publisher delegate;

    public RestrictedPublisher(Set declaredTypes, Publisher delegate) {
        this.declaredTypes = declaredTypes;
        this.delegate = delegate;
    }

    @Override // com.google.firebase.events.Publisher
    public final void publish(Event event) {
        Class type = event.getType();
        Set declaredTypes = this.declaredTypes;
        // Membership is checked by exact Class object, so a subclass of a declared type is
        // rejected unless it is declared too.
        if (declaredTypes.contains(type)) {
            this.delegate.publish(event);
        } else {
            throw new DependencyException(String.format("Attempting to publish an undeclared event %s.", event));
        }
    }
}
