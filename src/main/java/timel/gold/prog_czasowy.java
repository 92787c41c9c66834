/*
 * Shows and edits one of nine stored time programs, each a fixed-width 15-character string held in
 * the serverservice module, and queues the edited string back there for sending. The Activity
 * lifecycle code creates a process-wide BA once, waits for the first layout, then raises globals,
 * activity_create and activity_resume into the static underscore-prefixed handlers. Those handlers
 * share static fields: _gettimerdatafromstr parses the string chosen by _actprogid and the
 * serverservice flags into the plain fields, the send fields hold the edited copy, and
 * _createstrtosend packs that copy back. A 500 ms timer re-parses the stored string and colours
 * the save button's text when the two sets differ.
 */
package timel.gold;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Only one instance is current at a time, tracked in mostCurrent; the static event handlers below
 * reach every view through mostCurrent rather than through an instance reference.
 */
public class prog_czasowy extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, cleared in onPause unless dontPause is set; WaitForLayout,
	 * afterFirstLayout and ResumeMessage compare against it to drop work for an instance that is
	 * no longer current.
	 */
	public static prog_czasowy mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout; reset in each onCreate so a new
	 * instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; passed as the
	 * firstTime argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * When set, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it is another object, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
	BA activityBA;
    ActivityWrapper _activity;
    BALayout layout;
    /**
     * Process-wide BA, created by the first onCreate and reused by later instances; all event
     * dispatch below goes through it.
     */
    public static BA processBA;

    /**
     * Menu entries collected through addMenuItem before the options menu is built; stays null
     * until the first add.
     */
    ArrayList<B4AMenuItem> menuItems;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA, loads the handler table from
		// this class and records the display density for layout scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "timel.gold", "timel.gold.prog_czasowy");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (prog_czasowy).");
				p.finish();
			}
		}
        // Events stay paused until afterFirstLayout has run activity_create, and the shared
        // activityBA is dropped so nothing targets the old activity in the meantime.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here only when startFromActivity returns true; the same
        // WaitForLayout object is handed to it as well.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls on the main handler every 5 ms until the layout has a width, then pins the measured
	 * size and hands over to afterFirstLayout; the two early returns stop a run that is no longer
	 * needed.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// the layout has not been measured yet, check again shortly
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel size into the layout params before any view is added to
			// the root.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-activity BA and wrapper, resets globals, raises activity_create and, if this
	 * instance is still current afterwards, unpauses events and raises activity_resume; each step
	 * relies on the BA objects set up by the one before.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "timel.gold", "timel.gold.prog_czasowy");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart from zero for each new activity layout.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime receives SHELL once per process and CREATE for every instance,
        // and the activity wrapper is rebuilt for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "timel.gold.prog_czasowy", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are set up through the main class before this activity's globals and
        // activity_create run.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (prog_czasowy) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent is rechecked after the handler code has run, and resume is skipped if it
		// changed.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (prog_czasowy) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection, only from Honeycomb on, so the menu is
        // rebuilt with items added during activity_create; failures are only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Items accumulate in order without filtering duplicates, and they appear only when
	 * onCreateOptionsMenu next runs.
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
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
            // Event names are lowercased with the runtime's locale to match the lowercase handler
            // names, e.g. an item with event name Save raises save_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button raises its own event and is consumed; every other id goes to the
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
    // Always returns true, so the menu is shown whatever the hook does.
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
       // The event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Each menu item gets its own listener holding the lowercase event name; a click raises
	 * name_click with the item title as sender and is always consumed.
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
		return prog_czasowy.class;
	}
    /**
     * Cache whether activity_keypress and activity_keyup handlers exist; null means not yet
     * checked, so each lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				// Back is consumed right away and the handler's answer is applied later from the
				// posted runnable.
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs the activity_keypress handler and decides whether the key is consumed: a null or true
	 * result consumes it, a false result for Back finishes the activity, and false for any other
	 * key lets the caller fall through.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Storing the new intent lets later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (mostCurrent != this)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (prog_czasowy) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (prog_czasowy) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is only being paused is remembered so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Dropped here so a later onCreate no longer looks at this instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised inline; before the first layout it is
        	// skipped because afterFirstLayout raises activity_resume itself.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly so a pending message does not keep a closed activity alive; it
     * does nothing unless that activity is still mostCurrent, checked both before and after
     * unpausing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            prog_czasowy current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (prog_czasowy) Resume **");
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA first, then hooks receive only the request and result
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals handler, which replaces every view wrapper and resets the program fields,
	 * putting _actprogid back to 1.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // One event is raised per permission, and grantResults is read at the same index as
            // permissions.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            // For two permissions, one granted and one denied, two activity_permissionresult
            // events are raised, with true and then false.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Looks up the main class of the application package by reflection; any failure, including a
     * missing class or method, is rethrown as an unchecked RuntimeException.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonwyjdz = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonsave = null;
/**
 * Values last parsed from the stored program string; _updatetimer_tick refreshes them every 500
 * ms.
 */
