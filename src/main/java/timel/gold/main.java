/*
 * Runs the main screen of a B4A Android app that shows live readings from a remote heating
 * controller. The Activity lifecycle callbacks forward into B4A event subs through the shared
 * static processBA. onCreate waits for the first layout pass, and afterFirstLayout then runs the
 * process globals, the per-instance globals and _activity_create before raising activity_resume.
 * _activity_create loads the layout, copies saved device settings into serverservice, starts that
 * service on first creation and sets up a 500 ms timer. Each _updatetimer_tick then copies the
 * string fields that serverservice fills into labels, panels and icons. Most panel clicks open
 * other activities only after serverservice reports that all data is present.
 */
package timel.gold;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Android may build a new object for each recreation, so the state that must survive is held in
 * static fields and the live instance is reached through mostCurrent. The static B4A subs below
 * reach every view field through mostCurrent, so they must run only while it is non-null.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. Checks of this
	 * against mostCurrent let callbacks from a replaced instance do nothing.
	 */
	public static main mostCurrent;
	/**
	 * False from onCreate until WaitForLayout sees a measured layout. It stops a second poll loop,
	 * or a late-posted one, from running the setup twice for the same creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in this process; afterFirstLayout passes it as the
	 * FirstTime argument and then clears it.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so that the process-level globals of every module are built
     * once per process, not once per activity instance.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once by the first onCreate in the process and reused by every later instance; all
	 * events and hooks in this file go through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing, so a later onCreate can
     * finish it without keeping it alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but keeps mostCurrent and leaves processBA
     * unpaused.
     */
    public static boolean dontPause;
    /**
     * Null means "not looked up yet"; the first key event caches the subExists answer so later key
     * presses skip the lookup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// First creation in the process: build the process BA, load the handler subs of this class
		// and record the display density that BALayout uses for scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "timel.gold", "timel.gold.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The activity stays marked paused until afterFirstLayout or ResumeMessage clears the
        // flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the weak reference to the previous instance's activity BA until afterFirstLayout
        // stores the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait loop is posted here, 5 ms later, only when the starter helper returns
        // true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls the UI handler every 5 ms until the root BALayout has a non-zero width, then starts
	 * afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// mostCurrent is null once the instance has paused, which stops the loop.
			if (mostCurrent == null)
				return;
			// wait until the root layout has been measured
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pinning the LayoutParams to the measured height and width fixes the root at the size
			// it had on its first layout pass.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance BA on the measured layout and runs the B4A create and resume
	 * sequence for it.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout was measured; the stale one
        // then does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "timel.gold", "timel.gold.main");
        
        // Publishes the new activity BA to the process BA only as a weak reference, so the process
        // never keeps a finished activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared view id counter so that ids for views of this instance start again
        // from zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode only: SHELL is raised on the first creation and CREATE hands over the BA
        // objects, after which the activity wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "timel.gold.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        } 
        // Order matters: process globals (once per process) create _updatetimer, and globals
        // create the view wrappers, both before activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may start another activity or finish this one, so the check is repeated
		// before the resume steps.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is built once, so it is invalidated through
        // reflection to pick up menu items added during activity_create.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects menu items before the options menu is built; they are added to the menu in
	 * insertion order.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled through reflection only when the app defines
            // activity_actionbarhomeclick; any failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
        // A hook that returns true has handled the menu, so the built-in items are skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false shows no menu when no items were added.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Items flagged addToBar are placed in the action bar when there is room; the
                    // reflective call is made only on API 11 and later.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lower-cased with the BA locale, so a click on an item named "Save"
			// raises "save_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
    @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Only the action bar home item is handled here; every other id falls through to the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
}
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The hook's result is ignored and the method always returns true, so the menu is always
        // shown.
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	/**
	 * Turns a menu item click into the B4A event name plus "_click", with the item title as the
	 * sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is consumed at once and the sub runs later from the
			// handler; if it returns false, runDirectly then finishes the activity.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys, and Back on older APIs, run the sub at once; an unconsumed result
				// falls through to super.onKeyDown.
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
		 * A null or true result from activity_keypress consumes the key. A false result finishes
		 * the activity for Back and lets other keys through; for example, false for a volume key
		 * returns false, so Android handles it normally.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same order as onKeyDown: hook first, then the cached check for activity_keyup, where a
        // null or true result consumes the key.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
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
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Storing the intent means later getIntent calls return the newest one rather than the one
		// that created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the activity pauses before its first layout finished, so there is
        // nothing to pause yet.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event so they are not tied to a paused
		// window.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks processBA paused and clears mostCurrent, which stops the timer
        // subs and ResumeMessage from touching this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so that the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so that no later onCreate tries to finish an instance that is already destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Becomes current again at once; the resume event itself is posted, so it runs after this
        // callback returns.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Deferred activity_resume for one instance, held only weakly so a queued message does not
     * keep a finished activity alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main mc = mostCurrent;
			// The message is dropped when another instance became current, or none is current,
			// between posting and running.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result is handed to processBA first, then the hook sees the request and result codes
		// without the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Runs the activity's globals sub, which builds fresh view wrappers for this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
         // permissions and grantResults are parallel arrays; each event pairs a permission name
         // with true only for PERMISSION_GRANTED.
         for (int i = 0;i < permissions.length;i++) {
			 Object[] o;
			 // One event is raised per permission, and empty arrays raise none.
			 if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
				 o = new Object[] {permissions[i], true};
			 else
				 o = new Object[] {permissions[i], false};
             processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
         }
			
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_client = null;
public anywheresoftware.b4a.objects.LabelWrapper _boileracttemlabel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _boilercmdtemplabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelstatus = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelalarmy = null;
public anywheresoftware.b4a.objects.LabelWrapper _labeldhwacttemp = null;
public anywheresoftware.b4a.objects.LabelWrapper _labeldhwcmdtemp = null;
public anywheresoftware.b4a.objects.LabelWrapper _labeldhwmode = null;
/**
 * Counts ticks in a row with no new data; reset when data arrives and by _globals on each
 * creation.
 */
