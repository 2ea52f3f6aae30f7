/*
 * Runs a screen that shows comic pages in a WebView: the newest page, cut out of the site's front
 * page, or numbered archive pages. The lifecycle code creates one process-wide BA, waits for the
 * first layout, then raises "globals", "activity_create" and "activity_resume" by name; the
 * runtime maps these to the lowercase underscore static subs below. Each page loads in two steps:
 * an httpjob fetches HTML, then _jobdone cuts an image URL from it and either shows a cached file
 * or queues a DownloadManager request. _dnl_downloadcomplete then displays that download. The subs
 * share state through static fields and the fields of mostCurrent, and the action bar subtitle
 * also holds the current page number.
 */
package de.landarex.penguindevelopers.twokindsviewer;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * B4AActivity lets the runtime add menu items through addMenuItem. Every static event sub below
 * reaches the UI through mostCurrent.
 */
public class online extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. The static subs dereference it, so they
	 * may only run while an instance is in front.
	 */
	public static online mostCurrent;
	/**
	 * Reset on each onCreate so that every new instance waits for its own first layout before
	 * activity_create is raised.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has run. It chooses process BA creation
	 * and is passed to activity_create as firstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created on the first onCreate only. It is static, so later instances and all static subs
	 * raise events through the same object.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem while activity_create runs and read by onCreateOptionsMenu. It stays
     * null until the first item is added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it, so that at most one such instance is kept alive.
     */
    public static WeakReference<Activity> previousOne;
    public static final boolean fullScreen = false;
    	
