// Stand-in for the B4A HttpUtils2 module's HttpJob: one download whose result is raised as
// jobdone(job) on the module that started it.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;

import java.nio.charset.StandardCharsets;

public class httpjob {
	public String _jobname = "";
	public boolean _success = false;
	public String _errormessage = "";
	BA ba;
	byte[] body = new byte[0];

	public String _initialize(BA ba, String name, Object target) {
		this.ba = ba;
		_jobname = name;
		return "";
	}

	/** Fetches the link off the main thread. */
	public String _download(String link) {
		httputils2service.submitJob(this, link);
		return "";
	}

	public String _getstring() {
		return new String(body, StandardCharsets.UTF_8);
	}

	public String _release() {
		body = new byte[0];
		return "";
	}
}