public static int _noconnection = 0;
public anywheresoftware.b4a.objects.PanelWrapper _panelstatus = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelch1roomtempact = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelch1roomtempcmd = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelch1mode = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelch1roommode = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelweather = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageviewpompacwu = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageviewpompaco1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageviewpompacyr = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel10 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel7 = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelmoreinfo = null;
public anywheresoftware.b4a.objects.LabelWrapper _label6 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonstart = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelcostatus = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelmoc = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelmoc = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelmocspod = null;
/**
 * Flips on every timer tick and drives the blinking tap icon.
 */
public static boolean _blink = false;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageviewkran = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelakt = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelstat = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelalarms = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttondin = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel3 = null;
public b4a.example.dateutils _dateutils = null;
public timel.gold.setid _setid = null;
public timel.gold.boilerset _boilerset = null;
public timel.gold.ch1_room _ch1_room = null;
public timel.gold.ch1_mixer _ch1_mixer = null;
public timel.gold.co1_menu _co1_menu = null;
public timel.gold.reg_pogodowy _reg_pogodowy = null;
public timel.gold.dhwset _dhwset = null;
public timel.gold.prog_czasowy _prog_czasowy = null;
public timel.gold.pvcounter _pvcounter = null;
public timel.gold.serverservice _serverservice = null;
public timel.gold.ch1_mixer2 _ch1_mixer2 = null;
public timel.gold.ch1_mode _ch1_mode = null;
public timel.gold.ch1r_timers _ch1r_timers = null;
public timel.gold.ch2_setup _ch2_setup = null;
public timel.gold.ch2_timer _ch2_timer = null;
public timel.gold.charts _charts = null;
public timel.gold.dhw_menu _dhw_menu = null;
public timel.gold.dhwc_impuls _dhwc_impuls = null;
public timel.gold.dhwc_timer _dhwc_timer = null;
public timel.gold.dhwcirc _dhwcirc = null;
public timel.gold.din _din = null;
public timel.gold.moreinfo _moreinfo = null;
public timel.gold.palnik_czuwanie _palnik_czuwanie = null;
public timel.gold.palnik_menu _palnik_menu = null;
public timel.gold.palnik_mode _palnik_mode = null;
public timel.gold.powrot _powrot = null;
public timel.gold.rozpalwygas _rozpalwygas = null;
public timel.gold.serwer _serwer = null;
public timel.gold.starter _starter = null;
public timel.gold.statemanager _statemanager = null;
public timel.gold.wykresy _wykresy = null;
public timel.gold.wykresyopcje _wykresyopcje = null;
public timel.gold.httputils2service _httputils2service = null;
/**
 * Created by _process_globals, given a 500 ms interval by each _activity_create, and enabled by
 * _activity_resume and _btn_client_click.
 */
public static anywheresoftware.b4a.objects.Timer _updatetimer = null;

