/*
 * Runs RemoteProxy against an in-process Binder. The proxy writes the interface token and then the
 * test's int into a parcel, and the binder checks the token before reading, so a pass shows the
 * token came first. One test waits for a reply; the other sends one-way.
 */
package app.ipc;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A proxy over a real Binder whose onTransact checks the interface token before reading.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteProxyTest {
    private static final String DESCRIPTOR = "app.ipc.Counter";

    /** Checks the token, keeps the int it got and, when a reply is wanted, answers that int plus one. */
    private static final class CounterBinder extends Binder {
        int received;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // enforceInterface throws when the parcel does not start with this descriptor.
            data.enforceInterface(DESCRIPTOR);
            received = data.readInt();
            if (reply != null) {
                // A no-exception header goes ahead of the int, the layout a reply reader checks
                // before reading values.
                reply.writeNoException();
                reply.writeInt(received + 1);
            }
            return true;
        }
    }

    private static final class CounterProxy extends RemoteProxy {
        CounterProxy(IBinder binder) {
            super(binder, DESCRIPTOR, 0);
        }
    }

    private final CounterBinder binder = new CounterBinder();
    private final RemoteProxy proxy = new CounterProxy(binder);

    @Test
    public void transactAndReadSendsTokenPrefixedParcelAndReturnsReply() throws Exception {
        Parcel data = proxy.obtainVariantParcel();
        data.writeInt(41);

        Parcel reply = proxy.transactAndRead(data, 1);

        assertEquals(42, reply.readInt());
        reply.recycle();
    }

    @Test
    public void transactOnewayDeliversTokenPrefixedParcel() throws Exception {
        Parcel data = proxy.obtainParcelWithToken();
        data.writeInt(7);

        proxy.transactOneway(data, 2);

        // A local Binder runs onTransact inside transact, so received is already set when
        // transactOneway returns.
        assertEquals(7, binder.received);
    }
}
