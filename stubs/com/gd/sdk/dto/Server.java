// Stand-in for GDSDK's game server.
package com.gd.sdk.dto;

public class Server {
	private final String gamecode, address, servername, servercode;
	private final int port;

	public Server(String gamecode, String address, int port, String servername, String servercode) {
		this.gamecode = gamecode;
		this.address = address;
		this.port = port;
		this.servername = servername;
		this.servercode = servercode;
	}

	public String getGamecode() { return gamecode; }
	public String getAddress() { return address; }
	public int getPort() { return port; }
	public String getServername() { return servername; }
	public String getServercode() { return servercode; }
}
