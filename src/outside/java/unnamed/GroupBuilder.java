/*
 * g() places leading, vars and, only when tagged is non-null, a wg wrapping tagged into a q, and
 * returns them as a tg.
 */
package unnamed;

public final class GroupBuilder extends w
{
    public z  leading;
    public A           tagged;
    public F5           vars;

    @Override
    public final D g() 
    {
        q v = new q(3);

        v.e(this.leading);
        v.e(this.vars);

        if (this.tagged != null) 
        {
            v.e(new wg(false, 0, this.tagged, 0));
        }

        return new tg(v);
    }
}
