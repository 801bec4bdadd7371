/*
 * Builds Message objects in the style of a protocol buffer builder. Bits 0x1 to 0x8 of bitField0
 * record which of version, count, name and kind were explicitly set, and buildPartial copies them
 * to the message as its presence bits. Bits 0x10 and 0x20 instead mark that items or extras is a
 * private ArrayList this builder may mutate. Instances come from create, are filled through the
 * mergeFrom overloads, and produce messages through buildPartial or build.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageBuilder extends AbstractMessageBuilder implements MessageState {
    public int bitField0;
    public int version;
    public int count;
    public Object name;
    public Kind kind;
    public List items;
    public List extras;

    /**
     * Defaults are version 1, an empty name and kind NONE, and both lists share one immutable
     * empty list with no bits set.
     */
    public static MessageBuilder create() {
        MessageBuilder builder = new MessageBuilder();
        builder.version = 1;
        builder.name = "";
        builder.kind = Kind.NONE;
        builder.extras = builder.items = Collections.EMPTY_LIST;
        return builder;
    }

    public final Message buildPartial() {
        Message result = new Message(this);
        // Values are copied whether set or not; only the presence bits depend on bitField0, so
        // bitField0 0x15 gives to = 0x5.
        int from = this.bitField0;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.version = this.version;
        if ((from & 2) == 2) {
            to |= 2;
        }
        result.count = this.count;
        if ((from & 4) == 4) {
            to |= 4;
        }
        result.name = this.name;
        if ((from & 8) == 8) {
            to |= 8;
        }
        result.kind = this.kind;
        // An owned list is frozen and its ownership bit cleared before the message shares it, so a
        // later merge copies the list instead of changing the built message's list.
        if ((this.bitField0 & 0x10) == 16) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField0 &= ~0x10;
        }
        result.items = this.items;
        if ((this.bitField0 & 0x20) == 32) {
            this.extras = Collections.unmodifiableList(this.extras);
            this.bitField0 = (this.bitField0 & ~0x20);
        }
        result.extras = this.extras;
        result.bitField0 = to;
        return result;
    }

    @Override
    public final Buildable build() {
        Message result = buildPartial();
        result.isInitialized();
        return result;
    }

    public final void mergeFrom(Message other) {
        if (other == Message.DEFAULT_INSTANCE) {
            return;
        }
        if ((other.bitField0 & 0x1) == 1) {
            int i = other.version;
            this.bitField0 |= 0x1;
            this.version = i;
        }
        if ((other.bitField0 & 0x2) == 2) {
            int i = other.count;
            this.bitField0 |= 0x2;
            this.count = i;
        }
        if ((other.bitField0 & 0x4) == 4) {
            this.bitField0 |= 0x4;
            this.name = other.name;
        }
        if ((other.bitField0 & 0x8) == 8) {
            Kind value = other.kind;
            // getClass throws NullPointerException when kind is null, rejecting it before the bit
            // is set.
            value.getClass();
            this.bitField0 |= 0x8;
            this.kind = value;
        }
        // An empty list here adopts the other's list and drops ownership; a non-empty one is
        // copied once into an ArrayList before addAll. Merging [a] then [b] gives [a, b], while
        // the first message's list stays [a].
        if (!other.items.isEmpty()) {
            if (this.items.isEmpty()) {
                this.items = other.items;
                this.bitField0 &= ~0x10;
            } else {
                if ((this.bitField0 & 0x10) != 16) {
                    this.items = new ArrayList(this.items);
                    this.bitField0 |= 0x10;
                }
                this.items.addAll(other.items);
            }
        }
        if (!other.extras.isEmpty()) {
            if (this.extras.isEmpty()) {
                this.extras = other.extras;
                this.bitField0 &= ~0x20;
            } else {
                if ((this.bitField0 & 0x20) != 32) {
                    this.extras = new ArrayList(this.extras);
                    this.bitField0 |= 0x20;
                }
                this.extras.addAll(other.extras);
            }
        }
        this.unknownFields = this.unknownFields.concat(other.unknownFields);
    }

    @Override
    public final Object clone() {
        MessageBuilder builder = create();
        // The copy shares the now-frozen lists and copies them before its own appends.
        builder.mergeFrom(buildPartial());
        return builder;
    }

    @Override
    public final AbstractMessageBuilder mergeFrom(ProtoInput input, ExtensionLookup extensions) throws ProtoParseException {
        Message parsedMessage = null;
        try {
            Message.PARSER.getClass();
            parsedMessage = new Message(input);
        } catch (ProtoParseException e) {
            // Keep whatever was read before the failure.
            parsedMessage = (Message) e.unfinishedMessage;
            throw e;
        } finally {
            // The finally block merges a fully or partly parsed message, so fields read before an
            // error are kept while the exception still propagates.
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    @Override
    public final AbstractMessageBuilder mergeFrom(ProtoMessage other) {
        mergeFrom((Message)other);
        return this;
    }
}