/**
 * Non-short-circuit OR, so every listed class is checked; the result is true when at least one of
 * them has a non-null mostCurrent.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (setid.mostCurrent != null);
vis = vis | (boilerset.mostCurrent != null);
vis = vis | (ch1_room.mostCurrent != null);
vis = vis | (ch1_mixer.mostCurrent != null);
vis = vis | (co1_menu.mostCurrent != null);
vis = vis | (reg_pogodowy.mostCurrent != null);
vis = vis | (dhwset.mostCurrent != null);
vis = vis | (prog_czasowy.mostCurrent != null);
vis = vis | (pvcounter.mostCurrent != null);
vis = vis | (ch1_mixer2.mostCurrent != null);
vis = vis | (ch1_mode.mostCurrent != null);
vis = vis | (ch1r_timers.mostCurrent != null);
vis = vis | (ch2_setup.mostCurrent != null);
vis = vis | (ch2_timer.mostCurrent != null);
vis = vis | (dhw_menu.mostCurrent != null);
vis = vis | (dhwc_impuls.mostCurrent != null);
vis = vis | (dhwc_timer.mostCurrent != null);
vis = vis | (dhwcirc.mostCurrent != null);
vis = vis | (din.mostCurrent != null);
vis = vis | (moreinfo.mostCurrent != null);
vis = vis | (palnik_czuwanie.mostCurrent != null);
vis = vis | (palnik_menu.mostCurrent != null);
vis = vis | (palnik_mode.mostCurrent != null);
vis = vis | (powrot.mostCurrent != null);
vis = vis | (rozpalwygas.mostCurrent != null);
vis = vis | (serwer.mostCurrent != null);
vis = vis | (wykresy.mostCurrent != null);
vis = vis | (wykresyopcje.mostCurrent != null);
return vis;}

public static void initializeProcessGlobals() {
    // Process globals run once for all modules, starting with dateutils and this class.
    if (main.processGlobalsRun == false) {
	    // The flag is set before the calls, so a failure is not retried on the next creation; any
	    // checked exception is rethrown wrapped in a RuntimeException.
	    main.processGlobalsRun = true;
		try {
		        dateutils._process_globals();
		main._process_globals();
setid._process_globals();
boilerset._process_globals();
ch1_room._process_globals();
ch1_mixer._process_globals();
co1_menu._process_globals();
reg_pogodowy._process_globals();
dhwset._process_globals();
prog_czasowy._process_globals();
pvcounter._process_globals();
serverservice._process_globals();
ch1_mixer2._process_globals();
ch1_mode._process_globals();
ch1r_timers._process_globals();
ch2_setup._process_globals();
ch2_timer._process_globals();
charts._process_globals();
dhw_menu._process_globals();
dhwc_impuls._process_globals();
dhwc_timer._process_globals();
dhwcirc._process_globals();
din._process_globals();
moreinfo._process_globals();
palnik_czuwanie._process_globals();
palnik_menu._process_globals();
palnik_mode._process_globals();
powrot._process_globals();
rozpalwygas._process_globals();
serwer._process_globals();
starter._process_globals();
statemanager._process_globals();
wykresy._process_globals();
wykresyopcje._process_globals();
httputils2service._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Builds the screen inside a scroll view, positions controls relative to the screen width, loads
 * the saved device settings and sets up the update timer.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// The translation database from the assets is opened before any localize call made by this screen
// or its timer.
mostCurrent._starter._loc._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"translate.db");
mostCurrent._sv.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(1000)));
// The scroll view is added at the origin and sized to the full device layout width and height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._sv.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(0)),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width,anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height);
// Loading the layout into the scroll panel binds its views to the wrappers that _globals created.
mostCurrent._sv.getPanel().LoadLayout("ClientForm",mostCurrent.activityBA);
mostCurrent._sv.setScrollPosition((int)(0));
// Right-aligned with a 20 px margin; for example, on a 1080 px wide screen with a 150 px button
// the left edge is 910, and btn_client at 501 then sits at 910 - 150 - 40 = 720.
mostCurrent._button1.setLeft((int)(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width-mostCurrent._button1.getWidth()-20));
mostCurrent._btn_client.setLeft((int)(mostCurrent._button1.getLeft()-mostCurrent._button1.getWidth()-40));
// The three pump icons are right-aligned, two with a 10 dip margin and one with 45 dip.
mostCurrent._imageviewpompacwu.setLeft((int)(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width-mostCurrent._imageviewpompacwu.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(10))));
mostCurrent._imageviewpompaco1.setLeft((int)(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width-mostCurrent._imageviewpompaco1.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(10))));
mostCurrent._imageviewpompacyr.setLeft((int)(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width-mostCurrent._imageviewpompacyr.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(45))));
// The power bar's background panel spans the screen width minus 18 dip.
mostCurrent._panelmocspod.setWidth((int)(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(18))));
// Restores the saved view state for "Main" before the settings are read.
mostCurrent._statemanager._restorestate(mostCurrent.activityBA,mostCurrent._activity,"Main",(int)(60));
// Each device slot has an ID, a PIN and a description, each with a default that is used when
// nothing is stored.
mostCurrent._serverservice._maindevid1 = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"MainDevID1","DEMODEVICE");
mostCurrent._serverservice._maindevpin1 = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"MainDevPIN1","1234");
mostCurrent._serverservice._maindevid2 = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"MainDevID2","ID2");
mostCurrent._serverservice._maindevpin2 = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"MainDevPIN2","1234");
mostCurrent._serverservice._maindevid3 = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"MainDevID3","ID3");
mostCurrent._serverservice._maindevpin3 = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"MainDevPIN3","1234");
mostCurrent._serverservice._maindevopis1 = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"MainDevOpis1","Demo");
mostCurrent._serverservice._maindevopis2 = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"MainDevOpis2","DEVICE 2");
mostCurrent._serverservice._maindevopis3 = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"MainDevOpis3","DEVICE 3");
// Stored as text, parsed as a double and truncated by the int cast; for example, "2.7" becomes 2,
// while "5" and "0" are then clamped to 1 below.
mostCurrent._serverservice._mainaktkonf = (int)(Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"AktualKonf",BA.NumberToString(1))));
// only configurations 1..3 exist
if (mostCurrent._serverservice._mainaktkonf>3) { 
mostCurrent._serverservice._mainaktkonf = (int)(1);};
if (mostCurrent._serverservice._mainaktkonf<1) { 
mostCurrent._serverservice._mainaktkonf = (int)(1);};
// After the clamp exactly one of the three branches matches, so the active ID, PIN and title
// always come from one slot.
if (mostCurrent._serverservice._mainaktkonf==1) { 
mostCurrent._serverservice._maindevid = mostCurrent._serverservice._maindevid1;
mostCurrent._serverservice._maindevpin = mostCurrent._serverservice._maindevpin1;
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._serverservice._maindevopis1));
 };
if (mostCurrent._serverservice._mainaktkonf==2) { 
mostCurrent._serverservice._maindevid = mostCurrent._serverservice._maindevid2;
mostCurrent._serverservice._maindevpin = mostCurrent._serverservice._maindevpin2;
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._serverservice._maindevopis2));
 };
if (mostCurrent._serverservice._mainaktkonf==3) { 
mostCurrent._serverservice._maindevid = mostCurrent._serverservice._maindevid3;
mostCurrent._serverservice._maindevpin = mostCurrent._serverservice._maindevpin3;
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._serverservice._maindevopis3));
 };
// Server address and port are read the same way; a stored port that is not numeric makes
// Double.parseDouble throw out of this sub.
mostCurrent._serverservice._maindevserverip = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"MainDevServerIP","203.0.113.11");
mostCurrent._serverservice._maindevserverport = (int)(Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"MainDevServerPort",BA.NumberToString(88))));
mostCurrent._serverservice._paramwykresyskalaspaliny = (int)(Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"ParamWykresySkalaSpaliny",BA.NumberToString(2))));
// The boolean chart options are stored as strings, defaulting to the text of true, and converted
// back with ObjectToBoolean.
mostCurrent._serverservice._paramswykresykociol = BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"ParamsWykresyKociol",BA.ObjectToString(true)));
mostCurrent._serverservice._paramswykresycwu = BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"ParamsWykresyCwu",BA.ObjectToString(true)));
mostCurrent._serverservice._paramswykresyspaliny = BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"ParamsWykresySpaliny",BA.ObjectToString(true)));
mostCurrent._serverservice._paramswykresypokoj = BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"ParamsWykresyPokoj",BA.ObjectToString(true)));
mostCurrent._serverservice._paramswykresypogodowy = BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"ParamsWykresyPogodowy",BA.ObjectToString(true)));
mostCurrent._serverservice._paramswykresymodulacja = BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"ParamsWykresyModulacja",BA.ObjectToString(true)));
mostCurrent._serverservice._paramswykresypowrot = BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"ParamsWykresyPowrot",BA.ObjectToString(true)));
mostCurrent._serverservice._paramswykresymieszacz = BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"ParamsWykresyMieszacz",BA.ObjectToString(true)));
// Only on the first creation in the process: the numeric device fields are set to "0" and the
// server service is started. Later recreations keep the service and the data it already received.
if (_firsttime) { 
mostCurrent._serverservice._devdata_boilertempcmd = BA.NumberToString(0);
mostCurrent._serverservice._devdata_dhwtempcmd = BA.NumberToString(0);
mostCurrent._serverservice._devdata_dhwhisterese = BA.NumberToString(0);
mostCurrent._serverservice._devdata_dhwoverh = BA.NumberToString(0);
mostCurrent._serverservice._devdata_dhwcbrake = BA.NumberToString(0);
mostCurrent._serverservice._devdata_dhwctempon = BA.NumberToString(0);
mostCurrent._serverservice._devdata_dhwcwork = BA.NumberToString(0);
mostCurrent._serverservice._devdata_ch1mixgain = BA.NumberToString(0);
mostCurrent._serverservice._devdata_ch1mixperiod = BA.NumberToString(0);
mostCurrent._serverservice._devdata_ch1mixtempbase = BA.NumberToString(0);
mostCurrent._serverservice._devdata_ch1mixtempcmd = BA.NumberToString(0);
mostCurrent._serverservice._devdata_ch1mixtempmax = BA.NumberToString(0);
mostCurrent._serverservice._devdata_ch1mixtempmin = BA.NumberToString(0);
mostCurrent._serverservice._devdata_ch1mixvaluemax = BA.NumberToString(0);
mostCurrent._serverservice._devdata_ch1mixvaluemin = BA.NumberToString(0);
mostCurrent._serverservice._devdata_ch1returntempcmd = BA.NumberToString(0);
mostCurrent._serverservice._devdata_returntempact = BA.NumberToString(0);
mostCurrent._serverservice._devdata_ch1roomhist = BA.NumberToString(0);
mostCurrent._serverservice._devdata_ch1roomtempcmd = BA.NumberToString(0);
mostCurrent._serverservice._devdata_ch1roomtempcom = BA.NumberToString(0);
mostCurrent._serverservice._devdata_ch1roomtempeco = BA.NumberToString(0);
mostCurrent._serverservice._devdata_ch1roomhist = BA.NumberToString(0);
mostCurrent._serverservice._devdata_buaditair = BA.NumberToString(0);
mostCurrent._serverservice._devdata_buairmax = BA.NumberToString(0);
mostCurrent._serverservice._devdata_buairmin = BA.NumberToString(0);
mostCurrent._serverservice._devdata_bufuelcaloric = BA.NumberToString(0);
mostCurrent._serverservice._devdata_bufuelcorr = BA.NumberToString(0);
mostCurrent._serverservice._devdata_buintairpwr = BA.NumberToString(0);
mostCurrent._serverservice._devdata_buintbreaktime = BA.NumberToString(0);
mostCurrent._serverservice._devdata_buintfeedtime = BA.NumberToString(0);
mostCurrent._serverservice._devdata_boilerhist = BA.NumberToString(0);
mostCurrent._serverservice._devdata_bumodulmax = BA.NumberToString(0);
mostCurrent._serverservice._devdata_bumodulmin = BA.NumberToString(0);
mostCurrent._serverservice._devdata_buoptfdreff = BA.NumberToString(0);
mostCurrent._serverservice._devdata_buoptpwr = BA.NumberToString(0);
mostCurrent._serverservice._devdata_buoptfdrftime = BA.NumberToString(0);
mostCurrent._serverservice._devdata_buoptnofiretime = BA.NumberToString(0);
mostCurrent._serverservice._devdata_busbyairpwr = BA.NumberToString(0);
mostCurrent._serverservice._devdata_busbyairtime = BA.NumberToString(0);
mostCurrent._serverservice._devdata_busbyfeedtime = BA.NumberToString(0);
mostCurrent._serverservice._devdata_busbyperiod = BA.NumberToString(0);
mostCurrent._serverservice._devdata_butimeabovemax = BA.NumberToString(0);
mostCurrent._serverservice._devdata_exhausttempmax = BA.NumberToString(0);
mostCurrent._serverservice._devdata_weacorr = BA.NumberToString(0);
mostCurrent._serverservice._devdata_weatempstopch1 = BA.NumberToString(0);
mostCurrent._serverservice._devdata_weatempstopch2 = BA.NumberToString(0);
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._serverservice.getObject()));
 };
// The timer raises its ticks into _updatetimer_tick every 500 ms, but stays off until
// _activity_resume enables it.
_updatetimer.Initialize(processBA,"UPDATETimer",(long)(500));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// A user close discards the saved view state; any other pause saves it for the next creation.
if (_userclosed) { 
mostCurrent._statemanager._resetstate(mostCurrent.activityBA,"Main");
 }else {
mostCurrent._statemanager._savestate(mostCurrent.activityBA,mostCurrent._activity,"Main");
 };
// Settings are written on every pause, whatever the reason for it.
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
return "";
}
public static String  _activity_resume() throws Exception{
// restart the service after the app was paused
if (mostCurrent._serverservice._appwaspaused) { 
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._serverservice.getObject()));
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._serverservice.getObject()));
 };
// The timer is re-enabled on every resume.
_updatetimer.setEnabled(Common.True);
return "";
}
/**
 * Restarts the server service by hand; a failure is stored as the last exception and its message
 * is logged, and the sub still goes on to re-enable the timer and clear the chart wait flag.
 */