public static int _gstart = 0;
public static int _mstart = 0;
public static int _gstop = 0;
public static int _mstop = 0;
public static int _temperatura = 0;
public static int _dni = 0;
public static boolean _aktywnosc = false;
/**
 * Edited copy of the program that the save button packs and queues; it starts equal to the parsed
 * values and differs once the user changes a field.
 */
public static int _gstartsend = 0;
public static int _mstartsend = 0;
public static int _gstopsend = 0;
public static int _mstopsend = 0;
public static int _temperaturasend = 0;
public static int _dnisend = 0;
public static boolean _aktywnoscsend = false;
/**
 * Number 1 to 9 of the program being shown, kept in range by the id buttons.
 */
public static int _actprogid = 0;
public static String _actdays = "";
/**
 * Last packed program string, 15 characters when every field fits its width.
 */
public static String _strtosend = "";
public static anywheresoftware.b4a.objects.Timer _updatetimer = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttond7 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttond6 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttond5 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttond4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttond3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttond2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttond1 = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonidplus = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonidminus = null;
public anywheresoftware.b4a.objects.EditTextWrapper _editid = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittexttemperatura = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittextgstart = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittextmstart = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext3 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext4 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittextgstop = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittextmstop = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxaktywnosc = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttondplus = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttondminus = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonsetstart = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonsetstop = null;
public anywheresoftware.b4a.objects.LabelWrapper _labeltemperatura = null;
public b4a.example.dateutils _dateutils = null;
public timel.gold.main _main = null;
public timel.gold.setid _setid = null;
public timel.gold.boilerset _boilerset = null;
public timel.gold.ch1_room _ch1_room = null;
public timel.gold.ch1_mixer _ch1_mixer = null;
public timel.gold.co1_menu _co1_menu = null;
public timel.gold.reg_pogodowy _reg_pogodowy = null;
public timel.gold.dhwset _dhwset = null;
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
 * Builds the screen: a scroll view over the device area holding the timery layout, labelled day
 * buttons sized to the width and temperature fields hidden when _timercirc is set; then it loads
 * the selected program, copies it into the send fields, shows it and starts the refresh timer
 * before localizing the layout and title.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._sv.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (600)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._sv.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width,anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height);