@Override
	public void onCreate(Bundle savedInstanceState) {
		


super.onCreate(savedInstanceState);
        // The first create in a process builds the process BA and loads the table of subs, so that
        // raiseEvent can find the underscore methods by name. It also records the screen density
        // for layout scaling.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "de.landarex.penguindevelopers.twokindsviewer", "de.landarex.penguindevelopers.twokindsviewer.online");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			// On later creates, the instance remembered at pause time is finished unless it is
			// this same object.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (online).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		
        // mostCurrent is set before any activity BA exists. The shared weak activityBA is cleared
        // until afterFirstLayout builds a new one.
        mostCurrent = this;
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// View sizes are unknown until Android lays the view out, so the rest of creation is
		// deferred to WaitForLayout, which polls every 5 ms.
		afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5);
        
	}
	/**
	 * Reposts itself every 5 ms while the layout width is still 0. For example, if layout
	 * completes after 12 ms, the checks run at about 5, 10 and 15 ms and creation continues at 15.
	 * It stops quietly when afterFirstLayout is already set or no instance is current, for example
	 * after an early pause.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params, fixing the layout at these pixel
			// values before any views are added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and the activity wrapper, runs the globals, then raises
	 * activity_create followed by activity_resume. The identity checks drop the work if another
	 * instance became current in the meantime.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "de.landarex.penguindevelopers.twokindsviewer", "de.landarex.penguindevelopers.twokindsviewer.online");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering at 0 for the views this instance is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The SHELL and CREATE events and the reinitialize step happen only when the runtime
        // reports shell mode.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "de.landarex.penguindevelopers.twokindsviewer.online", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are set up before the per-instance globals. The "globals" event runs
        // _globals, which fills the wrapper fields of mostCurrent; activity_create dereferences
        // all of them, so this order is required.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (online) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create returns, so that sub sees true only during the first
		// creation in the process.
		isFirst = false;
		// If another instance became current while activity_create ran, the resume event is left
		// to that instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (online) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, the options menu is rebuilt through reflection so that it picks up
        // the items added during activity_create. Failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
	}
	/**
	 * The runtime calls this for AddMenuItem and AddMenuItem3. Items keep the order in which they
	 * were added, and that order is the order of the menu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a sub named activity_actionbarhomeclick exists.
            // This class defines one, which finishes the activity.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }  
            }
        catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over menu creation completely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// With no items this returns false, and Android then shows no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // On API 11 and later, items flagged addToBar go on the action bar when there is room.
            // This flag comes from the last argument of AddMenuItem3 in _activity_create.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // The item goes on the action bar when it fits.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The click event name is the item's event name in lowercase plus "_click". For
			// example, "FWRD" becomes "fwrd_click", which runs _fwrd_click, and "Swipe" runs
			// _swipe_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override 
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
 // The up/home button raises activity_actionbarhomeclick and consumes the click. All other items
 // fall through to the default handling.
 if (item.getItemId() == android.R.id.home) {
    processBA.raiseEvent(null, "activity_actionbarhomeclick");
    return true;
    }
     else {
        return super.onOptionsItemSelected(item); 
}}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Returns true so the menu is shown after the hook has had a chance to change it.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a matching sub exists. That check runs on every focus
       // change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<event>_click" with the item's title as the sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Passed as the owning module when the http jobs are initialized.
     */
    public static Class<?> getObject() {
		return online.class;
	}
    /**
     * Null until the first key event. After that they cache whether the key subs exist, so the sub
     * table is searched once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is consumed at once and the event is raised later from the
			// handler. If the sub then returns false, runDirectly finishes the activity. Other
			// keys are raised synchronously, and their result decides whether the default handling
			// runs.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress means the key is consumed. A false result
		 * on Back still closes the activity by calling finish. A false result on any other key
		 * returns false, so the default handling runs.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		// Same rule as onKeyDown: a null or true result from activity_keyup consumes the key.
		// Otherwise the default handling runs.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it rather than the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when a pause arrives before the first layout finished. In that case
        // activity_pause is never raised.
        if (_activity == null)
            return;
        // Dismisses open message boxes, then raises activity_pause, passing isFinishing as
        // userClosed.
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (online) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Clearing mostCurrent stops pending WaitForLayout and ResumeMessage work. An instance
        // that is not finishing is remembered so that the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance no longer needs finishing by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised, so it runs after onResume returns.
        	// ResumeMessage drops it if the instance is no longer the current one by then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Compares identity through the weak reference. A paused instance, or one that was
			// collected, gets no resume event.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (online) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result is handed to the process BA first, so waiting runtime callbacks get it before
		// the hook runs.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises "globals", which runs _globals for the current instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	/**
	 * Any reflection failure becomes a RuntimeException, so creation stops rather than going on
	 * without process globals.
	 */
	public static void initializeProcessGlobals() {
		try {
			// process globals are initialized by the main module
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static String  _tempfile = "";
/**
 * Image URL cut out of the most recent HTML response.
 */
public static String  _imageurl = "";
/**
 * Set by _reload_click. While it is true, the front-page branch of _jobdone skips its cached-file
 * check; the flag is cleared on the download path.
 */
public static boolean  _reload = false;
/**
 * Decides which toast _reload_click shows. It is set after each reload triggered on resume.
 */
public static boolean  _resumereloaded = false;
public anywheresoftware.b4a.objects.StdActionBar _ab = null;
public de.amberhome.actionbarhelper.ActionBarHelper _abh = null;
public anywheresoftware.b4a.objects.WebViewWrapper _wv = null;
public anywheresoftware.b4a.objects.ListViewWrapper _charlist = null;
/**
 * The last value passed to _downloadarchive, kept as given: an Integer, a Double or a bookmark
 * string. It is later rounded back into the subtitle.
 */
public Object _nr = null;
public com.rootsoft.customtoast.CustomToast _ct = null;
public anywheresoftware.b4a.phone.Phone _phone = null;
/**
 * The most recently finished job. Its _jobname, "DL" or "Older", decides the branches in _jobdone
 * and _dnl_downloadcomplete.
 */
public anywheresoftware.b4a.samples.httputils2.httpjob _lastjob = null;
/**
 * Requested archive page as an int. It names the cache file "<reqp>.jpg" and the saved image.
 */
public static int  _reqp = 0;
public static String  _html = "";
public static String  _imagesrc = "";
/**
 * False means the next tab-1 change comes from code. _ab_tabchanged then only sets it back to true
 * instead of loading page 1.
 */
public static boolean  _calledbyuser = false;
public uk.co.martinpearman.b4a.downloadmanager.B4ADownloadManager _dnl = null;
public uk.co.martinpearman.b4a.downloadmanager.RequestWrapper _dnq = null;
public de.amberhome.objects.preferenceactivity.PreferenceManager _manager = null;
/**
 * _dl is the front-page job, named "DL" in _activity_create. _dlc is reinitialized as "Older" for
 * each archive request.
 */
public anywheresoftware.b4a.samples.httputils2.httpjob _dl = null;
public anywheresoftware.b4a.samples.httputils2.httpjob _dlc = null;
public de.amberhome.navdrawer.NavigationDrawer _drawer = null;
/**
 * True from the first activity_create until the first tab-0 change event, so that event does not
 * start a second front-page download.
 */
public static boolean  _firststart = false;
public anywheresoftware.b4a.objects.ProgressBarWrapper _spinnerprg = null;
public com.genesis.ProgressLoadToast _plt = null;
public net.garstangs.tabbar.TabBar _tb = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public de.landarex.penguindevelopers.twokindsviewer.main _main = null;
public de.landarex.penguindevelopers.twokindsviewer.characters _characters = null;
public de.landarex.penguindevelopers.twokindsviewer.clearwallimg _clearwallimg = null;
public de.landarex.penguindevelopers.twokindsviewer.clearcache _clearcache = null;
public de.landarex.penguindevelopers.twokindsviewer.deloff _deloff = null;
public de.landarex.penguindevelopers.twokindsviewer.deviantart _deviantart = null;
public de.landarex.penguindevelopers.twokindsviewer.downloadoff _downloadoff = null;
public de.landarex.penguindevelopers.twokindsviewer.offlinereader _offlinereader = null;
public de.landarex.penguindevelopers.twokindsviewer.clearcarimg _clearcarimg = null;
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Runs through the "globals" event before activity_create. It gives each new instance fresh
 * wrapper objects and resets the statics. _calledbyuser starts as true, so a user's switch to tab
 * 1 loads page 1.
 */
public static String  _globals() throws Exception{
mostCurrent._ab = new anywheresoftware.b4a.objects.StdActionBar();
mostCurrent._abh = new de.amberhome.actionbarhelper.ActionBarHelper();
mostCurrent._wv = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._charlist = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._nr = new Object();
mostCurrent._ct = new com.rootsoft.customtoast.CustomToast();
_tempfile = "";
mostCurrent._phone = new anywheresoftware.b4a.phone.Phone();
_imageurl = "";
mostCurrent._lastjob = new anywheresoftware.b4a.samples.httputils2.httpjob();
_reload = anywheresoftware.b4a.keywords.Common.False;
_resumereloaded = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._dnl = new uk.co.martinpearman.b4a.downloadmanager.B4ADownloadManager();
mostCurrent._dnq = new uk.co.martinpearman.b4a.downloadmanager.RequestWrapper();
mostCurrent._manager = new de.amberhome.objects.preferenceactivity.PreferenceManager();
mostCurrent._dl = new anywheresoftware.b4a.samples.httputils2.httpjob();
mostCurrent._dlc = new anywheresoftware.b4a.samples.httputils2.httpjob();
_reqp = 0;
_html = "";
_imagesrc = "";
_calledbyuser = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._drawer = new de.amberhome.navdrawer.NavigationDrawer();
_firststart = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._spinnerprg = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._plt = new com.genesis.ProgressLoadToast();
mostCurrent._tb = new net.garstangs.tabbar.TabBar();
return "";
}
/**
 * The action bar button toggles the navigation drawer.
 */
public static String  _ab_buttonclicked() throws Exception{
if (mostCurrent._drawer.IsDrawerOpen()) { 
mostCurrent._drawer.CloseDrawer();
 }else {
mostCurrent._drawer.OpenDrawer();
 };
return "";
}
/**
 * Tab 0 shows the latest page and tab 1 the archive. When the change comes from code,
 * _calledbyuser is false and the tab-1 path only resets it.
 */
public static String  _ab_tabchanged(int _position,anywheresoftware.b4a.objects.StdActionBar.TabWrapper _tab) throws Exception{
if (_position==0) { 
mostCurrent._ab.setSubtitle("Latest Page");
_progressshow("");
// Until _jobdone replaces _lastjob, the name "Latest" matches neither "DL" nor "Older".
// _dnl_downloadcomplete therefore leaves the subtitle alone.
mostCurrent._lastjob._jobname = "Latest";
// _firststart is set by the first activity_create, which already starts this download. The first
// tab-0 change only clears the flag.
if (_firststart==anywheresoftware.b4a.keywords.Common.True) { 
_firststart = anywheresoftware.b4a.keywords.Common.False;
if (true) return "";
 }else {
mostCurrent._dl._download("http://twokinds.keenspot.com");
 };
 };
// A user's switch to tab 1 starts at archive page 1. A switch from code, through _downloadarchive
// or bookmarks, has set _calledbyuser to false and only clears that flag here.
if (_position==1) { 
if (_calledbyuser==anywheresoftware.b4a.keywords.Common.False) { 
_calledbyuser = anywheresoftware.b4a.keywords.Common.True;
 }else {
mostCurrent._ab.setSubtitle("1");
_downloadarchive(((Object)(1)));
 };
 };
return "";
}
/**
 * The up/home button closes the activity.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Creates the storage folders, builds the action bar tabs, the loading toast, the tab bar, the
 * menu items, the drawer with its chapter list, the WebView, the jobs and the download receiver.
 * It then shows the cached latest image or starts the front-page download.
 */
public static String  _activity_create(boolean _firstTime) throws Exception{
// The folders are created under the external storage root. Their paths are repeated by string in
// every sub below.
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/TwoKinds/");
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/TwoKinds/Cache/");
mostCurrent._ab.Initialize("AB",mostCurrent.activityBA);
mostCurrent._abh.Initialize(mostCurrent.activityBA);
mostCurrent._abh.setShowHomeAsUp(anywheresoftware.b4a.keywords.Common.True);
// The tab order fixes the index meaning relied on across all subs: 0 is the latest page and 1 is
// the archive.
mostCurrent._ab.setNavigationMode(anywheresoftware.b4a.objects.StdActionBar.NAVIGATION_MODE_TABS);
mostCurrent._ab.AddTab("Latest");
mostCurrent._ab.AddTab("Older");
mostCurrent._plt.Initialize(mostCurrent.activityBA,"Loading...",anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._plt.YTranslation(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent(10));
mostCurrent._plt.BackgroundColor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._tb.Initialize(mostCurrent.activityBA,"TH");
mostCurrent._tb.AddTab("Current Page",10,(Drawable)(anywheresoftware.b4a.keywords.Common.Null),(Drawable)(anywheresoftware.b4a.keywords.Common.Null),(Drawable)(anywheresoftware.b4a.keywords.Common.Null),(Drawable)(anywheresoftware.b4a.keywords.Common.Null),0);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._tb.getObject()),0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(42));
// A last argument of True marks the item for the action bar (addToBar), placed there when it fits.
mostCurrent._activity.AddMenuItem3("Back","Back",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.png").getObject(),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddMenuItem3("Next","FWRD",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fwrd.png").getObject(),anywheresoftware.b4a.keywords.Common.True);
// The "Reload" item raises "swipe_click", which forwards to _reload_click.
mostCurrent._activity.AddMenuItem("Reload","Swipe");
mostCurrent._activity.AddMenuItem3("Jump...","JMP",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_goto.png").getObject(),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.AddMenuItem("Chapter","Chapter");
mostCurrent._activity.AddMenuItem("Save as Image","SaIMG");
mostCurrent._activity.AddMenuItem("Copy to Clipboard","CP");
mostCurrent._activity.AddMenuItem("Open in Browser","Browser");
mostCurrent._activity.AddMenuItem("Bookmarks","BookMarks");
// The drawer is 70% of the screen width when height exceeds width, and 47% otherwise. For example,
// 720 px wide in portrait gives 504 px.
if (mostCurrent._activity.getHeight()>mostCurrent._activity.getWidth()) { 
mostCurrent._drawer.Initialize(mostCurrent.activityBA,"DRaw",anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), mostCurrent._activity.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(70,mostCurrent.activityBA));
 }else {
mostCurrent._drawer.Initialize(mostCurrent.activityBA,"DRaw",anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), mostCurrent._activity.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(47,mostCurrent.activityBA));
 };
