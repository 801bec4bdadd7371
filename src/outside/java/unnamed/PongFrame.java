/*
 * kj0 frame tagged pj0.PONG that carries data; both arguments are null-checked after the super
 * call runs.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PongFrame extends kj0 {
    public PongFrame(byte[] data, u40 disposableHandle) {
        super(pj0.PONG, data);
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(disposableHandle, "disposableHandle");
    }
}
