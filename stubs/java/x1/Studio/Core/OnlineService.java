/*
 * Imitates the service in memory as one shared instance. Accounts, cloud cameras and LAN cameras
 * are read once from a whitespace-separated seed file: lines start with user, dev or lan, and
 * other lines are skipped. A missing file is caught and leaves every list empty. Answers reach
 * registered callbacks later on the main looper, sent to a copy of the callback list. Login
 * reports success only through LoginCallBack and always returns 0. RefreshLan returns -1 until
 * RegionLanServer has been called. Many other calls do nothing, or return -1, null or false.
 */
package x1.Studio.Core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the camera cloud and LAN SDK (a server that commands other machines, not rebuilt
 * here). Accounts, their cloud cameras and the LAN's cameras are kept in memory, seeded from the
 * text file named by the system property "online.seed" (default stubs/online.txt, its format is
 * written at its top). Answers go to the registered callbacks on the main thread. The calls that
 * no screen of the app makes answer "not done": -1, null or false.
 */
public class OnlineService implements IServiceCall {
    private static OnlineService Instance;

    private final HashMap<String, String[]> Users = new HashMap<String, String[]>();
    private final List<String[]> Devices = new ArrayList<String[]>();
    private final List<String[]> LanDevices = new ArrayList<String[]>();
    private final List<TerminalLan> LanCache = new ArrayList<TerminalLan>();
    private final List<Object> Callbacks = new ArrayList<Object>();
    private final Handler MainHandler = new Handler(Looper.getMainLooper());
    private String LoginUser;
    private boolean LanRegistered = false;

    /** The one instance that every screen shares. */
    public static synchronized OnlineService getInstance() {
        if (Instance == null) {
            Instance = new OnlineService(System.getProperty("online.seed", "stubs/online.txt"));
        }
        return Instance;
    }

