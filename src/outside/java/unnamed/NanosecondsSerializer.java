/*
 * Serializes a PX value as a structure with one long element at index 0, which the missing-field
 * error names nanoseconds.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NanosecondsSerializer implements EA0 {

    public static final NanosecondsSerializer instance = new NanosecondsSerializer();

    public static final Object descriptorLazy;

    static {
        descriptorLazy = Rj.G(xE0.PUBLICATION, gX.C);
    }

    @Override
    public final Object deserialize(yY decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // Elements are read until the decoder returns -1; index 0 sets the value, so a repeat
        // overwrites it, and any other index goes to Uu0.d0 and then throws.
        Ym1 descriptor = getDescriptor();
        FN compositeDecoder = decoder.b(descriptor);
        long nanoseconds = 0;
        boolean nanosecondsSeen = false;
        while (true) {
            NanosecondsSerializer nanosecondsSerializer = instance;
            int index = compositeDecoder.o(nanosecondsSerializer.getDescriptor());
            if (index == -1) {
                break;
            }
            if (index == 0) {
                nanoseconds = compositeDecoder.l(nanosecondsSerializer.getDescriptor(), 0);
                nanosecondsSeen = true;
            } else {
                Uu0.d0(index);
                throw null;
            }
        }
        // The structure is closed before the presence check, so a missing element is reported as
        // aQ0 only after decoding has finished.
        compositeDecoder.a(descriptor);
        if (!nanosecondsSeen) {
            throw new aQ0("nanoseconds", getDescriptor().i());
        }
        return new PX(nanoseconds);
    }

    @Override
    public final Ym1 getDescriptor() {
        return (Ym1) ((CD0) descriptorLazy).getValue();
    }

    @Override
    public final void serialize(l80 encoder, Object obj) {
        PX value = (PX) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        Ym1 descriptor = getDescriptor();
        GN output = encoder.b(descriptor);
        // Writes value.b as element 0 between opening and closing the structure, the same order
        // deserialize reads it in.
        output.e(instance.getDescriptor(), 0, value.b);
        output.a(descriptor);
    }
}
