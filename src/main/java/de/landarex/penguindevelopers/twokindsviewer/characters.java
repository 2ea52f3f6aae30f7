/*
 * Shows character profiles: a drawer lists twenty entries, and picking one fills four labels and a
 * description label with fixed text and shows a matching image, read from a cache folder on
 * external storage or fetched by an enqueued download into that folder. The lifecycle methods in
 * the upper half create a static processBA once per process and wait for the first layout pass.
 * They then hand lowercase event names such as "activity_create", "globals" and "activity_resume"
 * to processBA, and these names match the static underscore-prefixed handlers in the lower half.
 * Those handlers reach views through the static mostCurrent, which onCreate and onResume set and
 * onPause clears, so they need a live instance when they run. Menu items, key presses, drawer
 * clicks and download completions reach handlers the same way, through event names built from
 * prefixes such as "Fplus", "MM" or "DMF".
 */
package de.landarex.penguindevelopers.twokindsviewer;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Keeps one live instance at a time: a new onCreate finishes the instance stored in previousOne.
 * The static fields mostCurrent, processBA, isFirst and afterFirstLayout are shared by every
 * instance in the process.
 */
public class characters extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared to null in onPause; the static handlers below
	 * dereference it without a null check, so they need it non-null whenever they run.
	 */
	public static characters mostCurrent;
	/**
	 * Guards against running afterFirstLayout twice: WaitForLayout returns at once while it is
	 * true, and onCreate resets it to false before posting a new WaitForLayout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout of the process has raised create; it selects between
	 * building processBA and finishing the previous instance in onCreate, and is passed to the
	 * create handler as its first-time flag.
	 */
	static boolean isFirst = true;
    /**
     * Weak reference to an instance that paused without finishing; onCreate finishes that instance
     * when a newer one starts, and onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Static so it outlives single instances: built only on the first onCreate of the process and
     * reused by every later instance.
     */
    public static BA processBA;
    /**
     * Per-instance object built in afterFirstLayout from the layout and processBA; it stays null
     * until then, which is what the check in onResume relies on.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and read by onCreateOptionsMenu; when no item is ever added it stays
     * null and no menu is built.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
    private static boolean processGlobalsRun = false;
	BALayout layout;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // First instance of the process: build processBA on the application context, load handlers
        // from this class and pass the screen density to BALayout. Later instances skip this and
        // reuse the existing processBA.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "de.landarex.penguindevelopers.twokindsviewer", "de.landarex.penguindevelopers.twokindsviewer.characters");
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// An unfinished instance remembered by onPause is finished here so the older copy does
			// not stay alive alongside this one; the p != this test skips the case where the
			// reference points at this same object.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (characters).");
				p.finish();
			}
		}
		// Hooks can run here because processBA exists on both paths; on the first instance it is
		// the one just built.
		processBA.runHook("oncreate", this, null);
		mostCurrent = this;
        // The shared activity reference is cleared until afterFirstLayout stores a reference to
        // the new per-instance object.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the WaitForLayout posted next is not ignored; a flag left true by an earlier
		// instance would make it return at once.
		afterFirstLayout = false;
        // The rest of creation is deferred because the new layout has no size yet; WaitForLayout
        // continues it once a width is known.
        BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * Polls on BA.handler every 5 ms until the layout of mostCurrent has a non-zero width, then
	 * pins the layout params to the measured size and runs afterFirstLayout on that instance. When
	 * no instance is current it stops without reposting.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means no layout pass has happened yet, so the check is reposted for 5
			// ms later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Writing the measured height and width into the layout params fixes the layout at
			// this pixel size from now on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set before the call so any WaitForLayout still queued returns at once instead of
			// repeating creation.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation once the layout has a size: builds the per-instance objects, fills
	 * globals, raises create and then resume, and refreshes the options menu. It returns early
	 * when another instance has become current since the wait began.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "de.landarex.penguindevelopers.twokindsviewer", "de.landarex.penguindevelopers.twokindsviewer.characters");
        
        // Other code reaches the per-instance object through this weak reference on the shared
        // processBA.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell-mode path: raises SHELL on the first run only, then a CREATE event carrying the
        // objects built so far, and reinitializes _activity afterwards.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "de.landarex.penguindevelopers.twokindsviewer.characters", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals from the main class come first, then _globals replaces
        // the view wrappers and resets the string statics, and only after that is activity_create
        // raised, whose handler uses those fresh wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (characters) Create, isFirst = " + isFirst + " **");
        // The event name matches _activity_create below; isFirst is passed as its first-time flag.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after create so later instances take the previous-instance branch in onCreate.
		isFirst = false;
		// Checked again because code run by the create handler can make another instance current;
		// resume is then skipped for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (characters) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is looked up by reflection on Honeycomb and later so the options
        // menu is rebuilt with items added during create; any failure is printed and creation
        // carries on.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	
	/**
	 * Receives items added during create; the list is made on the first item and keeps insertion
	 * order, which is the order onCreateOptionsMenu adds them in. Duplicates are kept.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Builds the menu from menuItems in insertion order. A hook that returns true takes over
	 * completely, and a null list returns false so no menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
		// The home button is enabled only when a home-click handler exists; ActionBar is reached
		// by reflection, and any exception is printed without stopping the menu build.
		if (processBA.subExists("activity_actionbarhomeclick")) {
			Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					getClass().getMethod("getActionBar").invoke(this), true);
		} }
        catch (Exception e) {
			e.printStackTrace();
		}
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			// Items without a drawable keep a text-only entry.
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Items flagged addToBar ask to appear in the action bar when there is room;
                    // below Honeycomb this step is skipped.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul before the listener is made; for example the
			// item added with event name "Fplus" raises "fplus_click", which matches _fplus_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 /**
  * One item id is routed to the home-click event and consumed; every other id goes to the
  * superclass.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Returns true after the hook whatever the hook did, so the menu is still displayed.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * onStart and onStop do nothing beyond the superclass call and their matching hook.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
/**
 * The focus event is raised only when a handler for it exists, with hasFocus as its argument.
 */
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Raises eventName + "_click" with the clicked item's title as sender and reports every click
	 * as handled.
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
     * Returns the class object of this activity for callers that need its type.
     */
    public static Class<?> getObject() {
		return characters.class;
	}
	/**
	 * Tri-state caches: null means subExists has not been asked yet; the first key event stores
	 * the answer so later events skip the lookup.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On Jelly Bean MR2 and later the back key is consumed at once and the handler runs
			// later on BA.handler, so its result cannot change what onKeyDown returns; it can
			// still finish the activity.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys, and back on older versions, run the handler synchronously; a false
				// result lets the superclass handle the key.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runnable that carries the key code in kc for the posted back-key case and calls runDirectly
	 * with it.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from the keypress handler consumes the key. A false result on back
		 * finishes the activity, so back closes this screen unless the handler returns true; a
		 * false result on any other key returns false.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
			return false;
		}
	}
	/**
	 * Same cached lookup as onKeyDown; a null or true result consumes the key, and a false result,
	 * or no handler at all, falls through to the superclass.
	 */
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Stores the new intent so later getIntent calls see it, then passes it to the hook.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * A null _activity means afterFirstLayout has not run yet, so the pause events and hook are
     * skipped.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		// Open message boxes are dismissed before the pause handler runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (characters) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The userClosed argument is isFinishing(): true when the activity is being finished,
        // false when it is only going to the background.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here the static handlers have no instance to work on until onResume sets
        // mostCurrent again.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears previousOne regardless of which instance it currently refers to.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current again; resume is raised later through a posted ResumeMessage
     * rather than directly.
     */
    @Override 
	public void onResume() {
		super.onResume();
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
		if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the resumed activity weakly and raises activity_resume only if that activity is still
     * mostCurrent when the message runs, so a pause that happens first cancels the resume.
     */
    private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (characters) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	/**
	 * Results go to processBA first; the hook then receives the request and result codes but not
	 * the data intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises "globals", matching _globals, which recreates the view wrappers and resets the string
	 * statics.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Calls the static initializeProcessGlobals of the package's main class by reflection; any
     * failure, such as a missing class or method, is rethrown wrapped in a RuntimeException that
     * propagates out of afterFirstLayout.
     */
    public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Profile views: _name, _addinfo, _class and _race are labels from the layout, _besch is a label
 * created in code, _bild holds the character image and _loading is shown while a profile loads.
 */
public anywheresoftware.b4a.objects.LabelWrapper _addinfo = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _bild = null;
public anywheresoftware.b4a.objects.LabelWrapper _class = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _loading = null;
public anywheresoftware.b4a.objects.LabelWrapper _name = null;
public anywheresoftware.b4a.objects.LabelWrapper _race = null;
/**
 * _dmr is the request that _download fills for each missing image, and _dm enqueues it and reports
 * completions under the DMF prefix.
 */
public uk.co.martinpearman.b4a.downloadmanager.RequestWrapper _dmr = null;
public uk.co.martinpearman.b4a.downloadmanager.B4ADownloadManager _dm = null;
public com.rootsoft.customtoast.CustomToast _ct = null;
public anywheresoftware.b4a.objects.LabelWrapper _besch = null;
/**
 * Fades around the image resize: _aout fades the image out before the size change and _ain fades
 * it back in.
 */
public anywheresoftware.b4a.objects.AnimationWrapper _ain = null;
public anywheresoftware.b4a.objects.AnimationWrapper _aout = null;
/**
 * Name last passed to _download; _dmf_downloadcomplete loads that name plus .jpg from the cache
 * folder.
 */
public static String _nm = "";
/**
 * Holds the last image address built by _download.
 */
public static String _url = "";
/**
 * Height and width of _bild captured as text at create time; _aout_animationend compares the
 * current height with _orgh to pick between enlarging and shrinking.
 */
public static String _orgh = "";
public static String _orgw = "";
/**
 * Id of the last enqueued download; completions with any other id are ignored, and _globals leaves
 * it unchanged.
 */
public static long _dmid = 0L;
public de.amberhome.navdrawer.SlideDrawableWrapper _sd = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.StdActionBar _std = null;
public com.maximussoft.msmaterialdrawer.MSMaterialDrawer _md = null;
public com.maximussoft.msmaterialdrawer.MSMaterialDrawerBuilder _mdb = null;
public anywheresoftware.b4a.object.XmlLayoutBuilder _xml = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public de.landarex.penguindevelopers.twokindsviewer.main _main = null;
public de.landarex.penguindevelopers.twokindsviewer.online _online = null;
public de.landarex.penguindevelopers.twokindsviewer.clearwallimg _clearwallimg = null;
public de.landarex.penguindevelopers.twokindsviewer.clearcache _clearcache = null;
public de.landarex.penguindevelopers.twokindsviewer.deloff _deloff = null;
public de.landarex.penguindevelopers.twokindsviewer.deviantart _deviantart = null;
public de.landarex.penguindevelopers.twokindsviewer.downloadoff _downloadoff = null;
public de.landarex.penguindevelopers.twokindsviewer.offlinereader _offlinereader = null;
public de.landarex.penguindevelopers.twokindsviewer.clearcarimg _clearcarimg = null;
/**
 * Toggles the drawer: closes it when it is open, opens it otherwise.
 */
public static String  _ab_buttonclicked() throws Exception{
if (mostCurrent._md.IsDrawerOpen()) { 
mostCurrent._md.CloseDrawer();
 }else {
mostCurrent._md.OpenDrawer();
 };
return "";
}
/**
 * Home button: an open drawer is closed first, and only when it is already closed does home finish
 * the activity.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
if (mostCurrent._md.IsDrawerOpen()) { 
mostCurrent._md.CloseDrawer();
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Loads the layout, creates the cache folder, menu items and drawer, places _besch below the race
 * label, sets up the fades and records the starting image size. The drawer is opened at the end of
 * setup.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("characters",mostCurrent.activityBA);
// This folder is the cache that _download, _dmf_downloadcomplete and _clr_click read, write and
// empty.
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/TwoKinds/Characters/");
// Menu event names Fplus, Fminus and Clr lead to _fplus_click, _fminus_click and _clr_click after
// lowercasing; the first two ask for a place in the action bar.
mostCurrent._activity.AddMenuItem3("Increase Fontsize","Fplus",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"plus.png").getObject(),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddMenuItem3("Decrease Fontsize","Fminus",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"minus.png").getObject(),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddMenuItem("Clear Cache","Clr");
mostCurrent._activity.setTitle("Characters");
// The "MM" prefix gives drawer clicks the event name that matches _mm_itemclick.
mostCurrent._mdb.Initialize(mostCurrent.activityBA,"MM");
mostCurrent._mdb.withTransluscentStatusbar(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mdb.withCloseOnClick(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mdb.AddSectionDrawerItem("Select a character...",anywheresoftware.b4a.keywords.Common.False);
// The integers 0 to 19 passed here in list order match the indexes that _mm_itemclick tests to
// pick a profile.
mostCurrent._mdb.AddPrimaryDrawerItem("Trace",(Drawable)(anywheresoftware.b4a.keywords.Common.Null),(Drawable)(anywheresoftware.b4a.keywords.Common.Null),"",anywheresoftware.b4a.keywords.Common.True,0,"");
mostCurrent._mdb.AddPrimaryDrawerItem("Flora",(Drawable)(anywheresoftware.b4a.keywords.Common.Null),(Drawable)(anywheresoftware.b4a.keywords.Common.Null),"",anywheresoftware.b4a.keywords.Common.True,1,"");
mostCurrent._mdb.AddPrimaryDrawerItem("Keith",(Drawable)(anywheresoftware.b4a.keywords.Common.Null),(Drawable)(anywheresoftware.b4a.keywords.Common.Null),"",anywheresoftware.b4a.keywords.Common.True,2,"");
mostCurrent._mdb.AddPrimaryDrawerItem("Natani",(Drawable)(anywheresoftware.b4a.keywords.Common.Null),(Drawable)(anywheresoftware.b4a.keywords.Common.Null),"",anywheresoftware.b4a.keywords.Common.True,3,"");
mostCurrent._mdb.AddPrimaryDrawerItem("Laura",(Drawable)(anywheresoftware.b4a.keywords.Common.Null),(Drawable)(anywheresoftware.b4a.keywords.Common.Null),"",anywheresoftware.b4a.keywords.Common.True,4,"");
mostCurrent._mdb.AddPrimaryDrawerItem("Raine",(Drawable)(anywheresoftware.b4a.keywords.Common.Null),(Drawable)(anywheresoftware.b4a.keywords.Common.Null),"",anywheresoftware.b4a.keywords.Common.True,5,"");
mostCurrent._mdb.AddPrimaryDrawerItem("Saria",(Drawable)(anywheresoftware.b4a.keywords.Common.Null),(Drawable)(anywheresoftware.b4a.keywords.Common.Null),"",anywheresoftware.b4a.keywords.Common.True,6,"");
mostCurrent._mdb.AddPrimaryDrawerItem("Eric",(Drawable)(anywheresoftware.b4a.keywords.Common.Null),(Drawable)(anywheresoftware.b4a.keywords.Common.Null),"",anywheresoftware.b4a.keywords.Common.True,7,"");
mostCurrent._mdb.AddPrimaryDrawerItem("Kathrin",(Drawable)(anywheresoftware.b4a.keywords.Common.Null),(Drawable)(anywheresoftware.b4a.keywords.Common.Null),"",anywheresoftware.b4a.keywords.Common.True,8,"");
mostCurrent._mdb.AddPrimaryDrawerItem("Mike",(Drawable)(anywheresoftware.b4a.keywords.Common.Null),(Drawable)(anywheresoftware.b4a.keywords.Common.Null),"",anywheresoftware.b4a.keywords.Common.True,9,"");
mostCurrent._mdb.AddPrimaryDrawerItem("Evals",(Drawable)(anywheresoftware.b4a.keywords.Common.Null),(Drawable)(anywheresoftware.b4a.keywords.Common.Null),"",anywheresoftware.b4a.keywords.Common.True,10,"");
mostCurrent._mdb.AddPrimaryDrawerItem("Maren",(Drawable)(anywheresoftware.b4a.keywords.Common.Null),(Drawable)(anywheresoftware.b4a.keywords.Common.Null),"",anywheresoftware.b4a.keywords.Common.True,11,"");
mostCurrent._mdb.AddPrimaryDrawerItem("Karen",(Drawable)(anywheresoftware.b4a.keywords.Common.Null),(Drawable)(anywheresoftware.b4a.keywords.Common.Null),"",anywheresoftware.b4a.keywords.Common.True,12,"");
mostCurrent._mdb.AddPrimaryDrawerItem("[Database error]",(Drawable)(anywheresoftware.b4a.keywords.Common.Null),(Drawable)(anywheresoftware.b4a.keywords.Common.Null),"",anywheresoftware.b4a.keywords.Common.True,13,"");
mostCurrent._mdb.AddPrimaryDrawerItem("Alaric",(Drawable)(anywheresoftware.b4a.keywords.Common.Null),(Drawable)(anywheresoftware.b4a.keywords.Common.Null),"",anywheresoftware.b4a.keywords.Common.True,14,"");
mostCurrent._mdb.AddPrimaryDrawerItem("Nora",(Drawable)(anywheresoftware.b4a.keywords.Common.Null),(Drawable)(anywheresoftware.b4a.keywords.Common.Null),"",anywheresoftware.b4a.keywords.Common.True,15,"");
mostCurrent._mdb.AddPrimaryDrawerItem("Madelyn",(Drawable)(anywheresoftware.b4a.keywords.Common.Null),(Drawable)(anywheresoftware.b4a.keywords.Common.Null),"",anywheresoftware.b4a.keywords.Common.True,16,"");
mostCurrent._mdb.AddPrimaryDrawerItem("Mrs Nibbly",(Drawable)(anywheresoftware.b4a.keywords.Common.Null),(Drawable)(anywheresoftware.b4a.keywords.Common.Null),"",anywheresoftware.b4a.keywords.Common.True,17,"");
mostCurrent._mdb.AddPrimaryDrawerItem("Zen",(Drawable)(anywheresoftware.b4a.keywords.Common.Null),(Drawable)(anywheresoftware.b4a.keywords.Common.Null),"",anywheresoftware.b4a.keywords.Common.True,18,"");
mostCurrent._mdb.AddPrimaryDrawerItem("Sythe",(Drawable)(anywheresoftware.b4a.keywords.Common.Null),(Drawable)(anywheresoftware.b4a.keywords.Common.Null),"",anywheresoftware.b4a.keywords.Common.True,19,"");
// Build turns the configured builder into the drawer used by _ab_buttonclicked and
// _activity_actionbarhomeclick.
mostCurrent._md = mostCurrent._mdb.Build();
mostCurrent._md.OpenDrawer();
mostCurrent._besch.Initialize(mostCurrent.activityBA,"Besch");
// Fills the panel below the race label with 10 dip margins. Example at density 1 with a 400 by 600
// panel and the race label at top 100, height 30: left 10, top 130, width 380, height 600 - 20 -
// 130 = 450.
mostCurrent._panel1.AddView(mostCurrent._besch.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(10),mostCurrent._race.getTop()+mostCurrent._race.getHeight(),mostCurrent._panel1.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent(20),mostCurrent._panel1.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(20)-(mostCurrent._race.getTop()+mostCurrent._race.getHeight()));
mostCurrent._std.Initialize("STD",mostCurrent.activityBA);
mostCurrent._std.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
// Alpha from 0 to 1 fades in and _aout goes from 1 to 0; both last 500 ms.
mostCurrent._ain.InitializeAlpha(mostCurrent.activityBA,"Ain",0,1);
mostCurrent._ain.setDuration(500);
mostCurrent._aout.InitializeAlpha(mostCurrent.activityBA,"Aout",1,0);
mostCurrent._aout.setDuration(500);
// Captured after LoadLayout so they hold the layout size of _bild before any zoom; stored as text
// and parsed back in _aout_animationend.
_orgh = BA.NumberToString(mostCurrent._bild.getHeight());
_orgw = BA.NumberToString(mostCurrent._bild.getWidth());
// An empty .nomedia file marks the TwoKinds folder so the platform media scanner does not index
// the cached images.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/TwoKinds",".nomedia","");
return "";
}
/**
 * No work on pause or resume; the events still arrive here.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Shows the full label text in a message box with no title or buttons, and does nothing when the
 * label is empty; the other label click handlers work the same way.
 */
public static String  _addinfo_click() throws Exception{
if ((mostCurrent._addinfo.getText()).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.Msgbox2(mostCurrent._addinfo.getText(),"","","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
return "";
}
/**
 * Once the fade-in ends, both fades are stopped on the image.
 */
public static String  _ain_animationend() throws Exception{
mostCurrent._ain.Stop(mostCurrent._bild.getObject());
mostCurrent._aout.Stop(mostCurrent._bild.getObject());
return "";
}
/**
 * _aminus_click and _aplus_click repeat the size logic of _fminus_click and _fplus_click.
 */
public static String  _aminus_click() throws Exception{
if (mostCurrent._besch.getTextSize()>5) { 
mostCurrent._name.setTextSize(mostCurrent._name.getTextSize()-1);
mostCurrent._addinfo.setTextSize(mostCurrent._addinfo.getTextSize()-1);
mostCurrent._class.setTextSize(mostCurrent._class.getTextSize()-1);
mostCurrent._race.setTextSize(mostCurrent._race.getTextSize()-1);
mostCurrent._besch.setTextSize(mostCurrent._besch.getTextSize()-1);
 };
return "";
}
/**
 * Runs when the fade-out ends, so the resize happens while the image is faded out; the image is
 * then faded back in with _ain.
 */
public static String  _aout_animationend() throws Exception{
mostCurrent._aout.Stop(mostCurrent._bild.getObject());
// at original height the image is enlarged and centred, otherwise it is shrunk back to the corner
if (mostCurrent._bild.getHeight()==Double.parseDouble(_orgh)) { 
// Example: with _orgh "200" and a 150 by 200 image, it doubles to 300 by 400, and left becomes
// half the screen width minus 150, so the image is centred.
mostCurrent._bild.setWidth(mostCurrent._bild.getWidth()*2);
mostCurrent._bild.setHeight(mostCurrent._bild.getHeight()*2);
mostCurrent._bild.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(50,mostCurrent.activityBA)-mostCurrent._bild.getWidth()/(double)2));
mostCurrent._bild.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent(50,mostCurrent.activityBA)-mostCurrent._bild.getHeight()/(double)2));
mostCurrent._bild.BringToFront();
// The description goes behind so the enlarged image covers it.
mostCurrent._besch.SendToBack();
 }else {
// Halving undoes the doubling: 300 by 400 becomes 150 by 200, which equals _orgh again, so the
// next click enlarges. The int cast rounds an odd size down.
mostCurrent._bild.setHeight((int) (mostCurrent._bild.getHeight()/(double)2));
mostCurrent._bild.setWidth((int) (mostCurrent._bild.getWidth()/(double)2));
mostCurrent._bild.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent(10));
mostCurrent._bild.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent(10));
mostCurrent._bild.SendToBack();
 };