    OnlineService(String SeedFile) {
        try {
            BufferedReader Reader = new BufferedReader(new FileReader(SeedFile));
            String Line;
            while ((Line = Reader.readLine()) != null) {
                String[] Parts = Line.trim().split("\\s+", 5);
                if (Parts[0].equals("user") && Parts.length == 4) {
                    Users.put(Parts[1], new String[]{Parts[2], Parts[3]});
                } else if (Parts[0].equals("dev") && Parts.length == 5) {
                    Devices.add(Parts);
                } else if (Parts[0].equals("lan") && Parts.length == 5) {
                    LanDevices.add(Parts);
                }
            }
            Reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Base64 decode of an alarm push's coded part. */
    public static String sccDecodeBuf(String Buf) {
        return new String(java.util.Base64.getDecoder().decode(Buf.trim()));
    }

    private synchronized void Register(Object Callback) {
        if (Callback != null && !Callbacks.contains(Callback)) Callbacks.add(Callback);
    }

    private synchronized void Unregister(Object Callback) {
        Callbacks.remove(Callback);
    }

    private interface Answer {
        void To(Object Callback) throws RemoteException;
    }

    private void Post(final Answer answer) {
        MainHandler.post(new Runnable() {
            public void run() {
                List<Object> Targets;
                synchronized (OnlineService.this) {
                    Targets = new ArrayList<Object>(Callbacks);
                }
                for (Object Callback : Targets) {
                    try {
                        answer.To(Callback);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void registerCallback(ILanServiceCallback callback) { Register(callback); }
    public void unregisterCallback(ILanServiceCallback callback) { Unregister(callback); }
    public void registerCallback(IDeviceListServiceCallback callback) { Register(callback); }
    public void unregisterCallback(IDeviceListServiceCallback callback) { Unregister(callback); }
    public void registerCallback(ISdFileCallback callback) { Register(callback); }
    public void unregisterCallback(ISdFileCallback callback) { Unregister(callback); }
    public void registerCallback(ISetAccessCallback callback) { Register(callback); }
    public void unregisterCallback(ISetAccessCallback callback) { Unregister(callback); }
    public void registerCallback(ITelephonesCallback callback) { Register(callback); }
    public void unregisterCallback(ITelephonesCallback callback) { Unregister(callback); }
    public void registerCallback(IOnlineServiceCallback callback) { Register(callback); }
    public void unregisterCallback(IOnlineServiceCallback callback) { Unregister(callback); }
    public void registerCallback(IVideoServiceCallback callback) { Register(callback); }
    public void unregisterCallback(IVideoServiceCallback callback) { Unregister(callback); }

    /** Answers LoginCallBack(1) for a known name with its password, else LoginCallBack(0). */
    public synchronized int Login(String appId, String userName, String pwd) {
        String[] User = userName == null ? null : Users.get(userName.trim());
        final boolean Success = User != null && User[0].equals(pwd);
        LoginUser = Success ? userName.trim() : null;
        Post(new Answer() {
            public void To(Object Callback) throws RemoteException {
                if (Callback instanceof IOnlineServiceCallback) {
                    ((IOnlineServiceCallback) Callback).LoginCallBack(Success ? 1 : 0);
                }
            }
        });
        return 0;
    }

    public synchronized int Quit() {
        LoginUser = null;
        return 0;
    }

    /** The logged-in account's cameras. */
    public synchronized List<TerminalGroup> GetOnlineTerminalCache() {
        List<TerminalGroup> V = new ArrayList<TerminalGroup>();
        for (String[] Dev : Devices) {
            if (Dev[1].equals(LoginUser)) {
                Terminal T = new Terminal(Dev[4], -1);
                T.setType(Terminal.TerminalType.SIPC);
                T.setDevId(Dev[2]);
                T.setOnlineState(Dev[3].equals("1"));
                V.add(new TerminalGroup(T));
            }
        }
        return V;
    }

    /** 1: the account is made; 0: a field is empty or the name is taken. */
    public synchronized int addUser(String userName, String pwd, String appId, String email) {
        if (userName == null || pwd == null || email == null) return 0;
        String Name = userName.trim();
        if (Name.length() == 0 || pwd.trim().length() == 0 || email.trim().length() == 0 || Users.containsKey(Name)) return 0;
        Users.put(Name, new String[]{pwd.trim(), email.trim()});
        return 1;
    }

    /** 1: the name is known with that e-mail (the real service mails the password); else 0. */
    public synchronized int ForgotPwd(String userName, String appId, String email) {
        String[] User = userName == null ? null : Users.get(userName.trim());
        return (User != null && email != null && User[1].equalsIgnoreCase(email.trim())) ? 1 : 0;
    }

    public synchronized int RegionLanServer() {
        LanRegistered = true;
        return 0;
    }

    /** Each LAN camera goes to the cache and to ILanServiceCallback.GetDeviceListCallBack. */
    public synchronized int RefreshLan() {
        if (!LanRegistered) return -1;
        LanCache.clear();
        for (final String[] Dev : LanDevices) {
            Post(new Answer() {
                public void To(Object Callback) throws RemoteException {
                    if (Callback instanceof ILanServiceCallback) {
                        ((ILanServiceCallback) Callback).GetDeviceListCallBack(Integer.parseInt(Dev[1]), Integer.parseInt(Dev[3]), Dev[2], "", "", Dev[4]);
                    }
                }
            });
            LanCache.add(new TerminalLan(Integer.parseInt(Dev[1]), Dev[2], Dev[4], Integer.parseInt(Dev[3])));
        }
        return 0;
    }

    public synchronized List<TerminalLan> GetLanTerminalCache() {
        return new ArrayList<TerminalLan>(LanCache);
    }

    // Not done by this stand-in.
    public void Somatosensory(int level) { }
    public void VolumeChanged() { }
    public int GetDeviceList() { return -1; }
    public int QuitLanNow() { return -1; }
    public int updataPwd(String newPwd) { return -1; }
    public String GetLanInfo(int hkId, String devId) { return null; }
    public int getLanReadSdData(int hkId, int lanType, int beginCount, int endCount) { return -1; }
    public int getWanReadSdData(String devid, int channel, int beginCount, int endCount) { return -1; }
    public String CallLanVideo(int hkId, String devid, int Channel, int isP2PCallBack) { return null; }
    public String CallVideo(String devid, String devPwd, int Channel, int isP2PCallBack) { return null; }
    public String CallLanSdVideo(int hkId, String devid, int Channel) { return null; }
    public String CallSdVideo(String devid, String FileNo, int lanType) { return null; }
    public int CloseVideoLan(String VideoReferCode) { return -1; }
    public int CloseVideo(String devid, String Handle) { return -1; }
    public int ControlPTZALan(int hkId, int Speed, int Direction) { return -1; }
    public int ControlPTZA(String devid, int Speed, int Direction) { return -1; }
    public int initIpRate() { return -1; }
    public int PrepositionLan(int hkId, int Channel, boolean isAdd) { return -1; }
    public int Preposition(String DevId, int Channel, boolean isAdd) { return -1; }
    public int FocalLan(int hkId, int autoLight, int isPoint) { return -1; }
    public int Focal(String DevId, int autoLight, int isInfraRared) { return -1; }
    public int sendDevData(byte[] buffer, int len, int devType) { return -1; }
    public int LocalAlarmSensitivity(String DevId, int gzLevel, int sensitveLevel) { return -1; }
    public int WanAlarmSensitivity(String DevId, int gzLevel) { return -1; }
    public int CruiseControl(String DevId, int Channel, CruiseControlType type) { return -1; }
    public int CruiseControlLan(int hkId, int Channel, CruiseControlType type) { return -1; }
    public int Diaphragm(String DevId, int Channel, int isAdd) { return -1; }
    public int DiaphragmLan(int hkId, int Channel, int isAdd) { return -1; }
    public int GetLanDevInfo(int hkId, String DevId, int Infomath) { return -1; }
    public int SetWanDevInfo(int hkId, String DevId, String Infomath, int SettingNo) { return -1; }
    public int GetWanDevInfo(String DevID, int Infomath) { return -1; }
    public int SetOnlineForVideoReversal(ReversalType reversalType, String DevId) { return -1; }
    public int SetLanForVideoReversal(ReversalType reversalType, int hkId) { return -1; }
    public int SetLanIoAlarm() { return -1; }
    public int SetWanIoAlarm() { return -1; }
    public int LocalFromatSdCard(int hkId) { return -1; }
    public int SetAccessPwdEX(String DevId, String UserName, String UserPwd, int math, int Level) { return -1; }
    public int SetLanSdcard(int hkId, String SDPath) { return -1; }
    public int SetWanVideoLevel(int hkID, String DevID, int channel, int resolution) { return -1; }
    public int SetLanVideoLevel(int hkID, String devid, int channel, int width, int height) { return -1; }
    public int SetLanIp(int sgEncID, int isDHCP, String IP) { return -1; }
    public int LocalDevUpdate(int hkId, int count, String array, int UpdatePlanCount) { return -1; }
    public int MonDevUpdate(int hkId, String DevID, String array, int UpdateVerifyCount) { return -1; }
    public int SetWifiIp(int hkId, int Way, int ssID, String Key) { return -1; }
    public int GetWifiSsid(int hkId, String devid, int ErrCount) { return -1; }
    public int GetNasParam(int hkId, int channel, String format) { return -1; }
    public int SetNasParam(int hkId, int key, int reMath, int mathType, String nasparam) { return -1; }
    public int RegionAudioDataServer() { return -1; }
    public int RegionOnlineServer() { return -1; }
    public int RegionVideoDataServer() { return -1; }
    public String GetUpdateURL() { return null; }
    public int getFTPInfo(String ftpUser, int ProtColType, int timeOut, int autoIp, int isMainType) { return -1; }
    public int setFTPInfo(String getFTPUser, int ProtColType, int timeOut, String getFTPUserIP, int protColPort, int Port) { return -1; }
    public int SetSysInfo(int hkId, int enableProtCol, String Pwd, int OverPwd) { return -1; }
    public int SetWanMailAlarm(String devid, String info) { return -1; }
    public int SetLocalMailAlarm(int hkId, String info) { return -1; }
    public int GetWanMailAlarm(String devid) { return -1; }
    public int getLanAlarmPhone(int hkId, int eventNo) { return -1; }
    public int setLanAlarmPhone(int hkId, String path, int eventNo) { return -1; }
    public int getWanAlarmPhone(String devid, int eventNo) { return -1; }
    public int setWanAlarmPhone(String devid, String path, int eventNo) { return -1; }
    public void CallAudioListenLan(int hkId, String DevId) { }
    public int CloseAudioLan() { return -1; }
    public void CallAudioListen(String DevId, String AudioType) { }
    public int CloseAudio() { return -1; }
    public void CallAudioSayLan(int hkId, String DevId) { }
    public int CloseAudioSayLan() { return -1; }
    public void CallAudioSay(String DevId, String AudioType) { }
    public int CloseAudioSay() { return -1; }
    public int ReSdDataServer() { return -1; }
    public int GetPushInfo(String DevID) { return -1; }
    public int SetOrRegisterPushInfo(String IsOnLan, String Bjip, int Port, int DevID, int AdvValue) { return -1; }
    public int StartCheckRate(String DevId) { return -1; }
    public int Check(Context context) { return -1; }
    public int Capture(byte[] item, byte[] data, int width, int height) { return -1; }
    public void setAviRecord(boolean isOpen) { }
    public int initAviRecord( int width, int height, int rate, int aviType, int fileNameLen, String fileName, String path) { return -1; }
    public boolean isAviRecord() { return false; }
    public int pushAviRecordVideo(byte[] item, int len) { return -1; }
    public int closeAviRecordAudio() { return -1; }
    public int SetPlayBg(String initPath, byte[] fileStr, int len, int errno) { return -1; }
    public int AddTestSrvIP(String IP) { return -1; }
    public int MonUpdateResolution( String str1, int Index, int StartID, int udwErrcount) { return -1; }
    public int LocalMonUpdateResolution( String str, int bPort, int index, int StartID, int udwErrcount) { return -1; }
    public int SetAccessPwd(String userName, String pass, int level, int errno5) { return -1; }
    public int LocalDeleteSdFile(int hkId, int channel, String fName) { return -1; }
    public int DeleteSdFile(String DevId, int channel, String fName) { return -1; }
    public int GetLocalMailAlarm(int hkId) { return -1; }
    public int DeleteDev(String devParam, int rState) { return -1; }
    public int AddWanDev(String devParam, String FileParam, String sVerParam, int errno) { return -1; }
    public int AddWanManagerDev(String devParam, int rState) { return -1; }
    public int updataDevName(String devParam, byte[] userName, int len, int errno) { return -1; }
    public int doLanSendDevInvite(int hkId, String devid, int channel, int type) { return -1; }
}
