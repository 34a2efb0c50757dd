package x1.Studio.Core;

import android.content.Context;

import java.util.List;

/**
 * Entry points of the service. registerCallback and unregisterCallback are overloaded on six
 * callback types, and Java picks the overload from the argument's static type at compile time. A
 * callback held only as IInterface therefore does not compile, and a bare null is ambiguous and
 * needs a cast. Most operations come in pairs: the LAN form is keyed by the int hkId from the LAN
 * device list, and the wide-area form by the device id string. The two keys are not
 * interchangeable.
 */
public interface IServiceCall
{
    /**
     * 向服务注册一个ILanServiceCallback
     *
     * @param callback : ILanServiceCallback 对象
     */
    void registerCallback(ILanServiceCallback callback);

    /**
     * 解注册已向服务注册的ILanServiceCallback
     *
     * @param callback : 已向服务注册的ILanServiceCallback
     */
    void unregisterCallback(ILanServiceCallback callback);

    /**
     * 向服务注册一个IDeviceListServiceCallback
     *
     * @param callback : IDeviceListServiceCallback 对象
     */
    void registerCallback(IDeviceListServiceCallback callback);

    /**
     * 解注册已向服务注册的IDeviceListServiceCallback
     *
     * @param callback : 已向服务注册的IDeviceListServiceCallback
     */
    void unregisterCallback(IDeviceListServiceCallback callback);

    /**
     * 向服务注册一个ISdFileCallback
     *
     * @param callback : ISdFileCallback 对象
     */
    void registerCallback(ISdFileCallback callback);

    /**
     * 解注册已向服务注册的ISdFileCallback
     *
     * @param callback : 已向服务注册的ISdFileCallback
     */
    void unregisterCallback(ISdFileCallback callback);

    /**
     * 向服务注册一个ISetAccessCallback
     *
     * @param callback : ISetAccessCallback 对象
     */
    void registerCallback(ISetAccessCallback callback);

    /**
     * 解注册已向服务注册的ISetAccessCallback
     *
     * @param callback : 已向服务注册的ISetAccessCallback
     */
    void unregisterCallback(ISetAccessCallback callback);

    /**
     * 向服务注册一个ITelephonesCallback
     *
     * @param callback : ITelephonesCallback 对象
     */
    void registerCallback(ITelephonesCallback callback);

    /**
     * 解注册已向服务注册的ITelephonesCallback
     *
     * @param callback : 已向服务注册的ITelephonesCallback
     */
    void unregisterCallback(ITelephonesCallback callback);

    /**
     * 向服务注册一个IOnlineServiceCallback
     *
     * @param callback : IOnlineServiceCallback 对象
     */
    void registerCallback(IOnlineServiceCallback callback);

    /**
     * 解注册已向服务注册的IOnlineServiceCallback
     *
     * @param callback : 已向服务注册的IOnlineServiceCallback
     */
    void unregisterCallback(IOnlineServiceCallback callback);

    /**
     * 向服务注册一个IVideoServiceCallback
     *
     * @param callback : IVideoServiceCallback 对象
     */
    void registerCallback(IVideoServiceCallback callback);

    /**
     * 解注册已向服务注册的IVideoServiceCallback
     *
     * @param callback : 已向服务注册的IVideoServiceCallback
     */
    void unregisterCallback(IVideoServiceCallback callback);

    /**
     * 通知服务网络连接接活动
     *
     * @param level : 当前网络状态
     */

    void Somatosensory(int level);

    /**
     * 通知服务android系统“音量改变”的信息
     */
    void VolumeChanged();

    /**
     * 从注册服务器注销当前账号
     *
     * @return
     */
    int Quit();

    /**
     * 从注册服务器获取设备列表
     *
     * @return
     */
    int GetDeviceList();

    /**
     * 登录广域网
     *
     * @param appId    : 申请的AppId,可以由服务自动填写
     * @param userName : 登录的账号名称
     * @param pwd      : 登录的账户密码
     * @return
     */
    int Login(String appId, String userName, String pwd);

    /**
     * 获取缓存的广域网
     *
     * @return
     */
    List<TerminalGroup> GetOnlineTerminalCache();

    /**
     * 注册广域网账号
     *
     * @param userName : 要注册的账号名称
     * @param pwd      : 注册账号密码
     * @param appId    : 申请的AppId,可以由服务自动填写
     * @param email    :用户Email地址
     * @return
     */
    int addUser(String userName, String pwd, String appId, String email);

