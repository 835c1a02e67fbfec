/*
 * Checks the binder glue of IPhotoPlatformClientListener. A recording Stub logs each callback as a
 * string, callAll fires all four callbacks in a fixed order, and each test compares the log with
 * EXPECTED. One test forces the proxy path by hiding the local interface. Another takes the
 * in-process path, where asInterface hands back the stub itself. The last sends the interface
 * transaction directly and reads the descriptor.
 */
package com.drarevio.mercury;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.drarevio.mercury.data.ServiceType;
import com.drarevio.mercury.service.user.LinkState;
import com.drarevio.mercury.service.user.UserState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class IPhotoPlatformClientListenerTest {

    /**
     * Records every callback as one string in arrival order, so a whole sequence can be checked
     * with a single list comparison.
     */
    static class RecordingListener extends IPhotoPlatformClientListener.Stub {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onUserStateChanged(int userState) {
            calls.add("user " + userState);
        }

        @Override
        public void onSyncStateChanged(boolean syncActive) {
            calls.add("sync " + syncActive);
        }

        @Override
        public void onLinkStateChanged(boolean linkInProgress, int serviceType) {
            calls.add("link " + linkInProgress + " " + serviceType);
        }

        @Override
        public void onLinkStateChangedWithId(int sourceType, String sourceId, int linkState) {
            calls.add("source " + sourceType + " " + sourceId + " " + linkState);
        }
    }

    /**
     * The arguments must agree with EXPECTED, whose strings show that LOGGED_IN is 0, the two
     * service types used are 4 and 6, and LINKED is 1.
     */
    private static void callAll(IPhotoPlatformClientListener listener) throws Exception {
        listener.onUserStateChanged(UserState.LOGGED_IN);
        listener.onSyncStateChanged(true);
        listener.onLinkStateChanged(false, ServiceType.FLICKR);
        listener.onLinkStateChangedWithId(ServiceType.GDRIVE, "me@example.com", LinkState.LINKED);
    }

    private static final List<String> EXPECTED = Arrays.asList("user 0", "sync true",
            "link false 4", "source 6 me@example.com 1");

    @Test
    public void callbacksArriveThroughARemoteProxy() throws Exception {
        RecordingListener remote = new RecordingListener() {
            // Returning null makes asInterface treat the binder as remote and wrap it in a proxy,
            // so every call below is marshalled through a Parcel and onTransact.
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return null; // as a binder from another process answers
            }
        };
        IPhotoPlatformClientListener proxy = IPhotoPlatformClientListener.Stub.asInterface(remote);
        // The proxy is a separate object but still reports the stub as its binder.
        assertNotSame(remote, proxy);
        assertSame(remote, proxy.asBinder());

        callAll(proxy);
        assertEquals(EXPECTED, remote.calls);
    }

    @Test
    public void inProcessAsInterfaceGivesTheStubItself() throws Exception {
        RecordingListener local = new RecordingListener();
        IPhotoPlatformClientListener listener = IPhotoPlatformClientListener.Stub.asInterface(local);
        assertSame(local, listener);
        callAll(listener);
        assertEquals(EXPECTED, local.calls);
        // A null binder gives null instead of an exception.
        assertNull(IPhotoPlatformClientListener.Stub.asInterface(null));
    }

    @Test
    public void interfaceTransactionAnswersTheDescriptor() throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The stub answers the interface transaction itself with its descriptor string, and none
        // of the four callbacks is reached.
        new RecordingListener().transact(IBinder.INTERFACE_TRANSACTION, data, reply, 0);
        assertEquals("com.drarevio.mercury.IPhotoPlatformClientListener", reply.readString());
        data.recycle();
        reply.recycle();
    }
}
