/*
 * Writes values as TextMessages and sends them through the owner Transport on the channel given at
 * construction. The constructor that is called fixes the mode. With a Label the instance handles
 * only writeString, and without one it handles only the four integer writes. Every write that the
 * current mode does not handle is passed to AbstractValueWriter.
 */
package unnamed;

// Mode 0 sends strings tagged with a label; mode 1 sends numbers as unsigned text.
public final class TextSender extends AbstractValueWriter {
    public final int mode;
    public final Transport owner;
    public final String channel;
    public final Object extra;

    public TextSender(Transport owner, String channel, Label extra) {
        this.mode = 0;
        this.owner = owner;
        this.channel = channel;
        this.extra = extra;
    }

    public TextSender(Transport owner, String channel) {
        this.mode = 1;
        this.owner = owner;
        this.channel = channel;
        // Mode 1 captures the owner's output here, so getOutput keeps returning it even if
        // owner.model.output later changes; mode 0 reads it afresh on each call.
        this.extra = owner.model.output;
    }

    @Override
    public final Output getOutput() {
        switch (this.mode) {
            case 0: {
                return this.owner.model.output;
            }
            default: {
                return (Output)this.extra;
            }
        }
    }

    @Override
    public void writeByte(byte value) {
        switch (this.mode) {
            case 1: {
                // Masking drops sign extension, so byte -1 is sent as "255" rather than "-1".
                this.sendText(String.valueOf(value & 255));
                return;
            }
            default: {
                super.writeByte(value);
            }
        }
    }

    @Override
    public void writeShort(short value) {
        switch (this.mode) {
            case 1: {
                // Likewise short -1 is sent as "65535".
                this.sendText(String.valueOf(value & 65535));
                return;
            }
            default: {
                super.writeShort(value);
            }
        }
    }

    @Override
    public void writeInt(int v) {
        switch (this.mode) {
            case 1: {
                // Int -1 is sent as "4294967295".
                this.sendText(Integer.toUnsignedString(v));
                return;
            }
            default: {
                super.writeInt(v);
            }
        }
    }

    @Override
    public void writeLong(long v) {
        switch (this.mode) {
            case 1: {
                // Long -1 is sent as "18446744073709551615".
                this.sendText(Long.toUnsignedString(v));
                return;
            }
            default: {
                super.writeLong(v);
            }
        }
    }

    @Override
    public void writeString(String value) {
        switch (this.mode) {
            case 0: {
                NullChecks.checkParameter(value, "value");
                // Mode 0 messages carry the stored Label; sendText passes the same false flag but
                // attaches no label.
                TextMessage message = new TextMessage(value, false, (Label)this.extra);
                this.owner.send(message, this.channel);
                return;
            }
            default: {
                super.writeString(value);
            }
        }
    }

    public void sendText(String value) {
        NullChecks.checkParameter(value, "s");
        TextMessage message = new TextMessage(value, false, null);
        this.owner.send(message, this.channel);
    }
}
