/*
 * PrivateKey naming SPHINCS-256 whose equality, hash and encoding come from its transient fields
 * b, c and h.
 */
package unnamed;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

public final class ag implements PrivateKey, Key
{
	public transient z b;
	public transient rk1 c;
	public transient H h;

	@Override
	public final boolean equals(Object object)
	{
		if (object == this)
		{
			return true;
		}
		if (object instanceof ag)
		{
			ag other = (ag)object;
			// Equal only when b.p accepts the other key's b and PF1.o yields equal byte arrays for
			// both c.M values.
			if (b.p(other.b) && Arrays.equals(PF1.o(c.M), PF1.o(other.c.M)))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public final String getAlgorithm()
	{
		return "SPHINCS-256";
	}

	@Override
	public final byte[] getEncoded()
	{
		try
		{
			eM0 keyParams = c;
			String type = keyParams.K;
			// If cN0.o throws IOException, getEncoded returns null rather than throwing.
			return cN0.o(keyParams, h).getEncoded();
		}
		catch (IOException iOException)
		{
			return null;
		}
	}

	@Override
	public final String getFormat()
	{
		return "";
	}

	@Override
	public final int hashCode()
	{
		int hashCode = b.b.hashCode();
		return PF1.M(PF1.o(c.M)) * 37 + hashCode;
	}
}
