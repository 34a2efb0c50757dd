/*
 * Defines a one-way binder callback through which a service can push device-list entries and
 * string or integer results to a listener that may live in another process. Stub is the receiving
 * side: a Binder whose onTransact unpacks each incoming parcel and calls the matching abstract
 * method. Proxy is the sending side: it packs the arguments behind the interface token and hands
 * them to the remote binder. asInterface chooses between them, so a caller in the same process
 * invokes the implementation directly while a caller in another process goes through Proxy. Both
 * sides must agree on every transaction code and on the order of arguments.
 */
package x1.Studio.Core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILanServiceCallback extends IInterface
{
	public abstract static class Stub extends Binder implements ILanServiceCallback
	{
		/**
		 * Every Proxy method writes this as the interface token, and enforceInterface checks it in
		 * onTransact. It is also the key for attachInterface and queryLocalInterface, so both ends
		 * must use the identical string.
		 */
		private static final String DESCRIPTOR = "x1.Studio.Core.ILanServiceCallback";

		/**
		 * onTransact uses these codes to pick a method, and Proxy sends the same constants, so
		 * renumbering only one side would route calls to the wrong method. Codes only mean
		 * something under their own descriptor: code 3 here is GetWifiInfo, while in
		 * IOnlineServiceCallback it is GetDeviceListCallBack.
		 */
		static final int TRANSACTION_GetDeviceListCallBack = 1;

		static final int TRANSACTION_GetAlarmMail = 2;

		static final int TRANSACTION_GetWifiInfo = 3;

		static final int TRANSACTION_GetTelephoneInfo = 4;

		static final int TRANSACTION_GetMenCiValue = 5;

		static final int TRANSACTION_GetMenCiStatus = 6;

		static final int TRANSACTION_GetNasParam = 7;

		public Stub()
		{
			// Registers this object under DESCRIPTOR, so the queryLocalInterface call in
			// asInterface returns the object itself.
			attachInterface(this, DESCRIPTOR);
		}

		public static ILanServiceCallback asInterface(IBinder obj)
		{
			// A null binder yields null instead of a Proxy, so callers must check the result.
			if (obj == null)
				return null;
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			// A binder in this process that implements the interface is returned unchanged, and
			// its calls skip parceling. Any other binder is wrapped in a Proxy that marshals each
			// call.
			if (((iin != null) && (iin instanceof ILanServiceCallback)))
				return ((ILanServiceCallback) iin);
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
			// Answers the framework's descriptor query. This is the only case that writes to
			// reply.
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_GetDeviceListCallBack:
			{
				// Rejects a parcel whose leading token is not DESCRIPTOR. The reads that follow
				// must match the Proxy's write order exactly: two ints, then four strings.
				data.enforceInterface(DESCRIPTOR);
				int _arg0;
				_arg0 = data.readInt();
				int _arg1;
				_arg1 = data.readInt();
				String _arg2;
				_arg2 = data.readString();
				String _arg3;
				_arg3 = data.readString();
				String _arg4;
				_arg4 = data.readString();
				String _arg5;
				_arg5 = data.readString();
				// Arguments are matched by position only, so the parameter names used by Proxy and
				// by the interface play no part.
				this.GetDeviceListCallBack(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
				return true;
			}
			case TRANSACTION_GetAlarmMail:
			{
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				this.GetAlarmMail(_arg0);
				return true;
			}
			case TRANSACTION_GetWifiInfo:
			{
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				this.GetWifiInfo(_arg0);
				return true;
			}
			case TRANSACTION_GetTelephoneInfo:
			{
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				this.GetTelephoneInfo(_arg0);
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
			case TRANSACTION_GetNasParam:
			{
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				this.GetNasParam(_arg0);
				return true;
			}
			}
			// Codes not listed above fall through to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements ILanServiceCallback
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
			public void GetDeviceListCallBack(int hkId, int ChannelCount, String Devid, String DevType, String AudioType, String Name) throws RemoteException
			{
				// Each call takes a pooled parcel and returns it in finally, so the parcel is
				// recycled even if transact throws RemoteException.
				Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(hkId);
					_data.writeInt(ChannelCount);
					_data.writeString(Devid);
					_data.writeString(DevType);
					_data.writeString(AudioType);
					_data.writeString(Name);
					// FLAG_ONEWAY with a null reply makes the call return without waiting for the
					// receiver, so no result and no exception from the receiver's method reaches
					// the caller.
					mRemote.transact(Stub.TRANSACTION_GetDeviceListCallBack, _data, null, IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void GetAlarmMail(String mailInfo) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(mailInfo);
					mRemote.transact(Stub.TRANSACTION_GetAlarmMail, _data, null, IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void GetWifiInfo(String wifiInfo) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(wifiInfo);
					mRemote.transact(Stub.TRANSACTION_GetWifiInfo, _data, null, IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void GetTelephoneInfo(String Telephone) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(Telephone);
					mRemote.transact(Stub.TRANSACTION_GetTelephoneInfo, _data, null, IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void GetMenCiValue(int Magnetic) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(Magnetic);
					mRemote.transact(Stub.TRANSACTION_GetMenCiValue, _data, null, IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void GetMenCiStatus(int Magnetic) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(Magnetic);
					mRemote.transact(Stub.TRANSACTION_GetMenCiStatus, _data, null, IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void GetNasParam(String str) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(str);
					mRemote.transact(Stub.TRANSACTION_GetNasParam, _data, null, IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}
		}
	}

	public void GetDeviceListCallBack(int hkId, int ChannelCount, String Devid,
			String DevIp, String SpsEvent, String Name) throws RemoteException;

	public void GetAlarmMail(String mailInfo) throws RemoteException;
	
	public void GetWifiInfo(String wifiInfo) throws RemoteException;
	
	public void GetTelephoneInfo(String Telephone) throws RemoteException;
	
	public void GetMenCiValue(int Magnetic) throws RemoteException;
	
	public void GetMenCiStatus(int Magnetic) throws RemoteException;
	
	public void GetNasParam(String param)throws RemoteException;
}