    /**
     * 查找广域网密码函数
     *
     * @param userName : 要查找的账号名称
     * @param appId    : 申请的AppId,可以由服务自动填写
     * @param email    ：要查找的账号名称所对应的邮箱
     * @return
     */
    int ForgotPwd(String userName, String appId, String email);

    /**
     * 断开广域网登录
     *
     * @return
     */
    int QuitLanNow();

    /**
     * 修改广域网登录密码
     *
     * @param newPwd : 新密码
     * @return
     */
    int updataPwd(String newPwd);

    /**
     * 获得当前设备的局域网登录列表
     *
     * @return
     */
    List<TerminalLan> GetLanTerminalCache();

    /**
     * 获取局域网设备信息
     *
     * @return
     */
    String GetLanInfo(int hkId, String devId);

    /**
     * 从局域网服务器刷新设备列表
     *
     * @return
     */
    int RefreshLan();

    /**
     * 获取存储卡信息
     *
     * @param hkId:需要获取当前的sencid
     * @return
     */
    int getLanReadSdData(int hkId, int lanType, int beginCount, int endCount);

    /**
     * 获取远程SD卡文件列表
     *
     * @param devid:需要获取当前的ID
     * @param channel:需要获取当前的通道ID
     * @return
     */
    int getWanReadSdData(String devid, int channel, int beginCount, int endCount);

    /**
     * 向（局域网）设备发送一个视频播放请求
     *
     * @param hkId    ：用局域网设备获取到的HkId赋值
     * @param devid   ：用局域网设备获取到的DevID赋值
     * @param Channel ：用户选择通道号
     * @return
     */
    String CallLanVideo(int hkId, String devid, int Channel, int isP2PCallBack);

    /**
     * 向（广域网）设备发送一个视频播放请求
     *
     * @param devid     : 用局域网设备获取到的devid赋值
     * @param devPwd    : 登录设备密码
     * @param Channel   : 用户选择通道号
     * @param isP2PCallBack ：是否走转上行服务器进行视频传输，1-走转上行服务器进行视频传输，0-不走转上行服务器进行视频传输
     * @return 若成功返回一个确认的串，请妥善保管，他是当前视频的唯一标识
     */
    String CallVideo(String devid, String devPwd, int Channel, int isP2PCallBack);

    /**
     * 向（局域网）设备发送一个视频播放请求
     *
     * @param hkId    : 用局域网设备获取到的HkId赋值,0为正常播放
     * @param devid   :
     * @param Channel ：用户选择通道号
     * @return 若成功返回一个确认的串，请妥善保管，他是当前视频的唯一标识
     */
    String CallLanSdVideo(int hkId, String devid, int Channel);

    /**
     * 向（广域网）设备发送一个视频播放请求
     *
     * @param devid   ：用局域网设备获取到的DevID赋值
     * @param FileNo  ：文件名称
     * @param lanType :0为本地SD卡，1为远程SD卡
     * @return 若成功返回一个确认的串，请妥善保管，他是当前视频的唯一标识
     */
    String CallSdVideo(String devid, String FileNo, int lanType);

    /**
     * 由于实时或广域网回放中，不能自己停止，需要由服务的調用来
     * 停止所选的视频
     *
     * @param VideoReferCode : 当前视频的标识
     * @return
     */
    int CloseVideoLan(String VideoReferCode);

    /**
     * 由于实时或广域网回放中，不能自己停止，需要由服务的調用来
     * 停止所选的视频
     *
     * @param devid  : 用局域网设备获取到的devid赋值
     * @param Handle : 用之前进行的驱动，调用Start函数后返回的真正句柄
     * @return
     */
    int CloseVideo(String devid, String Handle);

    /**
     * @param hkId      ：用局域网设备获取到的HkId赋值
     * @param Direction ：控制方向
     * @return 若是用并非返回值的方法，使用时请注意兼容性bug
     */
    int ControlPTZALan(int hkId, int Speed, int Direction);

    /**
     * @param devid     : 用局域网设备获取到的devId赋值
     * @param Direction ：控制方向
     * @return 若是用并非返回值的方法，使用时请注意兼容性bug
     */
    int ControlPTZA(String devid, int Speed, int Direction);

