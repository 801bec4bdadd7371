/*
 * Only forwards its AdapterScope to the AdapterBase constructor.
 */
package unnamed;

public final class ScopedAdapter extends AdapterBase
{
	public ScopedAdapter(AdapterScope player)
	{
		super(player);
	}

}
