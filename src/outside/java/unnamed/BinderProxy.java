/*
 * Calls a remote binder through zzB: request code 1 reads back a strong binder and wraps it as a
 * Service via ServiceStub, code 2 reads back an int, and each reply parcel is recycled after
 * reading.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;

public final class BinderProxy extends zza implements Provider {
    public BinderProxy(IBinder binder, String str) {
        super(binder, str);
    }

    @Override
    public final Service zzd() throws RemoteException {
        Parcel parcel = zzB(1, zza());
        Service service = ServiceStub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return service;
    }

    @Override
    public final int zzc() throws RemoteException {
        Parcel parcel = zzB(2, zza());
        int readInt = parcel.readInt();
        parcel.recycle();
        return readInt;
    }
}
