/*
 * A device found on the LAN, built from discovery data and marked online at once. Its id, name and
 * channel count are stored both in its own public fields and in the inherited Terminal fields
 * through setters.
 */
package x1.Studio.Core;

/**
 * 局域网搜到的设备；搜到即在线
 */
public class TerminalLan extends Terminal {

    private static final long serialVersionUID = 1L;

    public String Name;
    public String Id;
    public int HkId;

    public TerminalLan(int HkId, String Id, String Name, int ChannelCount) {
        this.HkId = HkId;
        this.Id = Id;
        this.Name = Name;
        setDevId(Id);
        setName(Name);
        setChannelTotalCount(ChannelCount);
        setOnlineState(true);
    }
}
