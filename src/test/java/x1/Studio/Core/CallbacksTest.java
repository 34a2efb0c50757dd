/*
 * Checks seven AIDL callback interfaces by sending calls through the proxy that asInterface builds
 * over a binder with no local interface, so each call is marshalled into a Parcel and unmarshalled
 * by the Stub. Remote forwards every transaction to the stub's transact. The stub bodies record
 * their method name and arguments into Got through Log. CheckEveryCall then invokes each declared
 * interface method on the proxy and compares the one recorded entry with the call it made.
 */
package x1.Studio.Core;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each callback's proxy, as another process holds it, delivers every call to the Stub. */
@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {
    /**
     * Filled only by Log from the stub bodies. CheckEveryCall clears it before each invocation, so
     * after a call it should hold exactly one entry.
     */
    private final List<String> Got = new ArrayList<>();

    private void Log(Object... args) {
        // Frame 0 is getStackTrace itself and frame 1 is Log, so frame 2 is the stub method that
        // called Log. deepToString prints byte[] contents, so for example GetAlarmMail("s0")
        // records "GetAlarmMail[s0]".
        Got.add(Thread.currentThread().getStackTrace()[2].getMethodName() + Arrays.deepToString(args));
    }

    /** A binder of another process: no local interface, each transaction handed to the stub. */
    private static IBinder Remote(final Binder stub) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Going through transact rather than onTransact runs the stub's own unmarshalling
                // and dispatch on exactly the bytes the proxy wrote.
                return stub.transact(code, data, reply, flags);
            }
        };
    }

    private void CheckEveryCall(Class<?> type, IInterface proxy, Binder stub) throws Exception {
        // If asInterface returned the stub itself, calls would skip marshalling and the check
        // would prove nothing.
        assertNotSame(stub, proxy);
        for (Method m : type.getDeclaredMethods()) {
            Class<?>[] p = m.getParameterTypes();
            Object[] args = new Object[p.length];
            for (int i = 0; i < p.length; i++) {
                // Values depend on position so that swapped parameters show up: an int at index i
                // gets i+7, a boolean true, a byte array {1, 2}, and any other type (String in
                // these interfaces) gets "s"+i. For example, GetDoInviteCallback(int, boolean,
                // String, int) gets (7, true, "s2", 10).
                args[i] = p[i] == int.class ? (Object) (i + 7) : p[i] == boolean.class ? (Object) true
                        : p[i] == byte[].class ? new byte[] { 1, 2 } : "s" + i;
            }
            Got.clear();
            // getDeclaredMethods has no fixed order, but each method is checked on its own, so
            // order does not matter.
            m.invoke(proxy, args);
            // One matching entry is required. A lost call, a second dispatch, a wrong transaction
            // code or a misread argument all change Got.
            assertEquals(Arrays.asList(m.getName() + Arrays.deepToString(args)), Got);
        }
    }

    @Test
    public void everyProxyCallReachesItsStub() throws Exception {
        ILanServiceCallback.Stub lan = new ILanServiceCallback.Stub() {
            public void GetDeviceListCallBack(int a, int b, String c, String d, String e, String f) { Log(a, b, c, d, e, f); }
            public void GetAlarmMail(String a) { Log(a); }
            public void GetWifiInfo(String a) { Log(a); }
            public void GetTelephoneInfo(String a) { Log(a); }
            public void GetMenCiValue(int a) { Log(a); }
            public void GetMenCiStatus(int a) { Log(a); }
            public void GetNasParam(String a) { Log(a); }
        };
        CheckEveryCall(ILanServiceCallback.class, ILanServiceCallback.Stub.asInterface(Remote(lan)), lan);
        IOnlineServiceCallback.Stub online = new IOnlineServiceCallback.Stub() {
            public void LoginCallBack(int a) { Log(a); }
            public void RegionMonServerCallBack(int a) { Log(a); }
            public void GetDeviceListCallBack() { Log(); }
            public void GetPushInfo(String a) { Log(a); }
            public void GetMenCiValue(int a) { Log(a); }
            public void GetMenCiStatus(int a) { Log(a); }
        };
        CheckEveryCall(IOnlineServiceCallback.class, IOnlineServiceCallback.Stub.asInterface(Remote(online)), online);
        IDeviceListServiceCallback.Stub list = new IDeviceListServiceCallback.Stub() {
            public void GetDeviceListCallBack() { Log(); }
            public void LoggedInElsewhere() { Log(); }
            public void Disconnection() { Log(); }
            public void TerminalOfflineCallBack() { Log(); }
            public void TerminalOnlineCallBack() { Log(); }
        };
        CheckEveryCall(IDeviceListServiceCallback.class, IDeviceListServiceCallback.Stub.asInterface(Remote(list)), list);
        ISdFileCallback.Stub sd = new ISdFileCallback.Stub() {
            public void GetLanSdFileListCallBack(String a) { Log(a); }
            public void GetWanSdFileListCallBack(String a) { Log(a); }
        };
        CheckEveryCall(ISdFileCallback.class, ISdFileCallback.Stub.asInterface(Remote(sd)), sd);
        ISetAccessCallback.Stub access = new ISetAccessCallback.Stub() {
            public void GetAccessResultCallBack(int a) { Log(a); }
        };
        CheckEveryCall(ISetAccessCallback.class, ISetAccessCallback.Stub.asInterface(Remote(access)), access);
        ITelephonesCallback.Stub phones = new ITelephonesCallback.Stub() {
            public void GetLanTelephonesCallBack(String a) { Log(a); }
            public void GetWanTelephonesCallBack(String a) { Log(a); }
        };
        CheckEveryCall(ITelephonesCallback.class, ITelephonesCallback.Stub.asInterface(Remote(phones)), phones);
        IVideoServiceCallback.Stub video = new IVideoServiceCallback.Stub() {
            public void GetDoInviteCallback(int a, boolean b, String c, int d) { Log(a, b, c, d); }
            public void GetDataCallback(String a, int b, byte[] c, int d, int e, int f, int g, int h) { Log(a, b, c, d, e, f, g, h); }
            public void GetSdDataCallback(int a, byte[] b, int c, int d, int e, int f) { Log(a, b, c, d, e, f); }
            public void Disconnection() { Log(); }
            public void LoggedInElsewhere() { Log(); }
            public void TerminalOfflineCallBack(String a) { Log(a); }
            public void GetDoAudioInviteCallback(boolean a, String b) { Log(a, b); }
            public void AudioSayCallback(boolean a, String b) { Log(a, b); }
        };
        CheckEveryCall(IVideoServiceCallback.class, IVideoServiceCallback.Stub.asInterface(Remote(video)), video);
        // A binder that is itself the local stub comes back unchanged from asInterface, with no
        // proxy in between.
        assertSame(video, IVideoServiceCallback.Stub.asInterface(video));
        // A null binder gives a null interface instead of a proxy.
        assertNull(ILanServiceCallback.Stub.asInterface(null));
    }
}
