/*
 * Plain holder for one alarm event. The main screen lists its title and message as two text lines;
 * path is stored alongside.
 */
package x1.Studio.Core;

/**
 * 报警事件的一行数据
 */
public class EventInfo {
	private String title;
	private String message;
	private String path;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
