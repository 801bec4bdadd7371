/*
 * Exposes two getters: one for a value and one for a record.
 */
package unnamed;

public interface ValueHolder {
    Object getValue();

    Object getRecord();
}
