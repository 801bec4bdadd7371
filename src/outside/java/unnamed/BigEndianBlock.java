/*
 * Forwards its arguments to BlockBase and reads big-endian ints.
 */
package unnamed;

public final class BigEndianBlock extends BlockBase
{
	/**
	 * Bytes {0, 0, 1, 2} at i give 258. Masking with 255 stops sign extension, and i + 3 must be
	 * within the array.
	 */
	public static int readBigEndianInt(int i, byte[] byteArray)
	{
		return (byteArray[i] & 255) << 24 | (byteArray[i + 1] & 255) << 16 | (byteArray[i + 2] & 255) << 8 | (byteArray[i + 3] & 255);
	}

	public BigEndianBlock(BlockConfig config, BlockInfo info, long firstValue, long secondValue, long thirdValue, long fourthValue, long fifthValue, int intValue)
	{
		super(config, info, firstValue, secondValue, thirdValue, fourthValue, fifthValue, intValue);
	}

}
