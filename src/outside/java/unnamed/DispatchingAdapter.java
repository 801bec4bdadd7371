/*
 * Gathers many unrelated single-method callbacks in one class and picks the behavior by the kind
 * value fixed at construction. Most interface methods switch on kind, and their default branch
 * takes every value not listed, so an instance only fits the interfaces its kind was built for.
 * The streaming-key methods form a round trip: serializeKey and toPrimitive produce serialized
 * keys and parameters, parseKey and parseParameters read them back, and createPrimitive turns a
 * parsed key into a working streaming primitive. Other branches rebuild cue data from a Bundle,
 * parse report JSON or supply components.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.util.JsonReader;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class DispatchingAdapter implements KeyManager, SelectionListener, Creator, Reader, PrimitiveFactory, Converter, Parser, Serializer, Handler, ComponentRegistrarProcessor, Processor {
    /**
     * Kinds 0 and 1 match no case label in this class, so both shared instances take every default
     * branch and differ only in the stored number.
     */
    public static final DispatchingAdapter ZERO_INSTANCE = new DispatchingAdapter(0);
    public static final DispatchingAdapter ONE_INSTANCE = new DispatchingAdapter(1);
    /**
     * Chooses the branch that each switching method runs; it is final, so an instance never
     * changes behavior.
     */
    public final int kind;

    public DispatchingAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Decodes through ContextUtils and turns both of its failure types into DecodeException. A
     * BitmapDecodeException keeps its cause and gets a message with both lengths: a 100-byte array
     * passed with length 50 yields "(data.length = 100, input length = 50)" at the end of the
     * message. An IOException is wrapped only as the cause.
     */
    public static Bitmap decodeBitmap(int length, byte[] bs) throws DecodeException {
        try {
            return ContextUtils.decodeBitmapOrThrow(length, bs);
        } catch (final BitmapDecodeException v) {
            final StringBuilder sb = new StringBuilder("Could not decode image data with BitmapFactory. (data.length = ");
            sb.append(bs.length);
            sb.append(", input length = ");
            sb.append(length);
            sb.append(")");
            throw new DecodeException(sb.toString(), v);
        } catch (final IOException cause) {
            throw new DecodeException(cause);
        }
    }

    /**
     * Reads a serialized streaming key back into a key object. Default kinds expect the
     * AES-GCM-HKDF key type URL and kind 11 the AES-CTR-HMAC one. Both branches take the same
     * steps: check the type URL, parse the key proto, accept only version 0, build parameters from
     * the proto settings and the key length, copy the raw key bytes, and compare that length with
     * the key size the parameters record.
     */
    @Override
    public ExceptionUtils parseKey(final KeyTemplate w) throws GeneralSecurityException {
        switch (this.kind) {
            default: {
                // A wrong type URL surfaces as IllegalArgumentException rather than
                // GeneralSecurityException, so a caller that catches only the checked type will
                // not catch it.
                if (!((String)w.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesGcmHkdfStreamingKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmHkdfStreamingParameters.parseParameters");
                }
                try {
                    final AesGcmHkdfStreamingKeyProto c = AesGcmHkdfStreamingKeyProto.parseFrom((ByteString)w.value, ExtensionRegistry.getEmptyRegistry());
                    // Any version other than 0 is rejected before the key material is read.
                    if (c.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    final AesGcmHkdfStreamingParameters j = AesGcmHkdfStreamingConverter.toParameters(c.getParams(), c.getKeyValue().size());
                    final ByteString keyValue = c.getKeyValue();
                    final int size = keyValue.size();
                    byte[] b1;
                    // A zero-length key reuses the shared empty array instead of allocating a new
                    // one.
                    if (size == 0) {
                        b1 = ByteArrays.EMPTY;
                    }
                    else {
                        b1 = new byte[size];
                        keyValue.copyInto(size, b1);
                    }
                    final KeyBytes keyBytes = KeyBytes.copyFrom(b1);
                    final SecretHolder secret = new SecretHolder(keyBytes, 23);
                    // Rejects key material whose byte length differs from the size held in the
                    // parameters, for example 16 key bytes against parameters that declare 32.
                    if (j.keySizeBytes.intValue() != keyBytes.data.length) {
                        throw new GeneralSecurityException("Key size mismatch");
                    }
                    return new AesGcmHkdfStreamingKey(j, secret);
                }
                catch (final InvalidProtoException cause) {
                    throw new GeneralSecurityException("Parsing AesGcmHkdfStreamingKey failed");
                }
            }
            // Same sequence as the default branch, applied to the AES-CTR-HMAC streaming key type
            // URL and proto.
            case 11: {
                if (!((String)w.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesCtrHmacStreamingKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesCtrHmacStreamingParameters.parseParameters");
                }
                try {
                    final AesCtrHmacStreamingKeyProto k = AesCtrHmacStreamingKeyProto.parseFrom((ByteString)w.value, ExtensionRegistry.getEmptyRegistry());
                    if (k.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    final AesCtrHmacStreamingParameters r = AesCtrHmacStreamingConverter.toParameters(k.getParams(), k.getKeyValue().size());
                    final ByteString keyValue2 = k.getKeyValue();
                    final int size2 = keyValue2.size();
                    byte[] b2;
                    if (size2 == 0) {
                        b2 = ByteArrays.EMPTY;
                    }
                    else {
                        b2 = new byte[size2];
                        keyValue2.copyInto(size2, b2);
                    }
                    final KeyBytes keyBytes2 = KeyBytes.copyFrom(b2);
                    final SecretHolder secret2 = new SecretHolder(keyBytes2, 23);
                    if (r.keySizeBytes.intValue() != keyBytes2.data.length) {
                        throw new GeneralSecurityException("Key size mismatch");
                    }
                    return new AesCtrHmacStreamingKey(r, secret2);
                }
                catch (final InvalidProtoException cause2) {
                    throw new GeneralSecurityException("Parsing AesCtrHmacStreamingKey failed");
                }
            }
        }
    }

    /**
     * Stores the first argument as key and the second as value in the shared KeyValueStore; both
     * must be Strings or the casts throw ClassCastException.
     */
    @Override
    public void accept(final Object o, final Object o2) {
        KeyValueStore.INSTANCE.put((String)o, (String)o2);
    }

    /**
     * Default kinds rebuild a CueData from a Bundle, filling every missing field with a fixed
     * default. Case 18 instead returns the simple class name of a component's underlying object.
     */
    @Override
    public Object apply(final Object o) {
        switch (this.kind) {
            default: {
                final Bundle bundle = (Bundle)o;
                final CharSequence charSequence = bundle.getCharSequence(CueData.KEY_TEXT);
                Object value = null;
                CharSequence charSequence2 = (CharSequence)value;
                // Text stays null when absent; spans are restored only when both the text and the
                // span list exist, and otherwise the plain text is kept as read.
                if (charSequence != null) {
                    final ArrayList parcelableArrayList = bundle.getParcelableArrayList(CueData.KEY_SPANS);
                    charSequence2 = charSequence;
                    if (parcelableArrayList != null) {
                        // Each span bundle carries start, end, flags, a type and an optional
                        // parameter bundle, and is set on a SpannableString made from the text.
                        final SpannableString value2 = SpannableString.valueOf(charSequence);
                        charSequence2 = value2;
                        final Iterator<Bundle> iterator = (Iterator<Bundle>)parcelableArrayList.iterator();
                        while (true) {
                            charSequence2 = value2;
                            if (!iterator.hasNext()) {
                                break;
                            }
                            final Bundle bundle2 = iterator.next();
                            final int int1 = bundle2.getInt(SpanKeys.START);
                            final int int2 = bundle2.getInt(SpanKeys.END);
                            final int int3 = bundle2.getInt(SpanKeys.FLAGS);
                            // A missing type reads as -1 and, like any type other than 1, 2 or 3,
                            // reaches continue, so that span is dropped.
                            final int int4 = bundle2.getInt(SpanKeys.TYPE, -1);
                            final BaseBundle bundle3 = bundle2.getBundle(SpanKeys.PARAMS);
                            if (int4 != 1) {
                                if (int4 != 2) {
                                    if (int4 != 3) {
                                        continue;
                                    }
                                    value2.setSpan((Object)new HorizontalSpan(), int1, int2, int3);
                                }
                                else {
                                    // Emphasis and annotation spans need the parameter bundle:
                                    // getClass on a null bundle throws NullPointerException
                                    // instead of skipping the span.
                                    bundle3.getClass();
                                    value2.setSpan((Object)new EmphasisSpan(bundle3.getInt(EmphasisSpan.KEY_SHAPE), bundle3.getInt(EmphasisSpan.KEY_FILL), bundle3.getInt(EmphasisSpan.KEY_POSITION)), int1, int2, int3);
                                }
                            }
                            else {
                                bundle3.getClass();
                                // The annotation text must also be present, or requireNonNull
                                // throws.
                                value2.setSpan((Object)new AnnotationSpan(Objects.requireNonNull(bundle3.getString(AnnotationSpan.KEY_TEXT)), bundle3.getInt(AnnotationSpan.KEY_POSITION)), int1, int2, int3);
                            }
                        }
                    }
                }
                // A missing alignment stays null; the null checks that follow leave the value
                // unchanged.
                final Layout.Alignment alignment = (Layout.Alignment)bundle.getSerializable(CueData.KEY_ALIGNMENT);
                Layout.Alignment value3 = alignment;
                if (alignment == null) {
                    value3 = null;
                }
                final Layout.Alignment alignment2 = (Layout.Alignment)bundle.getSerializable(CueData.KEY_MULTI_ROW_ALIGNMENT);
                Object value4;
                if ((value4 = alignment2) == null) {
                    value4 = null;
                }
                // A parceled Bitmap is used first; otherwise the raw bytes are decoded with
                // BitmapFactory, and with neither the bitmap is null.
                final Bitmap bitmap = (Bitmap)bundle.getParcelable(CueData.KEY_BITMAP);
                Object value5 = bitmap;
                if (bitmap == null) {
                    final byte[] byteArray = bundle.getByteArray(CueData.KEY_BITMAP_BYTES);
                    if (byteArray != null) {
                        value = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    }
                    value5 = value;
                }
                final String x = CueData.KEY_LINE;
                float float1;
                int int5;
                if (bundle.containsKey(x)) {
                    final String y = CueData.KEY_LINE_TYPE;
                    if (bundle.containsKey(y)) {
                        float1 = bundle.getFloat(x);
                        int5 = bundle.getInt(y);
                    }
                    else {
                        int5 = Integer.MIN_VALUE;
                        float1 = -3.4028235E38f;
                    }
                }
                else {
                    int5 = Integer.MIN_VALUE;
                    final float n = -3.4028235E38f;
                    float1 = n;
                }
                // Single optional values use the same markers, Integer.MIN_VALUE for a missing int
                // and -3.4028235E38f for a missing float.
                final String z = CueData.KEY_LINE_ANCHOR;
                int int6;
                if (bundle.containsKey(z)) {
                    int6 = bundle.getInt(z);
                }
                else {
                    int6 = Integer.MIN_VALUE;
                }
                final String a = CueData.KEY_POSITION;
                float float2;
                if (bundle.containsKey(a)) {
                    float2 = bundle.getFloat(a);
                }
                else {
                    float2 = -3.4028235E38f;
                }
                final String b = CueData.KEY_POSITION_ANCHOR;
                int int7;
                if (bundle.containsKey(b)) {
                    int7 = bundle.getInt(b);
                }
                else {
                    int7 = Integer.MIN_VALUE;
                }
                // Text size follows the same pair rule as line: the size is kept only when its
                // type is present too.
                final String d = CueData.KEY_TEXT_SIZE;
                int int8;
                float float3;
                if (bundle.containsKey(d)) {
                    final String c = CueData.KEY_TEXT_SIZE_TYPE;
                    if (bundle.containsKey(c)) {
                        float3 = bundle.getFloat(d);
                        int8 = bundle.getInt(c);
                    }
                    else {
                        int8 = Integer.MIN_VALUE;
                        float3 = -3.4028235E38f;
                    }
                }
                else {
                    int8 = Integer.MIN_VALUE;
                    final float n2 = -3.4028235E38f;
                    float3 = n2;
                }
                final String e = CueData.KEY_SIZE;
                float float4;
                if (bundle.containsKey(e)) {
                    float4 = bundle.getFloat(e);
                }
                else {
                    float4 = -3.4028235E38f;
                }
                final String f = CueData.KEY_BITMAP_HEIGHT;
                float float5;
                if (bundle.containsKey(f)) {
                    float5 = bundle.getFloat(f);
                }
                else {
                    float5 = -3.4028235E38f;
                }
                // The color-set flag ends up true only when the color key exists and the separate
                // set flag is also true. A stored color whose set flag is missing or false keeps
                // its value but is marked unset, and -16777216 is used only when the color key
                // itself is absent.
                final String g = CueData.KEY_WINDOW_COLOR;
                int int9;
                boolean b2;
                if (bundle.containsKey(g)) {
                    int9 = bundle.getInt(g);
                    b2 = true;
                }
                else {
                    int9 = -16777216;
                    b2 = false;
                }
                final boolean boolean1 = bundle.getBoolean(CueData.KEY_WINDOW_COLOR_SET, false);
                if (!boolean1) {
                    b2 = false;
                }
                final String i = CueData.KEY_VERTICAL_TYPE;
                int int10;
                if (bundle.containsKey(i)) {
                    int10 = bundle.getInt(i);
                }
                else {
                    int10 = Integer.MIN_VALUE;
                }
                final String j = CueData.KEY_SHEAR_DEGREES;
                float float6;
                if (bundle.containsKey(j)) {
                    float6 = bundle.getFloat(j);
                }
                else {
                    // Shear alone falls back to 0 rather than to an unset marker.
                    float6 = 0.0f;
                }
                // Arguments follow the CueData constructor order, with the window-color-set flag
                // placed before the color value.
                return new CueData(charSequence2, (Layout.Alignment)value3, (Layout.Alignment)value4, (Bitmap)value5, float1, int5, int6, float2, int7, int8, float3, float4, float5, b2, int9, int10, float6);
            }
            case 18: {
                // Expects a Component and reports only the simple class name of the object it
                // wraps.
                return ((Component)o).getUnderlying().getClass().getSimpleName();
            }
        }
    }

    /**
     * Hands JSON parsing to one of the report transform functions by kind: kinds 20 to 27 each map
     * to their own function, and every other kind uses function a. The reader is passed on as is,
     * and it is left wherever the chosen function stops reading.
     */
    @Override
    public Object readReport(final JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            default:
                return CrashlyticsReportJsonTransform.a(jsonReader);
            case 27:
                return CrashlyticsReportJsonTransform.g(jsonReader);
            case 26:
                return CrashlyticsReportJsonTransform.e(jsonReader);
            case 25:
                return CrashlyticsReportJsonTransform.f(jsonReader);
            case 24:
                return CrashlyticsReportJsonTransform.i(jsonReader);
            case 23:
                return CrashlyticsReportJsonTransform.h(jsonReader);
            case 22:
                return CrashlyticsReportJsonTransform.d(jsonReader);
            case 21:
                return CrashlyticsReportJsonTransform.b(jsonReader);
            case 20:
                return CrashlyticsReportJsonTransform.c(jsonReader);
        }
    }

    /**
     * Returns a new one-element array on each call: kind 4 gives a PrimaryComponent, kind 5 a
     * SecondaryComponent and any other kind a DefaultComponent.
     */
    @Override
    public Component[] createComponents() {
        switch (this.kind) {
            default: {
                return new Component[] { new DefaultComponent() };
            }
            case 5: {
                return new Component[] { new SecondaryComponent() };
            }
            case 4: {
                return new Component[] { new PrimaryComponent() };
            }
        }
    }

    /**
     * Serializes streaming parameters into a key template, using AES-GCM-HKDF for default kinds
     * and AES-CTR-HMAC for kind 8. The template holds the type URL, a value with the serialized
     * params proto (key size plus converted settings) and the RAW output prefix. The result pairs
     * that template with the type URL as ASCII bytes.
     */
    @Override
    public ParametersSerialization toPrimitive(final AesGcmHkdfStreamingParameters params) throws GeneralSecurityException {
        switch (this.kind) {
            default: {
                final MessageBuilder c = KeyTemplateProto.newBuilder();
                // copyOnWrite comes before every setter so that changes land in the builder's own
                // instance, as the protobuf-lite builder pattern requires; leaving one out risks
                // changing a message that was already built.
                c.copyOnWrite();
                KeyTemplateProto.setTypeUrl((KeyTemplateProto)c.instance, "type.googleapis.com/google.crypto.tink.AesGcmHkdfStreamingKey");
                final MessageBuilder b = AesGcmHkdfStreamingParamsProto.newBuilder();
                final int a = params.keySizeBytes;
                b.copyOnWrite();
                AesGcmHkdfStreamingParamsProto.setKeySize((AesGcmHkdfStreamingParamsProto)b.instance, a);
                final AesGcmHkdfStreamingSettings b2 = AesGcmHkdfStreamingConverter.toProtoParams(params);
                b.copyOnWrite();
                AesGcmHkdfStreamingParamsProto.setParams((AesGcmHkdfStreamingParamsProto)b.instance, b2);
                final LiteralByteString e = ((AesGcmHkdfStreamingParamsProto)b.build()).toByteString();
                c.copyOnWrite();
                KeyTemplateProto.setValue((KeyTemplateProto)c.instance, e);
                final OutputPrefix prefix = OutputPrefix.RAW;
                c.copyOnWrite();
                KeyTemplateProto.setOutputPrefixType((KeyTemplateProto)c.instance, prefix);
                final KeyTemplateProto keyTemplateProto = (KeyTemplateProto)c.build();
                return new ParametersSerialization(0, keyTemplateProto, AsciiBytes.fromString(keyTemplateProto.getTypeUrl()));
            }
            case 8: {
                // The cast goes through Object, so the caller must pass AES-CTR-HMAC parameters
                // despite the declared type, or a ClassCastException follows.
                final AesCtrHmacStreamingParameters ctrParams = (AesCtrHmacStreamingParameters)(Object)params;
                final MessageBuilder c2 = KeyTemplateProto.newBuilder();
                c2.copyOnWrite();
                KeyTemplateProto.setTypeUrl((KeyTemplateProto)c2.instance, "type.googleapis.com/google.crypto.tink.AesCtrHmacStreamingKey");
                final MessageBuilder a2 = AesCtrHmacStreamingParamsProto.newBuilder();
                final int a3 = ctrParams.keySizeBytes;
                a2.copyOnWrite();
                AesCtrHmacStreamingParamsProto.setKeySize((AesCtrHmacStreamingParamsProto)a2.instance, a3);
                final AesCtrHmacStreamingSettings d = AesCtrHmacStreamingConverter.toProtoParams(ctrParams);
                a2.copyOnWrite();
                AesCtrHmacStreamingParamsProto.setParams((AesCtrHmacStreamingParamsProto)a2.instance, d);
                final LiteralByteString e2 = ((AesCtrHmacStreamingParamsProto)a2.build()).toByteString();
                c2.copyOnWrite();
                KeyTemplateProto.setValue((KeyTemplateProto)c2.instance, e2);
                final OutputPrefix prefix2 = OutputPrefix.RAW;
                c2.copyOnWrite();
                KeyTemplateProto.setOutputPrefixType((KeyTemplateProto)c2.instance, prefix2);
                final KeyTemplateProto keyTemplateProto2 = (KeyTemplateProto)c2.build();
                return new ParametersSerialization(0, keyTemplateProto2, AsciiBytes.fromString(keyTemplateProto2.getTypeUrl()));
            }
        }
    }

    /**
     * Wraps a parsed key in its streaming primitive: kind 7 expects an AES-CTR-HMAC key and every
     * other kind an AES-GCM-HKDF key, so a key of the other type fails the cast.
     */
    @Override
    public Object createPrimitive(final ExceptionUtils n) throws GeneralSecurityException {
        switch (this.kind) {
            default:
                return new AesGcmHkdfStreaming((AesGcmHkdfStreamingKey)n);
            case 7:
                return new AesCtrHmacStreaming((AesCtrHmacStreamingKey)n);
        }
    }

    /**
     * Reverses toPrimitive. It checks the template's type URL, parses the params proto from the
     * template value with an empty extension registry, and converts the settings and key size back
     * into parameters. Default kinds handle AES-GCM-HKDF and kind 9 handles AES-CTR-HMAC.
     */
    @Override
    public Parameters parseParameters(final ParametersSerialization x) throws GeneralSecurityException {
        switch (this.kind) {
            default: {
                final KeyTemplateProto keyTemplateProto = (KeyTemplateProto)x.proto;
                if (!keyTemplateProto.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesGcmHkdfStreamingKey")) {
                    // The message appends the type URL actually found, which shows which template
                    // was passed in.
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmHkdfStreamingParameters.parseParameters: " + keyTemplateProto.getTypeUrl());
                }
                AesGcmHkdfStreamingParamsProto c;
                try {
                    c = AesGcmHkdfStreamingParamsProto.parseFrom(keyTemplateProto.getValue(), ExtensionRegistry.getEmptyRegistry());
                }
                catch (final InvalidProtoException cause) {
                    // Proto decoding errors keep their cause inside the GeneralSecurityException.
                    throw new GeneralSecurityException("Parsing AesGcmHkdfStreamingParameters failed: ", cause);
                }
                // In this branch only version 0 params reach the converter.
                if (c.getVersion() != 0) {
                    throw new GeneralSecurityException("Only version 0 parameters are accepted");
                }
                return AesGcmHkdfStreamingConverter.toParameters(c.getParams(), c.getKeySize());
            }
            case 9: {
                final KeyTemplateProto keyTemplateProto2 = (KeyTemplateProto)x.proto;
                if (!keyTemplateProto2.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesCtrHmacStreamingKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesCtrHmacStreamingParameters.parseParameters: " + keyTemplateProto2.getTypeUrl());
                }
                AesCtrHmacStreamingParamsProto b;
                try {
                    b = AesCtrHmacStreamingParamsProto.parseFrom(keyTemplateProto2.getValue(), ExtensionRegistry.getEmptyRegistry());
                }
                catch (final InvalidProtoException cause2) {
                    throw new GeneralSecurityException("Parsing AesCtrHmacStreamingParameters failed: ", cause2);
                }
                return AesCtrHmacStreamingConverter.toParameters(b.getParams(), b.getKeySize());
            }
        }
    }

    /**
     * Reverses parseKey. It copies the secret key bytes into a ByteString, adds the converted
     * settings, and wraps the serialized key proto in a KeyTemplate with the matching type URL,
     * the SYMMETRIC material type, the RAW prefix and a null last argument. Default kinds handle
     * AES-GCM-HKDF keys and kind 10 handles AES-CTR-HMAC keys.
     */
    @Override
    public KeyTemplate serializeKey(final ExceptionUtils n) throws GeneralSecurityException {
        switch (this.kind) {
            default: {
                final AesGcmHkdfStreamingKey key = (AesGcmHkdfStreamingKey)n;
                final MessageBuilder b = AesGcmHkdfStreamingKeyProto.newBuilder();
                // The secret's value is cast to KeyBytes, the same holder type that parseKey
                // builds, and its full byte array is copied starting at offset 0.
                final byte[] b2 = ((KeyBytes)key.secret.value).toByteArray();
                final LiteralByteString f = ByteString.copyFrom(0, b2, b2.length);
                b.copyOnWrite();
                AesGcmHkdfStreamingKeyProto.setKeyValue((AesGcmHkdfStreamingKeyProto)b.instance, f);
                final AesGcmHkdfStreamingSettings b3 = AesGcmHkdfStreamingConverter.toProtoParams(key.parameters);
                b.copyOnWrite();
                AesGcmHkdfStreamingKeyProto.setParams((AesGcmHkdfStreamingKeyProto)b.instance, b3);
                return KeyTemplate.create("type.googleapis.com/google.crypto.tink.AesGcmHkdfStreamingKey", ((AesGcmHkdfStreamingKeyProto)b.build()).toByteString(), KeyMaterialType.SYMMETRIC, OutputPrefix.RAW, null);
            }
            case 10: {
                final AesCtrHmacStreamingKey ctrKey = (AesCtrHmacStreamingKey)n;
                final MessageBuilder b4 = AesCtrHmacStreamingKeyProto.newBuilder();
                final byte[] bytes = ((KeyBytes)ctrKey.secret.value).toByteArray();
                final LiteralByteString f2 = ByteString.copyFrom(0, bytes, bytes.length);
                b4.copyOnWrite();
                AesCtrHmacStreamingKeyProto.setKeyValue((AesCtrHmacStreamingKeyProto)b4.instance, f2);
                final AesCtrHmacStreamingSettings d = AesCtrHmacStreamingConverter.toProtoParams(ctrKey.parameters);
                b4.copyOnWrite();
                AesCtrHmacStreamingKeyProto.setParams((AesCtrHmacStreamingKeyProto)b4.instance, d);
                return KeyTemplate.create("type.googleapis.com/google.crypto.tink.AesCtrHmacStreamingKey", ((AesCtrHmacStreamingKeyProto)b4.build()).toByteString(), KeyMaterialType.SYMMETRIC, OutputPrefix.RAW, null);
            }
        }
    }

    @Override
    public void handleEvent(final int n, final Object o) {
    }

    public void reset() {
    }

    /**
     * Returns the registrar's component list without changing it.
     */
    @Override
    public List processRegistrar(final ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }
}