// Fade back in after either branch.
mostCurrent._ain.Start(mostCurrent._bild.getObject());
return "";
}
public static String  _aplus_click() throws Exception{
if (mostCurrent._besch.getTextSize()<25) { 
mostCurrent._name.setTextSize(mostCurrent._name.getTextSize()+1);
mostCurrent._addinfo.setTextSize(mostCurrent._addinfo.getTextSize()+1);
mostCurrent._class.setTextSize(mostCurrent._class.getTextSize()+1);
mostCurrent._race.setTextSize(mostCurrent._race.getTextSize()+1);
mostCurrent._besch.setTextSize(mostCurrent._besch.getTextSize()+1);
 };
return "";
}
public static String  _besch_click() throws Exception{
if ((mostCurrent._besch.getText()).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.Msgbox2(mostCurrent._besch.getText(),"","","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
return "";
}
/**
 * A click only starts the fade-out; the resize waits for _aout_animationend.
 */
public static String  _bild_click() throws Exception{
mostCurrent._aout.Start(mostCurrent._bild.getObject());
return "";
}
public static String  _class_click() throws Exception{
if ((mostCurrent._class.getText()).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.Msgbox2(mostCurrent._class.getText(),"","","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
return "";
}
/**
 * Deletes each file listed in the cache folder while a progress dialog shows, then reports with a
 * toast and hides the dialog.
 */
public static String  _clr_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _dirlist = null;
int _i = 0;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,"Clearing Cache...",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.CloseMenu();
_dirlist = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/TwoKinds/Characters/");
{
final int step12 = 1;
// With an empty folder the limit is -1 and the loop body does not run.
final int limit12 = _dirlist.getSize()-1;
_i = 0;
for (;_i <= limit12 ;_i = _i + step12 ) {
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/TwoKinds/Characters/",BA.ObjectToString(_dirlist.Get(_i)));
 }
};
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Cache Cleared",anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Only the download requested last is handled. The bitmap shown is the file for _nm, the name it
 * was requested for.
 */
public static String  _dmf_downloadcomplete(long _downloadid) throws Exception{
// A completion for an earlier request, whose id _dmid no longer holds, returns without touching
// the image or the progress bar.
if (_downloadid!=_dmid) { 
if (true) return "";
 };
// Loading can fail on an unfinished or damaged file; the catch then shows the bundled error image
// and deletes the cached file, so the next pick of that character downloads it again.
try {
mostCurrent._bild.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/TwoKinds/Characters/",_nm+".jpg").getObject());
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
mostCurrent._bild.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"CharError.png").getObject());
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/TwoKinds/Characters/",_nm+".jpg");
 };
// Hides the progress bar that _mm_itemclick showed, whether the image loaded or not.
mostCurrent._loading.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Shows the image for name _n, loading it from the cache folder when present and otherwise
 * enqueueing a download that _dmf_downloadcomplete finishes. On the download path the progress bar
 * stays visible until that completion.
 */
public static String  _download(String _n) throws Exception{
_nm = _n;
// images are cached on external storage; only missing ones are fetched
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/TwoKinds/Characters/",_n+".jpg")==anywheresoftware.b4a.keywords.Common.False) { 
// File name and address are both built from _n with a .jpg suffix; for example _n "Zen" gives
// Zen.jpg in both.
_url = "http://images.example/apps/TKreader/Characters/"+_n+".jpg";
mostCurrent._dmr.Initialize(_url);
mostCurrent._dmr.setDescription("Please be patient");
mostCurrent._dmr.setVisibleInDownloadsUi(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dmr.setTitle("Loading Image...");
// The download is written straight into the cache folder under the name the Exists check above
// looks for, so the next pick of that character uses the cached branch.
mostCurrent._dmr.setDestinationUri("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/TwoKinds/Characters/",_n+".jpg"));
// Registers for completions under the "DMF" prefix, which matches _dmf_downloadcomplete; this runs
// again on every download.
mostCurrent._dm.RegisterReceiver(processBA,"DMF");
// Overwriting _dmid makes the completion of any earlier pending download be ignored.
_dmid = mostCurrent._dm.Enqueue(processBA,mostCurrent._dmr.getObject());
 }else {
try {
mostCurrent._bild.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/TwoKinds/Characters/",_n+".jpg").getObject());
 } 
       catch (Exception e10) {
			// A cached file that fails to load is deleted so the next pick downloads it; the
			// previously shown bitmap stays on screen.
			processBA.setLastException(e10);
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/TwoKinds/Characters/",_n+".jpg");
 };
mostCurrent._loading.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Lowers all five label sizes by one, but only while _besch is above 5, so the other labels move
 * in step with it. Example: at 6 one click takes _besch to 5 and further clicks do nothing.
 */
public static String  _fminus_click() throws Exception{
if (mostCurrent._besch.getTextSize()>5) { 
mostCurrent._name.setTextSize(mostCurrent._name.getTextSize()-1);
mostCurrent._addinfo.setTextSize(mostCurrent._addinfo.getTextSize()-1);
mostCurrent._class.setTextSize(mostCurrent._class.getTextSize()-1);
mostCurrent._race.setTextSize(mostCurrent._race.getTextSize()-1);
mostCurrent._besch.setTextSize(mostCurrent._besch.getTextSize()-1);
 };
return "";
}
/**
 * Raises all five sizes by one while _besch is below 25; at 24 a click reaches 25 and later clicks
 * stop there.
 */
public static String  _fplus_click() throws Exception{
if (mostCurrent._besch.getTextSize()<25) { 
mostCurrent._name.setTextSize(mostCurrent._name.getTextSize()+1);
mostCurrent._addinfo.setTextSize(mostCurrent._addinfo.getTextSize()+1);
mostCurrent._class.setTextSize(mostCurrent._class.getTextSize()+1);
mostCurrent._race.setTextSize(mostCurrent._race.getTextSize()+1);
mostCurrent._besch.setTextSize(mostCurrent._besch.getTextSize()+1);
 };
return "";
}
/**
 * Raised during each afterFirstLayout before create: replaces each view wrapper and helper with a
 * new object and resets the string statics to empty, leaving _dmid as it was.
 */
public static String  _globals() throws Exception{
mostCurrent._addinfo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bild = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._class = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._loading = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._name = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._race = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._dmr = new uk.co.martinpearman.b4a.downloadmanager.RequestWrapper();
mostCurrent._dm = new uk.co.martinpearman.b4a.downloadmanager.B4ADownloadManager();
mostCurrent._ct = new com.rootsoft.customtoast.CustomToast();
mostCurrent._besch = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ain = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._aout = new anywheresoftware.b4a.objects.AnimationWrapper();
_nm = "";
_url = "";
_orgh = "";
_orgw = "";
mostCurrent._sd = new de.amberhome.navdrawer.SlideDrawableWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._std = new anywheresoftware.b4a.objects.StdActionBar();
mostCurrent._md = new com.maximussoft.msmaterialdrawer.MSMaterialDrawer();
mostCurrent._mdb = new com.maximussoft.msmaterialdrawer.MSMaterialDrawerBuilder();
mostCurrent._xml = new anywheresoftware.b4a.object.XmlLayoutBuilder();
return "";
}
/**
 * Fills the profile labels for the picked drawer index with fixed text and requests the matching
 * image through _download. The progress bar is shown first, and _download or _dmf_downloadcomplete
 * hides it.
 */
public static String  _mm_itemclick(int _position,int _itemindex) throws Exception{
int _choice = 0;
mostCurrent._loading.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The index tests are separate ifs rather than an else chain; since the values differ, at most one
// matches a given index.
if (_itemindex==0) { 
mostCurrent._name.setText("Trace Legacy");
mostCurrent._addinfo.setText("Age: 24 / Gender: Male");
mostCurrent._class.setText("Class: Grand Templar");
mostCurrent._race.setText("Species: Human");
mostCurrent._besch.setText("Trace is usually friendly, shy, and a little naive. However, his personality changes drastically whenever he recalls past memories. Trace was born into a poor family of farmers, but his talents in magic were quickly recognized and at a young age he was recruited into the Templar.  He rose through the ranks and eventually took over the organization as Grand Templar following the death of his first wife. He quickly became known as a tyrant, feared by Humans and Keidran alike. His incredible power allowed him to dominate all those who opposed him. However, his memories were stolen from him, along with his deep-seeded hatred for Keidran. He now travels alongside Flora, a Keidran he befriended in ignorance to the ways he once thought of them. However, his memories are slowly returning, and with them a knowledge of a past he'd rather have remain forgotten.");
_download("Trace");
 };
if (_itemindex==1) { 
mostCurrent._name.setText("Flora");
mostCurrent._addinfo.setText("of the Rainforest Tiger Tribe");
mostCurrent._class.setText("Gen.: Female / Age: ~11 / Lang.: Keidran, Human");
mostCurrent._race.setText("Species: Tiger Keidran");
mostCurrent._besch.setText("Flora is outgoing and strong-willed, but also a romantic. Since childhood her dreams have been of finding a 'true love.' Flora was born in the southern rainforests of her tribe. However, at the age of three her home was attacked by slave traders. Her parents were killed and she was sold into slavery. Flora was lucky enough to be purchased by a friendly human family, who treated her more like a daughter then a slave. Thus, Flora recalls her days of slavery with an unusual fondness. She has no memory of the day her tribe was attacked. Flora eventually was allowed by her human family to return to her people. Due of her knowledge of human nature and language, she was chosen to be a representative of the Tiger Clan and a marriage was arranged between her and a prince of the Wolf Clan. The arrangement fell through, though, when her caravan was attacked. She was saved from the human attackers by Trace, who had just recently lost his memories.");
_download("Flora");
 };
if (_itemindex==2) { 
mostCurrent._name.setText("Keith Keiser");
mostCurrent._addinfo.setText("Gender: Male / Age: 19");
mostCurrent._class.setText("Class: Banished Warrior");
mostCurrent._race.setText("Eastern Basitin");
mostCurrent._besch.setText("Keith acts serious or indifferent most of the time. However, deep down he's really caring and protective. Keith was born on the Basidian Islands, a large landmass located near the mainland. His father was a General of the military. His mother was a soldier, just like all Basitins, but she sheltered him from military life for much of his childhood. Like all Basitins, he did eventually join the military at 8 years of age, late for most Basitins. Keith was blamed for his parents death at the age of 13 and banished from the islands. He was ordered not to return until he brought back the Grand Templar.");
_download("Keith");
 };
if (_itemindex==3) { 
// Choosing Cancel hides the progress bar and returns before any label changes, so the previously
// shown character stays on screen.
_choice = anywheresoftware.b4a.keywords.Common.Msgbox2("Natani section may contain spoilers. Read the comic first","Spoiler Alert!","Show","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_choice==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
mostCurrent._loading.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
mostCurrent._name.setText("Natani");
mostCurrent._addinfo.setText("of the Border Forest Tribe");
mostCurrent._class.setText("Age: ~13 / Class: Magi Brother Assassin / Bi-sexual");
mostCurrent._race.setText("Species: Wolf Keidran");
mostCurrent._besch.setText("A very confused wolf. Natani was forced to live homeless with her brother after her parents and tribe were destroyed by human Templars. She eventually disguised herself as a male and, along with her brother, joined an assassins guild to make ends meet. Due to an accident during an assassination mission, Natani became magically and permanently linked to her brother, and much of her brother's male personality overpowered her own. Though she realizes her body is female, she has convinced herself she is really male. Natani has never had a formal education and is thus illiterate. She cannot write in any language, and can only speak Keidran. She can only understand a few human words. Thus, Natani will often find herself left in the dark during conversations between species.");
_download("Natani");
 };
if (_itemindex==4) { 
mostCurrent._name.setText("Laura");
mostCurrent._addinfo.setText("of the Coastal Fox Tribe");
mostCurrent._class.setText("Gender: Female / Age: ~16");
mostCurrent._race.setText("Species: Fox Keidran");
mostCurrent._besch.setText("Laura has very little self-confidence. She is timid, shy, and emotionally fragile. She tries to avoid conflict and always be polite. Laura's family found Keith washed ashore behind their house after he had been banished. Laura fell in love with Keith and they were to be married, however, events conspired against them and Keith ended up leaving and heading into human territory, where she couldn't follow. After several years, she decided to seek out Keith in the only way she knew how: by traveling to the islands of the Basitin.");
_download("Laura");
 };
if (_itemindex==5) { 
mostCurrent._name.setText("Raine");
mostCurrent._addinfo.setText("");
mostCurrent._class.setText("Gender: Female / Age: ~18");
mostCurrent._race.setText("Species: Human / Keidran");
mostCurrent._besch.setText("In Human form, Raine is a shy and slightly naive young girl. However, due to lack of experience as a Keidran, Raine can sometimes lose herself to the wild nature of her other form. Raine is the daughter of the former Grand Templar. She was born under unusual and unnatural circumstances, and as a result possesses unpredictable magical power. The wild nature of her magic causes her to experience physical transformations between Keidran and Human forms. These transformations are usually kept in check by artifacts enchanted to suppress her magic. Throughout her life, Raine's mother has kept her Keidran form a secret from others in the Templar order, and even Raine herself. But as Raine matures, her bestial side becomes increasingly restless from years of suppression.");
_download("Raine");
 };
if (_itemindex==6) { 
mostCurrent._name.setText("Saria au Gruhen");
mostCurrent._addinfo.setText("");
mostCurrent._class.setText("Gender: Female / Age: N/A");
mostCurrent._race.setText("Species: Human");
mostCurrent._besch.setText(" Saria is soft-spoken and usually shy, but not afraid to speak out when she needs to. Saria was a middle-class daughter of a blacksmith. She learned from an early age to take care of herself. She prefers to work for herself, and has never relied on the help of slaves. Her father brought her to the Templar Academy to work on building armor for the Templars. It was there where she met and fell in love with Trace. They were happily married for a year. However, their marriage was short-lived.");
_download("Saria");
 };
if (_itemindex==7) { 
mostCurrent._name.setText("Eric Vaughan");
mostCurrent._addinfo.setText("");
mostCurrent._class.setText("Gender: Male / Age: 20");
mostCurrent._race.setText("Species: Human");
mostCurrent._besch.setText("Eric likes Keidran. That sums it up pretty nicely. Eric was born into a noble family. He is extremely wealthy, but he tries to stay modest about his money. Eric has a great affinity for Keidran, and uses his vast wealth to purchase a variety of Keidran slaves in cities all over the mainland. Eric is very well-read, but he specializes in Keidran anatomy and physiology. Eric treats all his slaves very well, and most are eternally devoted to him, despite being enslaved.");
_download("Eric");
 };
if (_itemindex==8) { 
mostCurrent._name.setText("Kathrin Vaughan");
mostCurrent._addinfo.setText("Gender: Female / Age: ~10");
mostCurrent._class.setText("");
mostCurrent._race.setText("Species: Mixed Breed Keidran");
mostCurrent._besch.setText("Kathrin has a happy-go-lucky personality. She is a bit naive about most things, having been sheltered as a slave all her life. Kathrin was selectively bred from several generations of Keidran slaves in order to be more physically appealing to humans. Ironically, despite being designed to be a sex slave, Kathrin is incredibly na\u00efve when it comes to sex. Eric gives her much more freedom than his other slaves, but she genuinely enjoys serving him.");
_download("Kathrin");
 };
if (_itemindex==9) { 
mostCurrent._name.setText("Mike");
mostCurrent._addinfo.setText("of the Coastal Fox Tribe");
mostCurrent._class.setText("Gender: Male / Age: ~12");
mostCurrent._race.setText("Class: Slave / Species: Fox Keidran");
mostCurrent._besch.setText("He used to be perfectly satisfied with his lot in life, until the fateful day he came across a black-magic-wielding Basitin. Mike is one of several slaves working under Eric. His job is primarily to maintain Eric's ship. He is good friends with Evals, another slave on Eric's ship.");
_download("Mike");
 };
if (_itemindex==10) { 
mostCurrent._name.setText("Evals");
mostCurrent._addinfo.setText("of the Dog Clan");
mostCurrent._class.setText("Gender: Male / Age: ~13");
mostCurrent._race.setText("Class: Slave / Species: Dog Keidran");
mostCurrent._besch.setText("A typical Keidran slave. Evals is one of several slaves working under Eric. His job is primarily to maintain Eric's ship. He's good friends with Mike, another slave on Eric's ship. Though Evals is larger then Mike, Mike is usually the one who takes charge.");
_download("Evals");
 };
if (_itemindex==11) { 
mostCurrent._name.setText("Maren Taverndatter");
mostCurrent._addinfo.setText("Gender: Female / Age: 20");
mostCurrent._class.setText("Class: Tavern Maid");
mostCurrent._race.setText("Species: Human");
mostCurrent._besch.setText("Maren is bossy and prefers to have things go her way. Maren is the bossy elder of the Taverndatter sisters. She's one of Trace's current 'girlfriends,' though Trace and her were never seriously involved. They met at her tavern as Trace was passing by during his missions. She knew Trace still loved his wife, who had passed away years before; and she knew she was really just being used by Trace as a momentary distraction. But she stayed with him, nontheless.");
_download("Maren");
 };
if (_itemindex==12) { 
mostCurrent._name.setText("Karen Taverndatter");
mostCurrent._addinfo.setText("Gender: Female / Age: 16");
mostCurrent._class.setText("Class: Tavern Maid");
mostCurrent._race.setText("Species: Human");
mostCurrent._besch.setText("Karen is outgoing and excited; she hates being bored and will go out of her way to make things interesting. Karen is the hyperactive younger of the Taverndatter sisters. She doesn't care about races or wars or religions. She just enjoys interesting stuff, and if nothing interesting is happening, she tends to cause it. Karen's extra set of Keidran ears were given to her as a curse by Trace, whom she was annoying. The curse backfired, however, when Karen decided she loved the ears and wanted to keep them.");
_download("Karen");
 };
if (_itemindex==13) { 
mostCurrent._name.setText("[Database Error]");
mostCurrent._addinfo.setText("Gender: Male / Age: 25");
mostCurrent._class.setText("Class: Local Militia");
mostCurrent._race.setText("Species: Human");
mostCurrent._besch.setText("[Database error] is a bit of a musclehead. He tries his best to solve all his poblems with his sword. [Database error] was one of Trace's friends from the Templar Academy. However, he dropped out after a few years when he showed little magical development. He later joined the local militia of his hometown.");
_download("Red");
 };
if (_itemindex==14) { 
mostCurrent._name.setText("Nickolai Alaric");
mostCurrent._addinfo.setText("Male / Age: 19 / Sexuality: Ambiguous");
mostCurrent._class.setText("Class: Master General");
mostCurrent._race.setText("Species: Eastern Basitin");
mostCurrent._besch.setText("Alaric is unusual for a Basitin, openly expressing affection and bending rules and laws whenever possible. Alaric is the Master General of the Eastern Basitin military. He is one of the most powerful men in Basitin society, second only to the king himself. Though he still isn't able to break any laws or rules of society, he's studied them enough to skirt around them as much as possible. He is very fond of Keith, whom he was childhood friends with.");
_download("Alaric");
 };
if (_itemindex==15) { 
mostCurrent._name.setText("Lady Nora");
mostCurrent._addinfo.setText("Female / Age: ~2000");
mostCurrent._class.setText("Class: Shape-shifter");
mostCurrent._race.setText("Species: White Dragon");
mostCurrent._besch.setText(" Nora enjoys meddling in the affairs of mortals. Lady Nora is a little over 20 centuries old, making her one of the oldest and largest dragons of her time. Unlike most dragons, who take little interest in mortals, she enjoys watching Humans, Keidran, and Basitin feud with one another. She will usually only interfere with them to see what might happen. Nora can shape-shift, but she has trouble balancing on two legs. Because of this, she generally only shapeshifts into other four-legged animals, and rarely shapeshifts into a humanoid form.");
_download("LadyNora");
 };
if (_itemindex==16) { 
mostCurrent._name.setText("Madelyn Adelaide");
mostCurrent._addinfo.setText("Female / Age: 13");
mostCurrent._class.setText("Languages: Human, Basitin, Keidran");
mostCurrent._race.setText("Species: Eastern Basitin");
mostCurrent._besch.setText("Hyper and fun-loving when not on the job. Illusive and stalkerish when necessary. The original Stalker Girl. Madelyn Adelaide Is one of the best spies the Basitin have To offer. Using her small size AND uncanny speed, she can typically slip through any trap OR cage... As Long As no one Is looking. When caught, she Is very good at manipulating the emotions of others To her advantage. Her child-like appearance makes her dangerous To those who underestimate her. However, unlike most Basitin, In a head-on fight she Is almost entirely useless, having forgone all combat training For stealth.");
_download("Maddie");
 };
if (_itemindex==17) { 
mostCurrent._name.setText("Mrs Nibbly");
mostCurrent._addinfo.setText("Female / Age: 13");
mostCurrent._class.setText("Class: Squirrel");
mostCurrent._race.setText("Species: Squirrel");
mostCurrent._besch.setText("Hopeless romantic \"Life isn't like one of your novels, Dear.\" Her friends would scoff. \"You go up to one of those monsters and you'll be eaten alive!\" OR at least, that's what they would have said if squirrels could talk. However, Mrs. Nibbly knew one day she was destined to be more than an ordinary housewife. Her dreams at night were filled with images of adventure and romance among the giants. Now, after having lost her husband the winter prior, she decides it's finally time to live her dreams. Though terrified, she stood her ground As the two-legged beast approached, never allowing it To see her fear. AND it was just As she had always imagined! He accepted her! Climbing atop the creature, Mrs. Nibbly knew her life was about To change. What sights would she see? She didn't know or care. All she knew was that she would be sharing it with him - her new, life-long friend and companion. And perhaps one day... more? This section penned by Raine.");
_download("MrsNibbly");
 };
if (_itemindex==18) { 
mostCurrent._name.setText("Zen");
mostCurrent._addinfo.setText("Male / Age: ~14");
mostCurrent._class.setText("Class: Assassin");
mostCurrent._race.setText("Species: Wolf Keidran");
mostCurrent._besch.setText("Light-hearted and optimistic, to a fault. Enjoys teasing his younger sibling relentlessly. The older of the Assassin Brothers. Zen Is very protective of his sibling, the only family he has left after the attack left the both of them orphans. The brothers both joined the assassin's guild, and used their unique mental link to help them conquer otherwise impossible targets. Despite the Assassin Brother's skill and fierce reputation, almost all of the targets they're hired to kill end up dying through indirect means, often by accident or in ways not originally intended by the duo themselves. Somehow, their universal bad luck seems to rub off on others via proxy.");
_download("Zen");
 };
if (_itemindex==19) { 
mostCurrent._name.setText("Sythe");
mostCurrent._addinfo.setText("Male / Age: ~11");
mostCurrent._class.setText("Class: Cowardly Diplomat");
mostCurrent._race.setText("Species: Wolf Keidran");
mostCurrent._besch.setText("Extremely pessimistic and easily frightened in high-stress environments. Sythe Is a pony-tailed wolf most at home far away from battlefields AND conflicts. Raised by his uncle, he was trained his entire life To be a diplomat between humans AND keidran - even spending over a year living among humans back before the borders were closed. Sadly, his perfect human speech AND years of education In interspecies cultures AND politics have so far gone completely To waste since war began breaking out. Internally, Sythe has a very negative View of his own kind - believing that the war Is mostly at the fault of the wolves For provoking the humans In the first place. Ultimately, he would like nothing more than For his life To go back To normal.");
_download("Sythe");
 };
// Reached for any index that did not return early; each of the five labels is lowered by one and
// then raised by one.
mostCurrent._name.setTextSize(mostCurrent._name.getTextSize()-1);
mostCurrent._addinfo.setTextSize(mostCurrent._addinfo.getTextSize()-1);
mostCurrent._class.setTextSize(mostCurrent._class.getTextSize()-1);
mostCurrent._race.setTextSize(mostCurrent._race.getTextSize()-1);
mostCurrent._besch.setTextSize(mostCurrent._besch.getTextSize()-1);
mostCurrent._name.setTextSize(mostCurrent._name.getTextSize()+1);
mostCurrent._addinfo.setTextSize(mostCurrent._addinfo.getTextSize()+1);
mostCurrent._class.setTextSize(mostCurrent._class.getTextSize()+1);
mostCurrent._race.setTextSize(mostCurrent._race.getTextSize()+1);
mostCurrent._besch.setTextSize(mostCurrent._besch.getTextSize()+1);
return "";
}
/**
 * Same message-box pattern as _addinfo_click, for the name label.
 */
public static String  _name_click() throws Exception{
if ((mostCurrent._name.getText()).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.Msgbox2(mostCurrent._name.getText(),"","","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
return "";
}
/**
 * This module declares no process-wide globals, so the handler only returns.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Same message-box pattern as _addinfo_click, for the race label.
 */
public static String  _race_click() throws Exception{
if ((mostCurrent._race.getText()).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.Msgbox2(mostCurrent._race.getText(),"","","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
return "";
}
}
