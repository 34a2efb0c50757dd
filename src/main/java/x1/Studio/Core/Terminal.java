/*
 * Describes one device or device group in a list: name, device id, type, channel, tag, online and
 * owner flags, audio type and image. Several setters also change the type: setting a channel or
 * tag above -1 on a DVR turns it into a DVR_Sub_robot, so the order in which type and these values
 * are set matters. Getters derive display values, such as a name that falls back to the device id,
 * a default image, a call type string and a localized online label. Copy builds a new instance
 * through the same setters.
 */
package x1.Studio.Core;

import java.io.Serializable;
import java.util.Locale;

import x.ylt.cam.R;

public class Terminal implements Serializable {

    private static final long serialVersionUID = -7060210544600464481L;

    public enum TerminalType {
        /** 未定义的 */
        None,
        /** 终端分组 */
        Group,
        /** 防盗网盒 */
        DVR,
        /** 网络摄像头的子设备 */
        DVR_Sub_robot,
        /** 普通摄像头（H264） */
        H264,
        /** 普通摄像头（H264） */
        H264_2,
        MJPEG,
        /** 智能摄像头 */
        SIPC,
        /** 普通摄像头(MPEG4) */
        Normal
    }

    /**
     * When null, getName returns the device id instead.
     */
    private String Name;
    private String DevId = "";
    private String AudioType = "";
    /**
     * Values below 1 mean no image chosen yet; getImageId then picks a default.
     */
    private int ImageId = -1;
    public long FormId;
    /**
     * -1 means no tag; setTagId stores tag+1 when it turns a DVR into a sub device.
     */
    private int TagId = -1;
    public long parendid;
    private int RightLevel = -1;
    public TerminalType Type = TerminalType.None;
    public int SubCount;
    private Boolean OnlineState = false;
    private Boolean OwnerState = false;
    public int index;
    private int Channel = 0;
    private int ChannelTotalCount = 0;

    public Terminal() {

    }

    public Terminal(String Name, int imageId) {
        this.Name = Name;
        this.ImageId = imageId;
    }

    /**
     * TagId, RightLevel and index are not copied. Type is set before the channel, so a DVR source
     * with the default channel 0 comes back as DVR_Sub_robot.
     */
    public Terminal Copy() {
        Terminal V = new Terminal(this.Name, this.ImageId);
        V.setType(this.Type);

        V.FormId = this.FormId;
        V.setParendId(this.parendid);

        V.setDevId(this.DevId);

        V.SubCount = this.SubCount;

        V.setOnlineState(this.OnlineState);

        V.setChannel(this.Channel);
        V.setChannelTotalCount(this.ChannelTotalCount);

        V.setAudioType(this.AudioType);

        V.setOwner(this.OwnerState);

        return V;

    }

