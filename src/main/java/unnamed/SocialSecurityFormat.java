/*
 * Pads a number to nine digits and splits them into groups of three, two and four separated by
 * dashes; parsing is handed to the same nine-digit pattern.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * Formats a nine-digit number in the 000-00-0000 layout.
 */
public final class SocialSecurityFormat extends Format {

    public static final SocialSecurityFormat INSTANCE = new SocialSecurityFormat();

    public static final DecimalFormat DIGITS_FORMAT = new DecimalFormat("000000000");

    @Override // java.text.Format
    public final StringBuffer format(Object input, StringBuffer stringBuffer, FieldPosition fieldPosition) {
        // Input must be a Number; anything else throws ClassCastException.
        Number value = (Number) input;

        // Example: 12345 pads to 000012345, which is split into 000, 01 and 2345 and written as
        // 000-01-2345.
        String fullString = DIGITS_FORMAT.format(value);
        String areaNumber = fullString.substring(0, 3);
        String groupNumber = fullString.substring(3, 5);
        String serialNumber = fullString.substring(5, 9);

        // Format with dashes between the three numbers
        return stringBuffer.append(areaNumber + "-" + groupNumber + "-" + serialNumber);
    }

    @Override // java.text.Format
    public final Object parseObject(String input, ParsePosition parsePosition) {
        return DIGITS_FORMAT.parseObject(input, parsePosition);
    }
}