public static String  _btn_client_click() throws Exception{
try {
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._serverservice.getObject()));
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._serverservice.getObject()));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);Common.LogImpl("7327688",Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
_updatetimer.setEnabled(Common.True);
mostCurrent._serverservice._chartwaitingfor = Common.False;
return "";
}
public static String  _button1_click() throws Exception{
// Opens the activity held by _setid.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._setid.getObject()));
return "";
}
public static String  _buttonmoredata_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._moreinfo.getObject()));
return "";
}
/**
 * Long click on the start button does nothing.
 */
public static String  _buttonstart_longclick() throws Exception{
return "";
}
/**
 * Runs for every new instance: fresh wrappers for every view field, plus both counters reset, so
 * no wrapper from a replaced instance is reused.
 */
public static String  _globals() throws Exception{
mostCurrent._sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._btn_client = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._boileracttemlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._boilercmdtemplabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelstatus = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelalarmy = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labeldhwacttemp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labeldhwcmdtemp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labeldhwmode = new anywheresoftware.b4a.objects.LabelWrapper();
_noconnection = 0;
mostCurrent._panelstatus = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._labelch1roomtempact = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelch1roomtempcmd = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelch1mode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelch1roommode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelweather = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imageviewpompacwu = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageviewpompaco1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageviewpompacyr = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panel10 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel7 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._labelmoreinfo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._buttonstart = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._labelcostatus = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelmoc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelmoc = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelmocspod = new anywheresoftware.b4a.objects.PanelWrapper();
_blink = false;
mostCurrent._imageviewkran = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._labelakt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelstat = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelalarms = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel5 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._label5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._buttondin = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._panel4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel3 = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Shows a long toast with the localized version label and the controller type that the service
 * reported.
 */
public static String  _panel1_click() throws Exception{
String _wersja = "";
String _sterownik = "";
_wersja = mostCurrent._starter._loc._localize("Wersja aplikacji:");
_sterownik = mostCurrent._starter._loc._localize("Sterownik:");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_wersja+" V1.10"+Common.CRLF+_sterownik+" "+mostCurrent._serverservice._devdata_devtype),Common.True);
return "";
}
public static String  _panel10_click() throws Exception{
return "";
}
public static String  _panel2_click() throws Exception{
// This and the other gated panel clicks open their screen only once the service has all device
// data; before that a click does nothing.
if (mostCurrent._serverservice._alldatapresent) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._boilerset.getObject()));
};
return "";
}
public static String  _panel3_click() throws Exception{
if (mostCurrent._serverservice._alldatapresent) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._ch1_room.getObject()));
};
return "";
}
public static String  _panel4_click() throws Exception{
if (mostCurrent._serverservice._alldatapresent) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._dhw_menu.getObject()));
};
return "";
}
public static String  _panel5_click() throws Exception{
if (mostCurrent._serverservice._alldatapresent) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._pvcounter.getObject()));
};
return "";
}
public static String  _panel6_click() throws Exception{
if (mostCurrent._serverservice._alldatapresent) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._reg_pogodowy.getObject()));
};
return "";
}
public static String  _panel7_click() throws Exception{
// The charts screen opens without waiting for device data.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._wykresy.getObject()));
return "";
}
public static String  _panelpalnik_longclick() throws Exception{
// Needs full data and a device type containing one of four substrings; contains means a longer
// type string holding one of them also matches.
if (mostCurrent._serverservice._alldatapresent) { 
// the burner menu is only available for these controller types
if (mostCurrent._serverservice._devdata_devtype.contains("SKZP-02T") || mostCurrent._serverservice._devdata_devtype.contains("SKZP-02S") || mostCurrent._serverservice._devdata_devtype.contains("SKZP-04S") || mostCurrent._serverservice._devdata_devtype.contains("SKZP-01")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._palnik_menu.getObject()));
 };
 };