mostCurrent._drawer.getNavigationPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Only the first creation in the process sets _firststart.
if (_firstTime) { 
_firststart = anywheresoftware.b4a.keywords.Common.True;};
mostCurrent._charlist.Initialize(mostCurrent.activityBA,"CharList");
mostCurrent._wv.Initialize(mostCurrent.activityBA,"WV");
mostCurrent._charlist.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._charlist.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// Row positions map to archive pages in _charlist_itemclick. For example, the second "Chapter 6"
// row is position 7 and opens page 162. Inserting a row shifts every later mapping.
mostCurrent._charlist.AddTwoLines("Prologue","");
mostCurrent._charlist.AddTwoLines("Chapter 1","");
mostCurrent._charlist.AddTwoLines("Chapter 2","I love and I hate!");
mostCurrent._charlist.AddTwoLines("Chapter 3","Never Forget, Never Remember!");
mostCurrent._charlist.AddTwoLines("Chapter 4","Old Friends");
mostCurrent._charlist.AddTwoLines("Chapter 5","The Weight of Armor");
mostCurrent._charlist.AddTwoLines("Chapter 6","Part 1");
mostCurrent._charlist.AddTwoLines("Chapter 6","Part 2");
mostCurrent._charlist.AddTwoLines("Chapter 7","Instincts");
mostCurrent._charlist.AddTwoLines("Chapter 8","A Peaceful Retreat");
mostCurrent._charlist.AddTwoLines("Chapter 9","Troubled Waters");
mostCurrent._charlist.AddTwoLines("Chapter 10"," Loyalty or Honor");
mostCurrent._charlist.AddTwoLines("Chapter 11"," No Pressure");
mostCurrent._charlist.AddTwoLines("Chapter 12"," The Morning");
mostCurrent._charlist.AddTwoLines("Chapter 13"," Embarking Again");
mostCurrent._charlist.AddTwoLines("Chapter 14"," Mutiny");
mostCurrent._charlist.AddTwoLines("Chapter 15"," Haunted");
mostCurrent._charlist.AddTwoLines("Chapter 16"," Confessions");
mostCurrent._charlist.AddTwoLines("Anniversary","10th Anniversary Chapter");
mostCurrent._charlist.AddTwoLines("Chapter 17"," Stranded");
mostCurrent._charlist.AddTwoLines("Chapter 18","Coming Home");
// In portrait, the list and the WebView below are 48 dip shorter than the activity. In landscape
// they take its full height.
if (mostCurrent._activity.getHeight()>mostCurrent._activity.getWidth()) { 
mostCurrent._drawer.getNavigationPanel().AddView(mostCurrent._charlist.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(48));
 }else {
mostCurrent._drawer.getNavigationPanel().AddView(mostCurrent._charlist.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),mostCurrent._activity.getHeight());
 };
