/*
 * Builder segment that adds ":" and a value after the parent's text, wrapping the value in single
 * quotes when it is marked quoted.
 */
package unnamed;

public final class ValueSegment extends ProductBuilder {
    public final ValidationResult value;

    public ValueSegment(final String s, final ValidationResult validationResult, final ValidationResult value) {
        super(15, s, validationResult);
        this.value = value;
    }

    @Override
    public final void appendTo(final StringBuilder sb) {
        super.appendTo(sb);
        sb.append(':');
        boolean quoted = this.value.quoted;
        final String text = this.value.text;
        // Example: text abc gives :'abc' when quoted and :abc otherwise.
        if (quoted) {
            sb.append('\'');
            sb.append(text);
            sb.append("'");
        }
        else {
            sb.append(text);
        }
    }
}
