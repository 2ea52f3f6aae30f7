// Stand-in for the DownloadManager library's B4ADownloadManager: Android's DownloadManager, and
// eventName_downloadcomplete(id) raised on its download-complete broadcast.
package uk.co.martinpearman.b4a.downloadmanager;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import anywheresoftware.b4a.BA;

public class B4ADownloadManager {
	private BroadcastReceiver receiver;
	private Context registeredOn;

	public long Enqueue(BA ba, DownloadManager.Request request) {
		return ((DownloadManager) ba.context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
	}

	/** Listens for finished downloads; a second call replaces the first listener. */
	public void RegisterReceiver(final BA ba, String eventName) {
		final String event = eventName.toLowerCase(BA.cul) + "_downloadcomplete";
		if (receiver != null)
			registeredOn.unregisterReceiver(receiver);
		receiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				ba.raiseEvent(B4ADownloadManager.this, event, intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
			}
		};
		registeredOn = ba.context;
		ba.context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
	}
}