if (mostCurrent._activity.getHeight()>mostCurrent._activity.getWidth()) { 
mostCurrent._drawer.getContentPanel().AddView(mostCurrent._wv.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(48));
 }else {
mostCurrent._drawer.getContentPanel().AddView(mostCurrent._wv.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),mostCurrent._activity.getHeight());
 };
// The name "DL" is what _jobdone checks to pick the front-page parsing branch.
mostCurrent._dl._initialize(processBA,"DL",getObject());
mostCurrent._ct.Initialize(processBA);
mostCurrent._spinnerprg.Initialize(mostCurrent.activityBA,"");
mostCurrent._spinnerprg.setIndeterminate(anywheresoftware.b4a.keywords.Common.True);
// The 50 dip spinner is centered horizontally, and its bottom edge sits at mid-height. For
// example, at 720 px width and density 2 its left edge is 360 − 50 = 310 px, so it spans 310 to
// 410 px.
mostCurrent._drawer.getContentPanel().AddView(mostCurrent._spinnerprg.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent(50,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(25),anywheresoftware.b4a.keywords.Common.PerYToCurrent(50,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(50),anywheresoftware.b4a.keywords.Common.DipToCurrent(50),anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
mostCurrent._spinnerprg.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._spinnerprg.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Registered under "DNL", so finished downloads raise _dnl_downloadcomplete.
mostCurrent._dnl.RegisterReceiver(processBA,"DNL");
// With the "Cache" preference on and a cached latest image present, that image is shown and no
// request is made. Otherwise the front page is fetched.
if (mostCurrent._manager.GetBoolean("Cache")==anywheresoftware.b4a.keywords.Common.True) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/TwoKinds/Cache/","LatestComicPage.jpg")) { 
mostCurrent._wv.LoadUrl("file://"+anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/TwoKinds/Cache/LatestComicPage.jpg");
mostCurrent._activity.setTitle("Cached Version");
mostCurrent._ab.setSubtitle("Latest Page");
if (true) return "";
 };
 };
mostCurrent._dl._download("http://twokinds.keenspot.com");
return "";
}
/**
 * When the "Cache" preference is off, every file in the cache folder is deleted on each pause, not
 * only when the user closes the activity. A non-cancelable dialog is shown meanwhile.
 */
public static String  _activity_pause(boolean _userClosed) throws Exception{
anywheresoftware.b4a.objects.collections.List _files = null;
int _i = 0;
if (mostCurrent._manager.GetBoolean("Cache")==anywheresoftware.b4a.keywords.Common.False) { 
_files = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/TwoKinds/Cache/");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,"Shutting Down...",anywheresoftware.b4a.keywords.Common.False);
{
final int step3 = 1;
final int limit3 = _files.getSize()-1;
// Walks indices 0 to size − 1; 3 files give i = 0, 1, 2. An empty folder gives a limit of −1, so
// the body does not run.
for (_i = 0 ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = _i + step3 ) {
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/TwoKinds/Cache/",BA.ObjectToString(_files.Get(_i)));
 }
};
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
return "";
}
public static String  _activity_resume() throws Exception{
// Runs only when both the "Cache" and "FR" preferences are on. The flag is set after the call, so
// the first such reload shows "Getting latest Version..." and later reloads show "Reloading...".
if (mostCurrent._manager.GetBoolean("Cache")==anywheresoftware.b4a.keywords.Common.True && mostCurrent._manager.GetBoolean("FR")==anywheresoftware.b4a.keywords.Common.True) { 
_reload_click();
_resumereloaded = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * The subtitle holds the page number. "Latest Page" is refused, and page 1 or lower shows a
 * message. Otherwise the subtitle minus one is requested as a Double; for example, "12" requests
 * 11.0.
 */
public static String  _back_click() throws Exception{
if ((mostCurrent._ab.getSubtitle()).equals("Latest Page")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("This works only with the Older Pages",anywheresoftware.b4a.keywords.Common.False);
 }else {
if (Double.parseDouble(mostCurrent._ab.getSubtitle())<=1.0) { 
mostCurrent._ct.Show("You're on the first Page. You can't go Back",1700,anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,0,0);
 }else {
_downloadarchive(Double.parseDouble(mostCurrent._ab.getSubtitle())-1.0);
 };
 };
return "";
}
/**
 * Offers create, open and delete. Each bookmark is a file in the Bookmarks folder, named by the
 * user, whose content is the subtitle text, that is, a page number. Menu results other than 0, 1
 * and 2 match no branch.
 */
public static String  _bookmarks_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _files = null;
anywheresoftware.b4a.objects.collections.List _home = null;
anywheresoftware.b4a.objects.collections.List _todelete = null;
anywheresoftware.b4a.objects.collections.List _selected = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog _inputdialog = null;
int _result = 0;
int _zahlf = 0;
int _i = 0;
String _file = "";
mostCurrent._activity.CloseMenu();
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/TwoKinds/Bookmarks/");
_home = new anywheresoftware.b4a.objects.collections.List();
_home.Initialize();
_home.Add((Object)("Create Bookmark"));
_home.Add((Object)("Open Bookmark"));
_home.Add((Object)("Delete Bookmark"));
_result = com.tchart.inputmenu.InputMenuWrapper.Show(_home,"Bookmarks",mostCurrent.activityBA);
if (_result==0) { 
// Tab 0 has no page number in its subtitle, so a bookmark cannot be created there.
if (mostCurrent._ab.getSelectedIndex()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox("You can't add a Bookmark on the Current Page","Error",mostCurrent.activityBA);
if (true) return "";
 };
_inputdialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_inputdialog.setHint("Name");
_inputdialog.Show("Enter a Name for the Bookmark","Add Bookmark","Add","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_inputdialog.getResponse()==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// An empty name is rejected before any file is written.
if ((_inputdialog.getInput()).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Please enter something","Error",mostCurrent.activityBA);
if (true) return "";
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,"Saving Bookmark...",anywheresoftware.b4a.keywords.Common.False);
// the bookmark file is named after the input and holds the page number
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/TwoKinds/Bookmarks/",_inputdialog.getInput(),mostCurrent._ab.getSubtitle());
mostCurrent._ct.ShowBitmap("Bookmark for this Page added",2000,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,0,0,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_menu_bookmark.png").getObject());
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
 };
if (_result==1) { 
_files = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/TwoKinds/Bookmarks/");
if (_files.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Sorry. No Bookmarks found","",mostCurrent.activityBA);
if (true) return "";
 };
// A result of −1 or lower means no bookmark was picked.
_zahlf = anywheresoftware.b4a.keywords.Common.InputList(_files,"Open Bookmark",-1,mostCurrent.activityBA);
if (_zahlf<=-1) { 
if (true) return "";
 }else {
_file = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/TwoKinds/Bookmarks/",BA.ObjectToString(_files.Get(_zahlf)));
anywheresoftware.b4a.keywords.Common.Log(_file);
// The file content is requested as the page. The subtitle and the programmatic selection of tab 1
// repeat what _downloadarchive has set.
_downloadarchive((Object)(_file));
mostCurrent._ab.setSubtitle(_file);
_progressshow("");
_calledbyuser = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._ab.setSelectedIndex(1);
 };
 };
if (_result==2) { 
_todelete = new anywheresoftware.b4a.objects.collections.List();
_todelete.Initialize();
_files = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/TwoKinds/Bookmarks/");
if (_files.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox("No Bookmarks found","",mostCurrent.activityBA);
 }else {
_selected = anywheresoftware.b4a.keywords.Common.InputMultiList(_files,"Select Bookmarks to Delete",mostCurrent.activityBA);
// the dialog returns the indices of the selected files
{
// Indices are turned into file names before anything is deleted. For example, files [a, b, c] with
// selection [0, 2] give [a, c].
final int step39 = 1;
final int limit39 = _selected.getSize()-1;
for (_i = 0 ; (step39 > 0 && _i <= limit39) || (step39 < 0 && _i >= limit39); _i = _i + step39 ) {
_todelete.Add(_files.Get((int) (BA.ObjectToNumber(_selected.Get(_i)))));
 }
};
// An empty selection is reported only after the empty loop above.
if (_selected.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Nothing was deleted","",mostCurrent.activityBA);
if (true) return "";
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,"Deleting...",anywheresoftware.b4a.keywords.Common.False);
{
final int step48 = 1;
final int limit48 = _selected.getSize()-1;
for (_i = 0 ; (step48 > 0 && _i <= limit48) || (step48 < 0 && _i >= limit48); _i = _i + step48 ) {
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/TwoKinds/Bookmarks/",BA.ObjectToString(_todelete.Get(_i)));
 }
};
mostCurrent._ct.ShowBitmap("Bookmark(s) deleted",2000,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,0,0,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"close.png").getObject());
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
 };
return "";
}
public static String  _browser_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _i = null;
_i = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
mostCurrent._ct.Show("Opening Browser...",2000,anywheresoftware.b4a.keywords.Common.Gravity.TOP,0,10);
// Tab 0 opens the site's front page. Otherwise the archive page is opened, with the subtitle as
// its p parameter.
if (mostCurrent._ab.getSelectedIndex()==0) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.OpenBrowser("http://twokinds.keenspot.com")));
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.OpenBrowser("http://twokinds.keenspot.com/archive.php?p="+mostCurrent._ab.getSubtitle())));
 };
