// Stand-in for the B4A HttpUtils2 module's service: runs each job's request on its own thread
// with java.net (so the JVM's proxy settings apply) and hands the result back on the main thread.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class httputils2service {
	static void submitJob(final httpjob job, final String link) {
		new Thread(new Runnable() {
			public void run() {
				boolean success = false;
				String error = "";
				byte[] body = new byte[0];
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
					if (connection.getResponseCode() / 100 == 2) {
						try (InputStream in = connection.getInputStream()) {
							body = in.readAllBytes();
						}
						success = true;
					} else
						error = connection.getResponseCode() + " " + connection.getResponseMessage();
					connection.disconnect();
				} catch (Exception e) {
					error = e.toString();
				}
				final boolean ok = success;
				final String message = error;
				final byte[] result = body;
				BA.handler.post(new Runnable() {
					public void run() {
						job._success = ok;
						job._errormessage = message;
						job.body = result;
						job.ba.raiseEvent(job, "jobdone", job);
					}
				});
			}
		}, "http job").start();
	}
}
