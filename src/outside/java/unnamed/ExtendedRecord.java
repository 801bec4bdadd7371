package unnamed;

public final class ExtendedRecord extends BaseRecord
{
   public final int m_inst;
   public final int m_ver;
   public ExtendedRecord(final CounterState state)
   {
      super(state);
      // Size and modCount are captured once at construction. Later changes to the state do not
      // reach the record.
      m_inst = state.size;
      m_ver = state.modCount;
   }

   /**
    * Writes a zero at offset 16 and the two values at offsets 20 and 24.
    */
   @Override
   public byte[] toBytes()
   {
      // Fields are written over the base bytes, so the base array must be at least 28 bytes long.
      byte[] bytes = super.toBytes();
      ByteWriter.writeInt(0, bytes, 16);
      ByteWriter.writeInt(m_inst, bytes, 20);
      ByteWriter.writeInt(m_ver, bytes, 24);
      return bytes;
   }

}
