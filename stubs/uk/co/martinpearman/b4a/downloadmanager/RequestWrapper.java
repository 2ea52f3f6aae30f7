// Stand-in for the DownloadManager library's RequestWrapper: a DownloadManager.Request.
package uk.co.martinpearman.b4a.downloadmanager;

import android.app.DownloadManager;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * Each setter hands its value straight to the wrapped DownloadManager.Request, and URI strings are
 * first turned into Uri objects with Uri.parse.
 */
public class RequestWrapper extends AbsObjectWrapper<DownloadManager.Request> {
	public void Initialize(String uri) {
		setObject(new DownloadManager.Request(Uri.parse(uri)));
	}

	public void setDestinationUri(String uri) {
		getObject().setDestinationUri(Uri.parse(uri));
	}

	public void setNotificationVisibility(int visibility) {
		getObject().setNotificationVisibility(visibility);
	}

	@SuppressWarnings("deprecation")
	public void setVisibleInDownloadsUi(boolean visible) {
		getObject().setVisibleInDownloadsUi(visible);
	}

	public void setTitle(String title) {
		getObject().setTitle(title);
	}

	public void setDescription(String description) {
		getObject().setDescription(description);
	}
}
