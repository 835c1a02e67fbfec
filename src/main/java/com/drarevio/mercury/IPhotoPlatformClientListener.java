/*
 * Defines a Binder callback channel for user, sync and link state changes between processes. On
 * the sending side, Proxy packs each call's arguments into a Parcel and sends it as a one-way
 * transaction. On the receiving side, Stub.onTransact unpacks the Parcel and calls the matching
 * abstract method that a subclass implements. asInterface either returns the local Stub or wraps a
 * remote binder in a Proxy. Proxy and onTransact must agree on the transaction codes, the
 * descriptor token and the order of the arguments, or calls reach the wrong method or read the
 * wrong data.
 */
package com.drarevio.mercury;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callbacks for changes of the user, sync and link states.
 *
 * @hide
 */
public interface IPhotoPlatformClientListener extends IInterface {

    /**
     * The user state of a device has changed.
     * @param userState the user state
     */
    public abstract void onUserStateChanged(final int userState)
            throws RemoteException;

    /**
     * The sync state has changed.
     */
    public abstract void onSyncStateChanged(final boolean syncActive)
            throws RemoteException;

    /**
     * Link state has changed for a service type.
     */
    public abstract void onLinkStateChanged(final boolean linkInProgress, final int serviceType)
            throws RemoteException;

    /**
     * Source (account) link state has changed
     */
    public abstract void onLinkStateChangedWithId(int sourceType, String sourceId, int linkState)
            throws RemoteException;


    /** @hide */
    abstract class Stub extends Binder implements IPhotoPlatformClientListener {
        /**
         * Interface token that Proxy writes into every call and enforceInterface checks on
         * arrival. queryLocalInterface also uses it to find a Stub in the same process, so every
         * side must use this exact string.
         */
        private static final String DESCRIPTOR = "com.drarevio.mercury.IPhotoPlatformClientListener";
        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface return the Stub itself instead of a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IPhotoPlatformClientListener interface, generating a
         * proxy if needed.
         */
        public static IPhotoPlatformClientListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process this finds the attached Stub, so calls become direct Java calls
            // with no parceling. Otherwise a null result leads to the Proxy below.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPhotoPlatformClientListener) {
                return (IPhotoPlatformClientListener) iin;
            }
            return new IPhotoPlatformClientListener.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * The codes are consecutive from FIRST_CALL_TRANSACTION. Renumbering or reordering them on
         * only one side would send a call to a different method.
         */
        static final int TRANSACTION_onUserStateChanged = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onSyncStateChanged = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onLinkStateChanged = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onLinkStateChangedWithId = IBinder.FIRST_CALL_TRANSACTION + 3;

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // The framework's interface query is answered with the descriptor and needs no
                // token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onUserStateChanged: {
                    // Throws if the token written by the Proxy does not match DESCRIPTOR, so a
                    // parcel meant for another interface is never decoded as this one.
                    data.enforceInterface(DESCRIPTOR);
                    int userState = data.readInt();
                    this.onUserStateChanged(userState);
                    return true;
                }
                case TRANSACTION_onSyncStateChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    // Booleans travel as an int, written as 1 or 0. Any nonzero value reads as
                    // true.
                    boolean syncActive = (0 != data.readInt());
                    this.onSyncStateChanged(syncActive);
                    return true;
                }
                case TRANSACTION_onLinkStateChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean linkInProgress = (0 != data.readInt());
                    int serviceType = data.readInt();
                    this.onLinkStateChanged(linkInProgress, serviceType);
                    return true;
                }
                case TRANSACTION_onLinkStateChangedWithId: {
                    data.enforceInterface(DESCRIPTOR);
                    int sourceType = data.readInt();
                    // Fields are read in the order Proxy writes them: int, string, int. Swapping
                    // the order on one side silently misreads the values.
                    String sourceId = data.readString();
                    int linkState = data.readInt();
                    this.onLinkStateChangedWithId(sourceType, sourceId, linkState);
                    return true;
                }
            }
            // Codes not handled here fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPhotoPlatformClientListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onUserStateChanged(final int userState) throws RemoteException {
                // The reply parcel is null because FLAG_ONEWAY makes transact return without
                // waiting for the receiver to run the callback. This also means the receiver's
                // exceptions are not reported back here.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userState);
                    mRemote.transact(Stub.TRANSACTION_onUserStateChanged, _data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws a RemoteException.
                    _data.recycle();
                }
            }

            @Override
            public void onSyncStateChanged(boolean syncActive) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt((syncActive ? 1 : 0));
                    mRemote.transact(Stub.TRANSACTION_onSyncStateChanged, _data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onLinkStateChanged(boolean linkInProgress, int serviceType)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt((linkInProgress ? 1 : 0));
                    _data.writeInt(serviceType);
                    mRemote.transact(Stub.TRANSACTION_onLinkStateChanged, _data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onLinkStateChangedWithId(int sourceType, String sourceId, int linkState)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(sourceType);
                    _data.writeString(sourceId);
                    _data.writeInt(linkState);
                    mRemote.transact(Stub.TRANSACTION_onLinkStateChangedWithId, _data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

        }

    }

}
