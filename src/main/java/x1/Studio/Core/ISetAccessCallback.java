/*
 * Defines a one-method Binder callback that carries an integer result code from one side to
 * another. A holder of an IBinder gets an implementation through Stub.asInterface. When the binder
 * lives in the same process, that is the local object itself. Otherwise it is a Proxy that writes
 * the interface token and the int into a Parcel and sends them as a one-way transaction. On the
 * receiving side, Stub.onTransact checks the token, reads the int in the same order and calls
 * GetAccessResultCallBack on the concrete subclass.
 */
package x1.Studio.Core;

/**
 * 设置访问权限回调接口
 */
public interface ISetAccessCallback extends android.os.IInterface {

    static abstract class Stub extends android.os.Binder implements
            ISetAccessCallback {

        /**
         * Interface token that the Proxy writes first and that onTransact checks with
         * enforceInterface; both sides must use the same string or the call is rejected.
         */
        private static final java.lang.String DESCRIPTOR = "x1.Studio.Core.ISetAccessCallback";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in asInterface
            // returns it directly for same-process callers.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an x1.Studio.Core.ISetAccessCallback
         * interface, generating a proxy if needed.
         */
        public static ISetAccessCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ISetAccessCallback))) {
                return ((ISetAccessCallback) iin);
            }
            // No local object is registered under DESCRIPTOR, so the binder is remote and calls
            // must be marshalled through a Proxy.
            return new ISetAccessCallback.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data,
                                  android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_GetAccessResultCallBack: {
                    // Fails the transaction when the token at the head of the parcel is not
                    // DESCRIPTOR, before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    int Type = data.readInt();
                    this.GetAccessResultCallBack(Type);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ISetAccessCallback {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void GetAccessResultCallBack(int Type)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(Type);
                    // FLAG_ONEWAY makes transact return without waiting for the receiver, which is
                    // why no reply parcel is passed and none is read.
                    mRemote.transact(Stub.TRANSACTION_GetAccessResultCallBack,
                            _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the pooled Parcel even when transact throws.
                    _data.recycle();
                }
            }

        }

        /**
         * The Proxy sends this code and onTransact switches on it, so both must see the same
         * value.
         */
        static final int TRANSACTION_GetAccessResultCallBack = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

    }

    /**
     * 设置访问权限结果回调
     */
    public void GetAccessResultCallBack(int Type)
            throws android.os.RemoteException;

}
