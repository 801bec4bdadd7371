package unnamed;

import java.util.function.ToDoubleFunction;

import org.apache.xmlbeans.SimpleValue;

public final class SimpleValueToDouble
implements ToDoubleFunction {

    @Override public final double
    applyAsDouble(Object value) {
       // Throws ClassCastException when the value is not a SimpleValue.
       return ((SimpleValue)value).getDoubleValue();
    }

}
