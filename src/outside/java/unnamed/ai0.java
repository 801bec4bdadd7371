/*
 * Zh0 that forwards to c.R with its stored a and b and a fixed 1.
 */
package unnamed;

import java.util.ArrayList;

public final class ai0 implements Zh0
{
	public final di0 c;
	public final String a;
	public final int b;

	public ai0(di0 c, String a, int b)
	{
		this.c = c;
		this.a = a;
		this.b = b;
	}

	@Override
	public final boolean a(ArrayList list, ArrayList otherList)
	{
		th0 target = c.x;
		// Returns false without calling c.R when c.x is set, b < 0, a is null and Q(-1, 0) holds.
		if (target != null && b < 0 && a == null && target.n().Q(-1, 0))
		{
			return false;
		}
		return c.R(list, otherList, a, b, 1);
	}

}
