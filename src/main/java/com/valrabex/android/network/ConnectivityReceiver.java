/*
 * Turns connectivity broadcasts into updates of its NetworkManager's state field. When the network
 * info reports a connection, it sets WIFI or MOBILE, marks the manager changed and notifies its
 * observers. Otherwise it sets NO_CONNECTION and calls the manager's onDisconnected hook without
 * notifying observers.
 */
package com.valrabex.android.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityReceiver extends BroadcastReceiver {

  final NetworkManager manager;

  public ConnectivityReceiver( NetworkManager manager ) {
    super();
    this.manager = manager;
  }

  @Override
  public void onReceive( Context context, Intent intent ) {

    if ( intent.getAction().equals( ConnectivityManager.CONNECTIVITY_ACTION ) ) {

    	NetworkInfo networkInfo 
    		= (NetworkInfo) intent.getParcelableExtra( ConnectivityManager.EXTRA_NETWORK_INFO );
    	
      if ( networkInfo.isConnected() ) {
    	  
        // Any connected network type other than Wi-Fi is recorded as MOBILE.
        if( networkInfo.getType() == ConnectivityManager.TYPE_WIFI ) {
        	manager.state = ConnectionType.WIFI;
        	// setChanged must come before notifyObservers, since Observable skips notification
        	// when no change is flagged.
        	manager.setChanged();
        	manager.notifyObservers();
        } else {
        	manager.state = ConnectionType.MOBILE;
        	manager.setChanged();
        	manager.notifyObservers();
        }

      } else
    	  
    	  {
    	  
    	  manager.state = ConnectionType.NO_CONNECTION;
        manager.onDisconnected();
      }

    }

  }

}
