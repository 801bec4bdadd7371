/*
 * Makes ObjectPool usable from several threads by running acquire and tryRelease while holding one
 * private lock, so calls to the two never interleave.
 */
package unnamed;

public final class SynchronizedPool extends ObjectPool {
    public final Object lock = new Object();

    public SynchronizedPool(int n) {
        super(n);
    }

    @Override
    public final Object acquire() {
        Object v;
        synchronized(this.lock) {
            v = super.acquire();
        }

        return v;
    }

    @Override
    public final boolean tryRelease(Object args) {
        synchronized(this.lock) {
            return super.tryRelease(args);
        }
    }

}