    /**
     * 获取上一次预置点的位置
     *
     * @return
     */
    int initIpRate();

    /**
     * @param hkId    : 用局域网设备获取到的HkId赋值
     * @param Channel : 通道号
     * @return 若是用并非返回值的方法，使用时请注意兼容性bug
     */
    int PrepositionLan(int hkId, int Channel, boolean isAdd);

    /**
     * @param DevId   : 用局域网设备获取到的DevId赋值
     * @param Channel : 通道号
     * @return 若是用并非返回值的方法，使用时请注意兼容性bug
     */
    int Preposition(String DevId, int Channel, boolean isAdd);

    /**
     * @param hkId      ：用局域网设备获取到的HkId赋值
     * @param isPoint   ;
     * @param autoLight :0为自动补光 1为非热成像
     * @return 若是用并非返回值的方法，使用时请注意兼容性bug
     */
    int FocalLan(int hkId, int autoLight, int isPoint);

    /**
     * @param DevId        ：用局域网设备获取到的DevId赋值
     * @return 若是用并非返回值的方法，使用时请注意兼容性bug
     */
    int Focal(String DevId, int autoLight, int isInfraRared);

    /**
     * @param buffer  ：要发送的数据
     * @param len     :数据的长度
     * @param devType :设备类型
     * @return 若是用并非返回值的方法，使用时请注意兼容性bug
     */
    int sendDevData(byte[] buffer, int len, int devType);

    /**
     * 设置报警灵敏度（局域网）
     */
    int LocalAlarmSensitivity(String DevId, int gzLevel, int sensitveLevel);

    /**
     * 设置报警灵敏度（广域网）
     */
    int WanAlarmSensitivity(String DevId, int gzLevel);

    /**
     * 从网络开启巡查：
     *
     * @param DevId   : 用局域网设备获取到的DevId赋值
     * @param Channel :用户想要进行通道数
     */
    int CruiseControl(String DevId, int Channel, CruiseControlType type);

    /**
     * 从局域网开启巡查：
     *
     * @param hkId    : 用局域网设备获取到的HkId赋值
     * @param Channel :用户想要进行通道数
     */
    int CruiseControlLan(int hkId, int Channel, CruiseControlType type);

    /**
     * 调节光圈（广域网）
     *
     * @param DevId   ：用局域网设备获取到的DevId赋值
     * @param Channel ： 用户想要进行的通道数
     * @param isAdd   : 增大或减小
     */
    int Diaphragm(String DevId, int Channel, int isAdd);

    /**
     * 调节光圈（局域网）
     */
    int DiaphragmLan(int hkId, int Channel, int isAdd);

    /**
     * 获取设备信息（局域网）
     *
     * @param hkId      : 用局域网设备获取到的HkId赋值
     * @param Infomath  见x1 spec协议bb_0栏定义数组下标类型
     */
    int GetLanDevInfo(int hkId, String DevId, int Infomath);

    /**
     * 设置设备信息
     *
     * @param DevId     ：用局域网设备获取到的DevId赋值
     * @param Infomath  ： 见x1 spec协议bb_0栏定义数组下标类型
     * @param SettingNo :当设置访问密码时标识用户权限
     * @return
     */
    int SetWanDevInfo(int hkId, String DevId, String Infomath, int SettingNo);

    /**
     * 获取设备信息(广域网)
     *
     * @param DevID     ：用局域网设备获取到的DevId赋值
     * @param Infomath  ： 见x1 spec协议bb_0栏定义数组下标类型
     * @return
     */
    int GetWanDevInfo(String DevID, int Infomath);

    /**
     * 开启或关闭反转功能（广域网）
     *
     * @param reversalType
     * @return
     */
    int SetOnlineForVideoReversal(ReversalType reversalType, String DevId);

    /**
     * 开启或关闭反转功能
     *
     * @param reversalType
     * @return
     */
    int SetLanForVideoReversal(ReversalType reversalType, int hkId);

    /**
     * 设置IO报警（局域网）
     *
     * @return
     */
    int SetLanIoAlarm();

    /**
     * 设置IO报警（广域网）
     */
    int SetWanIoAlarm();

    /**
     * 格式化存储卡（局域网）
     *
     * @param hkId
     */
    int LocalFromatSdCard(int hkId);

