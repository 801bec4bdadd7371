/*
 * Concrete builder over a ProtoMessage: clone() returns copyBuilder()'s result, and the default
 * instance is the inherited defaultInstance field.
 */
package unnamed;

public final class MessageBuilder2 extends MessageBuilder implements ProtoMessageOrBuilder {
   @Override
   public final Object clone() {
      return copyBuilder();
   }

   @Override
   public final ProtoMessage getDefaultInstanceForType() {
      return this.defaultInstance;
   }

   public MessageBuilder2(ProtoMessage message) {
      super(message);
   }
}
