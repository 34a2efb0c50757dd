/*
 * Defines a one-way binder callback for a login result, a server registration state, a device-list
 * signal, push information and two integer values. Stub receives transactions and dispatches each
 * one to the matching abstract method. Proxy packs the arguments behind the interface token and
 * sends them without waiting. asInterface returns the local implementation when it is in this
 * process and a Proxy otherwise. Both sides rely on the same transaction codes and argument order.
 */
package x1.Studio.Core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOnlineServiceCallback extends IInterface
{
	public abstract static class Stub extends Binder implements
			IOnlineServiceCallback
	{
		/**
		 * Written as the interface token by each Proxy method and checked by enforceInterface on
		 * receipt. It is also the key used by attachInterface and queryLocalInterface.
		 */
		private static final String DESCRIPTOR = "x1.Studio.Core.IOnlineServiceCallback";

		/**
		 * These codes select the method in onTransact and must match what Proxy sends. Codes 5 and
		 * 6 also appear in ILanServiceCallback, but the descriptor check keeps the two interfaces
		 * apart.
		 */
		static final int TRANSACTION_LoginCallBack = 1;

		static final int TRANSACTION_RegionMonServerCallBack = 2;

		static final int TRANSACTION_GetDeviceListCallBack = 3;

		static final int TRANSACTION_GetPushInfo = 4;

		static final int TRANSACTION_GetMenCiValue = 5;

		static final int TRANSACTION_GetMenCiStatus = 6;

		public Stub()
		{
			attachInterface(this, DESCRIPTOR);
		}

		public static IOnlineServiceCallback asInterface(IBinder obj)
		{
			if (obj == null)
			{
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			// A binder in this process that implements the interface is returned as is and called
			// directly. Any other binder is wrapped in a Proxy that parcels every call.
			if (((iin != null) && (iin instanceof IOnlineServiceCallback)))
			{
				return ((IOnlineServiceCallback) iin);
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder()
		{
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply,
				int flags) throws RemoteException
		{
			switch (code)
			{
			case INTERFACE_TRANSACTION:
			{
				// Only the descriptor query writes to reply. Every other case is one-way and
				// leaves it empty.
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_LoginCallBack:
			{
				data.enforceInterface(DESCRIPTOR);
				int _arg0;
				_arg0 = data.readInt();
				this.LoginCallBack(_arg0);
				return true;
			}
			case TRANSACTION_RegionMonServerCallBack:
			{
				data.enforceInterface(DESCRIPTOR);
				int _arg0;
				_arg0 = data.readInt();
				this.RegionMonServerCallBack(_arg0);
				return true;
			}
			case TRANSACTION_GetDeviceListCallBack:
			{
				data.enforceInterface(DESCRIPTOR);
				// This code carries no arguments, so the receiver is simply notified once the
				// token check passes. This matches the Proxy, which writes only the token.
				this.GetDeviceListCallBack();
				return true;
			}
			case TRANSACTION_GetPushInfo:
			{
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				this.GetPushInfo(_arg0);
				return true;
			}
			case TRANSACTION_GetMenCiValue:
			{
				data.enforceInterface(DESCRIPTOR);
				int _arg0;
				_arg0 = data.readInt();
				this.GetMenCiValue(_arg0);
				return true;
			}
			case TRANSACTION_GetMenCiStatus:
			{
				data.enforceInterface(DESCRIPTOR);
				int _arg0;
				_arg0 = data.readInt();
				this.GetMenCiStatus(_arg0);
				return true;
			}
			}
			// Codes not handled above go to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IOnlineServiceCallback
		{
			private IBinder mRemote;

			Proxy(IBinder remote)
			{
				mRemote = remote;
			}

			public IBinder asBinder()
			{
				return mRemote;
			}

			public String getInterfaceDescriptor()
			{
				return DESCRIPTOR;
			}

			@Override
			public void LoginCallBack(int isSuccess) throws RemoteException
			{
				// The parcel comes from a pool and is recycled in finally, even when transact
				// throws.
				Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(isSuccess);
					// The one-way flag and null reply let the call return at once. Nothing the
					// receiver's method returns or throws comes back to the caller.
					mRemote.transact(
							Stub.TRANSACTION_LoginCallBack,
							_data,
							null,
							IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void RegionMonServerCallBack(int futype)
					throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					// The value is written under the name futype, while the interface calls it
					// state. Only its position in the parcel matters.
					_data.writeInt(futype);
					mRemote.transact(
							Stub.TRANSACTION_RegionMonServerCallBack,
							_data,
							null,
							IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void GetDeviceListCallBack() throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(
							Stub.TRANSACTION_GetDeviceListCallBack,
							_data,
							null,
							IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void GetPushInfo(String pushInfo) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(pushInfo);
					mRemote.transact(
							Stub.TRANSACTION_GetPushInfo,
							_data,
							null,
							IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void GetMenCiValue(int isOpen) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(isOpen);
					mRemote.transact(
							Stub.TRANSACTION_GetMenCiValue,
							_data,
							null,
							IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void GetMenCiStatus(int isOpen) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(isOpen);
					mRemote.transact(
							Stub.TRANSACTION_GetMenCiStatus,
							_data,
							null,
							IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}
		}
	}

	public void LoginCallBack(int isSuccess) throws RemoteException;

	public void RegionMonServerCallBack(int state) throws RemoteException;

	public void GetDeviceListCallBack() throws RemoteException;

	public void GetPushInfo(String pushInfo) throws RemoteException;

	public void GetMenCiValue(int value) throws RemoteException;

	public void GetMenCiStatus(int value) throws RemoteException;
}