return "";
}
/**
 * The chapter menu item only opens the drawer that holds the chapter list.
 */
public static String  _chapter_click() throws Exception{
mostCurrent._drawer.OpenDrawer();
return "";
}
/**
 * Closes the drawer and requests the chapter's first archive page. Positions above 20 request
 * nothing.
 */
public static String  _charlist_itemclick(int _position,Object _value) throws Exception{
_calledbyuser = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._drawer.CloseDrawer();
// first archive page of each chapter in the list
switch (_position) {
case 0: {
_downloadarchive(((Object)(1)));
 break; }
case 1: {
_downloadarchive(((Object)(6)));
 break; }
case 2: {
_downloadarchive(((Object)(21)));
 break; }
case 3: {
_downloadarchive(((Object)(48)));
 break; }
case 4: {
_downloadarchive(((Object)(74)));
 break; }
case 5: {
_downloadarchive(((Object)(104)));
 break; }
case 6: {
_downloadarchive(((Object)(143)));
 break; }
case 7: {
_downloadarchive(((Object)(162)));
 break; }
case 8: {
_downloadarchive(((Object)(196)));
 break; }
case 9: {
_downloadarchive(((Object)(247)));
 break; }
case 10: {
_downloadarchive(((Object)(286)));
 break; }
case 11: {
_downloadarchive(((Object)(347)));
 break; }
case 12: {
_downloadarchive(((Object)(444)));
 break; }
case 13: {
_downloadarchive(((Object)(530)));
 break; }
case 14: {
_downloadarchive(((Object)(596)));
 break; }
case 15: {
_downloadarchive(((Object)(614)));
 break; }
case 16: {
_downloadarchive(((Object)(662)));
 break; }
case 17: {
_downloadarchive(((Object)(717)));
 break; }
case 18: {
_downloadarchive(((Object)(765)));
 break; }
case 19: {
_downloadarchive(((Object)(780)));
 break; }
case 20: {
_downloadarchive(((Object)(848)));
 break; }
}
;
return "";
}
/**
 * Copies the same address that _browser_click would open, chosen the same way by the selected tab.
 */