mostCurrent._sv.getPanel().LoadLayout("timery",mostCurrent.activityBA);
mostCurrent._sv.setScrollPosition((int) (0));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("PROGRAM CZASOWY"));
// Initialized with the ButtonWyjdz event prefix, so its clicks reach _buttonwyjdz_click.
mostCurrent._buttonwyjdz.Initialize(mostCurrent.activityBA,"ButtonWyjdz");
mostCurrent._buttonwyjdz.setText(BA.ObjectToCharSequence("WYJD\u0179"));
mostCurrent._buttonsave.setText(BA.ObjectToCharSequence("ZAPISZ"));
mostCurrent._buttond1.setText(BA.ObjectToCharSequence("PN"));
mostCurrent._buttond2.setText(BA.ObjectToCharSequence("WT"));
mostCurrent._buttond3.setText(BA.ObjectToCharSequence("SR"));
mostCurrent._buttond4.setText(BA.ObjectToCharSequence("CZ"));
mostCurrent._buttond5.setText(BA.ObjectToCharSequence("PT"));
mostCurrent._buttond6.setText(BA.ObjectToCharSequence("SO"));
mostCurrent._buttond7.setText(BA.ObjectToCharSequence("ND"));
// seven day buttons in a row, each a seventh of the screen minus spacing, 20 px apart
int _bsize = 0;
_bsize = (int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width/(double)7);
// With a 1080 px width, _bsize is 154 and each button is 131 wide, so lefts are 20, 171, 322, 473,
// 624, 775 and 926 and the last button ends at 1057.
int _left = 20;
mostCurrent._buttond1.setLeft(_left);
mostCurrent._buttond1.setWidth((int) (_bsize-23));
_left = _left+(_bsize-23)+20;
mostCurrent._buttond2.setLeft(_left);
mostCurrent._buttond2.setWidth((int) (_bsize-23));
_left = _left+(_bsize-23)+20;
mostCurrent._buttond3.setLeft(_left);
mostCurrent._buttond3.setWidth((int) (_bsize-23));
_left = _left+(_bsize-23)+20;
mostCurrent._buttond4.setLeft(_left);
mostCurrent._buttond4.setWidth((int) (_bsize-23));
_left = _left+(_bsize-23)+20;
mostCurrent._buttond5.setLeft(_left);
mostCurrent._buttond5.setWidth((int) (_bsize-23));
_left = _left+(_bsize-23)+20;
mostCurrent._buttond6.setLeft(_left);
mostCurrent._buttond6.setWidth((int) (_bsize-23));
_left = _left+(_bsize-23)+20;
mostCurrent._buttond7.setLeft(_left);
mostCurrent._buttond7.setWidth((int) (_bsize-23));
if (mostCurrent._serverservice._timercirc) { 
mostCurrent._labeltemperatura.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edittexttemperatura.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._labeltemperatura.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edittexttemperatura.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
// Parse, highlight, then copy into the send fields in this order, so the editable copy starts from
// what is stored.
_gettimerdatafromstr();
_drawdaysbuttons(_dni);
mostCurrent._editid.setText(BA.ObjectToCharSequence(_actprogid));
_gstartsend = _gstart;
_mstartsend = _mstart;
_gstopsend = _gstop;
_mstopsend = _mstop;
_dnisend = _dni;
_temperaturasend = _temperatura;
_aktywnoscsend = _aktywnosc;
// Minutes below 10 get a leading zero, so hour 7 and minute 5 show as 7:05; hours are not padded.
if (_mstart>9) { 
mostCurrent._edittextgstart.setText(BA.ObjectToCharSequence(BA.NumberToString(_gstart)+":"+BA.NumberToString(_mstart)));
 }else {
mostCurrent._edittextgstart.setText(BA.ObjectToCharSequence(BA.NumberToString(_gstart)+":"+"0"+BA.NumberToString(_mstart)));
 };
if (_mstop>9) { 
mostCurrent._edittextgstop.setText(BA.ObjectToCharSequence(BA.NumberToString(_gstop)+":"+BA.NumberToString(_mstop)));
 }else {
mostCurrent._edittextgstop.setText(BA.ObjectToCharSequence(BA.NumberToString(_gstop)+":"+"0"+BA.NumberToString(_mstop)));
 };
// heating programs store the temperature in tenths of a degree
if (mostCurrent._serverservice._timerpok) { 
// e.g. a stored 215 shows as 21.5; otherwise the raw integer is shown.
mostCurrent._edittexttemperatura.setText(BA.ObjectToCharSequence(_temperatura/(double)10));
 }else {
mostCurrent._edittexttemperatura.setText(BA.ObjectToCharSequence(_temperatura));
 };
mostCurrent._checkboxaktywnosc.setChecked(_aktywnosc);
// Initialize sets the 500 ms interval and the UpdateTimer event prefix, so ticks reach
// _updatetimer_tick.
_updatetimer.Initialize(processBA,"UpdateTimer",(long) (500));
_updatetimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Forces the stored language before translating every view of the activity and the title,
// replacing the untranslated title set earlier.
mostCurrent._starter._loc._forcelocale(mostCurrent._starter._loc._getlanguage());
mostCurrent._starter._loc._localizelayout((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._starter._loc._localize("PROGRAM CZASOWY")));
return "";
}
/**
 * Nothing is stopped on pause; the timer keeps its enabled state.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Re-enables the refresh timer and reapplies the forced language, layout translation and title on
 * every resume.
 */
public static String  _activity_resume() throws Exception{
_updatetimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._starter._loc._forcelocale(mostCurrent._starter._loc._getlanguage());
mostCurrent._starter._loc._localizelayout((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._starter._loc._localize("PROGRAM CZASOWY")));
return "";
}
/**
 * Changes only the edited day mode, never below 0, and redraws the highlight from it; the stored
 * value is untouched until save.
 */
