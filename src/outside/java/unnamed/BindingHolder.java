/*
 * Gives implementers one accessor that returns their BindingInstance to callers.
 */
package unnamed;

public interface BindingHolder {
    BindingInstance getBinding();
}
