/*
 * Getters for a request's source, headers, event type and payload.
 */
package unnamed;

import java.util.Map;

public interface Request {
	Source getSource();

	Map getHeaders();

	EventType getType();

	Payload getPayload();
}