public static String  _buttondminus_click() throws Exception{
if (_dnisend>0) { 
_dnisend = (int) (_dnisend-1);
 };
_drawdaysbuttons(_dnisend);
return "";
}
public static String  _buttondplus_click() throws Exception{
// 12 is the last day mode that _drawdaysbuttons highlights.
if (_dnisend<12) { 
_dnisend = (int) (_dnisend+1);
 };
_drawdaysbuttons(_dnisend);
return "";
}
/**
 * Moves to the previous program, not below 1, then reloads everything from its stored string;
 * unsaved edits in the send fields are replaced.
 */
public static String  _buttonidminus_click() throws Exception{
if (_actprogid>1) { 
_actprogid = (int) (_actprogid-1);
 };
mostCurrent._editid.setText(BA.ObjectToCharSequence(_actprogid));
_gettimerdatafromstr();
_drawdaysbuttons(_dni);
_gstartsend = _gstart;
_mstartsend = _mstart;
_gstopsend = _gstop;
_mstopsend = _mstop;
_dnisend = _dni;
_temperaturasend = _temperatura;
_aktywnoscsend = _aktywnosc;
if (_mstart>9) { 
mostCurrent._edittextgstart.setText(BA.ObjectToCharSequence(BA.NumberToString(_gstart)+":"+BA.NumberToString(_mstart)));
 }else {
mostCurrent._edittextgstart.setText(BA.ObjectToCharSequence(BA.NumberToString(_gstart)+":"+"0"+BA.NumberToString(_mstart)));
 };
if (_mstop>9) { 
mostCurrent._edittextgstop.setText(BA.ObjectToCharSequence(BA.NumberToString(_gstop)+":"+BA.NumberToString(_mstop)));
 }else {
mostCurrent._edittextgstop.setText(BA.ObjectToCharSequence(BA.NumberToString(_gstop)+":"+"0"+BA.NumberToString(_mstop)));
 };
if (mostCurrent._serverservice._timerpok) { 
mostCurrent._edittexttemperatura.setText(BA.ObjectToCharSequence(_temperatura/(double)10));
 }else {
mostCurrent._edittexttemperatura.setText(BA.ObjectToCharSequence(_temperatura));
 };
mostCurrent._checkboxaktywnosc.setChecked(_aktywnosc);
return "";
}
/**
 * Same as the minus button but stops at 9, the last program with a stored string.
 */
public static String  _buttonidplus_click() throws Exception{
if (_actprogid<9) { 
_actprogid = (int) (_actprogid+1);
 };
mostCurrent._editid.setText(BA.ObjectToCharSequence(_actprogid));
_gettimerdatafromstr();
_drawdaysbuttons(_dni);
_gstartsend = _gstart;
_mstartsend = _mstart;
_gstopsend = _gstop;
_mstopsend = _mstop;
_dnisend = _dni;
_temperaturasend = _temperatura;
_aktywnoscsend = _aktywnosc;
if (_mstart>9) { 
mostCurrent._edittextgstart.setText(BA.ObjectToCharSequence(BA.NumberToString(_gstart)+":"+BA.NumberToString(_mstart)));
 }else {
mostCurrent._edittextgstart.setText(BA.ObjectToCharSequence(BA.NumberToString(_gstart)+":"+"0"+BA.NumberToString(_mstart)));
 };
if (_mstop>9) { 
mostCurrent._edittextgstop.setText(BA.ObjectToCharSequence(BA.NumberToString(_gstop)+":"+BA.NumberToString(_mstop)));
 }else {
mostCurrent._edittextgstop.setText(BA.ObjectToCharSequence(BA.NumberToString(_gstop)+":"+"0"+BA.NumberToString(_mstop)));
 };
if (mostCurrent._serverservice._timerpok) { 
mostCurrent._edittexttemperatura.setText(BA.ObjectToCharSequence(_temperatura/(double)10));
 }else {
mostCurrent._edittexttemperatura.setText(BA.ObjectToCharSequence(_temperatura));
 };
mostCurrent._checkboxaktywnosc.setChecked(_aktywnosc);
return "";
}
/**
 * When _timerpok is set, rounds the typed temperature to halves, shows it with one decimal and
 * keeps it in tenths; then packs the send fields and stores prefix plus string in serverservice,
 * setting _senddata_timer, once for each of the three flags that is set.
 */
public static String  _buttonsave_click() throws Exception{
double _tx = 0;
if (mostCurrent._serverservice._timerpok) { 
// round to the nearest half degree
_tx = 0;
// e.g. 21.3 gives (213 + 2.5) / 5 = 43.1, truncated to 43, times 5 is 215, so 21.5 is shown and
// 215 sent; 21.2 gives 42, so 21.0 and 210.
_tx = ((int) ((Double.parseDouble(mostCurrent._edittexttemperatura.getText())*10+2.5)/(double)5)*5)/(double)10;
mostCurrent._edittexttemperatura.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_tx,(int) (1),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)));
_temperaturasend = (int) (_tx*10);
 };
