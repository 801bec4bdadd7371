/*
 * Abstract Converters subclass that adds only a fixed label string.
 */
package unnamed;

public abstract class LabeledTask extends Converters {
    public final String label;

    public LabeledTask(String str) {
        this.label = str;
    }
}
