/*
 * An event source that can be disposed and receives each Event2 through handle.
 */
package unnamed;

public interface ResultHandler extends EventSource, Disposable {

    void handle(Event2 event2);
}