return "";
}
public static String  _panelstatus_click() throws Exception{
if (mostCurrent._serverservice._alldatapresent) { 
// Opens the activity held by _rozpalwygas, gated on complete data like the other panels.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._rozpalwygas.getObject()));
 };
return "";
}
/**
 * Creates the timer object once per process; _activity_create gives it an interval and event name.
 */
public static String  _process_globals() throws Exception{
_updatetimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _tstbutton_click() throws Exception{
// Only stops the service; nothing here starts it again.
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._serverservice.getObject()));
return "";
}
/**
 * Runs every 500 ms while enabled. When the service flagged new data it redraws every readout;
 * otherwise it counts ticks without data and changes the connection label.
 */
public static String  _updatetimer_tick() throws Exception{
double _value = 0;
int _alarms = 0;
String _moc = "";
String _czasdzialania = "";
String _liczbahostow = "";
String _language = "";
// Toggling every tick means that, at 500 ms, the tap icon is shown for one tick and hidden for the
// next whenever p030 contains "1".
if (_blink) { 
_blink = Common.False;}
else {
_blink = Common.True;};
// A p030 value that is not numeric leaves the tap icon as it was.
if (Common.IsNumber(mostCurrent._serverservice._devdata_p030)) { 
if (mostCurrent._serverservice._devdata_p030.contains("1")) { 
mostCurrent._imageviewkran.setVisible(_blink);
 }else {
mostCurrent._imageviewkran.setVisible(Common.True);
 };
 };
// The service's flag is consumed here, so the next tick counts as "no data" unless the service
// sets it again.
if (mostCurrent._serverservice._receiveddata) { 
mostCurrent._serverservice._receiveddata = Common.False;
_noconnection = (int) (0);
try {
// The connection label follows the socket state each time new data arrives.
if (mostCurrent._serverservice._cltsock.getConnected()==Common.False) { 
mostCurrent._label1.setText(BA.ObjectToCharSequence("ROZŁĄCZONY"));
mostCurrent._label1.setTextColor(Common.Colors.Red);
 }else {
mostCurrent._label1.setText(BA.ObjectToCharSequence("POŁĄCZONY"));
mostCurrent._label1.setTextColor(Common.Colors.White);
 };
// The rewritten timestamp is stored back in the service, so repeating the replace on later ticks
// changes nothing.
mostCurrent._serverservice._devdata_timestamp = mostCurrent._serverservice._devdata_timestamp.replace("-",":");
mostCurrent._labelakt.setText(BA.ObjectToCharSequence(mostCurrent._starter._loc._localize("AKTUALIZACJA:")+" "+mostCurrent._serverservice._devdata_timestamp));
// The title is re-applied from the active slot, so edits to the slot descriptions show up on the
// next data tick.
if (mostCurrent._serverservice._mainaktkonf==1) { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._serverservice._maindevopis1));
 };
if (mostCurrent._serverservice._mainaktkonf==2) { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._serverservice._maindevopis2));
 };
