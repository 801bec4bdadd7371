/*
 * Comparator wrapper that reverses the order of the pY0 it holds.
 */
package unnamed;

import java.io.Serializable;

public final class aj1 extends pY0 implements Serializable
{
	public final pY0 b;

	public aj1(pY0 comparator)
	{
		super(0);
		b = comparator;
	}

	@Override
	public final pY0 a()
	{
		return b;
	}

	@Override
	public final int compare(Object obj, Object obj2)
	{
		// Arguments are swapped: if b ranks 1 before 2, compare(1, 2) returns b.compare(2, 1),
		// which is positive, so 2 sorts first.
		return b.compare(obj2, obj);
	}

	@Override
	public final boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		if (obj instanceof aj1)
		{
			return b.equals(((aj1)obj).b);
		}
		return false;
	}

	@Override
	public final int hashCode()
	{
		return -this.b.hashCode();
	}

	@Override
	public final String toString()
	{
		return new StringBuilder().append(this.b).append(".reverse()").toString();
	}
}
