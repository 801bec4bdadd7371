/*
 * Reacts to the death of a remote binder for one of two owner types: value 0 means type holds a
 * ListenerHolder, and any other value means a RemoteClient. Both branches log the event and, once
 * the owner's reference is empty, fail every pending request with a RemoteException naming the
 * owner. They then clear the pending list and reset the owner while holding its lock.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.Iterator;

public final class DeathRecipientHandler implements IBinder.DeathRecipient {
    public final int value;
    public final Object type;

    public DeathRecipientHandler(Object o, int i) {
        this.value = i;
        this.type = o;
    }

    @Override // android.os.IBinder.DeathRecipient
    public final void binderDied() {
        switch (this.value) {
            case 0:
                ListenerHolder listenerHolder = (ListenerHolder) this.type;
                listenerHolder.logger.log("reportBinderDeath");
                if (listenerHolder.reference.get() != null) {
                    throw new ClassCastException();
                }
                Logger logger = listenerHolder.logger;
                String str = listenerHolder.name;
                logger.log("%s : Binder has died.", str);
                Iterator it = listenerHolder.pendingRequests.iterator();
                while (it.hasNext()) {
                    ((ErrorCallback) it.next()).onError(new RemoteException(String.valueOf(str).concat(" : Binder has died.")));
                }
                // Clearing after notifying keeps already failed requests from being reported again
                // on a later death.
                listenerHolder.pendingRequests.clear();
                // The reset runs under the lock so it cannot interleave with other code
                // synchronized on the same object.
                synchronized (listenerHolder.lock) {
                    listenerHolder.reset();
                }
                return;
            default:
                RemoteClient remoteClient = (RemoteClient) this.type;
                remoteClient.logger.logInfo("reportBinderDeath");
                if (remoteClient.reference.get() != null) {
                    throw new ClassCastException();
                }
                remoteClient.logger.logInfo("%s : Binder has died.", remoteClient.name);
                Iterator it2 = remoteClient.pendingRequests.iterator();
                while (it2.hasNext()) {
                    PendingRequest pendingRequest = (PendingRequest) it2.next();
                    String valueOf = String.valueOf(remoteClient.name);
                    RemoteException remoteException = new RemoteException(valueOf.concat(" : Binder has died."));
                    ResultCallback resultCallback = pendingRequest.callback;
                    // Requests without a callback are dropped without notice; the rest receive the
                    // exception through setException.
                    if (resultCallback != null) {
                        resultCallback.setException(remoteException);
                    }
                }
                remoteClient.pendingRequests.clear();
                synchronized (remoteClient.lock) {
                    remoteClient.reset();
                }
                return;
        }
    }
}