_createstrtosend();
// The packed string is written to the log before being queued.
anywheresoftware.b4a.keywords.Common.LogImpl("77471120",_strtosend,0);
// program prefixes: P00x heating, P01x hot water, P02x circulation
if (mostCurrent._serverservice._timerpok) { 
// Only ids 1 to 9 assign a string, each with its own prefix.
if (_actprogid==1) { 
mostCurrent._serverservice._timerstrtosend = "P001:"+_strtosend;
 };
if (_actprogid==2) { 
mostCurrent._serverservice._timerstrtosend = "P002:"+_strtosend;
 };
if (_actprogid==3) { 
mostCurrent._serverservice._timerstrtosend = "P003:"+_strtosend;
 };
if (_actprogid==4) { 
mostCurrent._serverservice._timerstrtosend = "P004:"+_strtosend;
 };
if (_actprogid==5) { 
mostCurrent._serverservice._timerstrtosend = "P005:"+_strtosend;
 };
if (_actprogid==6) { 
mostCurrent._serverservice._timerstrtosend = "P006:"+_strtosend;
 };
if (_actprogid==7) { 
mostCurrent._serverservice._timerstrtosend = "P007:"+_strtosend;
 };
if (_actprogid==8) { 
mostCurrent._serverservice._timerstrtosend = "P008:"+_strtosend;
 };
if (_actprogid==9) { 
mostCurrent._serverservice._timerstrtosend = "P009:"+_strtosend;
 };
// Set after _timerstrtosend is assigned, so a reader of the flag finds the new string in place.
mostCurrent._serverservice._senddata_timer = anywheresoftware.b4a.keywords.Common.True;
 };
if (mostCurrent._serverservice._timercwu) { 
if (_actprogid==1) { 
mostCurrent._serverservice._timerstrtosend = "P011:"+_strtosend;
 };
if (_actprogid==2) { 
mostCurrent._serverservice._timerstrtosend = "P012:"+_strtosend;
 };
if (_actprogid==3) { 
mostCurrent._serverservice._timerstrtosend = "P013:"+_strtosend;
 };
if (_actprogid==4) { 
mostCurrent._serverservice._timerstrtosend = "P014:"+_strtosend;
 };
if (_actprogid==5) { 
mostCurrent._serverservice._timerstrtosend = "P015:"+_strtosend;
 };
if (_actprogid==6) { 
mostCurrent._serverservice._timerstrtosend = "P016:"+_strtosend;
 };
if (_actprogid==7) { 
mostCurrent._serverservice._timerstrtosend = "P017:"+_strtosend;
 };
if (_actprogid==8) { 
mostCurrent._serverservice._timerstrtosend = "P018:"+_strtosend;
 };
if (_actprogid==9) { 
mostCurrent._serverservice._timerstrtosend = "P019:"+_strtosend;
 };
mostCurrent._serverservice._senddata_timer = anywheresoftware.b4a.keywords.Common.True;
 };