    /**
     * 设置访问密码
     *
     * @param DevId ：用局域网设备获取到的DevId赋值
     */
    int SetAccessPwdEX(String DevId, String UserName, String UserPwd, int math, int Level);

    /**
     * 设置存储卡信息
     *
     * @param SDPath
     * @return
     */
    int SetLanSdcard(int hkId, String SDPath);

    /**
     * 设置视频清晰度（广域网）
     *
     * @param resolution
     * @return
     */
    int SetWanVideoLevel(int hkID, String DevID, int channel, int resolution);

    /**
     * 设置视频清晰度（局域网）
     *
     * @param hkID
     * @param channel
     * @param width
     * @param height
     */
    int SetLanVideoLevel(int hkID, String devid, int channel, int width, int height);

    /**
     * 从局域网修改IP
     *
     * @param sgEncID ：用局域网设备获取到的HkId赋值
     * @param isDHCP  ：是否为DHCP期间
     * @param IP      : IP地址
     */
    int SetLanIp(int sgEncID, int isDHCP, String IP);

    /**
     * 局域网设备升级
     *
     * @param hkId            ：用局域网设备获取到的HkId赋值
     * @param array           文件字节数组
     * @param UpdatePlanCount : 见x1 spec协议bb_0栏定义数组下标类型
     */
    int LocalDevUpdate(int hkId, int count, String array, int UpdatePlanCount);

    /**
     * 广域网设备升级
     *
     * @param hkId              ：用局域网设备获取到的HkId赋值
     * @param DevID
     * @param array             ：文件字节数组
     * @param UpdateVerifyCount :
     */
    int MonDevUpdate(int hkId, String DevID, String array, int UpdateVerifyCount);

    /**
     * 从局域网设置wifiIP
     *
     * @param hkId ：用局域网设备获取到的HkId赋值
     * @param Way  :
     * @param ssID :
     * @param Key  :
     */
    int SetWifiIp(int hkId, int Way, int ssID, String Key);

    /**
     * 获取WIFI信息
     *
     * @param hkId         ：用局域网设备获取到的HkId赋值
     * @param ErrCount     : 超时次数
     */
    int GetWifiSsid(int hkId, String devid, int ErrCount);

    /**
     * 获取NAS参数
     *
     * @param hkId ：用局域网设备获取到的HkId赋值
     */
    int GetNasParam(int hkId, int channel, String format);

    /**
     * 设置NAS参数
     *
     * @param hkId ：用局域网设备获取到的HkId赋值
     */
    int SetNasParam(int hkId, int key, int reMath, int mathType, String nasparam);

    /**
     * 注册音频数据服务器
     */
    int RegionAudioDataServer();

    /**
     * 注册局域网服务器
     */
    int RegionLanServer();

    /**
     * 注册广域网服务器
     */
    int RegionOnlineServer();

    /**
     * 注册视频数据服务器
     */
    int RegionVideoDataServer();

    /**
     * 获取升级地址
     */
    String GetUpdateURL();

    /**
     * 获取FTP信息
     */
    int getFTPInfo(String ftpUser, int ProtColType, int timeOut, int autoIp, int isMainType);

    /**
     * 设置FTP信息
     */
    int setFTPInfo(String getFTPUser, int ProtColType, int timeOut, String getFTPUserIP, int protColPort, int Port);

    /**
     * 设置系统信息
     */
    int SetSysInfo(int hkId, int enableProtCol, String Pwd, int OverPwd);

    /**
     * 设置邮件报警（广域网）
     */
    int SetWanMailAlarm(String devid, String info);

    /**
     * 设置邮件报警（局域网）
     */
    int SetLocalMailAlarm(int hkId, String info);

    /**
     * 获取邮件报警（广域网）
     */
    int GetWanMailAlarm(String devid);

    /**
     * 获取报警电话（局域网）
     */
    int getLanAlarmPhone(int hkId, int eventNo);

    /**
     * 设置报警电话（局域网）
     */
    int setLanAlarmPhone(int hkId, String path, int eventNo);

    /**
     * 获取报警电话（广域网）
     */
    int getWanAlarmPhone(String devid, int eventNo);

    /**
     * 设置报警电话（广域网）
     */
    int setWanAlarmPhone(String devid, String path, int eventNo);

