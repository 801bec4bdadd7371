/*
 * Builds a 256-entry lookup from character code to Base64 value once, at class load. Characters
 * outside the alphabet map to -1.
 */
package unnamed;

public abstract class Base64DecodeTable
{
	public static final int[] DECODE_TABLE;

	static
	{
		int[] n2;
		int n = 0;
		int[] toInsert = new int[256];
		while (n < 256)
		{
			toInsert[n] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".indexOf((char) n);
			++n;
		}
		// URL-safe characters decode like their standard counterparts.
		toInsert[45] = toInsert[43];
		toInsert[95] = toInsert[47];
		n2 = toInsert;
		DECODE_TABLE = n2;
	}
}
