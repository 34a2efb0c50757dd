/*
 * Plain holder for one locally saved device: its id, type, audio type, channel number and display
 * name. Values are set and read through getters and setters with no checks.
 */
package x1.Studio.Ali;

/**
 * 本地保存的设备信息
 */
public class DevInfo {
	private String DevId;
	private String Type;
	private String AudioType;
	/**
	 * Channel is 0 until set.
	 */
	private int Channel;
	private String Name;

	public String getDevId() {
		return DevId;
	}

	public void setDevId(String devId) {
		DevId = devId;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getAudioType() {
		return AudioType;
	}

	public void setAudioType(String audioType) {
		AudioType = audioType;
	}

	public int getChannel() {
		return Channel;
	}

	public void setChannel(int channel) {
		Channel = channel;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}
}