public static String  _cp_click() throws Exception{
if (mostCurrent._ab.getSelectedIndex()==0) { 
b4a.util.BClipboard.setText(mostCurrent.activityBA,"http://twokinds.keenspot.com");
 }else {
b4a.util.BClipboard.setText(mostCurrent.activityBA,"http://twokinds.keenspot.com/archive.php?p="+mostCurrent._ab.getSubtitle());
 };
mostCurrent._ct.Show("Copied",1000,anywheresoftware.b4a.keywords.Common.Gravity.TOP,0,10);
return "";
}
/**
 * Handles every finished http job. It records the job, caches the raw response, and stops on
 * failure. "DL" results are parsed as the front page and "Older" results as an archive page. Each
 * path ends by showing a cached file or by queuing a DownloadManager request.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
int _errorchoice = 0;
int _browserchoice = 0;
anywheresoftware.b4a.phone.Phone.PhoneIntents _i = null;
String _rounded = "";
mostCurrent._lastjob = _job;
try { 
// The response is written to Cache/HTTPD. If that write throws, the app shows a message and exits.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/TwoKinds/Cache/","HTTPD",_job._getstring());
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
anywheresoftware.b4a.keywords.Common.Msgbox("Fatal Error. Please restart the application","Error",mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
// A failed job shows the error toast. The "More" button (the negative response) shows the job's
// error message.
if (_job._success==anywheresoftware.b4a.keywords.Common.False) { 
_errorchoice = anywheresoftware.b4a.keywords.Common.Msgbox2("There was an error! Check your web connection and try again","Error!","OK","","More",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
_progresshide(anywheresoftware.b4a.keywords.Common.True);
if (_errorchoice==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
anywheresoftware.b4a.keywords.Common.Msgbox(_job._errormessage,"More information...",mostCurrent.activityBA);
 };
if (true) return "";
 };
if ((_job._jobname).equals("DL")) { 
_progressshow("Loading latest page...");
_html = _job._getstring();
_job._release();
// cut the image name out of the latest page's HTML
_imagesrc = _html.substring(_html.indexOf("images/201")+10);
// The cut starts right after the 10 characters of "images/201"; if that marker sits at index 100,
// it starts at 110. The result ends 13 characters before the next "<img", and the URL is rebuilt
// with the same prefix plus ".jpg".
_imagesrc = _imagesrc.substring(0,_imagesrc.indexOf("<img")-13);
_imageurl = "http://twokinds.keenspot.com/images/201"+_imagesrc+".jpg";
// A cut longer than 500 characters is treated as a failed parse. The bundled error image is shown
// and opening the page in the browser is offered.
if (_imagesrc.length()>500) { 
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_imagesrc.length()));
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"error.png",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/TwoKinds/Cache/","error.png");
mostCurrent._wv.LoadUrl("file://"+anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/TwoKinds/Cache/Error.png");
_browserchoice = anywheresoftware.b4a.keywords.Common.Msgbox2("Sorry. This Page cannot displayed within the App :(\nTry to open it in your Browser","","Dismiss","","Open in Browser",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
// "Open in Browser" is the negative button of this dialog.
if (_browserchoice==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_i = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.OpenBrowser("http://twokinds.keenspot.com")));
if (true) return "";
 };
_progresshide(anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
if ((mostCurrent._lastjob._jobname).equals("Older")) { 
mostCurrent._ab.setSubtitle((CharSequence)(mostCurrent._nr));
 };
anywheresoftware.b4a.keywords.Common.Log("-- ID intit: "+_imageurl);
// The latest image always downloads to Cache/LatestComicPage.jpg. _tempfile holds the same URI so
// that _dnl_downloadcomplete can show it.
mostCurrent._dnq.Initialize(_imageurl);
mostCurrent._dnq.setDestinationUri("file://"+anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/TwoKinds/Cache/LatestComicPage.jpg");
_tempfile = "file://"+anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/TwoKinds/Cache/LatestComicPage.jpg";
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()>=android.os.Build.VERSION_CODES.HONEYCOMB) { 
// No download notification is shown.
mostCurrent._dnq.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_HIDDEN);
 };
mostCurrent._dnq.setVisibleInDownloadsUi(anywheresoftware.b4a.keywords.Common.False);
// Without a pending reload, an existing cached latest image is shown and nothing is downloaded.
if (_reload==anywheresoftware.b4a.keywords.Common.False) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/TwoKinds/Cache/LatestComicPage.jpg")) { 
mostCurrent._wv.LoadUrl(_tempfile);
_progresshide(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.setTitle("Cached Version");
if ((mostCurrent._lastjob._jobname).equals("Older")) { 
mostCurrent._ab.setSubtitle((CharSequence)(mostCurrent._nr));
 };
if (true) return "";
 };
 };
_reload = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.setTitle("Online Version");
// Queued through the registered receiver. On completion, _dnl_downloadcomplete loads _tempfile.
mostCurrent._dnl.Enqueue(processBA,mostCurrent._dnq.getObject());
 };
// Archive pages are fetched by _dlc, which _downloadarchive names "Older".
if ((_job._jobname).equals("Older")) { 
_progressshow("Loading Page "+BA.NumberToString(_reqp)+"...");
_html = _job._getstring();
_job._release();
// take the image URL from the first src attribute up to ".jpg"
_imagesrc = _html.substring(_html.indexOf("\" src=\"")+7);
// The cut starts 7 characters past the start of the first `" src="`, just after it, and ends after
// the first ".jpg", which is 4 characters long. For example, "x.jpg\" alt" becomes "x.jpg".
_imagesrc = _imagesrc.substring(0,_imagesrc.indexOf(".jpg")+4);
_imageurl = _imagesrc;
// Fewer than 7 characters counts as no image found. Only the loading toast is shown again, and
// nothing is downloaded.
if (_imageurl.length()<7) { 
_progressshow("Error! Try to Open in Browser");
 }else {
// Tab 0 sets the subtitle to "Latest Page", so an archive result that arrives after the user
// switched back is dropped.
if ((mostCurrent._lastjob._jobname).equals("Older")) { 
if ((mostCurrent._ab.getSubtitle()).equals("Latest Page")) { 
if (true) return "";
 };
try { 
// Rounds _nr back to a whole number for the subtitle; a Double of 11.0 becomes "11". A non-numeric
// _nr is only logged.
_rounded = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(BA.ObjectToNumber(mostCurrent._nr)+0.0));
anywheresoftware.b4a.keywords.Common.Log("-- Runded: "+_rounded);
mostCurrent._ab.setSubtitle(_rounded);
 } 
       catch (Exception e120) {
			processBA.setLastException(e120);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA))+"\nOn line 266");
 };
 };
// A URL longer than 200 characters is treated as a missing page.
if (_imageurl.length()>200) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Something went wrong! Are you sure the page exists? Try an other Page","Error",mostCurrent.activityBA);
_progresshide(anywheresoftware.b4a.keywords.Common.True);
_job._release();
 }else {
anywheresoftware.b4a.keywords.Common.Log("-- Will go with: "+_imageurl);
mostCurrent._dnq.Initialize(_imageurl);
// The file is named after the requested page; page 48 becomes Cache/48.jpg. The same name is
// checked below, so a revisited page loads from the cache without downloading.
mostCurrent._dnq.setDestinationUri("file://"+anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/TwoKinds/Cache/"+BA.NumberToString(_reqp)+".jpg");
anywheresoftware.b4a.keywords.Common.Log("-- Downloaded (DATE): "+_imageurl);
_tempfile = "file://"+anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/TwoKinds/Cache/"+BA.NumberToString(_reqp)+".jpg";
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()>=android.os.Build.VERSION_CODES.HONEYCOMB) { 
mostCurrent._dnq.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_HIDDEN);
mostCurrent._dnq.setVisibleInDownloadsUi(anywheresoftware.b4a.keywords.Common.False);
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/TwoKinds/Cache/"+BA.NumberToString(_reqp)+".jpg")) { 
mostCurrent._wv.LoadUrl(_tempfile);
_progresshide(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.setTitle("Cached Version");
 }else {
mostCurrent._activity.setTitle("Online Version");
mostCurrent._dnl.Enqueue(processBA,mostCurrent._dnq.getObject());
 };
 };
 };
 };
return "";
}
/**
 * Ignores the download id and always shows the latest _tempfile, then shows the success state. For
 * "Older" jobs it rewrites the subtitle as the rounded _nr.
 */
