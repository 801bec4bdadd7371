/*
 * Writes LocalDate values as their toString text and reads them back, with one shared descriptor
 * named kotlinx.datetime.LocalDate. deserialize reads a string from the decoder. When the format
 * is the ISO date format, it normalises and parses that string with java.time and rewraps parse
 * errors as DateTimeFormatException. Otherwise the string goes to the format's own parse.
 */
package unnamed;

import java.time.format.DateTimeParseException;

public final class LocalDateSerializer implements KSerializer {
    public static final LocalDateSerializer INSTANCE = new LocalDateSerializer();
    public static final PrimitiveSerialDescriptor descriptor = SerialDescriptors.registerSerialName("kotlinx.datetime.LocalDate");

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        LocalDate localDate = (LocalDate) value;
        Intrinsics.j(encoder, "encoder");
        Intrinsics.j(localDate, "value");
        encoder.s(localDate.toString());
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.j(decoder, "decoder");
        LocalDateCompanion companion = LocalDate.Companion;
        String string = decoder.q();
        int i = LocalDateInit.marker;
        Lazy isoFormat = IsoDateFormats.isoDate;
        DateParser format = (DateParser) isoFormat.getValue();
        Intrinsics.j(string, "input");
        Intrinsics.j(format, "format");
        // the ISO format is parsed directly by java.time
        if (format == (DateParser) isoFormat.getValue()) {
            try {
                String input = string.toString();
                Intrinsics.j(input, "input");
                // The java.time result is wrapped, so callers receive this library's LocalDate,
                // not java.time.LocalDate.
                java.time.LocalDate date = java.time.LocalDate.parse(DateStrings.normalizeDateInput(6, input.toString()));
                return new LocalDate(date);
            } catch (DateTimeParseException e) {
                throw new DateTimeFormatException(e);
            }
        }
        return (LocalDate) format.parse(string);
    }
}
