/*
 * Wraps a styles element as a Function over an Integer index: selector 0 returns the style at that
 * index, any other selector inserts a new style there and returns it. A non-Integer argument fails
 * with ClassCastException, and null fails on unboxing.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTStylesImpl;

public final class StylesFunction implements Function {

    public final int selector;
    public final CTStylesImpl styles;
    public StylesFunction(CTStylesImpl styles, int selector) {
        this.selector = selector;
        this.styles = styles;
    }
    @Override
    public final Object apply(Object idx)
    {
        switch (selector) {
            case 0:
                return styles.getStyleArray((Integer) idx);
            default:
                return styles.insertNewStyle((Integer) idx);
        }
    }
}
