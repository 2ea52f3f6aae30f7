// Stand-in for the B4A runtime's WebViewWrapper.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.webkit.WebView;

public class WebViewWrapper extends ViewWrapper<WebView> {
	@Override
	protected WebView newView(Context context) {
		// No web client is set, so no PageFinished event is raised here, unlike B4A.
		return new WebView(context);
	}

	public void LoadUrl(String url) {
		getObject().loadUrl(url);
	}
}