// Blocks run in order, so when several flags are set the later assignment wins: _timercirc over
// _timercwu, and _timercwu over _timerpok.
if (mostCurrent._serverservice._timercirc) { 
if (_actprogid==1) { 
mostCurrent._serverservice._timerstrtosend = "P021:"+_strtosend;
 };
if (_actprogid==2) { 
mostCurrent._serverservice._timerstrtosend = "P022:"+_strtosend;
 };
if (_actprogid==3) { 
mostCurrent._serverservice._timerstrtosend = "P023:"+_strtosend;
 };
if (_actprogid==4) { 
mostCurrent._serverservice._timerstrtosend = "P024:"+_strtosend;
 };
if (_actprogid==5) { 
mostCurrent._serverservice._timerstrtosend = "P025:"+_strtosend;
 };
if (_actprogid==6) { 
mostCurrent._serverservice._timerstrtosend = "P026:"+_strtosend;
 };
if (_actprogid==7) { 
mostCurrent._serverservice._timerstrtosend = "P027:"+_strtosend;
 };
if (_actprogid==8) { 
mostCurrent._serverservice._timerstrtosend = "P028:"+_strtosend;
 };
if (_actprogid==9) { 
mostCurrent._serverservice._timerstrtosend = "P029:"+_strtosend;
 };
mostCurrent._serverservice._senddata_timer = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Opens a 24-hour time dialog preset to the stored start, then takes its hour and minute into the
 * send fields and shows them; the stored start fields stay as they are.
 */
public static String  _buttonsetstart_click() throws Exception{
InputDialog.TimeDialog _td = null;
_td = new InputDialog.TimeDialog();
_td.setIs24Hours(anywheresoftware.b4a.keywords.Common.True);
_td.setMinute(_mstart);
_td.setHour(_gstart);
_td.Show("Ustaw czas","","OK","","",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_mstartsend = _td.getMinute();
_gstartsend = _td.getHour();
if (_mstartsend>9) { 
mostCurrent._edittextgstart.setText(BA.ObjectToCharSequence(BA.NumberToString(_gstartsend)+":"+BA.NumberToString(_mstartsend)));
 }else {
mostCurrent._edittextgstart.setText(BA.ObjectToCharSequence(BA.NumberToString(_gstartsend)+":"+"0"+BA.NumberToString(_mstartsend)));
 };
return "";
}
/**
 * Same as the start button, for the stop time.
 */
public static String  _buttonsetstop_click() throws Exception{
InputDialog.TimeDialog _td = null;
_td = new InputDialog.TimeDialog();
_td.setIs24Hours(anywheresoftware.b4a.keywords.Common.True);
_td.setMinute(_mstop);
_td.setHour(_gstop);
_td.Show("Ustaw czas","","OK","","",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_mstopsend = _td.getMinute();
_gstopsend = _td.getHour();
if (_mstopsend>9) { 
mostCurrent._edittextgstop.setText(BA.ObjectToCharSequence(BA.NumberToString(_gstopsend)+":"+BA.NumberToString(_mstopsend)));
 }else {
mostCurrent._edittextgstop.setText(BA.ObjectToCharSequence(BA.NumberToString(_gstopsend)+":"+"0"+BA.NumberToString(_mstopsend)));
 };
return "";
}
public static String  _buttonwyjdz_click() throws Exception{
// Finishing makes the following onPause report UserClosed as true.
mostCurrent._activity.Finish();
return "";
}
public static String  _checkboxaktywnosc_checkedchange(boolean _checked) throws Exception{
// Only the send copy changes; the parsed flag is kept for the unsaved-change comparison.
_aktywnoscsend = mostCurrent._checkboxaktywnosc.getChecked();
return "";
}
/**
 * e.g. start 6:05, stop 22:30, day mode 7, temperature 215 and active pack to 060522300721501, 15
 * characters that _gettimerdatafromstr reads back at offsets 0, 2, 4, 6, 8, 10 and 13.
 */
public static String  _createstrtosend() throws Exception{
int _activ = 0;
_activ = 0;
// The boolean becomes 1 or 0, padded to 01 or 00 in the packed string.
if (_aktywnoscsend==anywheresoftware.b4a.keywords.Common.True) { 
_activ = (int) (1);
 }else {
_activ = (int) (0);
 };
// start hour, start minute, stop hour, stop minute, days (2 digits each), temperature (3 digits), active flag (2 digits)
_strtosend = _make2digit(BA.NumberToString(_gstartsend))+_make2digit(BA.NumberToString(_mstartsend))+_make2digit(BA.NumberToString(_gstopsend))+_make2digit(BA.NumberToString(_mstopsend))+_make2digit(BA.NumberToString(_dnisend))+_make3digit(BA.NumberToString(_temperaturasend))+_make2digit(BA.NumberToString(_activ));
return "";
}
/**
 * Resets all seven buttons to gray, then paints red the days of the given mode; a value outside 0
 * to 12 leaves every button gray.
 */
public static String  _drawdaysbuttons(int _dniid) throws Exception{
// 0-6 single weekday, 7 Mon-Fri, 8 weekend, 9 Mon-Sat, 10 every day, 11 Mon/Wed/Fri/Sun, 12 Mon/Thu/Sun
mostCurrent._buttond1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._buttond2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._buttond3.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._buttond4.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._buttond5.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._buttond6.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._buttond7.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
if (_dniid==0) { 
mostCurrent._buttond1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);};
if (_dniid==1) { 
mostCurrent._buttond2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);};
if (_dniid==2) { 
mostCurrent._buttond3.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);};
if (_dniid==3) { 
mostCurrent._buttond4.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);};
if (_dniid==4) { 
mostCurrent._buttond5.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);};
if (_dniid==5) { 
mostCurrent._buttond6.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);};
if (_dniid==6) { 
mostCurrent._buttond7.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);};
if (_dniid==7) { 
mostCurrent._buttond1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._buttond2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._buttond3.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._buttond4.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._buttond5.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
if (_dniid==8) { 
mostCurrent._buttond6.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._buttond7.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
if (_dniid==9) { 
mostCurrent._buttond1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._buttond2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._buttond3.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._buttond4.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._buttond5.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._buttond6.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
if (_dniid==10) { 
mostCurrent._buttond1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._buttond2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._buttond3.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._buttond4.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._buttond5.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._buttond6.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._buttond7.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
if (_dniid==11) { 
mostCurrent._buttond1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._buttond3.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._buttond5.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._buttond7.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
if (_dniid==12) { 
mostCurrent._buttond1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._buttond4.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._buttond7.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
return "";
}
/**
 * Updates only the send temperature and only when the new text is a number; with _timerpok it is
 * rounded to halves and kept in tenths, e.g. 19.8 gives 200, otherwise it is truncated, e.g. 45.7
 * gives 45.
 */
public static String  _edittexttemperatura_textchanged(String _old,String _new) throws Exception{
double _tx = 0;
if (anywheresoftware.b4a.keywords.Common.IsNumber(_new)) { 
if (mostCurrent._serverservice._timerpok) { 
_tx = 0;
_tx = ((int) ((Double.parseDouble(_new)*10+2.5)/(double)5)*5)/(double)10;
_temperaturasend = (int) (_tx*10);
 }else {
_temperaturasend = (int)(Double.parseDouble(_new));
 };
 };
return "";
}
/**
 * Picks the stored program string by flag and _actprogid, with _timercirc checked last so it
 * overrides the others, then cuts it at fixed offsets into the parsed fields; any value above 0 in
 * the last two characters counts as active.
 */
public static String  _gettimerdatafromstr() throws Exception{
String _pdata = "";
_pdata = "";
if (mostCurrent._serverservice._timerpok) { 
if (_actprogid==1) { 
_pdata = mostCurrent._serverservice._devdata_p001;};
if (_actprogid==2) { 
_pdata = mostCurrent._serverservice._devdata_p002;};
if (_actprogid==3) { 
_pdata = mostCurrent._serverservice._devdata_p003;};
if (_actprogid==4) { 
_pdata = mostCurrent._serverservice._devdata_p004;};
if (_actprogid==5) { 
_pdata = mostCurrent._serverservice._devdata_p005;};
if (_actprogid==6) { 
_pdata = mostCurrent._serverservice._devdata_p006;};
if (_actprogid==7) { 
_pdata = mostCurrent._serverservice._devdata_p007;};
if (_actprogid==8) { 
_pdata = mostCurrent._serverservice._devdata_p008;};
if (_actprogid==9) { 
_pdata = mostCurrent._serverservice._devdata_p009;};
 };
if (mostCurrent._serverservice._timercwu) { 
if (_actprogid==1) { 
_pdata = mostCurrent._serverservice._devdata_p011;};
if (_actprogid==2) { 
_pdata = mostCurrent._serverservice._devdata_p012;};
if (_actprogid==3) { 
_pdata = mostCurrent._serverservice._devdata_p013;};
if (_actprogid==4) { 
_pdata = mostCurrent._serverservice._devdata_p014;};
if (_actprogid==5) { 
_pdata = mostCurrent._serverservice._devdata_p015;};
if (_actprogid==6) { 
_pdata = mostCurrent._serverservice._devdata_p016;};
if (_actprogid==7) { 
_pdata = mostCurrent._serverservice._devdata_p017;};
if (_actprogid==8) { 
_pdata = mostCurrent._serverservice._devdata_p018;};
if (_actprogid==9) { 
_pdata = mostCurrent._serverservice._devdata_p019;};
 };
if (mostCurrent._serverservice._timercirc) { 
if (_actprogid==1) { 
_pdata = mostCurrent._serverservice._devdata_p021;};
if (_actprogid==2) { 
_pdata = mostCurrent._serverservice._devdata_p022;};
if (_actprogid==3) { 
_pdata = mostCurrent._serverservice._devdata_p023;};
if (_actprogid==4) { 
_pdata = mostCurrent._serverservice._devdata_p024;};
if (_actprogid==5) { 
_pdata = mostCurrent._serverservice._devdata_p025;};
if (_actprogid==6) { 
_pdata = mostCurrent._serverservice._devdata_p026;};
if (_actprogid==7) { 
_pdata = mostCurrent._serverservice._devdata_p027;};
if (_actprogid==8) { 
_pdata = mostCurrent._serverservice._devdata_p028;};
if (_actprogid==9) { 
_pdata = mostCurrent._serverservice._devdata_p029;};
 };
// same fixed-width layout as the string built in createstrtosend
try {
// If no flag is set or the string is shorter than 15 characters or holds a non-number, the
// exception is recorded in processBA and logged; fields parsed before the failing one keep their
// new values, the rest keep their old ones.
_gstart = (int) (Double.parseDouble(_pdata.substring((int) (0),(int) (2))));
_mstart = (int) (Double.parseDouble(_pdata.substring((int) (2),(int) (4))));
_gstop = (int) (Double.parseDouble(_pdata.substring((int) (4),(int) (6))));
_mstop = (int) (Double.parseDouble(_pdata.substring((int) (6),(int) (8))));
_dni = (int) (Double.parseDouble(_pdata.substring((int) (8),(int) (10))));
// The temperature takes three characters, e.g. 215 from 060522300721501.
_temperatura = (int) (Double.parseDouble(_pdata.substring((int) (10),(int) (13))));
if ((int) (Double.parseDouble(_pdata.substring((int) (13),(int) (15))))>0) { 
_aktywnosc = anywheresoftware.b4a.keywords.Common.True;
 }else {
_aktywnosc = anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("76881339","timer data problem",0);
 };
return "";
}
/**
 * Recreates every view wrapper on mostCurrent and zeroes the program fields; it runs before
 * activity_create for each new instance, so these values do not carry over from an earlier
 * instance.
 */
public static String  _globals() throws Exception{
mostCurrent._buttonwyjdz = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._buttonsave = new anywheresoftware.b4a.objects.ButtonWrapper();
_gstart = (int) (0);
_mstart = (int) (0);
_gstop = (int) (0);
_mstop = (int) (0);
_temperatura = (int) (0);
_dni = (int) (0);
_aktywnosc = anywheresoftware.b4a.keywords.Common.False;
_gstartsend = (int) (0);
_mstartsend = (int) (0);
_gstopsend = (int) (0);
_mstopsend = (int) (0);
_temperaturasend = (int) (0);
_dnisend = (int) (0);
_aktywnoscsend = anywheresoftware.b4a.keywords.Common.False;
// The shown program restarts at 1 for each new instance.
_actprogid = (int) (1);
_actdays = "";
_strtosend = "";
mostCurrent._buttond7 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._buttond6 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._buttond5 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._buttond4 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._buttond3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._buttond2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._buttond1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._buttonidplus = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._buttonidminus = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._editid = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittexttemperatura = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittextgstart = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittextmstart = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext3 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext4 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittextgstop = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittextmstop = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._checkboxaktywnosc = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._buttondplus = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._buttondminus = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._buttonsetstart = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._buttonsetstop = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._labeltemperatura = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Pads a one-character string to two with a leading zero, e.g. 5 becomes 05; longer strings pass
 * unchanged.
 */
public static String  _make2digit(String _mauxdate) throws Exception{
if (_mauxdate.length()<2) { 
_mauxdate = "0"+_mauxdate;};
return _mauxdate;
}
/**
 * Pads one or two characters to three, e.g. 5 to 005 and 45 to 045; any other length passes
 * unchanged.
 */
public static String  _make3digit(String _mauxdate) throws Exception{
if (_mauxdate.length()==2) { 
_mauxdate = "0"+_mauxdate;
 }else if(_mauxdate.length()==1) { 
_mauxdate = "00"+_mauxdate;
 };
return _mauxdate;
}
/**
 * Creates the refresh timer object once per process; activity_create later initializes and enables
 * it.
 */
public static String  _process_globals() throws Exception{
_updatetimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Re-parses the stored program on every tick, so changes in serverservice reach the comparison
 * while the send fields, and with them the user's edits, are left alone; both temperatures are in
 * the same units, e.g. 215 and 215, so they compare directly.
 */
public static String  _updatetimer_tick() throws Exception{
_gettimerdatafromstr();
// red save text marks unsaved changes
if (_dni==_dnisend && _aktywnosc==_aktywnoscsend && _gstart==_gstartsend && _mstart==_mstartsend && _gstop==_gstopsend && _mstop==_mstopsend && _temperatura==_temperaturasend) { 
mostCurrent._buttonsave.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 }else {
mostCurrent._buttonsave.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
return "";
}
}
