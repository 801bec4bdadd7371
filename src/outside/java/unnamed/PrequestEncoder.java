/*
 * Firebase ObjectEncoder that writes a single field, prequest, holding the df model's a value. The
 * value has to be a df and the output an ObjectEncoderContext, or the casts throw
 * ClassCastException.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class PrequestEncoder implements ObjectEncoder {
    public static final PrequestEncoder INSTANCE = new PrequestEncoder();
    public static final FieldDescriptor PREQUEST_DESCRIPTOR = FieldDescriptor.of("prequest");

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object out) throws IOException {
        qc0 model = (qc0) value;
        ObjectEncoderContext context = (ObjectEncoderContext) out;
        cf data = ((df) model).a;
        context.add(PREQUEST_DESCRIPTOR, data);
    }
}
