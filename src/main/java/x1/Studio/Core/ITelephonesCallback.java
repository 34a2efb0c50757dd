/*
 * Declares a Binder callback with two one-way notifications, one named for LAN and one for WAN,
 * each carrying a single device id string. Stub.asInterface returns the local implementation when
 * the binder is in the same process and otherwise wraps it in a Proxy. The Proxy writes the
 * interface token and then the string. onTransact checks the token, reads the string and
 * dispatches on the transaction code to the matching method of the concrete subclass.
 */
package x1.Studio.Core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITelephonesCallback extends android.os.IInterface {
    public static abstract class Stub extends android.os.Binder implements
            ITelephonesCallback {

        private static final String DESCRIPTOR = "x1.Studio.Core.ITelephonesCallback";
        /**
         * Codes count up from FIRST_CALL_TRANSACTION: the LAN call is +0 and the WAN call is +1.
         * The Proxy sends these values and onTransact switches on them, so they must stay in step.
         */
        static final int TRANSACTION_GetLanTelephonesCallBack = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_GetWanTelephonesCallBack = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
            // 设置descriptor,在调用attachInterface()方法的时候将会把这个
            // Descriptor作为自己的一个标识保存起来,之后会经常检查Descriptor.
        }

        public static ITelephonesCallback asInterface(android.os.IBinder obj) {
            // obj 为proxy端传过来的需要调用的方法,如果proxy和stub不在同一进程则为实现了
            // IBinder接口的BinderProxy对象
            if ((obj == null))
                return null; // 如果obj不存在,返回null

            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // 查询调用的程序和Service是否在同一个进程中.尝试通过Binder得到obj之前已经记录过的注册的queryLocalInterface(descriptor)所对应的对象.
            // (这里要尝试,可能为obj已经在另一个进程了).如果确实是在同一个进程中,则调用后会直接返回一个记录在本地的stub(如果之前有的话)

            if (((iin != null) && (iin instanceof ITelephonesCallback)))
                return ((ITelephonesCallback) iin); // iin不为null,在同一进程
            return new ITelephonesCallback.Stub.Proxy(obj); // iin为null,不在同一进程,返回代理

        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {

            // INTERFACE_TRANSACTION answers a descriptor query with DESCRIPTOR, and any code not
            // listed falls through to Binder's default handling after the switch.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_GetLanTelephonesCallBack: {
                    data.enforceInterface(DESCRIPTOR);
                    // The read order mirrors the Proxy's write order: token first, then DevId. A
                    // null DevId written by the Proxy reads back as null.
                    String DevId = data.readString();
                    this.GetLanTelephonesCallBack(DevId);
                    return true;
                }
                // Same layout as the LAN case; only the transaction code tells the two callbacks
                // apart.
                case TRANSACTION_GetWanTelephonesCallBack: {
                    data.enforceInterface(DESCRIPTOR);
                    String DevId = data.readString();
                    this.GetWanTelephonesCallBack(DevId);
                    return true;
                }

            }

            return super.onTransact(code, data, reply, flags);

        }

        private static class Proxy implements ITelephonesCallback {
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
            public void GetLanTelephonesCallBack(String DevId)
                    throws RemoteException {

                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(DevId);
                    // FLAG_ONEWAY makes transact return without waiting for the receiver, so no
                    // reply parcel is used and the caller learns nothing about the callback's
                    // outcome.
                    mRemote.transact(Stub.TRANSACTION_GetLanTelephonesCallBack,
                            _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycled in finally so the pooled Parcel is released even when transact
                    // throws.
                    _data.recycle();
                }

            }

            @Override
            public void GetWanTelephonesCallBack(String DevId)
                    throws RemoteException {

                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(DevId);
                    // Identical marshalling to the LAN call except for the transaction code.
                    mRemote.transact(Stub.TRANSACTION_GetWanTelephonesCallBack,
                            _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }

    }

    public void GetLanTelephonesCallBack(String DevId)
            throws RemoteException;

    public void GetWanTelephonesCallBack(String DevId)
            throws RemoteException;

}
