/*
 * Base for classes that fetch a URI over HTTP and react to connectivity changes. The constructor
 * registers a ConnectivityReceiver that writes the package-visible state field and notifies
 * observers; subclasses supply onDisconnected, which the receiver calls when the connection drops.
 * fetch runs one blocking GET and then unregisters that receiver, so connectivity updates stop
 * once the first fetch returns.
 */
package com.valrabex.android.network;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.valrabex.android.log.AppLogger;

import java.io.IOException;
import java.net.URI;
import java.util.Observable;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * 
 * Network Incharge Abstract class
 *
 */
public abstract class NetworkManager extends Observable {
  private Context	 context;
  private ConnectivityReceiver receiver;

  /**
   * Starts as NO_CONNECTION until the first broadcast arrives; the receiver in this package writes
   * it directly.
   */
  ConnectionType state 	= ConnectionType.NO_CONNECTION;

  private String	 prevUrl		= "xxxx";

  public abstract void onDisconnected();
	
  public NetworkManager(Context context ) {
    AppLogger.info("NetworkManager.NetworkManager() :: start");
    this.context = context;

    receiver = new ConnectivityReceiver( this);
    // Registered for the life of one fetch; fetch unregisters it when it returns.
    context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
  }

  /**
   * Widens access so the receiver in this package can flag a change.
   */
  @Override
  protected synchronized void setChanged() {
    super.setChanged();
  }
  
  /**
   * 
   * Method for fetching data from URI
   **/
  public HttpResponse fetch( URI address ) {
	  
    HttpResponse response 	= null;
    BasicHttpParams parms 	= new BasicHttpParams();
    // Both timeouts are in milliseconds, and 999999999 ms is about 11.6 days.
    HttpConnectionParams.setConnectionTimeout(parms, 999999999);
    HttpConnectionParams.setSoTimeout(parms, 999999999);
    HttpConnectionParams.setTcpNoDelay(parms,true);
    
    HttpClient client 		= new DefaultHttpClient(parms);
    HttpGet request 		= new HttpGet( address );
    
    try {
    	
      // Blocks until the server answers or a timeout expires; on a protocol or I/O error the stack
      // trace is printed and null is returned.
      response = client.execute(request);
      
    } catch (ClientProtocolException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    context.unregisterReceiver(receiver);
    return response;
  }

}
