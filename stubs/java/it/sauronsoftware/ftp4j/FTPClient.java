/*
 * Imitates the ftp4j client by handing each call to one Apache commons-net FTPClient, which holds
 * the connection. A refused step throws IOException carrying the server's reply text.
 */
package it.sauronsoftware.ftp4j;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the ftp4j client (ftp4j is not served by any registry): only the members that
 * x1.Studio.Core.FtpUtil calls, handed on to Apache commons-net.
 */
public class FTPClient {
	private final org.apache.commons.net.ftp.FTPClient client = new org.apache.commons.net.ftp.FTPClient();

	public void connect(String host, int port) throws IOException {
		client.connect(host, port);
		Check("connect");
	}

	public void login(String userName, String password) throws IOException {
		if (!client.login(userName, password)) {
			throw new IOException("login refused: " + client.getReplyString());
		}
		client.enterLocalPassiveMode();
		client.setFileType(org.apache.commons.net.ftp.FTP.BINARY_FILE_TYPE);
	}

	public void changeDirectory(String path) throws IOException {
		if (!client.changeWorkingDirectory(path)) {
			throw new IOException("no folder " + path + ": " + client.getReplyString());
		}
	}

	public String currentDirectory() throws IOException {
		return client.printWorkingDirectory();
	}

	public void download(String remoteFileName, File localFile) throws IOException {
		OutputStream out = new FileOutputStream(localFile);
		try {
			if (!client.retrieveFile(remoteFileName, out)) {
				throw new IOException("download of " + remoteFileName + " failed: " + client.getReplyString());
			}
		} finally {
			out.close();
		}
	}

	public boolean isConnected() {
		return client.isConnected();
	}

	/** Sends QUIT first when sendQuitCommand is true, then closes the connection. */
	public void disconnect(boolean sendQuitCommand) throws IOException {
		try {
			if (sendQuitCommand) client.logout();
		} finally {
			client.disconnect();
		}
	}

	private void Check(String what) throws IOException {
		if (!org.apache.commons.net.ftp.FTPReply.isPositiveCompletion(client.getReplyCode())) {
			client.disconnect();
			throw new IOException(what + " refused: " + client.getReplyString());
		}
	}
}
