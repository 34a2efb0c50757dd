/*
 * Defines a one-way binder callback that delivers SD-card file-list information as one string,
 * with separate methods for the Lan and Wan cases. Stub unpacks each incoming parcel and calls the
 * matching method. Proxy packs the string behind the interface token and sends it without waiting.
 * asInterface picks the local object or a Proxy.
 */
package x1.Studio.Core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISdFileCallback extends IInterface
{
	public abstract static class Stub extends Binder implements ISdFileCallback
	{
		/**
		 * Serves as both the interface token checked on receipt and the key used by
		 * attachInterface and queryLocalInterface.
		 */
		private static final String DESCRIPTOR = "x1.Studio.Core.ISdFileCallback";

		static final int TRANSACTION_GetLanSdFileListCallBack = 1;

		static final int TRANSACTION_GetWanSdFileListCallBack = 2;

		public Stub()
		{
			attachInterface(this, DESCRIPTOR);
		}

		public static ISdFileCallback asInterface(IBinder obj)
		{
			if (obj == null)
				return null;
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			// A local implementation is returned directly; any other binder gets a Proxy.
			if (((iin != null) && (iin instanceof ISdFileCallback)))
				return ((ISdFileCallback) iin);
			return new Proxy(obj);
		}

		public IBinder asBinder()
		{
			return this;
		}

		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException
		{
			switch (code)
			{
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_GetLanSdFileListCallBack:
			{
				// After the token check, exactly one string is read, matching the single
				// writeString in Proxy. If the sender passed null, null is delivered.
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				this.GetLanSdFileListCallBack(_arg0);
				return true;
			}
			case TRANSACTION_GetWanSdFileListCallBack:
			{
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				this.GetWanSdFileListCallBack(_arg0);
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements ISdFileCallback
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
			public void GetLanSdFileListCallBack(String info)
					throws RemoteException
			{
				// The parcel is recycled in finally whether or not transact succeeds.
				Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(info);
					// The one-way flag means the caller does not wait and gets nothing back from
					// the receiver's method.
					mRemote.transact(Stub.TRANSACTION_GetLanSdFileListCallBack, _data, null, IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void GetWanSdFileListCallBack(String info)
					throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(info);
					mRemote.transact(Stub.TRANSACTION_GetWanSdFileListCallBack, _data, null, IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}
		}
	}

	public void GetLanSdFileListCallBack(String info) throws RemoteException;

	public void GetWanSdFileListCallBack(String info) throws RemoteException;
}
