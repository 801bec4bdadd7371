/*
 * Protobuf message with an int32 in field 1 and a bytes value in field 2, each tracked by a
 * presence bit in bitField0. The stream constructor parses wire data and keeps unrecognized fields
 * as unknownFields. writeTo and getSerializedSize emit only the fields whose bit is set, followed
 * by those unknown bytes. isInitialized requires both bits.
 */
package unnamed;

import java.io.IOException;

public final class KeyMessage extends AbstractMessage {

    public static final MessageParser PARSER = new MessageParser(9);

    public static final KeyMessage DEFAULT_INSTANCE = new KeyMessage();

    public int value;
    public BytesValue data;

    static {
        // The default instance holds 0 and the empty bytes value, with no presence bits set.
        DEFAULT_INSTANCE.value = 0;
        DEFAULT_INSTANCE.data = UnknownFieldSet.EMPTY;
    }

    public KeyMessage() {
        this.unknownFields = UnknownFieldSet.EMPTY;
    }

    /**
     * Copies only the builder's unknown fields; this constructor sets no other field.
     */
    public KeyMessage(Builder h) {
        this.unknownFields = h.unknownFields;
    }

    public int bitField0;

    public KeyMessage(CodedInputStream l) {
        try {
            boolean done = false;
            // Initialize fields to their default values
            this.value = 0;
            this.data = UnknownFieldSet.EMPTY;

            // skipField re-encodes unknown fields into this buffer, and they become unknownFields
            // at the end, even when parsing fails.
            OutputBuffer output = new OutputBuffer();
            CodedOutputStream zb = CodedOutputStream.newInstance(output, 1);

            while (!done) {
                try {
                    try {
                        // Each tag combines field number and wire type: 8 is field 1 as a varint,
                        // 18 is field 2 length-delimited, and 0 marks the end of input.
                        int tag = l.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                {
                                    this.bitField0 |= 0x00000001;
                                    this.value = l.readInt32();
                                    break;
                            }
                            case 18:
                                {
                                    this.bitField0 |= 0x00000002;
                                    this.data = l.readBytes();
                                    break;
                            }
                            default:
                                if (!l.skipField(tag, zb)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException lv) {
                        // Each error carries the partly filled message, so a caller can see what
                        // was read before the failure.
                        lv.unfinishedMessage = this;
                        throw lv;
                    } catch (IOException e) {
                        InvalidProtocolBufferException lv = new InvalidProtocolBufferException(e.getMessage());
                        lv.unfinishedMessage = this;
                        throw lv;
                    }
                } catch (Throwable e) {
                    try {
                        zb.flush();
                    } catch (IOException e1) {
                        // Don't re-throw IOExceptions thrown while flushing the OutputBuffer and
                        // building the UnknownFieldSet.
                    } finally {
                        this.unknownFields = output.toFieldSet();
                    }
                    throw e;
                }
            }
            try {
                zb.flush();
            } catch (IOException e) {
                // A flush error ends construction without an exception; the finally block still
                // stores the unknown fields.
                return;
            } finally {
                this.unknownFields = output.toFieldSet();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }


    @Override
    public AbstractMessageBuilder toBuilder() {
        Builder h = new Builder(1);
        // The builder starts with empty data and then merges this message's fields.
        h.data = UnknownFieldSet.EMPTY; h.mergeFrom(this); return h;
    }


    @Override
    public AbstractMessageBuilder newBuilderForType() {
     Builder h = new Builder(1);
     h.data = UnknownFieldSet.EMPTY;
     return h;
   }


    public UnknownFieldSet unknownFields;


    @Override
    public void writeTo(CodedOutputStream zb)
                        {
        // Called first so the size cache is filled before writing; the write itself does not use
        // the result.
        getSerializedSize();
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            zb.writeInt32(1, this.value);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            // Field 2 is written by hand: the tag with wire type 2, a varint length, then the raw
            // bytes.
            zb.writeTag(2, 2);
            zb.writeRawVarint32(data.size());
            zb.writeRawBytes(data);
        }
        zb.writeRawBytes(this.unknownFields);
     }


    /**
     * Relies on generic erasure: the cast to T is unchecked, so any Throwable, checked or not, is
     * thrown as is from code that declares none.
     */
    private static 
<T extends Throwable> RuntimeException rethrow(Throwable e)
        throws T {
        throw (T) e;
    }


    /**
     * -1 means not yet computed; nothing in this class resets it, so fields should be settled
     * before the first size call.
     */
    public int memoizedSerializedSize = -1;


    public byte memoizedIsInitialized = -1;

    @Override
    public boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;
        if ((bitField0 & 0x00000001) != 0x00000001) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if ((bitField0 & 0x00000002) != 0x00000002) {
            this.memoizedIsInitialized = 0;
            return false;
        }

        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) return memoized;

        // Example: value 150 set with 5 data bytes gives 1 tag byte + 2 varint bytes = 3 for field
        // 1, plus 1 tag + 1 length + 5 = 7 for field 2, so 10 before the unknown fields.
        int computedSize = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            computedSize += CodedOutputStream
                    .computeInt32Size(1, this.value);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            {
            BytesValue i = data;
             computedSize += CodedOutputStream.computeTagSize(2) + CodedOutputStream.computeRawVarint32Size(i.size()) + i.size();

             }
        }
        computedSize += unknownFields.size();
        this.memoizedSerializedSize = computedSize;
        return computedSize;
    }

}
