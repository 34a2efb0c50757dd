/*
 * Downloads one file from an FTP server on its own thread using ftp4j. run connects, logs in,
 * changes to filePath, calls Global.CheckDir on localPath, then saves fileName from the server as
 * localName inside localPath. Start it with start() to keep the network work off the caller's
 * thread; errors are only printed, so the caller gets no failure signal.
 */
package x1.Studio.Core;

import it.sauronsoftware.ftp4j.FTPClient;

import java.io.File;

import x1.Studio.Ali.Global;

public class FtpUtil extends Thread {
	private String host;
	private int port;
	private String userName;
	private String pwd;
	private String localPath;
	private String localName;
	private String fileName;
	private String filePath;

	/**
	 * The argument order differs from the field order: credentials first, then host and port, then
	 * the remote folder and file, then the local folder and file name.
	 */
	public FtpUtil(String userName, String pwd, String host, int port,
			String filePath, String fileName, String localPath, String localName) {
		this.host = host;
		this.port = port;
		this.userName = userName;
		this.pwd = pwd;
		this.fileName = fileName;
		this.filePath = filePath;
		this.localPath = localPath;
		this.localName = localName;
	}

	@Override
	public void run() {
		FTPClient client = null;
		try {
			client = new FTPClient();

			client.connect(host, port);
			client.login(userName, pwd);

			System.out.println(filePath);
			client.changeDirectory(filePath);// 切换到指定目录
			String dir = client.currentDirectory();
			System.out.println("连接：" + dir);
			Global.CheckDir(localPath);
			// fileName is resolved against the remote directory changed to above, so the
			// changeDirectory call must come first.
			client.download(fileName, new File(localPath, localName));
			System.out.println("下载完成");
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// Ends the server session and closes the socket, whether the download worked or not.
			try {
				if (client != null && client.isConnected()) client.disconnect(true);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

	}
}