public static String  _dnl_downloadcomplete(long _downloadid) throws Exception{
String _rounded = "";
if ((mostCurrent._lastjob._jobname).equals("DL")) { 
mostCurrent._wv.LoadUrl(_tempfile);
 }else {
mostCurrent._wv.LoadUrl(_tempfile);
 };
_progresshide(anywheresoftware.b4a.keywords.Common.False);
if ((mostCurrent._lastjob._jobname).equals("Older")) { 
_rounded = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(BA.ObjectToNumber(mostCurrent._nr)));
mostCurrent._ab.setSubtitle(_rounded);
 };
return "";
}
/**
 * Numbers below 1 are refused with a toast. Otherwise the tab switch is marked as coming from
 * code, tab 1 is selected, and the archive page is requested. _nr and the subtitle record the
 * number as given, for _jobdone to use when the result arrives.
 */
public static String  _downloadarchive(Object _number) throws Exception{
if (BA.ObjectToNumber(_number)<1) { 
mostCurrent._ct.Show("You can't go back. The Number must be >0",1500,anywheresoftware.b4a.keywords.Common.Gravity.TOP,0,0);
 }else {
_calledbyuser = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._ab.setSelectedIndex(1);
// The cast truncates, so 11.7 becomes page 11.
_reqp = (int) (BA.ObjectToNumber(_number));
_progressshow("Getting Informations...");
// Reinitializing with the name "Older" routes the response into the archive branch of _jobdone.
mostCurrent._dlc._initialize(processBA,"Older",getObject());
anywheresoftware.b4a.keywords.Common.Log("-- Requested (HTTP): "+BA.ObjectToString(_number));
mostCurrent._dlc._download("http://twokinds.keenspot.com/archive.php?p="+BA.ObjectToString(_number));
mostCurrent._nr = _number;
mostCurrent._ab.setSubtitle(BA.ObjectToString(_number));
 };
return "";
}
public static String  _fwrd_click() throws Exception{
String _zahl = "";
if ((mostCurrent._ab.getSubtitle()).equals("Latest Page")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("This works only with the Older Pages",anywheresoftware.b4a.keywords.Common.False);
 }else {
try { 
_downloadarchive(Double.parseDouble(mostCurrent._ab.getSubtitle())+1.0);
_zahl = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(BA.ObjectToNumber(mostCurrent._nr)));
mostCurrent._ab.setSubtitle(_zahl);
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Error!",anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
public static String  _jmp_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.NumberDialog _numberdialog = null;
int _choice = 0;
mostCurrent._activity.CloseMenu();
_numberdialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.NumberDialog();
// The dialog is prefilled with the current page only when the subtitle is numeric.
if (anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._ab.getSubtitle())) { 
_numberdialog.setNumber((int) (Double.parseDouble(mostCurrent._ab.getSubtitle())));
 };
// Three digits limit the entry to 0 to 999. _downloadarchive rejects 0.
_numberdialog.setDigits(3);
_choice = _numberdialog.Show("Jump to page...","Jump","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_choice==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.Log("-- Entered: "+BA.NumberToString(_numberdialog.getNumber()));
_downloadarchive(((Object)(_numberdialog.getNumber())));
_progressshow("");
 };
return "";
}
/**
 * True ends the loading toast in its error state, and false in its success state.
 */