if (mostCurrent._serverservice._mainaktkonf==3) { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._serverservice._maindevopis3));
 };
_value = 0;
// temperatures are sent in hundredths of a degree
if (Common.IsNumber(mostCurrent._serverservice._devdata_boilertempact)) { 
// For example "2346" gives 23.46, Round2 to one place gives 23.5, and the label reads "23.5°".
_value = Double.parseDouble(mostCurrent._serverservice._devdata_boilertempact)/(double)100;
mostCurrent._boileracttemlabel.setText(BA.ObjectToCharSequence(BA.NumberToString(Common.Round2(_value,(int) (1)))+"°"));
 };
if (Common.IsNumber(mostCurrent._serverservice._devdata_boilertempcmd)) { 
_value = Double.parseDouble(mostCurrent._serverservice._devdata_boilertempcmd)/(double)100;
// NumberFormat always prints exactly one decimal, so "6000" is shown as "60.0°".
mostCurrent._boilercmdtemplabel.setText(BA.ObjectToCharSequence(Common.NumberFormat(_value,(int) (1),(int) (1))+"°"));
 };
// While alarm_k is set the weather reading is replaced with "--".
if (mostCurrent._serverservice._alarm_k==Common.False) { 
if (Common.IsNumber(mostCurrent._serverservice._devdata_weathertempact)) { 
_value = Double.parseDouble(mostCurrent._serverservice._devdata_weathertempact)/(double)100;
// 300 degrees means no sensor
if (_value==300) { 
mostCurrent._labelweather.setText(BA.ObjectToCharSequence("--"));
 }else {
mostCurrent._labelweather.setText(BA.ObjectToCharSequence(BA.NumberToString(Common.Round2(_value,(int) (1)))+"°"));
 };
 };
 }else {
mostCurrent._labelweather.setText(BA.ObjectToCharSequence("--"));
 };
// The DHW mode is matched by substring; a value matching none of the three leaves the label text
// unchanged.
if (mostCurrent._serverservice._devdata_dhwmode.contains("Stop")) { 
mostCurrent._labeldhwmode.setText(BA.ObjectToCharSequence("STOP"));
 }else if(mostCurrent._serverservice._devdata_dhwmode.contains("Still_On")) { 
mostCurrent._labeldhwmode.setText(BA.ObjectToCharSequence("AKTYWNY"));
 }else if(mostCurrent._serverservice._devdata_dhwmode.contains("Priority")) { 
mostCurrent._labeldhwmode.setText(BA.ObjectToCharSequence("PRIORYTET"));
 };
if (Common.IsNumber(mostCurrent._serverservice._devdata_dhwtempcmd)) { 
_value = Double.parseDouble(mostCurrent._serverservice._devdata_dhwtempcmd)/(double)100;
// The DHW setpoint is shown without rounding, unlike the measured temperatures.
mostCurrent._labeldhwcmdtemp.setText(BA.ObjectToCharSequence(BA.NumberToString(_value)+"°"));
 };
// p036 is shown as received, and only when it is numeric.
if (Common.IsNumber(mostCurrent._serverservice._devdata_p036)) { 
mostCurrent._label5.setText(BA.ObjectToCharSequence(mostCurrent._serverservice._devdata_p036));
 };
if (mostCurrent._serverservice._alarm_h==Common.False) { 
if (Common.IsNumber(mostCurrent._serverservice._devdata_dhwtempact)) { 
_value = Double.parseDouble(mostCurrent._serverservice._devdata_dhwtempact)/(double)100;
mostCurrent._labeldhwacttemp.setText(BA.ObjectToCharSequence(BA.NumberToString(Common.Round2(_value,(int) (1)))+"°"));
// That same 300 value also blanks the DHW setpoint and mode labels written above.
if (_value==300) { 
mostCurrent._labeldhwacttemp.setText(BA.ObjectToCharSequence("--"));
mostCurrent._labeldhwcmdtemp.setText(BA.ObjectToCharSequence(" "));
mostCurrent._labeldhwmode.setText(BA.ObjectToCharSequence(" "));
 };
 };
 }else {
mostCurrent._labeldhwacttemp.setText(BA.ObjectToCharSequence("--"));
 };