    public String getName() {
        // DevId is never null, since setDevId stores "" for null and trims the rest, so a null
        // name with device id "A1" gives "A1".
        return (Name == null ? DevId.trim() : Name.trim());
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getImageId() {
        // Every branch stores the same setting drawable, and once stored, later calls return it
        // without reaching this block.
        if (ImageId < 1) {
            if (Type == TerminalType.Group) {
                setImageId(R.drawable.setting);
            } else if (Type == TerminalType.DVR) {
                setImageId(R.drawable.setting);
            } else if (Type == TerminalType.SIPC) {
                setImageId(R.drawable.setting);
            } else if (Type == TerminalType.DVR_Sub_robot) {
                setImageId(R.drawable.setting);
            } else {
                setImageId(R.drawable.setting);
            }
        }
        return ImageId;
    }

    public int getImageId(boolean isExpanded, int size) {
        // Groups get terminal05 only when expanded and holding at least one child, otherwise
        // terminal06, overwriting ImageId on each call; other types keep or default their image as
        // above.
        if (Type == TerminalType.Group) {
            if (isExpanded && size > 0) {
                setImageId(R.drawable.terminal05);
            } else {
                setImageId(R.drawable.terminal06);
            }
        } else {
            getImageId();
        }
        return this.ImageId;
    }

    public void setImageId(int imageId) {
        this.ImageId = imageId;
    }

    public String getTypeStringForCall() {
        // None, Group and DVR, and a null type, map to the empty string.
        String V = "";
        if (Type != null) {
            if (Type == TerminalType.DVR_Sub_robot) {
                V = "hkdvr";
            } else if (Type == TerminalType.SIPC) {
                V = "hksipc";
            } else if (Type == TerminalType.H264) {
                V = "H264";
            } else if (Type == TerminalType.H264_2) {
                V = "H264_2";
            } else if (Type == TerminalType.MJPEG) {
                V = "MJPEG";
            } else if (Type == TerminalType.Normal) {
                V = "MPEG4";
            }
        }
        return V;
    }

    public void setType(TerminalType Type) {
        this.Type = Type;
    }

    public void setType(int Type) {
        // Only 1 means a group; every other number resets the type to None.
        if (Type == 1) {
            this.Type = TerminalType.Group;
        } else {
            this.Type = TerminalType.None;
        }
    }

    public long getParendId() {
        return this.parendid;
    }

    public void setParendId(long Id) {
        this.parendid = Id;
    }

    public String getDevId() {
        return DevId.trim();
    }

    public void setDevId(String Id) {
        if (Id != null) {
            this.DevId = Id.trim();
        } else {
            this.DevId = "";
        }
    }

    public int getChannel() {
        return Channel;
    }

    public void setChannel(int Channel) {
        this.Channel = Channel;
        // A channel of -1 or less leaves the type alone; e.g. setChannel(2) on a DVR makes it
        // DVR_Sub_robot, while on any other type it only stores the number.
        if (this.Channel > -1 && this.Type == TerminalType.DVR) {
            setType(TerminalType.DVR_Sub_robot);
        }
    }

    public int getChannelTotalCount() {
        return ChannelTotalCount;
    }

    public void setChannelTotalCount(int ChannelCount) {
        ChannelTotalCount = ChannelCount;
    }

    /**
     * 终端的标签，表明这个终端属于那一个防盗网盒
     */
    public int getTagId() {
        return this.TagId;
    }

    public void setTagId(int Tag) {
        this.TagId = Tag;
        // The +1 applies only on the call that converts the DVR: setTagId(0) on a DVR stores 1,
        // but the same call on the resulting sub device stores 0.
        if (this.TagId > -1 && this.Type == TerminalType.DVR) {
            this.setType(TerminalType.DVR_Sub_robot);
            this.TagId = this.TagId + 1;
        }
    }

    public Boolean getOnlineState() {
        return this.OnlineState;
    }

    public void setOnlineState(boolean State) {
        this.OnlineState = State;
    }

    public String getOnline() {
        String V = "";
        if (this.OnlineState) {
            // The match is exact, so locales such as zh_TW or plain zh get the English label.
            if (Locale.getDefault().toString().equals("zh_CN")) {
                V = "在线";
            } else {
                V = "Online";
            }
        } else {
            if (Locale.getDefault().toString().equals("zh_CN")) {
                V = "离线";
            } else {
                V = "Offline";
            }
        }
        return V;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getAudioType() {
        return this.AudioType;
    }

    public void setAudioType(String Type) {
        if (Type == null) {
            this.AudioType = "";
        } else {
            this.AudioType = Type.trim();
        }
    }
    /** 当前设备是否支持语音 */
    public boolean IsSupportAudio() {
        // True for any non-blank audio type; setAudioType already trims and turns null into "".
        return this.getAudioType().trim().length() != 0;
    }

    public Boolean getOwner() {
        return this.OwnerState;
    }

    public void setOwner(boolean State) {
        this.OwnerState = State;
    }

    public void setLevel(int Level) {
        this.RightLevel = Level;
    }

    public int getLevel() {
        return this.RightLevel;
    }

    /**
     * 终端详细数据的字符串输出
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("Name:");
        sb.append(getName() == null ? "null" : getName());
        sb.append(",Formid:");
        sb.append(FormId);
        sb.append(",Parendid:");
        sb.append(parendid);
        sb.append(",TerminalType:");
        if (Type == TerminalType.None) {
            sb.append("None");
        } else if (Type == TerminalType.Group) {
            sb.append("Group");
        } else if (Type == TerminalType.DVR) {
            sb.append("DVR");
        } else if (Type == TerminalType.DVR_Sub_robot) {
            sb.append("DVR_Sub_robot");
        } else if (Type == TerminalType.H264) {
            sb.append("H264");
        } else if (Type == TerminalType.H264_2) {
            sb.append("H264_2");
        } else if (Type == TerminalType.SIPC) {
            sb.append("SIPC");
        } else if (Type == TerminalType.MJPEG) {
            sb.append("MJPEG");
        } else if (Type == TerminalType.Normal) {
            sb.append("Normal");
        } else {
            sb.append("Unknown");
        }
        // Groups and undefined entries print only name, ids and type; device fields follow for
        // every other type.
        if (Type != TerminalType.None && Type != TerminalType.Group) {
            sb.append(",DevId:" + DevId);
            sb.append(",SubCount:" + SubCount);
            sb.append(",OnlineState:" + this.OnlineState);
            sb.append(",AudioType:");
            if (this.AudioType != null) {
                sb.append(this.AudioType);
            } else {
                sb.append("NULL");
            }
            sb.append(",OnlineState:" + this.OwnerState);
        }

        return sb.toString();
    }
}
