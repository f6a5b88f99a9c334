/*
 * Reports whether the device's active network carries VPN transport by reading that network's
 * capabilities from the connectivity service. Each call fetches the service anew, which the tests
 * count to see when a check runs.
 */
package com.mirenix;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public class VpnDetection {
	
	/**
	 * True when the active network is a VPN, false when it is another network or there is none.
	 */
	public static boolean IsVpnConnected(Context _context) {
		ConnectivityManager _manager = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkCapabilities _capabilities = _manager.getNetworkCapabilities(_manager.getActiveNetwork());
		return _capabilities != null && _capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
	}
	
}