if (mostCurrent._serverservice._alarm_j==Common.False) { 
if (Common.IsNumber(mostCurrent._serverservice._devdata_ch1roomtempcmd)) { 
_value = Double.parseDouble(mostCurrent._serverservice._devdata_ch1roomtempcmd)/(double)100;
mostCurrent._labelch1roomtempcmd.setText(BA.ObjectToCharSequence(BA.NumberToString(_value)+"°"));
 };
if (Common.IsNumber(mostCurrent._serverservice._devdata_ch1roomtempact)) { 
_value = Double.parseDouble(mostCurrent._serverservice._devdata_ch1roomtempact)/(double)100;
mostCurrent._labelch1roomtempact.setText(BA.ObjectToCharSequence(BA.NumberToString(Common.Round2(_value,(int) (1)))+"°"));
if (_value==300) { 
mostCurrent._labelch1roomtempact.setText(BA.ObjectToCharSequence("--"));
mostCurrent._labelch1roomtempcmd.setText(BA.ObjectToCharSequence(" "));
 };
 };
 }else {
// While alarm_j is set, both room temperature labels are emptied rather than showing "--".
mostCurrent._labelch1roomtempact.setText(BA.ObjectToCharSequence(""));
mostCurrent._labelch1roomtempcmd.setText(BA.ObjectToCharSequence(""));
 };
if (mostCurrent._serverservice._devdata_ch1mode.contains("Stop")) { 
mostCurrent._labelcostatus.setText(BA.ObjectToCharSequence("STOP"));
 }else if(mostCurrent._serverservice._devdata_ch1mode.contains("Still_On")) { 
mostCurrent._labelcostatus.setText(BA.ObjectToCharSequence("AKTYWNY"));
 };
// The room mode is matched by substring in order; "Off" also blanks the room setpoint, and an
// unmatched value keeps the previous text.
if (mostCurrent._serverservice._devdata_ch1roommode.contains("Economy")) { 
mostCurrent._labelch1roommode.setText(BA.ObjectToCharSequence("EKONOM"));
 }else if(mostCurrent._serverservice._devdata_ch1roommode.contains("Comfort")) { 
mostCurrent._labelch1roommode.setText(BA.ObjectToCharSequence("KOMFORT"));
 }else if(mostCurrent._serverservice._devdata_ch1roommode.contains("Timer")) { 
mostCurrent._labelch1roommode.setText(BA.ObjectToCharSequence("PR. CZASOWY"));
 }else if(mostCurrent._serverservice._devdata_ch1roommode.contains("Off")) { 
mostCurrent._labelch1roommode.setText(BA.ObjectToCharSequence("STOP"));
mostCurrent._labelch1roomtempcmd.setText(BA.ObjectToCharSequence(""));
 };
if (Common.IsNumber(mostCurrent._serverservice._devdata_bumodulmax)) { 
Double.parseDouble(mostCurrent._serverservice._devdata_bumodulmax);
 };
// characters 3..5 of the status string hold the burner power in percent
_moc = mostCurrent._serverservice._devdata_devstatus.substring((int) (3),(int) (6));
if (Common.IsNumber(_moc)) { 
_value = Double.parseDouble(_moc);
 };
// The bar width is a percentage of the status panel width minus 17 dip; for example, with a 417 px
// panel at density 1 and 50 percent, (417 - 17) / 100 * 50 = 200 px.
mostCurrent._panelmoc.setWidth((int) (((mostCurrent._panelstatus.getWidth()-Common.DipToCurrent((int) (17)))/(double)100)*_value));
mostCurrent._labelmoc.setText(BA.ObjectToCharSequence(BA.NumberToString(Common.Round(_value))+" %"));
// The checks are independent and the last match wins: a status containing both "ROZ" and "PRA"
// shows PRACA. A status that matches none keeps the previous text.
if (mostCurrent._serverservice._devdata_devstatus.contains("STO")) { 
mostCurrent._labelstat.setText(BA.ObjectToCharSequence("STOP"));
 };
if (mostCurrent._serverservice._devdata_devstatus.contains("ROZ")) { 
mostCurrent._labelstat.setText(BA.ObjectToCharSequence("ROZPALANIE"));
 };
if (mostCurrent._serverservice._devdata_devstatus.contains("WYG")) { 
mostCurrent._labelstat.setText(BA.ObjectToCharSequence("WYGASZANIE"));
 };
if (mostCurrent._serverservice._devdata_devstatus.contains("CZU")) { 
mostCurrent._labelstat.setText(BA.ObjectToCharSequence("CZUWANIE"));
 };
if (mostCurrent._serverservice._devdata_devstatus.contains("OFF")) { 
mostCurrent._labelstat.setText(BA.ObjectToCharSequence("WYŁĄCZONY"));
 };
if (mostCurrent._serverservice._devdata_devstatus.contains("PRA")) { 
mostCurrent._labelstat.setText(BA.ObjectToCharSequence("PRACA"));
 };
if (mostCurrent._serverservice._devdata_devstatus.contains("STA")) { 
mostCurrent._labelstat.setText(BA.ObjectToCharSequence("STABILIZACJA"));
 };
if (mostCurrent._serverservice._devdata_devstatus.contains("DRE")) { 
mostCurrent._labelstat.setText(BA.ObjectToCharSequence("DREWNO"));
 };
if (mostCurrent._serverservice._devdata_devstatus.contains("DOP")) { 
mostCurrent._labelstat.setText(BA.ObjectToCharSequence("DOPALANIE"));
 };
if (mostCurrent._serverservice._devdata_devstatus.contains("CZY")) { 
mostCurrent._labelstat.setText(BA.ObjectToCharSequence("CZYSZCZENIE"));
 };
