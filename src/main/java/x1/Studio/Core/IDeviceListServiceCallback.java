/*
 * Binder interface for five one-way callbacks that carry no arguments, laid out the way AIDL
 * generates it. The receiving side extends Stub and implements the five methods; onTransact checks
 * the interface token and maps each transaction code to its method. The sending side obtains an
 * object from asInterface, which returns the local implementation when the binder lives in the
 * same process and otherwise wraps it in a Proxy. Each Proxy method sends only the interface token
 * with FLAG_ONEWAY, so the caller does not wait for the handler and gets no reply or remote
 * exception back.
 */
package x1.Studio.Core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 设备列表服务的回调接口（单向 Binder 调用）
 */
public interface IDeviceListServiceCallback extends IInterface {

	public void GetDeviceListCallBack() throws RemoteException;

	public void LoggedInElsewhere() throws RemoteException;

	public void Disconnection() throws RemoteException;

	public void TerminalOfflineCallBack() throws RemoteException;

	public void TerminalOnlineCallBack() throws RemoteException;

	abstract class Stub extends Binder implements IDeviceListServiceCallback {

		/**
		 * Proxy writes this string as the interface token and onTransact checks it, so both sides
		 * must hold the identical value.
		 */
		private static final String DESCRIPTOR = "x1.Studio.Core.IDeviceListServiceCallback";

		/**
		 * Registering this object under DESCRIPTOR is what lets queryLocalInterface in asInterface
		 * return it directly inside the same process.
		 */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an IDeviceListServiceCallback interface,
		 * generating a proxy if needed.
		 */
		public static IDeviceListServiceCallback asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			// A local object that implements the interface is used as is, so in-process calls run
			// synchronously on the caller's thread instead of going through transact.
			if (((iin != null)) && (iin instanceof IDeviceListServiceCallback)) {
				return ((IDeviceListServiceCallback) iin);
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		/**
		 * Codes run FIRST_CALL_TRANSACTION plus 0 to 4; Proxy and onTransact must use the same
		 * number for each method, or calls reach the wrong handler.
		 */
		static final int TRANSACTION_GetDeviceListCallBack = IBinder.FIRST_CALL_TRANSACTION + 0;

		static final int TRANSACTION_LoggedInElsewhere = IBinder.FIRST_CALL_TRANSACTION + 1;

		static final int TRANSACTION_Disconnection = IBinder.FIRST_CALL_TRANSACTION + 2;

		static final int TRANSACTION_TerminalOfflineCallBack = IBinder.FIRST_CALL_TRANSACTION + 3;

		static final int TRANSACTION_TerminalOnlineCallBack = IBinder.FIRST_CALL_TRANSACTION + 4;

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			// Answers the framework's descriptor query without checking a token.
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}

			case TRANSACTION_GetDeviceListCallBack: {
				// enforceInterface throws SecurityException when the token in the parcel is not
				// DESCRIPTOR, so the callback is not run for a mismatched caller.
				data.enforceInterface(DESCRIPTOR);
				this.GetDeviceListCallBack();
				return true;
			}

			case TRANSACTION_LoggedInElsewhere: {
				data.enforceInterface(DESCRIPTOR);
				this.LoggedInElsewhere();
				return true;
			}

			case TRANSACTION_Disconnection: {
				data.enforceInterface(DESCRIPTOR);
				this.Disconnection();
				return true;
			}

			case TRANSACTION_TerminalOfflineCallBack: {
				data.enforceInterface(DESCRIPTOR);
				this.TerminalOfflineCallBack();
				return true;
			}

			case TRANSACTION_TerminalOnlineCallBack: {
				data.enforceInterface(DESCRIPTOR);
				this.TerminalOnlineCallBack();
				return true;
			}

			}
			// Codes not listed above go to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IDeviceListServiceCallback {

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
			public void GetDeviceListCallBack() throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// The reply parcel is null because a one-way transact returns without waiting
					// for the handler.
					mRemote.transact(Stub.TRANSACTION_GetDeviceListCallBack,
							_data, null, FLAG_ONEWAY);
				} finally {
					// Recycling in finally returns the parcel to the pool even when transact
					// throws.
					_data.recycle();
				}
			}

			@Override
			public void LoggedInElsewhere() throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_LoggedInElsewhere, _data,
							null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void Disconnection() throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_Disconnection, _data,
							null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void TerminalOfflineCallBack() throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_TerminalOfflineCallBack,
							_data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void TerminalOnlineCallBack() throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_TerminalOnlineCallBack,
							_data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}
		}
	}
}