    /**
     * 播放声音控制
     *
     * @param DevId ：局域网设备的播放ID
     */
    void CallAudioListenLan(int hkId, String DevId);

    /**
     * 停止声音控制
     */
    int CloseAudioLan();

    /**
     * 播放声音控制
     *
     * @param DevId ：广域网设备的播放ID
     */
    void CallAudioListen(String DevId, String AudioType);

    /**
     * 停止语音监听（广域网）
     */
    int CloseAudio();

    /**
     * 播放声音设定
     *
     * @param DevId ：局域网设备的播放ID
     */
    void CallAudioSayLan(int hkId, String DevId);

    /**
     * 停止语音对讲（局域网）
     */
    int CloseAudioSayLan();

    /**
     * 播放声音设定
     *
     * @param DevId ：广域网设备的播放ID
     */
    void CallAudioSay(String DevId, String AudioType);

    /**
     * 停止语音对讲（广域网）
     */
    int CloseAudioSay();

    /**
     * 刷新服务器群
     *
     * @return
     */
    int ReSdDataServer();

    /**
     * 获取推送信息
     *
     * @param DevID
     * @return
     */
    int GetPushInfo(String DevID);

    /**
     * @param IsOnLan
     * @param Bjip
     * @param Port
     * @param DevID
     * @return
     */
    int SetOrRegisterPushInfo(String IsOnLan, String Bjip, int Port, int DevID, int AdvValue);

    /**
     * 获取设备CPU与网络延迟值
     *
     * @param DevId
     * @return
     */
    int StartCheckRate(String DevId);

    int Check(Context context);

    int Capture(byte[] item, byte[] data, int width, int height);

    /**
     * 设置是否录像
     */
    void setAviRecord(boolean isOpen);

    /**
     * 初始化AVI录像
     */
    int
    initAviRecord(
                   int width,
                   int height,
                   int rate,
                   int aviType,
                   int fileNameLen,
                   String fileName,
                   String path);

    /**
     * 是否正在录像
     */
    boolean isAviRecord();

    /**
     * 写入录像视频数据
     */
    int
    pushAviRecordVideo(byte[] item, int len);

    int closeAviRecordAudio();

    /**
     * 设置播放背景
     */
    int SetPlayBg(String initPath, byte[] fileStr, int len, int errno);

    /**
     * @param IP : 测试服务器的IP
     * @return 错误码
     */
    int AddTestSrvIP(String IP);

    /**
     * @param Index：用广域网设备获取到的Index赋值
     * @param str1:服务的IP
     * @param StartID:背景图片的ID
     * @param udwErrcount: 超时次数
     * @return 错误码
     */
    int MonUpdateResolution(
                             String str1,
                             int Index,
                             int StartID,
                             int udwErrcount);

    /**
     * @param bPort       :增加的监控服务器端口号
     * @param str         :字符串类型，被添加的当前序列号
     * @param index       :用广域网设备获取到的Index赋值
     * @param udwErrcount : 超时次数 :
     */
    int LocalMonUpdateResolution(
                                 String str,
                                 int bPort,
                                 int index,
                                 int StartID,
                                 int udwErrcount);

    /**
     * 提交一个用户的账号，密码和权限
     *
     * @param userName : 用户账号
     * @param pass     : 用户密码
     * @param level    : 用户权限
     */
    int SetAccessPwd(String userName, String pass, int level, int errno5);

    /**
     * Same pairing as elsewhere: this LAN form addresses the device by hkId and DeleteSdFile
     * addresses it by DevId. Both pick the file by channel and fName.
     */
    int LocalDeleteSdFile(int hkId, int channel, String fName);

    int DeleteSdFile(String DevId, int channel, String fName);

    /**
     * LAN counterpart of GetWanMailAlarm, keyed by hkId instead of devid.
     */
    int GetLocalMailAlarm(int hkId);

    int DeleteDev(String devParam, int rState);

    int AddWanDev(String devParam, String FileParam, String sVerParam, int errno);

    int AddWanManagerDev(String devParam, int rState);

    /**
     * Unlike the String parameters elsewhere, userName arrives as raw bytes with a separate len.
     * The byte encoding is whatever the caller used to build the array.
     */
    int updataDevName(String devParam, byte[] userName, int len, int errno);

    int doLanSendDevInvite(int hkId, String devid, int channel, int type);

}