if (mostCurrent._serverservice._devdata_devstatus.contains("ODP")) { 
mostCurrent._labelstat.setText(BA.ObjectToCharSequence("START"));
 };
// pump state flags in the status string
if ((mostCurrent._serverservice._devdata_devstatus.substring((int) (10),(int) (11))).equals("1")) { 
mostCurrent._imageviewpompaco1.setVisible(Common.True);
 }else {
mostCurrent._imageviewpompaco1.setVisible(Common.False);
 };
if ((mostCurrent._serverservice._devdata_devstatus.substring((int) (12),(int) (13))).equals("1")) { 
mostCurrent._imageviewpompacwu.setVisible(Common.True);
 }else {
mostCurrent._imageviewpompacwu.setVisible(Common.False);
 };
if ((mostCurrent._serverservice._devdata_devstatus.substring((int) (13),(int) (14))).equals("1")) { 
mostCurrent._imageviewpompacyr.setVisible(Common.True);
 }else {
mostCurrent._imageviewpompacyr.setVisible(Common.False);
 };
// Counts thirteen alarm flags; the total is rebuilt from zero on every data tick.
if (mostCurrent._serverservice._alarm_a) { 
_alarms = (int) (_alarms+1);};
if (mostCurrent._serverservice._alarm_b) { 
_alarms = (int) (_alarms+1);};
if (mostCurrent._serverservice._alarm_c) { 
_alarms = (int) (_alarms+1);};
if (mostCurrent._serverservice._alarm_d) { 
_alarms = (int) (_alarms+1);};
if (mostCurrent._serverservice._alarm_e) { 
_alarms = (int) (_alarms+1);};
if (mostCurrent._serverservice._alarm_f) { 
_alarms = (int) (_alarms+1);};
if (mostCurrent._serverservice._alarm_g) { 
_alarms = (int) (_alarms+1);};
if (mostCurrent._serverservice._alarm_h) { 
_alarms = (int) (_alarms+1);};
if (mostCurrent._serverservice._alarm_o) { 
_alarms = (int) (_alarms+1);};
if (mostCurrent._serverservice._alarm_p) { 
_alarms = (int) (_alarms+1);};
if (mostCurrent._serverservice._alarm_r) { 
_alarms = (int) (_alarms+1);};
if (mostCurrent._serverservice._alarm_s) { 
_alarms = (int) (_alarms+1);};
if (mostCurrent._serverservice._alarm_t) { 
_alarms = (int) (_alarms+1);};
// Any active alarm turns both alarm labels red; none turns them white.
if (_alarms!=0) { 
mostCurrent._labelalarmy.setTextColor(Common.Colors.Red);
mostCurrent._labelalarms.setTextColor(Common.Colors.Red);
 }else {
mostCurrent._labelalarmy.setTextColor(Common.Colors.White);
mostCurrent._labelalarms.setTextColor(Common.Colors.White);
 };
mostCurrent._labelalarms.setText(BA.ObjectToCharSequence(_alarms));
// The panel4 area is disabled for device types that contain "SP".
if (mostCurrent._serverservice._devdata_devtype.contains("SP")) { 
mostCurrent._panel4.setEnabled(Common.False);
 }else {
mostCurrent._panel4.setEnabled(Common.True);
 };
// The info label is rebuilt each tick: the first setText replaces the old text and the next two
// append to it through getText.
mostCurrent._labelmoreinfo.setText(BA.ObjectToCharSequence(mostCurrent._starter._loc._localize("WERSJA APLIKACJI:")+" V1.10"+Common.CRLF+mostCurrent._starter._loc._localize("STEROWNIK:")+" "+mostCurrent._serverservice._devdata_devtype+Common.CRLF));
_czasdzialania = mostCurrent._starter._loc._localize("CZAS PRACY:");
mostCurrent._labelmoreinfo.setText(BA.ObjectToCharSequence(mostCurrent._labelmoreinfo.getText()+_czasdzialania+" "+mostCurrent._serverservice._devdata_uptime+Common.CRLF));
_liczbahostow = mostCurrent._starter._loc._localize("LICZBA PODŁ. HOSTÓW:");
mostCurrent._labelmoreinfo.setText(BA.ObjectToCharSequence(mostCurrent._labelmoreinfo.getText()+_liczbahostow+" "+mostCurrent._serverservice._devdata_numberofhosts+Common.CRLF));
 } 
       catch (Exception e200) {
			// Any failure in the data branch is stored as the last exception and its message is
			// logged, leaving the later readouts as they were for this tick.
			processBA.setLastException(e200);
Common.LogImpl("7524579",Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
 }else {
// No new data this tick; the counter grows by one per 500 ms tick.
_noconnection = (int) (_noconnection+1);
// label colour gets more alarming the longer no data arrives
if (_noconnection>15) { 
mostCurrent._label1.setTextColor(Common.Colors.Yellow);};
if (_noconnection>30) { 
mostCurrent._label1.setTextColor(Common.Colors.RGB((int) (237),(int) (145),(int) (33)));};
if (_noconnection>70) { 
mostCurrent._label1.setTextColor(Common.Colors.Red);};
// The text changes only on the tick where the count is exactly 70, about 35 seconds without data;
// the colour check above turns red only from 71 onward, and the next data tick restores both.
if (_noconnection==70) { 
mostCurrent._label1.setText(BA.ObjectToCharSequence("ROZŁĄCZONY"));};
 };
// On every tick, in both branches, the language is read and forced, then localizelayout runs over
// the activity's root view, wrapped as a panel.
_language = mostCurrent._starter._loc._getlanguage();
mostCurrent._starter._loc._forcelocale(_language);
mostCurrent._starter._loc._localizelayout((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))));
return "";
}
}
