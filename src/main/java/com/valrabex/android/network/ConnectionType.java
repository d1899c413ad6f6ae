/*
 * Three states the network code tracks: Wi-Fi, mobile data, or no connection.
 */
package com.valrabex.android.network;

public enum ConnectionType {

	WIFI,
	MOBILE,
	NO_CONNECTION;
	
}