public static String  _progresshide(boolean _withob) throws Exception{
if (_withob==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._plt.Error(mostCurrent.activityBA);
 }else {
mostCurrent._plt.Success(mostCurrent.activityBA);
 };
return "";
}
/**
 * Shows the loading toast.
 */
public static String  _progressshow(String _text) throws Exception{
mostCurrent._plt.show(mostCurrent.activityBA);
return "";
}
public static String  _reload_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _files = null;
int _i = 0;
// Makes the next "DL" result download fresh even if a cached file exists.
_reload = anywheresoftware.b4a.keywords.Common.True;
// The flag only selects the toast text here. The else branch keeps it false.
if (_resumereloaded==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._ct.ShowBitmap("Reloading...",1500,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,0,0,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"refresh_light.png").getObject());
 }else {
_resumereloaded = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._ct.ShowBitmap("Getting latest Version...",1500,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,0,0,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_down.png").getObject());
 };
try { 
// Deletes every cached file, including LatestComicPage.jpg and all numbered pages, so the page
// fetched next downloads again. Errors are only logged.
_files = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/TwoKinds/Cache/");
{
final int step5 = 1;
final int limit5 = _files.getSize()-1;
for (_i = 0 ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = _i + step5 ) {
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/TwoKinds/Cache/",BA.ObjectToString(_files.Get(_i)));
 }
};
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
_progressshow("");
// The page shown is fetched again: the latest page on the first tab, else the archive page.
if (mostCurrent._ab.getSelectedIndex()==0) { 
// Tab 0 fetches the front page again. Otherwise the last requested archive number is requested
// again.
mostCurrent._dl._download("http://twokinds.keenspot.com");
 }else {
_downloadarchive(mostCurrent._nr);
 };
return "";
}
/**
 * Copies the cached image for the selected tab to the external storage root. When that fails with
 * "File name too long", a fixed cache file name is copied instead. Any other failure shows an
 * error toast.
 */
public static String  _saimg_click() throws Exception{
try { 
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(mostCurrent._ab.getSelectedIndex()));
// Tab 0 copies the cached latest image under the name cut out in _jobdone. Other tabs copy the
// image cached for _reqp.
if (mostCurrent._ab.getSelectedIndex()==0) { 
// The saved file name embeds the _imagesrc piece cut out in _jobdone, so a long piece can make
// this copy fail.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/TwoKinds/Cache/","LatestComicPage.jpg",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"latest Comic"+_imagesrc+".jpg");
mostCurrent._ct.ShowBitmap("Image successfuly saved!",1500,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,0,0,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"save_light.png").getObject());
 }else {
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/TwoKinds/Cache/",BA.NumberToString(_reqp)+".jpg",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),BA.NumberToString(_reqp)+".jpg");
mostCurrent._ct.ShowBitmap("Image successfuly saved to the root of your SD-Card!",1500,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,0,0,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"save_light.png").getObject());
 };
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
// Only this exception message leads to the second copy attempt.
if (anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage().contains("File name too long")) { 
try { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/TwoKinds/Cache/","christmas2013.jpg",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Latest Page: christmas2013.jpg");
mostCurrent._ct.ShowBitmap("Image successfuly saved!",1500,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,0,0,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"save_light.png").getObject());
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
mostCurrent._ct.Show("Error",4000,anywheresoftware.b4a.keywords.Common.Gravity.TOP,0,10);
 };
 }else {
mostCurrent._ct.Show("Error. It ist currently not possible to save the latest page as image",4000,anywheresoftware.b4a.keywords.Common.Gravity.TOP,0,10);
 };
 };
return "";
}
/**
 * Event sub of the "Reload" menu item, whose event name is "Swipe".
 */
public static String  _swipe_click() throws Exception{
_reload_click();
return "";
}
}
