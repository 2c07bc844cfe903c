/*
 * Wraps an IBinder and an interface descriptor to send Parcel transactions to a remote object.
 * Callers get a data parcel carrying the descriptor token, fill it, then pass it to a transact
 * method, which recycles it. The two-way methods return a reply that the caller must read and
 * recycle. variant decides whether transactOneway waits for a reply.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {
    public final int variant;
    public final IBinder binder;
    public final String descriptor;

    public RemoteProxy(IBinder binder, String descriptor, int variant) {
        this.variant = variant;
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * The token lets the receiving side check that the call targets the interface named by
     * descriptor.
     */
    public final Parcel obtainParcelWithToken() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public final Parcel obtainVariantParcel() {
        switch (this.variant) {
            case 1:
                return obtainParcelWithToken();
            default:
                return obtainParcelWithToken();
        }
    }

    /**
     * On success the reply comes back unrecycled and positioned after its exception header, so the
     * caller reads the results and then recycles it. A RuntimeException, including one rethrown by
     * readException, recycles the reply before it propagates. The data parcel is recycled in every
     * case and must not be reused.
     */
    public final Parcel transactAndRead(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException exception) {
            reply.recycle();
            throw exception;
        } finally {
            data.recycle();
        }
    }

    /**
     * Runs the same steps as transactAndRead, with the same recycling and ownership rules.
     */
    public final Parcel transactAndReadChecked(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException exception) {
            reply.recycle();
            throw exception;
        } finally {
            data.recycle();
        }
    }

    // Variant 2 waits for the reply and reads its exception; every other variant sends one-way.
    public final void transactOneway(Parcel data, int code) throws RemoteException {
        switch (this.variant) {
            case 2: {
                Parcel reply = Parcel.obtain();
                try {
                    binder.transact(code, data, reply, 0);
                    reply.readException();
                    return;
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }
            default:
                try {
                    binder.transact(code, data, null, 1);
                    return;
                } finally {
                    data.recycle();
                }
        }
    }
}
