package de.landarex.penguindevelopers.twokindsviewer;

/**
 * The main module. It holds the process globals, which the activities set up by reflection before
 * their own globals.
 */
public class main {
	private static boolean processGlobalsRun = false;

	/**
	 * Runs each module's _process_globals, once per process.
	 */
	public static void initializeProcessGlobals() {
		if (processGlobalsRun)
			return;
		processGlobalsRun = true;
		try {
			main._process_globals();
			online._process_globals();
			characters._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
