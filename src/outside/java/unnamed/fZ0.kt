/*
 * An abstract base built from a module and qualified name that picks its name from the qualified
 * name or a fallback, precomputes its text and dispatches x0 through y.r.
 */
package unnamed

abstract class fZ0(
    module: sQ0,
    fqName: kh0,
) : pY(
    module,
    KV1.h, if (fqName.a.c()) {
        lh0.e
    } else {
        fqName.a.f()
    },
    (Mr1.p)
),
    eZ0 {
    @JvmField
    val v: kh0 = fqName
    @JvmField
    val w: String = "package " + fqName.toString() + " of " + module

    override fun getSource()
        : Mr1 {
        val s = Mr1.p
        return s
    }

    final override fun f_3()
        : sQ0 {
        val y = super.f_3()
        return y as sQ0
    }

    override fun toString(): String {
        val a = this.w
        return a
    }

    final override fun <R, D> x0(y: qY<R, D>, o: D): R {
        val v = y.r(this, o)
        return v
    }
}
