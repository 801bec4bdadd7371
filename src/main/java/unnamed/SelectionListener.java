/*
 * Being a single-method Java interface, it can be given as a Kotlin lambda.
 */
package unnamed;

/** Called with the index (header rows not counted) and the item of a picked popup-menu row. */
public interface SelectionListener {
    void handleEvent(int position, Object item);
}
