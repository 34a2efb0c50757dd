/*
 * Declares a Binder callback with eight one-way methods that push video data, audio and connection
 * events. Stub.asInterface returns the local object for a same-process binder and otherwise a
 * Proxy. Each Proxy method writes the interface token and then its arguments in a fixed order,
 * with booleans as 1 or 0 ints and byte buffers as length-prefixed arrays, and sends them without
 * waiting. Stub.onTransact checks the token, reads the fields back in exactly that order and calls
 * the matching method on the concrete subclass. Any change to a method's parameters has to be made
 * in both the Proxy writer and the onTransact reader.
 */
package x1.Studio.Core;

import android.os.Parcel;

/**
 * 视频通信回调接口
 */
public interface IVideoServiceCallback extends android.os.IInterface {
    /**
     * 视频通信回调接口
     */
    public static abstract class Stub extends android.os.Binder implements IVideoServiceCallback {

        /**
         * Token that every Proxy method writes first and every onTransact case checks with
         * enforceInterface before reading arguments.
         */
        private static final java.lang.String DESCRIPTOR = "x1.Studio.Core.IVideoServiceCallback";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR, so asInterface hands it back directly inside
            // the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an x1.Studio.Core.IVideoServiceCallback
         * interface, generating a proxy if needed.
         */
        public static IVideoServiceCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IVideoServiceCallback))) {
                return ((IVideoServiceCallback) iin);
            }
            // No local interface is registered under DESCRIPTOR, so calls are marshalled through a
            // Proxy around the remote binder.
            return new IVideoServiceCallback.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // Each case reads its fields in the exact order the Proxy wrote them. A single
            // mismatch shifts every later read, so a reordered field silently receives a
            // neighbour's value.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_GetDoInviteCallback: {
                    data.enforceInterface(DESCRIPTOR);

                    int type = data.readInt();
                    // Booleans travel as ints: the Proxy writes 1 for true and 0 for false, and
                    // any nonzero value reads back as true.
                    boolean b = (0 != data.readInt());
                    String did = data.readString();
                    int result = data.readInt();
                    this.GetDoInviteCallback(type, b, did, result);

                    return true;
                }
                case TRANSACTION_GetDataCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    String id = data.readString();
                    // Length is sent as its own int, separate from the array. createByteArray
                    // takes its size from the parcel, so nothing here forces Length to equal
                    // MyBuf.length.
                    int Length = data.readInt();
                    // createByteArray allocates a new array sized from the parcel's own length
                    // prefix, and returns null if the Proxy wrote a null buffer.
                    byte[] MyBuf = data.createByteArray();
                    int Encode = data.readInt();
                    int Resolution = data.readInt();
                    int IFrame = data.readInt();
                    int TurnType = data.readInt();
                    // ResIdentification is the last field, and only this transaction carries it.
                    // GetSdDataCallback sends the same frame fields minus DevId and
                    // ResIdentification.
                    int ResIdentification = data.readInt();
                    this.GetDataCallback(id, Length, MyBuf, Encode, Resolution, IFrame, TurnType, ResIdentification);

                    return true;
                }
                case TRANSACTION_GetSdDataCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // Unlike GetDataCallback there is no DevId, so Length is the first field after
                    // the token.
                    int Length = data.readInt();
                    byte[] MyBuf = data.createByteArray();
                    int Encode = data.readInt();
                    int Resolution = data.readInt();
                    int IFrame = data.readInt();
                    int TurnType = data.readInt();
                    this.GetSdDataCallback(Length, MyBuf, Encode, Resolution, IFrame, TurnType);

                    return true;
                }
                case TRANSACTION_Disconnection: {
                    // Disconnection and LoggedInElsewhere carry nothing but the interface token.
                    data.enforceInterface(DESCRIPTOR);

                    this.Disconnection();
                    return true;
                }
                case TRANSACTION_LoggedInElsewhere: {
                    data.enforceInterface(DESCRIPTOR);

                    this.LoggedInElsewhere();
                    return true;
                }
                case TRANSACTION_TerminalOfflineCallBack: {
                    data.enforceInterface(DESCRIPTOR);
                    // A single device id string follows the token.
                    String id = data.readString();
                    this.TerminalOfflineCallBack(id);

                    return true;
                }
                case TRANSACTION_GetDoAudioInviteCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // The audio invite and AudioSayCallback share one wire layout, a flag int and
                    // then DevId; they differ only in transaction code.
                    boolean b = (0 != data.readInt());
                    String did = data.readString();
                    this.GetDoAudioInviteCallback(b, did);

                    return true;
                }
                case TRANSACTION_AudioSayCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean b = (0 != data.readInt());
                    String did = data.readString();
                    this.AudioSayCallback(b, did);

                    return true;
                }
            }
            // Codes not handled above, including unknown ones, go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IVideoServiceCallback {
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

            /**
             * 回应用户回调
             */
            @Override
            public void GetDoInviteCallback(int Type, boolean Direction, String DevId, int Result) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(Type);
                    // Direction is encoded as 1 or 0, matching the nonzero test in onTransact.
                    _data.writeInt(Direction ? 1 : 0);
                    _data.writeString(DevId);
                    _data.writeInt(Result);
                    // FLAG_ONEWAY makes transact return without waiting, and there is no reply
                    // parcel to read.
                    mRemote.transact(Stub.TRANSACTION_GetDoInviteCallback, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycling in finally releases the pooled Parcel whether or not transact
                    // throws.
                    _data.recycle();
                }
            }

            /**
             * 缓冲区满回调
             */
            @Override
            public void GetDataCallback(String DevId, int Length, byte[] MyBuf, int Encode, int Resolution, int IFrame, int TurnType, int ResIdentification) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(DevId);
                    _data.writeInt(Length);
                    // Writes the array length followed by its bytes, so the whole buffer is copied
                    // into the parcel and its size counts against the Binder transaction buffer.
                    _data.writeByteArray(MyBuf);
                    _data.writeInt(Encode);
                    _data.writeInt(Resolution);
                    _data.writeInt(IFrame);
                    _data.writeInt(TurnType);
                    _data.writeInt(ResIdentification);
                    mRemote.transact(Stub.TRANSACTION_GetDataCallback, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            /**
             * SD卡缓冲区有数据回调
             */
            @Override
            public void GetSdDataCallback(int Length, byte[] MyBuf, int Encode, int Resolution, int IFrame, int TurnType) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(Length);
                    // Same buffer encoding as GetDataCallback: length prefix, then bytes.
                    _data.writeByteArray(MyBuf);
                    _data.writeInt(Encode);
                    _data.writeInt(Resolution);
                    _data.writeInt(IFrame);
                    _data.writeInt(TurnType);
                    mRemote.transact(Stub.TRANSACTION_GetSdDataCallback, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            /**
             * 掉线回调
             */
            @Override
            public void Disconnection() throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Nothing follows the token, so the receiver only learns that the event
                    // happened.
                    mRemote.transact(Stub.TRANSACTION_Disconnection, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            /**
             * 登录服务被踢回调
             */
            @Override
            public void LoggedInElsewhere() throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_LoggedInElsewhere, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            /**
             * 设备离线回调
             */
            @Override
            public void TerminalOfflineCallBack(String DevId) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(DevId);
                    mRemote.transact(Stub.TRANSACTION_TerminalOfflineCallBack, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            /**
             * 对讲回调
             */
            @Override
            public void GetDoAudioInviteCallback(boolean Direction, String DevId) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag first, then DevId, which is the order the GetDoAudioInviteCallback case
                    // reads them.
                    _data.writeInt(Direction ? 1 : 0);
                    _data.writeString(DevId);
                    mRemote.transact(Stub.TRANSACTION_GetDoAudioInviteCallback, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            /**
             * 广播回调
             */
            @Override
            public void AudioSayCallback(boolean Direction, String DevId) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same layout as GetDoAudioInviteCallback; only the transaction code sent
                    // differs.
                    _data.writeInt(Direction ? 1 : 0);
                    _data.writeString(DevId);
                    mRemote.transact(Stub.TRANSACTION_AudioSayCallback, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }

        /**
         * Codes are assigned consecutively from FIRST_CALL_TRANSACTION in declaration order, from
         * GetDoInviteCallback at +0 to AudioSayCallback at +7. The Proxy and onTransact both rely
         * on these exact values.
         */
        static final int TRANSACTION_GetDoInviteCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_GetDataCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_GetSdDataCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_Disconnection = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_LoggedInElsewhere = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_TerminalOfflineCallBack = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_GetDoAudioInviteCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_AudioSayCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);

    }
    /**
     * The arguments go over the wire in this order: Type as an int, Direction as 1 or 0, DevId as
     * a string and Result as an int.
     */
    public void GetDoInviteCallback(int Type, boolean Direction, String DevId, int Result) throws android.os.RemoteException;

    /**
     * 缓冲区满回调
     */
    public void GetDataCallback(String DevId, int Length, byte[] MyBuf, int Encode, int Resolution, int IFrame, int TurnType, int ResIdentification) throws android.os.RemoteException;

    /**
     * SD卡缓冲区有数据回调
     */
    public void GetSdDataCallback(int Length, byte[] MyBuf, int Encode, int Resolution, int IFrame, int TurnType) throws android.os.RemoteException;

    /**
     * 掉线回调
     */
    public void Disconnection() throws android.os.RemoteException;

    /**
     * 登录服务被踢回调
     */
    public void LoggedInElsewhere() throws android.os.RemoteException;

    /**
     * 设备离线回调
     */
    public void TerminalOfflineCallBack(String DevId) throws android.os.RemoteException;

    /**
     * 对讲回调
     */
    public void GetDoAudioInviteCallback(boolean Direction, String DevId) throws android.os.RemoteException;

    /**
     * 广播回调
     */
    public void AudioSayCallback(boolean Direction, String DevId) throws android.os.RemoteException;

}
