/*
 * Runs as a background Android service that keeps a TCP connection to a remote server and mirrors
 * a heating controller's state in static fields shared with the app's screens. Each start of the
 * service reschedules the next one, sends at most one outgoing frame chosen from the
 * pending-change flags and _datatosend_ fields, and counts how many starts have passed without a
 * complete reply. Incoming bytes are gathered into a frame until both its opening and closing
 * markers are present, then parsed as JSON into the _devdata_ fields, the per-minute chart array
 * and the alarm flags. A frame timer marks slow frames as bad, and a restart timer stops and
 * restarts the service when replies stop arriving. Device id, PIN and token pass through a
 * character substitution before they are sent.
 */
package timel.gold;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.audio.Beeper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

import b4a.example.dateutils;

import java.lang.reflect.Method;

public class serverservice extends Service {
	/**
	 * Static receiver that turns any broadcast delivered to it into a start of this service, so
	 * the polling cycle can be resumed from outside the running app.
	 */
	public static class serverservice_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (serverservice) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, serverservice.class);
			// The original broadcast travels as an extra on the new intent; a null broadcast still
			// starts the service, just without that extra.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * One flag per alarm letter. _encodealarms sets a flag true when its letter is in the
     * controller's alarm string and false when it is not, but it checks only some letters, so the
     * others keep whatever value _process_globals gave them.
     */
    public static boolean _alarm_a;
    public static boolean _alarm_b;
    public static boolean _alarm_c;
    public static boolean _alarm_d;
    public static boolean _alarm_e;
    public static boolean _alarm_f;
    public static boolean _alarm_g;
    public static boolean _alarm_h;
    public static boolean _alarm_i;
    public static boolean _alarm_j;
    public static boolean _alarm_k;
    public static boolean _alarm_l;
    public static boolean _alarm_m;
    public static boolean _alarm_n;
    public static boolean _alarm_o;
    public static boolean _alarm_p;
    public static boolean _alarm_r;
    public static boolean _alarm_s;
    public static boolean _alarm_t;
    public static boolean _alldatapresent;
    /**
     * Set by _service_start from _appispaused on every start, so it records whether the latest
     * cycle chose the slow 60-second interval.
     */
    public static boolean _appwaspaused;
    /**
     * Stream wrapper over the client socket. It becomes usable only after _client_connected
     * initializes it, which is why _sendframetoserver returns early until then.
     */
    public static AsyncStreams _astreams;
    /**
     * Reused for the short confirmation beep after each change frame or chart request.
     */
    public static Beeper _beeper;
    /**
     * True when the frame timer fired while a frame was still being assembled. A frame that
     * completes with this set is dropped with a toast instead of parsed; the next frame start
     * clears it.
     */
    public static boolean _badframe;
    /**
     * Chart samples indexed by minute of day and then by series; rows are filled by _parsedata
     * from ChartData items.
     */
    public static float[][] _chartarr;
    /**
     * Text appended directly after the Chart command when a chart request is written.
     */
    public static String _chartdate = "";
    /**
     * Minute of day of the most recent ChartData sample.
     */
    public static int _chartidglobal;
    /**
     * Row up to which the chart has been filled; the next ChartData sample fills from this row up
     * to its own minute.
     */
    public static int _chartlastid;
    /**
     * Set when the server answers a chart request with ChartNoData; in this code it is cleared
     * only by _process_globals.
     */
    public static boolean _chartnodata;
    /**
     * While true the service sends no plain data requests and never arms the restart timer, so a
     * chart download is not interrupted; a ChartEnd or ChartNoData item clears it.
     */
    public static boolean _chartwaitingfor;
    /**
     * TCP client socket; connected in _service_create, with the outcome reported to
     * _client_connected.
     */
    public static SocketWrapper _cltsock;
    /**
     * Incremented once on every service start.
     */
    public static int _counter;
    /**
     * Outgoing values read by _sendframetoserver when the matching _senddata_ flag is set. Apart
     * from the unit conversions done while sending and the resets in _process_globals, this
     * service does not write them.
     */
    public static String _datatosend_boilerhist = "";
    /**
     * Whole degrees; multiplied by 100 in place when the boiler frame is sent.
     */
    public static int _datatosend_boilersettemp;
    public static String _datatosend_buaditair = "";
    public static String _datatosend_buairmax = "";
    public static String _datatosend_buairmin = "";
    public static String _datatosend_bufuelcaloric = "";
    public static String _datatosend_bufuelcorr = "";
    public static String _datatosend_buintairpwr = "";
    public static String _datatosend_buintbreaktime = "";
    public static String _datatosend_buintfeedtime = "";
    public static String _datatosend_bumode = "";
    public static String _datatosend_bumodulmax = "";
    public static String _datatosend_bumodulmin = "";
    public static String _datatosend_buoptclrperiod = "";
    public static String _datatosend_buoptclrtime = "";
    public static String _datatosend_buoptfdreff = "";
    public static String _datatosend_buoptfdrftime = "";
    public static String _datatosend_buoptnofiretime = "";
    public static String _datatosend_buoptpwr = "";
    public static String _datatosend_busbyairpwr = "";
    public static String _datatosend_busbyairtime = "";
    public static String _datatosend_busbyfeedtime = "";
    public static String _datatosend_busbyperiod = "";
    public static String _datatosend_butimeabovemax = "";
    public static String _datatosend_c001 = "";
    public static String _datatosend_c002 = "";
    public static String _datatosend_c003 = "";
    public static String _datatosend_c004 = "";
    public static String _datatosend_c005 = "";
    public static String _datatosend_c006 = "";
    public static String _datatosend_c007 = "";
    public static String _datatosend_c008 = "";
    public static String _datatosend_c009 = "";
    public static String _datatosend_c010 = "";
    public static String _datatosend_c011 = "";
    public static String _datatosend_c012 = "";
    public static String _datatosend_c013 = "";
    public static String _datatosend_c014 = "";
    public static String _datatosend_c015 = "";
    public static String _datatosend_c016 = "";
    public static String _datatosend_c017 = "";
    public static String _datatosend_c018 = "";
    public static String _datatosend_c019 = "";
    public static String _datatosend_c020 = "";
    public static String _datatosend_c021 = "";
    public static String _datatosend_c022 = "";
    public static String _datatosend_c023 = "";
    public static String _datatosend_c024 = "";
    public static String _datatosend_c025 = "";
    public static String _datatosend_c026 = "";
    public static String _datatosend_c027 = "";
    public static String _datatosend_c028 = "";
    public static String _datatosend_c029 = "";
    public static String _datatosend_c030 = "";
    public static String _datatosend_ch1mixactive = "";
    public static String _datatosend_ch1mixgain = "";
    public static String _datatosend_ch1mixperiod = "";
    public static String _datatosend_ch1mixtempbase = "";
    public static String _datatosend_ch1mixtempmax = "";
    public static String _datatosend_ch1mixtempmin = "";
    public static String _datatosend_ch1mixvaluemax = "";
    public static String _datatosend_ch1mixvaluemin = "";
    public static String _datatosend_ch1mode = "";
    public static String _datatosend_ch1r_programsd = "";
    public static String _datatosend_ch1r_programsh = "";
    public static String _datatosend_ch1returnprotact = "";
    public static String _datatosend_ch1returntempcmd = "";
    public static String _datatosend_ch1roomhist = "";
    public static String _datatosend_ch1roommode = "";
    public static String _datatosend_ch1roomtempcmd = "";
    public static String _datatosend_ch1roomtempeco = "";
    public static String _datatosend_ch2_programsd = "";
    public static String _datatosend_ch2_programsh = "";
    public static String _datatosend_ch2mode = "";
    /**
     * A non-empty value is sent as CommandToDo and then cleared, so each command goes out once.
     */
    public static String _datatosend_command = "";
    public static String _datatosend_dhw_programsd = "";
    public static String _datatosend_dhw_programsh = "";
    public static String _datatosend_dhwc_programsd = "";
    public static String _datatosend_dhwc_programsh = "";
    public static String _datatosend_dhwcalwayson = "";
    public static String _datatosend_dhwcbrake = "";
    public static String _datatosend_dhwcmode = "";
    public static String _datatosend_dhwctempon = "";
    public static String _datatosend_dhwcwork = "";
    /**
     * Multiplied by 100 in place together with _datatosend_dhwsettemp when the DHW frame is sent.
     */
    public static int _datatosend_dhwhisterese;
    public static String _datatosend_dhwmode = "";
    public static String _datatosend_dhwoverh = "";
    public static String _datatosend_dhwpriority = "";
    public static int _datatosend_dhwsettemp;
    public static String _datatosend_exhausttempmax = "";
    public static String _datatosend_p001 = "";
    public static String _datatosend_p002 = "";
    public static String _datatosend_p003 = "";
    public static String _datatosend_p004 = "";
    public static String _datatosend_p005 = "";
    public static String _datatosend_p006 = "";
    public static String _datatosend_p007 = "";
    public static String _datatosend_p008 = "";
    public static String _datatosend_p009 = "";
    public static String _datatosend_p010 = "";
    public static String _datatosend_p011 = "";
    public static String _datatosend_p012 = "";
    public static String _datatosend_p013 = "";
    public static String _datatosend_p014 = "";
    public static String _datatosend_p015 = "";
    public static String _datatosend_p016 = "";
    public static String _datatosend_p017 = "";
    public static String _datatosend_p018 = "";
    public static String _datatosend_p019 = "";
    public static String _datatosend_p020 = "";
    public static String _datatosend_p021 = "";
    public static String _datatosend_p022 = "";
    public static String _datatosend_p023 = "";
    public static String _datatosend_p024 = "";
    public static String _datatosend_p025 = "";
    public static String _datatosend_p026 = "";
    public static String _datatosend_p027 = "";
    public static String _datatosend_p028 = "";
    public static String _datatosend_p029 = "";
    public static String _datatosend_p030 = "";
    public static String _datatosend_p031 = "";
    public static String _datatosend_p032 = "";
    public static String _datatosend_p033 = "";
    public static String _datatosend_p034 = "";
    public static String _datatosend_p035 = "";
    public static String _datatosend_p036 = "";
    public static String _datatosend_p037 = "";
    public static String _datatosend_p038 = "";
    public static String _datatosend_p039 = "";
    public static String _datatosend_weacorr = "";
    public static String _datatosend_weaobjcorr = "";
    public static String _datatosend_weatempstopch1 = "";
    public static String _datatosend_weatempstopch2 = "";
    /**
     * Received values, copied as strings from every item of an incoming frame by _parsedata.
     * Readings arrive in hundredths and are divided by 100 only where they go into the chart. This
     * field holds the alarm letters that _encodealarms turns into flags.
     */
    public static String _devdata_alarms = "";
    public static String _devdata_boilerhist = "";
    public static String _devdata_boilertempact = "";
    public static String _devdata_boilertempcmd = "";
    public static String _devdata_boilertempcmdactb005 = "";
    public static String _devdata_buaditair = "";
    public static String _devdata_buairmax = "";
    public static String _devdata_buairmin = "";
    public static String _devdata_buenable = "";
    public static String _devdata_bufuelcaloric = "";
    public static String _devdata_bufuelcorr = "";
    public static String _devdata_buintairpwr = "";
    public static String _devdata_buintbreaktime = "";
    public static String _devdata_buintfeedtime = "";
    public static String _devdata_bumode = "";
    public static String _devdata_bumodulmax = "";
    public static String _devdata_bumodulmin = "";
    public static String _devdata_buoptclrperiod = "";
    public static String _devdata_buoptclrtime = "";
    public static String _devdata_buoptfdreff = "";
    public static String _devdata_buoptfdrftime = "";
    public static String _devdata_buoptnofiretime = "";
    public static String _devdata_buoptpwr = "";
    public static String _devdata_buphotoact = "";
    public static String _devdata_burner24hfuel = "";
    public static String _devdata_burneractualfuel = "";
    public static String _devdata_burnertempact = "";
    public static String _devdata_burnertotalfuel = "";
    public static String _devdata_busbyairpwr = "";
    public static String _devdata_busbyairtime = "";
    public static String _devdata_busbyfeedtime = "";
    public static String _devdata_busbyperiod = "";
    public static String _devdata_butimeabovemax = "";
    public static String _devdata_c001 = "";
    public static String _devdata_c002 = "";
    public static String _devdata_c003 = "";
    public static String _devdata_c004 = "";
    public static String _devdata_c005 = "";
    public static String _devdata_c006 = "";
    public static String _devdata_c007 = "";
    public static String _devdata_c008 = "";
    public static String _devdata_c009 = "";
    public static String _devdata_c010 = "";
    public static String _devdata_c011 = "";
    public static String _devdata_c012 = "";
    public static String _devdata_c013 = "";
    public static String _devdata_c014 = "";
    public static String _devdata_c015 = "";
    public static String _devdata_c016 = "";
    public static String _devdata_c017 = "";
    public static String _devdata_c018 = "";
    public static String _devdata_c019 = "";
    public static String _devdata_c020 = "";
    public static String _devdata_c021 = "";
    public static String _devdata_c022 = "";
    public static String _devdata_c023 = "";
    public static String _devdata_c024 = "";
    public static String _devdata_c025 = "";
    public static String _devdata_c026 = "";
    public static String _devdata_c027 = "";
    public static String _devdata_c028 = "";
    public static String _devdata_c029 = "";
    public static String _devdata_c030 = "";
    public static String _devdata_ch1mixactive = "";
    public static String _devdata_ch1mixgain = "";
    public static String _devdata_ch1mixperiod = "";
    public static String _devdata_ch1mixtempact = "";
    public static String _devdata_ch1mixtempbase = "";
    public static String _devdata_ch1mixtempcmd = "";
    public static String _devdata_ch1mixtempmax = "";
    public static String _devdata_ch1mixtempmin = "";
    public static String _devdata_ch1mixvalueact = "";
    public static String _devdata_ch1mixvaluemax = "";
    public static String _devdata_ch1mixvaluemin = "";
    public static String _devdata_ch1mode = "";
    public static String _devdata_ch1returnprotact = "";
    public static String _devdata_ch1returntempcmd = "";
    public static String _devdata_ch1roomhist = "";
    public static String _devdata_ch1roommode = "";
    public static String _devdata_ch1roomtempact = "";
    public static String _devdata_ch1roomtempcmd = "";
    public static String _devdata_ch1roomtempcom = "";
    public static String _devdata_ch1roomtempeco = "";
    public static String _devdata_ch2mode = "";
    public static String _devdata_devstatus = "";
    public static String _devdata_devtype = "";
    public static String _devdata_dhwcalwayson = "";
    public static String _devdata_dhwcbrake = "";
    public static String _devdata_dhwcmode = "";
    public static String _devdata_dhwctempon = "";
    public static String _devdata_dhwcwork = "";
    public static String _devdata_dhwhisterese = "";
    public static String _devdata_dhwmode = "";
    public static String _devdata_dhwoverh = "";
    public static String _devdata_dhwpriority = "";
    public static String _devdata_dhwtempact = "";
    public static String _devdata_dhwtempcmd = "";
    public static String _devdata_exhausttempact = "";
    public static String _devdata_exhausttempmax = "";
    public static String _devdata_frametype = "";
    public static String _devdata_numberofhosts = "";
    public static String _devdata_p001 = "";
    public static String _devdata_p002 = "";
    public static String _devdata_p003 = "";
    public static String _devdata_p004 = "";
    public static String _devdata_p005 = "";
    public static String _devdata_p006 = "";
    public static String _devdata_p007 = "";
    public static String _devdata_p008 = "";
    public static String _devdata_p009 = "";
    public static String _devdata_p010 = "";
    public static String _devdata_p011 = "";
    public static String _devdata_p012 = "";
    public static String _devdata_p013 = "";
    public static String _devdata_p014 = "";
    public static String _devdata_p015 = "";
    public static String _devdata_p016 = "";
    public static String _devdata_p017 = "";
    public static String _devdata_p018 = "";
    public static String _devdata_p019 = "";
    public static String _devdata_p020 = "";
    public static String _devdata_p021 = "";
    public static String _devdata_p022 = "";
    public static String _devdata_p023 = "";
    public static String _devdata_p024 = "";
    public static String _devdata_p025 = "";
    public static String _devdata_p026 = "";
    public static String _devdata_p027 = "";
    public static String _devdata_p028 = "";
    public static String _devdata_p029 = "";
    public static String _devdata_p030 = "";
    public static String _devdata_p031 = "";
    public static String _devdata_p032 = "";
    public static String _devdata_p033 = "";
    public static String _devdata_p034 = "";
    public static String _devdata_p035 = "";
    public static String _devdata_p036 = "";
    public static String _devdata_p037 = "";
    public static String _devdata_p038 = "";
    public static String _devdata_p039 = "";
    public static String _devdata_returntempact = "";
    /**
     * Day and hour program strings. _process_globals presets the DHW, CH1R and CH2 ones to
     * zero-filled strings of fixed length, while the DHWC ones start empty.
     */
    public static String _devdata_tim_ch1r_days = "";
    public static String _devdata_tim_ch1r_hours = "";
    public static String _devdata_tim_ch2_days = "";
    public static String _devdata_tim_ch2_hours = "";
    public static String _devdata_tim_dhw_days = "";
    public static String _devdata_tim_dhw_hours = "";
    public static String _devdata_tim_dhwc_days = "";
    public static String _devdata_tim_dhwc_hours = "";
    public static String _devdata_timestamp = "";
    /**
     * Token received from the controller. It is encoded by _codestr and echoed in change frames
     * and chart requests, but plain data requests go out without it.
     */
    public static String _devdata_token = "";
    public static String _devdata_uptime = "";
    public static String _devdata_weacorr = "";
    public static String _devdata_weaobjcorr = "";
    public static String _devdata_weatempstopch1 = "";
    public static String _devdata_weatempstopch2 = "";
    public static String _devdata_weathertempact = "";
    /**
     * 50-second watchdog for one incoming frame: armed when a frame start arrives and disarmed
     * when the frame is complete.
     */
    public static Timer _frametimer;
    public static int _mainaktkonf;
    /**
     * Device id and PIN put into every outgoing frame after _codestr; the numbered variants and
     * descriptions are only given defaults in this code.
     */
    public static String _maindevid = "";
    public static String _maindevid1 = "";
    public static String _maindevid2 = "";
    public static String _maindevid3 = "";
    public static String _maindevopis1 = "";
    public static String _maindevopis2 = "";
    public static String _maindevopis3 = "";
    public static String _maindevpin = "";
    public static String _maindevpin1 = "";
    public static String _maindevpin2 = "";
    public static String _maindevpin3 = "";
    /**
     * Server endpoint for the socket connection made in _service_create.
     */
    public static String _maindevserverip = "";
    public static int _maindevserverport;
    /**
     * One-second timer that _service_start enables when replies stall; its tick stops and restarts
     * the service.
     */
    public static Timer _restarttimer;
    /**
     * Starts since the last complete frame or the last restart tick; more than 5 arms the restart
     * timer.
     */
    public static int _noreceivedata;
    /**
     * Starts since the last complete frame only. The restart tick does not reset it, so after 80
     * starts without data the service stops restarting itself.
     */
    public static int _noreceivedatalong;
    /**
     * Chart series switches; each one decides whether _parsedata writes its column of _chartarr.
     */
    public static boolean _paramswykresycwu;
    public static boolean _paramswykresykociol;
    public static boolean _paramswykresymieszacz;
    public static boolean _paramswykresymodulacja;
    public static boolean _paramswykresypogodowy;
    public static boolean _paramswykresypokoj;
    public static boolean _paramswykresypowrot;
    public static boolean _paramswykresyspaliny;
    /**
     * Extra divisor for the exhaust series only. With 0 the double division gives infinity rather
     * than an exception.
     */
    public static int _paramwykresyskalaspaliny;
    /**
     * Replaced by a fresh parser for every frame in _parsedata.
     */
    public static JSONParser _parser;
    /**
     * Number of consecutive _appispaused calls that found every checked screen paused; any visible
     * screen resets it to 0.
     */
    public static int _pausecntr;
    /**
     * Seconds until the service is started again: 2 while a screen is visible, 60 after the app
     * has been paused long enough.
     */
    public static int _period;
    public static Phone _phone;
    /**
     * True after a ChartEnd item, false after ChartNoData and whenever a new chart request is
     * written.
     */
    public static boolean _receivedchart;
    /**
     * Set true when a SkzpData item has been parsed; only _process_globals sets it false in this
     * code.
     */
    public static boolean _receiveddata;
    /**
     * Chart download request. It outranks every other outgoing frame in _sendframetoserver and is
     * cleared once the request is written.
     */
    public static boolean _rqstdatachart;
    public static String _rqstdatachartdate = "";
    /**
     * Pending-change flags, one per group of _datatosend_ fields. _sendframetoserver sends the
     * first set flag in its fixed order and clears only that one, so other pending groups wait for
     * later starts.
     */
    public static boolean _senddata_boiler;
    public static boolean _senddata_bu_air;
    public static boolean _senddata_bu_fuel;
    public static boolean _senddata_bu_int;
    public static boolean _senddata_bu_mode;
    public static boolean _senddata_bu_modulation;
    public static boolean _senddata_bu_opt;
    public static boolean _senddata_bu_sby;
    public static boolean _senddata_ch1_mixer;
    public static boolean _senddata_ch1_mixer2;
    public static boolean _senddata_ch1_mode;
    public static boolean _senddata_ch1_room;
    public static boolean _senddata_ch1r_programs;
    public static boolean _senddata_ch2;
    public static boolean _senddata_ch2_programs;
    public static boolean _senddata_dhw;
    public static boolean _senddata_dhw_programs;
    public static boolean _senddata_dhwc;
    public static boolean _senddata_dhwc_impuls;
    public static boolean _senddata_dhwc_programs;
    public static boolean _senddata_din;
    public static boolean _senddata_pv;
    public static boolean _senddata_returnprotect;
    /**
     * When set, the prebuilt _timerstrtosend fragment is sent as the body of a change frame; it is
     * the last case checked.
     */
    public static boolean _senddata_timer;
    public static boolean _senddata_weather;
    public static Timer _sendtimer;
    public static int _sndcntr;
    /**
     * Text decoded from the chunk most recently received.
     */
    public static String _text = "";
    /**
     * Incoming frame being assembled from chunks; emptied after each complete frame, good or bad.
     */
    public static String _frame = "";
    public static boolean _timercirc;
    public static boolean _timercwu;
    public static boolean _timerpok;
    /**
     * Key:value fragment inserted verbatim after FrameType:AppDataToChange when _senddata_timer is
     * set.
     */
    public static String _timerstrtosend = "";
    /**
     * The running service instance, or null after onDestroy. Static methods reach the other
     * modules' objects through its fields.
     */
    static serverservice mostCurrent;
	/**
	 * Runtime context shared by all static methods. It is created once per process in onCreate and
	 * kept after the service is destroyed.
	 */
	public static BA processBA;
    /**
     * Service helper handed to the runtime's create event and to start-intent handling.
     */
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return serverservice.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();
        // Published first, so static code running from here on can reach this instance through
        // mostCurrent.
        mostCurrent = this;
        // Process-wide setup runs once; later re-creations of the service reuse the existing
        // processBA and its loaded event subs.
        if (processBA == null) {
		    // The context is tied to the package and this class, which is how events raised
		    // through it reach this service's subs.
		    processBA = new BA(this, null, null, "timel.gold", "timel.gold.serverservice");
            if  (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
                // The process globals of every module are initialized through the main module's
                // initializeProcessGlobals, found by reflection from the package name. Any failure
                // aborts creation with a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").
					getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Loads this class's event subs, so raiseEvent and the lookup in handleStart can find
            // service_create, service_start and the others by name.
            processBA.loadHtSubs(this.getClass());
	        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        // Lets runtime calls reach the Android service through processBA.
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			// Shell mode only: creation is forwarded to the shell together with the service helper
			// and the screen density.
			processBA.raiseEvent2(null, true, "CREATE", true, "timel.gold.serverservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when the starter helper allows it now; otherwise the
        // same event is raised later from the deferred Runnable in onStartCommand.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (serverservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Legacy entry point, forwarded with zero flags and start id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper cannot run the start now, the start is queued until the layout wait ends.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }})) {
            // Deferred path: marks the context active, raises service_create, handles the start
            // and then releases the layout wait, so create always comes before start.
            ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (serverservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // Not sticky, so Android does not recreate the service after killing it; repeated runs
        // rely on the StartServiceAt call in _service_start.
        return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (serverservice) Start **");
    	// The start sub is looked up by name; without one, a start only logs.
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The wrapped start intent is passed only when the sub declares a parameter, as
    		// _service_start here does.
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		} else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    @Override
    public void onTimeout(int startId) {
    	BA.LogInfo("** Service (serverservice) Timeout **");
        // The start id reaches the service_timeout event inside a map under the key StartId.
        Map m = new Map();
		m.Initialize();
		m.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", m);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (serverservice) Destroy **");
		// service_destroy runs while processBA.service and mostCurrent are still set, so it can
		// close the streams and socket before they are cleared.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

public Common __c = null;
public dateutils _dateutils = null;
// True once no activity has been in the foreground for more than 10 consecutive checks.
public static boolean _appispaused() throws Exception{
// Counts the listed screens that are not paused. Each of the 29 activities is checked one by one;
// a screen missing from this list never counts as visible.
int _i = 0;
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._main.getObject()))) { 
_i = (int) (_i+1);};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._boilerset.getObject()))) { 
_i = (int) (_i+1);};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._dhwset.getObject()))) { 
_i = (int) (_i+1);};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._moreinfo.getObject()))) { 
_i = (int) (_i+1);};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._ch2_setup.getObject()))) { 
_i = (int) (_i+1);};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._co1_menu.getObject()))) { 
_i = (int) (_i+1);};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._ch1_mode.getObject()))) { 
_i = (int) (_i+1);};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._ch1_room.getObject()))) { 
_i = (int) (_i+1);};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._rozpalwygas.getObject()))) { 
_i = (int) (_i+1);};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._ch1_mixer.getObject()))) { 
_i = (int) (_i+1);};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._dhw_menu.getObject()))) { 
_i = (int) (_i+1);};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._wykresy.getObject()))) { 
_i = (int) (_i+1);};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._wykresyopcje.getObject()))) { 
_i = (int) (_i+1);};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._prog_czasowy.getObject()))) { 
_i = (int) (_i+1);};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._dhwcirc.getObject()))) { 
_i = (int) (_i+1);};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._dhwc_timer.getObject()))) { 
_i = (int) (_i+1);};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._dhwc_impuls.getObject()))) { 
_i = (int) (_i+1);};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._ch1r_timers.getObject()))) { 
_i = (int) (_i+1);};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._ch2_timer.getObject()))) { 
_i = (int) (_i+1);};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._ch1_mixer2.getObject()))) { 
_i = (int) (_i+1);};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._palnik_menu.getObject()))) { 
_i = (int) (_i+1);};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._palnik_mode.getObject()))) { 
_i = (int) (_i+1);};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._palnik_czuwanie.getObject()))) { 
_i = (int) (_i+1);};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._reg_pogodowy.getObject()))) { 
_i = (int) (_i+1);};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._setid.getObject()))) { 
_i = (int) (_i+1);};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._serwer.getObject()))) { 
_i = (int) (_i+1);};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._powrot.getObject()))) { 
_i = (int) (_i+1);};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._pvcounter.getObject()))) { 
_i = (int) (_i+1);};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._din.getObject()))) { 
_i = (int) (_i+1);};
// Each call is one check. An all-paused call extends the streak, any visible screen resets it; for
// example the eleventh all-paused call in a row raises _pausecntr to 11 and returns true.
if (_i==0) { 
_pausecntr = (int) (_pausecntr+1);}
else {
_pausecntr = (int) (0);};
// Returns false at once whenever any screen is visible, however long the previous paused streak
// was.
if (_i>0) { 
if (true) return false;}
else {
if (true) return _pausecntr>10;};
return false;
}
public static String  _astreams_newdata(byte[] _buffer) throws Exception{
// Each chunk is decoded on its own as UTF-8 and kept in _text before being joined to the frame.
_text = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
// A new frame starts with {\n"data":[
if (_text.contains("{"+anywheresoftware.b4a.keywords.Common.CRLF+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+"data"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+":[")) { 
// A chunk carrying a frame start discards any partial frame still pending, clears _badframe and
// arms the frame timer.
_frame = _text;
_badframe = anywheresoftware.b4a.keywords.Common.False;
_frametimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
// Chunks without the start marker are appended to the frame in progress.
_frame = _frame+_text;
 };
// The frame counts as complete only when the start marker and the closing bracket, CRLF and brace
// both appear anywhere in it.
if (_frame.contains("{"+anywheresoftware.b4a.keywords.Common.CRLF+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+"data"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+":[") && _frame.contains("]"+anywheresoftware.b4a.keywords.Common.CRLF+"}")) { 
_frametimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Only a frame that completed before the watchdog fired is parsed.
if (_badframe==anywheresoftware.b4a.keywords.Common.False) { 
_parsedata();
 }else {
// A late frame is shown as a network error in a long toast and then discarded.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Błąd sieci !!!"),anywheresoftware.b4a.keywords.Common.True);
 };
// Clearing the frame and both no-data counters happens for good and bad frames alike, so any
// complete frame holds off the restart timer.
_frame = "";
_noreceivedata = (int) (0);
_noreceivedatalong = (int) (0);
 };
return "";
}
public static String  _client_connected(boolean _connected) throws Exception{
// On success the socket's streams feed AsyncStreams under the prefix AStreams, which routes
// received bytes to _astreams_newdata.
if (_connected) { 
_astreams.Initialize(processBA,_cltsock.getInputStream(),_cltsock.getOutputStream(),"AStreams");
 }else {
// A failed connection stops this service.
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
 };
return "";
}
// Substitution cipher: a table character becomes its right neighbour at even positions
// and its left neighbour at odd positions; other characters pass unchanged.
public static String  _codestr(String _stx) throws Exception{
 int _i = 0;
 int _j = 0;
 String _s = "";
 boolean _found = false;
 String _code = "";
{
final int step33 = 1;
// The upper limit is length minus one, so an empty input skips the loop and returns an empty
// string.
final int limit33 = (int) (_stx.length()-1);
for (_i = (int) (0); (step33 > 0 && _i <= limit33) || (step33 < 0 && _i >= limit33); _i = ((int)(0 + _i + step33))) {
_s = _stx.substring(_i,(int) (_i+1));
// _found is reset for every input character, so the fallback at table position 29 judges that
// character alone.
_found = anywheresoftware.b4a.keywords.Common.False;
{
final int step35 = 1;
final int limit35 = (int) (29);
for (_j = (int) (0); (step35 > 0 && _j <= limit35) || (step35 < 0 && _j >= limit35); _j = ((int)(0 + _j + step35))) {
// The inner scan covers table positions 0 to 29 and does not stop at a match; the unchanged-copy
// fallback is decided only when the scan reaches position 29.
if (_s.equals("!KISAPO3F1G9H8D2M4V5X6Z7Q0WTU$^^".substring(_j,(int) (_j+1)))) { 
// Parity comes from the character's position in the input, so the same character can encode
// differently at even and odd positions, and _decodestr must see the string at the same offsets.
if (_i%2==0) { 
_code = _code+"!KISAPO3F1G9H8D2M4V5X6Z7Q0WTU$^^".substring((int) (_j+1),(int) (_j+2));
 }else {
_code = _code+"!KISAPO3F1G9H8D2M4V5X6Z7Q0WTU$^^".substring((int) (_j-1),_j);
 };
_found = anywheresoftware.b4a.keywords.Common.True;
};
// A character that matched no table position is copied through as it is.
if (_j==29 && _found==anywheresoftware.b4a.keywords.Common.False) { 
_code = _code+_s;};
 }
};
 }
};
if (true) return _code;
return "";
}
// Inverse of _codestr.
public static String  _decodestr(String _stx) throws Exception{
 int _i = 0;
 int _j = 0;
 String _s = "";
 boolean _found = false;
 String _code = "";
{
final int step33 = 1;
// As in _codestr, an empty input returns an empty string.
final int limit33 = (int) (_stx.length()-1);
for (_i = (int) (0); (step33 > 0 && _i <= limit33) || (step33 < 0 && _i >= limit33); _i = ((int)(0 + _i + step33))) {
_s = _stx.substring(_i,(int) (_i+1));
_found = anywheresoftware.b4a.keywords.Common.False;
{
final int step35 = 1;
final int limit35 = (int) (29);
for (_j = (int) (0); (step35 > 0 && _j <= limit35) || (step35 < 0 && _j >= limit35); _j = ((int)(0 + _j + step35))) {
if (_s.equals("!KISAPO3F1G9H8D2M4V5X6Z7Q0WTU$^^".substring(_j,(int) (_j+1)))) { 
// The neighbour directions are swapped compared with _codestr: the left one at even positions and
// the right one at odd positions, which undoes the shift applied at the same offset.
if (_i%2==0) { 
_code = _code+"!KISAPO3F1G9H8D2M4V5X6Z7Q0WTU$^^".substring((int) (_j-1),_j);
 }else {
_code = _code+"!KISAPO3F1G9H8D2M4V5X6Z7Q0WTU$^^".substring((int) (_j+1),(int) (_j+2));
 };
_found = anywheresoftware.b4a.keywords.Common.True;
};
// Characters outside the table pass through unchanged, matching the fallback in _codestr.
if (_j==29 && _found==anywheresoftware.b4a.keywords.Common.False) { 
_code = _code+_s;};
 }
};
 }
};
if (true) return _code;
return "";
}
/**
 * Rebuilds the alarm flags from _devdata_alarms after each SkzpData item. The local message
 * gathers text only for B, C, H, O and P, and the method returns an empty string.
 */
public static String  _encodealarms() throws Exception{
String _msg = "";
// The B check starts the message afresh, so each later check can only append to it.
if (_devdata_alarms.contains("B")) { 
_alarm_b = anywheresoftware.b4a.keywords.Common.True;
_msg = "Błąd czujnika korpusu"+anywheresoftware.b4a.keywords.Common.CRLF;
 }else {
_alarm_b = anywheresoftware.b4a.keywords.Common.False;
_msg = "";
 };
if (_devdata_alarms.contains("C")) { 
_msg = _msg+"Przegrzanie kotła"+anywheresoftware.b4a.keywords.Common.CRLF;
_alarm_c = anywheresoftware.b4a.keywords.Common.True;
 }else {
_alarm_c = anywheresoftware.b4a.keywords.Common.False;
 };
if (_devdata_alarms.contains("H")) { 
_msg = _msg+"Błąd czujnika CWU!"+anywheresoftware.b4a.keywords.Common.CRLF;
_alarm_h = anywheresoftware.b4a.keywords.Common.True;
 }else {
_alarm_h = anywheresoftware.b4a.keywords.Common.False;
 };
if (_devdata_alarms.contains("O")) { 
_msg = _msg+"Błąd czujnika CO (spr)!"+anywheresoftware.b4a.keywords.Common.CRLF;
_alarm_o = anywheresoftware.b4a.keywords.Common.True;
 }else {
_alarm_o = anywheresoftware.b4a.keywords.Common.False;
 };
if (_devdata_alarms.contains("P")) { 
_msg = _msg+"Błąd czujnika pokojowego!"+anywheresoftware.b4a.keywords.Common.CRLF;
_alarm_p = anywheresoftware.b4a.keywords.Common.True;
 }else {
_alarm_p = anywheresoftware.b4a.keywords.Common.False;
 };
if (_devdata_alarms.contains("K")) { 
_alarm_k = anywheresoftware.b4a.keywords.Common.True;
 }else {
_alarm_k = anywheresoftware.b4a.keywords.Common.False;
 };
if (_devdata_alarms.contains("I")) { 
_alarm_i = anywheresoftware.b4a.keywords.Common.True;
 }else {
_alarm_i = anywheresoftware.b4a.keywords.Common.False;
 };
if (_devdata_alarms.contains("J")) { 
_alarm_j = anywheresoftware.b4a.keywords.Common.True;
 }else {
_alarm_j = anywheresoftware.b4a.keywords.Common.False;
 };
if (_devdata_alarms.contains("K")) { 
_alarm_k = anywheresoftware.b4a.keywords.Common.True;
 }else {
_alarm_k = anywheresoftware.b4a.keywords.Common.False;
 };
if (_devdata_alarms.contains("L")) { 
_alarm_l = anywheresoftware.b4a.keywords.Common.True;
 }else {
_alarm_l = anywheresoftware.b4a.keywords.Common.False;
 };
if (_devdata_alarms.contains("M")) { 
_alarm_m = anywheresoftware.b4a.keywords.Common.True;
 }else {
_alarm_m = anywheresoftware.b4a.keywords.Common.False;
 };
if (_devdata_alarms.contains("N")) { 
_alarm_n = anywheresoftware.b4a.keywords.Common.True;
 }else {
_alarm_n = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public static String  _frametimer_tick() throws Exception{
// Only marks the frame as bad. The timer stays enabled and marks again every 50 seconds until the
// frame completes or a new frame start clears the flag.
_badframe = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static int  _modulacja(String _stx) throws Exception{
 String _s = "";
// Characters 3 to 5 of the status string are read as the modulation figure; for example 045 at
// those places yields 45. Non-numeric text yields 0, and a string shorter than 6 characters
// throws.
_s = _stx.substring((int) (3),(int) (6));
if (anywheresoftware.b4a.keywords.Common.IsNumber(_s)) { 
if (true) return (int)(Double.parseDouble(_s));
 }else {
if (true) return (int) (0);
 };
return 0;
}
public static String  _restarttimer_tick() throws Exception{
try {
// Stopping and then starting the same service destroys and re-creates it, so _service_destroy
// closes the streams and socket and _service_create connects again.
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
anywheresoftware.b4a.keywords.Common.StartService(processBA,"ServerService");
// The timer is disabled after the restart request, so one stall causes one restart; if the calls
// above throw, the timer stays armed and tries again on the next tick.
_restarttimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("78388615",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
// Resetting only the short counter gives the new connection five more starts before another
// restart, while _noreceivedatalong keeps growing until data arrives.
_noreceivedata = (int) (0);
return "";
}
/**
 * Module references read through mostCurrent, mainly to test whether each screen is paused.
 */
public boilerset _boilerset = null;
public ch1_room _ch1_room = null;
public main _main = null;
public setid _setid = null;
public ch1_mixer _ch1_mixer = null;
public co1_menu _co1_menu = null;
public reg_pogodowy _reg_pogodowy = null;
public dhwset _dhwset = null;
public prog_czasowy _prog_czasowy = null;
public pvcounter _pvcounter = null;
public ch1_mixer2 _ch1_mixer2 = null;
public ch1_mode _ch1_mode = null;
public ch1r_timers _ch1r_timers = null;
public ch2_setup _ch2_setup = null;
public ch2_timer _ch2_timer = null;
public charts _charts = null;
public dhw_menu _dhw_menu = null;
public dhwc_impuls _dhwc_impuls = null;
public dhwc_timer _dhwc_timer = null;
public dhwcirc _dhwcirc = null;
public din _din = null;
public moreinfo _moreinfo = null;
public palnik_czuwanie _palnik_czuwanie = null;
public palnik_menu _palnik_menu = null;
public palnik_mode _palnik_mode = null;
public powrot _powrot = null;
public rozpalwygas _rozpalwygas = null;
public serwer _serwer = null;
public starter _starter = null;
public statemanager _statemanager = null;
public wykresy _wykresy = null;
public wykresyopcje _wykresyopcje = null;
public httputils2service _httputils2service = null;
public static String  _parsedata() throws Exception{
Map _root = null;
List _items = null;
Map _item = null;
int _size = 0;
int _y = 0;
int _minute = 0;
int _id = 0;
try {
// A fresh parser is built for each frame. Any exception inside, such as a missing data list or a
// non-numeric chart reading, is logged and ends parsing of the remaining items.
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_frame);
_root = _parser.NextObject();
// The top-level object must hold a data array, each element being one item map.
_items = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_root.Get((Object)("data"))));
_size = _items.getSize();
// An empty data array leaves every field unchanged.
for (_y = 0; _y < _size; _y++) {
_item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_items.Get(_y)));
// Every item overwrites all the _devdata_ fields, so with several items the last one's values
// remain, while chart and alarm handling below runs once per item.
_devdata_frametype = BA.ObjectToString(_item.Get((Object)("FrameType")));
_devdata_boilertempact = BA.ObjectToString(_item.Get((Object)("BoilerTempAct")));
_devdata_returntempact = BA.ObjectToString(_item.Get((Object)("CH1ReturnTempAct")));
_devdata_boilertempcmdactb005 = BA.ObjectToString(_item.Get((Object)("B005")));
_devdata_boilertempcmd = BA.ObjectToString(_item.Get((Object)("BoilerTempCmd")));
_devdata_token = BA.ObjectToString(_item.Get((Object)("Token")));
_devdata_timestamp = BA.ObjectToString(_item.Get((Object)("TimeStamp")));
_devdata_devstatus = BA.ObjectToString(_item.Get((Object)("DevStatus")));
_devdata_dhwtempact = BA.ObjectToString(_item.Get((Object)("DHWTempAct")));
_devdata_dhwtempcmd = BA.ObjectToString(_item.Get((Object)("DHWTempCmd")));
_devdata_dhwhisterese = BA.ObjectToString(_item.Get((Object)("DHWHist")));
_devdata_dhwmode = BA.ObjectToString(_item.Get((Object)("DHWMode")));
_devdata_dhwpriority = BA.ObjectToString(_item.Get((Object)("DHWPriority")));
_devdata_dhwoverh = BA.ObjectToString(_item.Get((Object)("DHWOverH")));
_devdata_uptime = BA.ObjectToString(_item.Get((Object)("UpTime")));
_devdata_alarms = BA.ObjectToString(_item.Get((Object)("Alarms")));
_devdata_ch1mixtempact = BA.ObjectToString(_item.Get((Object)("CH1MixTempAct")));
_devdata_ch1mixtempcmd = BA.ObjectToString(_item.Get((Object)("CH1MixTempCmd")));
_devdata_ch1roomtempact = BA.ObjectToString(_item.Get((Object)("CH1RoomTempAct")));
_devdata_ch1roomtempcmd = BA.ObjectToString(_item.Get((Object)("CH1RoomTempCmd")));
_devdata_ch1mixvalueact = BA.ObjectToString(_item.Get((Object)("CH1MixValueAct")));
_devdata_ch1mode = BA.ObjectToString(_item.Get((Object)("CH1Mode")));
_devdata_ch2mode = BA.ObjectToString(_item.Get((Object)("CH2Mode")));
_devdata_ch1roommode = BA.ObjectToString(_item.Get((Object)("CH1RoomMode")));
_devdata_exhausttempact = BA.ObjectToString(_item.Get((Object)("ExhaustTempAct")));
_devdata_weathertempact = BA.ObjectToString(_item.Get((Object)("WeaTempAct")));
_devdata_ch1roomtempcom = BA.ObjectToString(_item.Get((Object)("CH1RoomTempCom")));
_devdata_ch1roomtempeco = BA.ObjectToString(_item.Get((Object)("CH1RoomTempEco")));
_devdata_ch1roomhist = BA.ObjectToString(_item.Get((Object)("CH1RoomHist")));
_devdata_ch1mixtempbase = BA.ObjectToString(_item.Get((Object)("CH1MixTempBase")));
_devdata_ch1mixtempmin = BA.ObjectToString(_item.Get((Object)("CH1MixTempMin")));
_devdata_ch1mixtempmax = BA.ObjectToString(_item.Get((Object)("CH1MixTempMax")));
_devdata_ch1mixvaluemin = BA.ObjectToString(_item.Get((Object)("CH1MixValueMin")));
_devdata_ch1mixvaluemax = BA.ObjectToString(_item.Get((Object)("CH1MixValueMax")));
_devdata_ch1mixgain = BA.ObjectToString(_item.Get((Object)("CH1MixGain")));
_devdata_ch1mixperiod = BA.ObjectToString(_item.Get((Object)("CH1MixPeriod")));
_devdata_ch1mixactive = BA.ObjectToString(_item.Get((Object)("CH1MixActive")));
_devdata_ch1returnprotact = BA.ObjectToString(_item.Get((Object)("CH1ReturnProtAct")));
_devdata_ch1returntempcmd = BA.ObjectToString(_item.Get((Object)("CH1ReturnTempCmd")));
_devdata_burnertempact = BA.ObjectToString(_item.Get((Object)("BuTempAct")));
_devdata_burner24hfuel = BA.ObjectToString(_item.Get((Object)("Bu24hFuel")));
_devdata_burnertotalfuel = BA.ObjectToString(_item.Get((Object)("BuTotalFuel")));
_devdata_burneractualfuel = BA.ObjectToString(_item.Get((Object)("BuActualFuel")));
_devdata_tim_dhw_days = BA.ObjectToString(_item.Get((Object)("DHWDays")));
_devdata_tim_dhw_hours = BA.ObjectToString(_item.Get((Object)("DHWHours")));
_devdata_tim_dhwc_days = BA.ObjectToString(_item.Get((Object)("DHWCDays")));
_devdata_tim_dhwc_hours = BA.ObjectToString(_item.Get((Object)("DHWCHours")));
_devdata_tim_ch1r_days = BA.ObjectToString(_item.Get((Object)("CH1RDays")));
_devdata_tim_ch1r_hours = BA.ObjectToString(_item.Get((Object)("CH1RHours")));
_devdata_tim_ch2_days = BA.ObjectToString(_item.Get((Object)("CH2Days")));
_devdata_tim_ch2_hours = BA.ObjectToString(_item.Get((Object)("CH2Hours")));
_devdata_dhwcalwayson = BA.ObjectToString(_item.Get((Object)("DHWCAlwaysON")));
_devdata_dhwcwork = BA.ObjectToString(_item.Get((Object)("DHWCWork")));
_devdata_dhwcmode = BA.ObjectToString(_item.Get((Object)("DHWCMode")));
_devdata_dhwctempon = BA.ObjectToString(_item.Get((Object)("DHWCTempON")));
_devdata_buairmax = BA.ObjectToString(_item.Get((Object)("BuAirMax")));
_devdata_buairmin = BA.ObjectToString(_item.Get((Object)("BuAirMin")));
_devdata_buaditair = BA.ObjectToString(_item.Get((Object)("BuAditAir")));
_devdata_bufuelcaloric = BA.ObjectToString(_item.Get((Object)("BuFuelCaloric")));
_devdata_bufuelcorr = BA.ObjectToString(_item.Get((Object)("BuFuelCorr")));
_devdata_buintairpwr = BA.ObjectToString(_item.Get((Object)("BuIntAirPwr")));
_devdata_buintbreaktime = BA.ObjectToString(_item.Get((Object)("BuIntBreakTime")));
_devdata_buintfeedtime = BA.ObjectToString(_item.Get((Object)("BuIntFeedTime")));
_devdata_boilerhist = BA.ObjectToString(_item.Get((Object)("BoilerHist")));
_devdata_bumode = BA.ObjectToString(_item.Get((Object)("BuMode")));
_devdata_bumodulmax = BA.ObjectToString(_item.Get((Object)("BuModulMax")));
_devdata_bumodulmin = BA.ObjectToString(_item.Get((Object)("BuModulMin")));
_devdata_busbyairpwr = BA.ObjectToString(_item.Get((Object)("BuSbyAirPwr")));
_devdata_busbyairtime = BA.ObjectToString(_item.Get((Object)("BuSbyAirTime")));
_devdata_busbyfeedtime = BA.ObjectToString(_item.Get((Object)("BuSbyFeedTime")));
_devdata_busbyperiod = BA.ObjectToString(_item.Get((Object)("BuSbyPeriod")));
_devdata_butimeabovemax = BA.ObjectToString(_item.Get((Object)("BuTimeAboveMax")));
_devdata_buoptnofiretime = BA.ObjectToString(_item.Get((Object)("BuOptNoFireTime")));
_devdata_buoptfdreff = BA.ObjectToString(_item.Get((Object)("BuOptFdrEff")));
_devdata_buoptfdrftime = BA.ObjectToString(_item.Get((Object)("BuOptFdrFTime")));
_devdata_buoptclrperiod = BA.ObjectToString(_item.Get((Object)("BuOptClrPeriod")));
_devdata_buoptclrtime = BA.ObjectToString(_item.Get((Object)("BuOptClrTime")));
_devdata_buoptpwr = BA.ObjectToString(_item.Get((Object)("BuOptPwr")));
_devdata_exhausttempmax = BA.ObjectToString(_item.Get((Object)("ExhaustTempMax")));
_devdata_weacorr = BA.ObjectToString(_item.Get((Object)("WeaCorr")));
_devdata_weatempstopch1 = BA.ObjectToString(_item.Get((Object)("WeaTempStopCH1")));
_devdata_weatempstopch2 = BA.ObjectToString(_item.Get((Object)("WeaTempStopCH2")));
_devdata_weaobjcorr = BA.ObjectToString(_item.Get((Object)("WeaObjCorr")));
_devdata_numberofhosts = BA.ObjectToString(_item.Get((Object)("NumberOfHosts")));
_devdata_devtype = BA.ObjectToString(_item.Get((Object)("DevType")));
_devdata_buphotoact = BA.ObjectToString(_item.Get((Object)("BuPhotoAct")));
_devdata_buenable = BA.ObjectToString(_item.Get((Object)("BuEnable")));
_devdata_dhwcbrake = "";
_devdata_dhwcbrake = BA.ObjectToString(_item.Get((Object)("DHWCBrake")));
_devdata_p001 = BA.ObjectToString(_item.Get((Object)("P001")));
_devdata_p002 = BA.ObjectToString(_item.Get((Object)("P002")));
_devdata_p003 = BA.ObjectToString(_item.Get((Object)("P003")));
_devdata_p004 = BA.ObjectToString(_item.Get((Object)("P004")));
_devdata_p005 = BA.ObjectToString(_item.Get((Object)("P005")));
_devdata_p006 = BA.ObjectToString(_item.Get((Object)("P006")));
_devdata_p007 = BA.ObjectToString(_item.Get((Object)("P007")));
_devdata_p008 = BA.ObjectToString(_item.Get((Object)("P008")));
_devdata_p009 = BA.ObjectToString(_item.Get((Object)("P009")));
_devdata_p010 = BA.ObjectToString(_item.Get((Object)("P010")));
_devdata_p011 = BA.ObjectToString(_item.Get((Object)("P011")));
_devdata_p012 = BA.ObjectToString(_item.Get((Object)("P012")));
_devdata_p013 = BA.ObjectToString(_item.Get((Object)("P013")));
_devdata_p014 = BA.ObjectToString(_item.Get((Object)("P014")));
_devdata_p015 = BA.ObjectToString(_item.Get((Object)("P015")));
_devdata_p016 = BA.ObjectToString(_item.Get((Object)("P016")));
_devdata_p017 = BA.ObjectToString(_item.Get((Object)("P017")));
_devdata_p018 = BA.ObjectToString(_item.Get((Object)("P018")));
_devdata_p019 = BA.ObjectToString(_item.Get((Object)("P019")));
_devdata_p020 = BA.ObjectToString(_item.Get((Object)("P020")));
_devdata_p021 = BA.ObjectToString(_item.Get((Object)("P021")));
_devdata_p022 = BA.ObjectToString(_item.Get((Object)("P022")));
_devdata_p023 = BA.ObjectToString(_item.Get((Object)("P023")));
_devdata_p024 = BA.ObjectToString(_item.Get((Object)("P024")));
_devdata_p025 = BA.ObjectToString(_item.Get((Object)("P025")));
_devdata_p026 = BA.ObjectToString(_item.Get((Object)("P026")));
_devdata_p027 = BA.ObjectToString(_item.Get((Object)("P027")));
_devdata_p028 = BA.ObjectToString(_item.Get((Object)("P028")));
_devdata_p029 = BA.ObjectToString(_item.Get((Object)("P029")));
_devdata_p030 = BA.ObjectToString(_item.Get((Object)("P030")));
_devdata_p031 = BA.ObjectToString(_item.Get((Object)("P031")));
_devdata_p032 = BA.ObjectToString(_item.Get((Object)("P032")));
_devdata_p033 = BA.ObjectToString(_item.Get((Object)("P033")));
_devdata_p034 = BA.ObjectToString(_item.Get((Object)("P034")));
_devdata_p035 = BA.ObjectToString(_item.Get((Object)("P035")));
_devdata_p036 = BA.ObjectToString(_item.Get((Object)("P036")));
_devdata_p037 = BA.ObjectToString(_item.Get((Object)("P037")));
_devdata_p038 = BA.ObjectToString(_item.Get((Object)("P038")));
_devdata_p039 = BA.ObjectToString(_item.Get((Object)("P039")));
_devdata_c001 = BA.ObjectToString(_item.Get((Object)("C001")));
_devdata_c002 = BA.ObjectToString(_item.Get((Object)("C002")));
_devdata_c003 = BA.ObjectToString(_item.Get((Object)("C003")));
_devdata_c004 = BA.ObjectToString(_item.Get((Object)("C004")));
_devdata_c005 = BA.ObjectToString(_item.Get((Object)("C005")));
_devdata_c006 = BA.ObjectToString(_item.Get((Object)("C006")));
_devdata_c007 = BA.ObjectToString(_item.Get((Object)("C007")));
_devdata_c008 = BA.ObjectToString(_item.Get((Object)("C008")));
_devdata_c009 = BA.ObjectToString(_item.Get((Object)("C009")));
_devdata_c010 = BA.ObjectToString(_item.Get((Object)("C010")));
_devdata_c011 = BA.ObjectToString(_item.Get((Object)("C011")));
_devdata_c012 = BA.ObjectToString(_item.Get((Object)("C012")));
_devdata_c013 = BA.ObjectToString(_item.Get((Object)("C013")));
_devdata_c014 = BA.ObjectToString(_item.Get((Object)("C014")));
_devdata_c015 = BA.ObjectToString(_item.Get((Object)("C015")));
_devdata_c016 = BA.ObjectToString(_item.Get((Object)("C016")));
_devdata_c017 = BA.ObjectToString(_item.Get((Object)("C017")));
_devdata_c018 = BA.ObjectToString(_item.Get((Object)("C018")));
_devdata_c019 = BA.ObjectToString(_item.Get((Object)("C019")));
_devdata_c020 = BA.ObjectToString(_item.Get((Object)("C020")));
_devdata_c021 = BA.ObjectToString(_item.Get((Object)("C021")));
_devdata_c022 = BA.ObjectToString(_item.Get((Object)("C022")));
_devdata_c023 = BA.ObjectToString(_item.Get((Object)("C023")));
_devdata_c024 = BA.ObjectToString(_item.Get((Object)("C024")));
_devdata_c025 = BA.ObjectToString(_item.Get((Object)("C025")));
_devdata_c026 = BA.ObjectToString(_item.Get((Object)("C026")));
_devdata_c027 = BA.ObjectToString(_item.Get((Object)("C027")));
_devdata_c028 = BA.ObjectToString(_item.Get((Object)("C028")));
_devdata_c029 = BA.ObjectToString(_item.Get((Object)("C029")));
_devdata_c030 = BA.ObjectToString(_item.Get((Object)("C030")));
// Frame types are matched with contains, so one item can trigger more than one of the branches
// below if its type text holds several names.
if (_devdata_frametype.contains("ChartData")) { 
// Fill every minute of the chart from the last stored one up to this sample's minute
_minute = _timetominute(_devdata_timestamp);
anywheresoftware.b4a.keywords.Common.LogImpl("78913092",BA.NumberToString(_minute),0);
_chartidglobal = _minute;
// Example: with the last filled row at 100 and a sample at minute 103, the same values go into
// rows 100 to 103. A sample earlier than the last row writes nothing, yet still moves the last row
// back to its minute.
for (_id = _chartlastid; _id <= _minute; _id++) {
if (_paramswykresykociol) { 
// Readings arrive in hundredths, so 4550 becomes 45.5; an empty or non-numeric reading throws and
// stops the parse.
_chartarr[_id][0] = (float) (Double.parseDouble(_devdata_boilertempact)/100.0);};
if (_paramswykresycwu) { 
_chartarr[_id][1] = (float) (Double.parseDouble(_devdata_dhwtempact)/100.0);};
if (_paramswykresyspaliny) { 
// Exhaust readings are also divided by the scale, so 18000 with scale 2 becomes 90.0.
_chartarr[_id][2] = (float) (Double.parseDouble(_devdata_exhausttempact)/(double) _paramwykresyskalaspaliny/100.0);};
if (_paramswykresypokoj) { 
_chartarr[_id][3] = (float) (Double.parseDouble(_devdata_ch1roomtempact)/100.0);};
if (_paramswykresypogodowy) { 
_chartarr[_id][4] = (float) (Double.parseDouble(_devdata_weathertempact)/100.0);};
if (_paramswykresymieszacz) { 
_chartarr[_id][5] = (float) (Double.parseDouble(_devdata_ch1mixtempact)/100.0);};
if (_paramswykresypowrot) { 
_chartarr[_id][6] = (float) (Double.parseDouble(_devdata_returntempact)/100.0);};
if (_paramswykresymodulacja) { 
// Modulation is stored as the whole number from _modulacja, without the hundredths scaling.
_chartarr[_id][7] = _modulacja(_devdata_devstatus);};
}
// The next ChartData sample starts filling from this minute, so the row of the current sample is
// written again by the next one.
_chartlastid = _minute;
 };
if (_devdata_frametype.contains("ChartEnd")) { 
// Either chart terminator releases _chartwaitingfor, letting plain data requests and automatic
// restarts resume.
_chartwaitingfor = anywheresoftware.b4a.keywords.Common.False;
_receivedchart = anywheresoftware.b4a.keywords.Common.True;
 };
if (_devdata_frametype.contains("ChartNoData")) { 
_chartwaitingfor = anywheresoftware.b4a.keywords.Common.False;
_receivedchart = anywheresoftware.b4a.keywords.Common.False;
_chartnodata = anywheresoftware.b4a.keywords.Common.True;
 };
if (_devdata_frametype.contains("SkzpData")) { 
// A SkzpData item refreshes the alarm flags and marks that device data has arrived.
_encodealarms();
_receiveddata = anywheresoftware.b4a.keywords.Common.True;
 };
}
 } 
       catch (Exception e40) {
			processBA.setLastException(e40);
anywheresoftware.b4a.keywords.Common.LogImpl("78913139",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
return "";
}
public static String  _process_globals() throws Exception{
// Resets every shared field. It runs once per process through initializeProcessGlobals, before
// _service_create initializes the timers created here.
_sndcntr = 0;
_counter = 0;
_pausecntr = 0;
_restarttimer = new anywheresoftware.b4a.objects.Timer();
_frametimer = new anywheresoftware.b4a.objects.Timer();
_sendtimer = new anywheresoftware.b4a.objects.Timer();
_alldatapresent = anywheresoftware.b4a.keywords.Common.True;
_badframe = anywheresoftware.b4a.keywords.Common.False;
_noreceivedata = (int) (0);
_noreceivedatalong = (int) (0);
// Initial interval only; the first _service_start replaces it with 2 or 60.
_period = (int) (3);
_phone = new anywheresoftware.b4a.phone.Phone();
_beeper = new anywheresoftware.b4a.audio.Beeper();
_chartwaitingfor = anywheresoftware.b4a.keywords.Common.False;
_chartidglobal = (int) (0);
_chartdate = "";
_chartlastid = (int) (0);
_chartnodata = anywheresoftware.b4a.keywords.Common.False;
// One row per minute of the day plus one, one column per chart series
_chartarr = new float[(int) (1441)][];
{
// Each of the 1441 rows gets its own zero-filled row of 9 floats, so minutes 0 to 1440 can be
// indexed; _timetominute yields at most 23*60+59 = 1439.
int d0 = _chartarr.length;
int d1 = (int) (9);
for (int i0 = 0;i0 < d0;i0++) {
_chartarr[i0] = new float[d1];
}
}
;
_receivedchart = anywheresoftware.b4a.keywords.Common.False;
_appwaspaused = anywheresoftware.b4a.keywords.Common.False;
_text = "";
_frame = "";
_cltsock = new anywheresoftware.b4a.objects.SocketWrapper();
_astreams = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
// Defaults for the device credentials and server endpoint used by the first connection and frames.
_maindevid = "WPISZ ID  ";
_maindevpin = "1234";
_maindevid1 = "DEMODEVICE";
_maindevpin1 = "1234";
_maindevid2 = "WPISZ ID";
_maindevpin2 = "1234";
_maindevid3 = "WPISZ ID";
_maindevpin3 = "1234";
_maindevopis1 = "Demo";
_maindevopis2 = "Kotłownia 2";
_maindevopis3 = "Kotłownia 3";
_mainaktkonf = (int) (0);
_maindevserverip = "203.0.113.11";
_maindevserverport = (int) (88);
// Chart defaults: the boiler, DHW, room, weather and modulation series are on; the return, exhaust
// and mixer series are off.
_paramwykresyskalaspaliny = (int) (2);
_paramswykresykociol = anywheresoftware.b4a.keywords.Common.True;
_paramswykresypowrot = anywheresoftware.b4a.keywords.Common.False;
_paramswykresycwu = anywheresoftware.b4a.keywords.Common.True;
_paramswykresyspaliny = anywheresoftware.b4a.keywords.Common.False;
_paramswykresypokoj = anywheresoftware.b4a.keywords.Common.True;
_paramswykresypogodowy = anywheresoftware.b4a.keywords.Common.True;
_paramswykresymieszacz = anywheresoftware.b4a.keywords.Common.False;
_paramswykresymodulacja = anywheresoftware.b4a.keywords.Common.True;
_timercwu = anywheresoftware.b4a.keywords.Common.False;
_timercirc = false;
_timerpok = false;
_rqstdatachart = anywheresoftware.b4a.keywords.Common.False;
_rqstdatachartdate = "";
_receiveddata = anywheresoftware.b4a.keywords.Common.False;
_senddata_boiler = anywheresoftware.b4a.keywords.Common.False;
_senddata_ch2 = anywheresoftware.b4a.keywords.Common.False;
_senddata_ch1_mode = anywheresoftware.b4a.keywords.Common.False;
_senddata_ch1_room = anywheresoftware.b4a.keywords.Common.False;
_senddata_ch1_mixer = anywheresoftware.b4a.keywords.Common.False;
_senddata_ch1_mixer2 = anywheresoftware.b4a.keywords.Common.False;
_senddata_dhw_programs = anywheresoftware.b4a.keywords.Common.False;
_senddata_dhwc_programs = anywheresoftware.b4a.keywords.Common.False;
_senddata_ch1r_programs = anywheresoftware.b4a.keywords.Common.False;
_senddata_ch2_programs = anywheresoftware.b4a.keywords.Common.False;
_senddata_bu_modulation = anywheresoftware.b4a.keywords.Common.False;
_senddata_bu_air = anywheresoftware.b4a.keywords.Common.False;
_senddata_bu_fuel = anywheresoftware.b4a.keywords.Common.False;
_senddata_bu_mode = anywheresoftware.b4a.keywords.Common.False;
_senddata_bu_int = anywheresoftware.b4a.keywords.Common.False;
_senddata_bu_sby = anywheresoftware.b4a.keywords.Common.False;
_senddata_bu_opt = anywheresoftware.b4a.keywords.Common.False;
_senddata_weather = anywheresoftware.b4a.keywords.Common.False;
_senddata_pv = anywheresoftware.b4a.keywords.Common.False;
_senddata_returnprotect = anywheresoftware.b4a.keywords.Common.False;
_senddata_timer = anywheresoftware.b4a.keywords.Common.False;
_timerstrtosend = "";
_datatosend_command = "";
_datatosend_boilersettemp = 0;
_senddata_dhw = anywheresoftware.b4a.keywords.Common.False;
_senddata_dhwc = anywheresoftware.b4a.keywords.Common.False;
_senddata_dhwc_impuls = anywheresoftware.b4a.keywords.Common.False;
_senddata_din = anywheresoftware.b4a.keywords.Common.False;
_datatosend_dhwsettemp = 0;
_datatosend_dhwhisterese = 0;
_datatosend_dhwmode = "";
_datatosend_dhwoverh = "";
_datatosend_dhwpriority = "";
_datatosend_ch2mode = "";
_datatosend_ch1mode = "";
_datatosend_ch1roommode = "";
_datatosend_ch1roomtempeco = "";
_datatosend_ch1roomtempcmd = "";
_datatosend_ch1roomhist = "";
_datatosend_ch1mixtempbase = "";
_datatosend_ch1mixtempmin = "";
_datatosend_ch1mixtempmax = "";
_datatosend_ch1mixvaluemin = "";
_datatosend_ch1mixvaluemax = "";
_datatosend_ch1mixperiod = "";
_datatosend_ch1mixgain = "";
_datatosend_ch1mixactive = "";
_datatosend_dhw_programsh = "";
_datatosend_dhw_programsd = "";
_datatosend_dhwc_programsh = "";
_datatosend_dhwc_programsd = "";
_datatosend_ch1r_programsh = "";
_datatosend_ch1r_programsd = "";
_datatosend_ch2_programsh = "";
_datatosend_ch2_programsd = "";
_datatosend_dhwctempon = "";
_datatosend_dhwcalwayson = "";
_datatosend_dhwcmode = "";
_datatosend_dhwcwork = "";
_datatosend_dhwcbrake = "";
_datatosend_bumodulmin = "";
_datatosend_bumodulmax = "";
_datatosend_butimeabovemax = "";
_datatosend_buairmin = "";
_datatosend_buairmax = "";
_datatosend_buaditair = "";
_datatosend_bufuelcorr = "";
_datatosend_bufuelcaloric = "";
_datatosend_bumode = "";
_datatosend_buintfeedtime = "";
_datatosend_buintbreaktime = "";
_datatosend_buintairpwr = "";
_datatosend_boilerhist = "";
_datatosend_busbyperiod = "";
_datatosend_busbyairtime = "";
_datatosend_busbyairpwr = "";
_datatosend_busbyfeedtime = "";
_datatosend_buoptnofiretime = "";
_datatosend_buoptfdreff = "";
_datatosend_buoptfdrftime = "";
_datatosend_buoptclrperiod = "";
_datatosend_buoptclrtime = "";
_datatosend_buoptpwr = "";
_datatosend_exhausttempmax = "";
_datatosend_weatempstopch1 = "";
_datatosend_weatempstopch2 = "";
_datatosend_weaobjcorr = "";
_datatosend_weacorr = "";
_datatosend_ch1returntempcmd = "";
_datatosend_ch1returnprotact = "";
_datatosend_p001 = "";
_datatosend_p002 = "";
_datatosend_p003 = "";
_datatosend_p004 = "";
_datatosend_p005 = "";
_datatosend_p006 = "";
_datatosend_p007 = "";
_datatosend_p008 = "";
_datatosend_p009 = "";
_datatosend_p010 = "";
_datatosend_p011 = "";
_datatosend_p012 = "";
_datatosend_p013 = "";
_datatosend_p014 = "";
_datatosend_p015 = "";
_datatosend_p016 = "";
_datatosend_p017 = "";
_datatosend_p018 = "";
_datatosend_p019 = "";
_datatosend_p020 = "";
_datatosend_p021 = "";
_datatosend_p022 = "";
_datatosend_p023 = "";
_datatosend_p024 = "";
_datatosend_p025 = "";
_datatosend_p026 = "";
_datatosend_p027 = "";
_datatosend_p028 = "";
_datatosend_p029 = "";
_datatosend_p030 = "";
_datatosend_p031 = "";
_datatosend_p032 = "";
_datatosend_p033 = "";
_datatosend_p034 = "";
_datatosend_p035 = "";
_datatosend_p036 = "";
_datatosend_p037 = "";
_datatosend_p038 = "";
_datatosend_p039 = "";
_datatosend_c001 = "";
_datatosend_c002 = "";
_datatosend_c003 = "";
_datatosend_c004 = "";
_datatosend_c005 = "";
_datatosend_c006 = "";
_datatosend_c007 = "";
_datatosend_c008 = "";
_datatosend_c009 = "";
_datatosend_c010 = "";
_datatosend_c011 = "";
_datatosend_c012 = "";
_datatosend_c013 = "";
_datatosend_c014 = "";
_datatosend_c015 = "";
_datatosend_c016 = "";
_datatosend_c017 = "";
_datatosend_c018 = "";
_datatosend_c019 = "";
_datatosend_c020 = "";
_datatosend_c021 = "";
_datatosend_c022 = "";
_datatosend_c023 = "";
_datatosend_c024 = "";
_datatosend_c025 = "";
_datatosend_c026 = "";
_datatosend_c027 = "";
_datatosend_c028 = "";
_datatosend_c029 = "";
_datatosend_c030 = "";
_alarm_a = false;
_alarm_b = false;
_alarm_c = false;
_alarm_d = false;
_alarm_e = false;
_alarm_f = false;
_alarm_g = false;
_alarm_h = false;
_alarm_i = false;
_alarm_j = false;
_alarm_k = false;
_alarm_l = false;
_alarm_m = false;
_alarm_n = false;
_alarm_o = false;
_alarm_p = false;
_alarm_r = false;
_alarm_s = false;
_alarm_t = false;
_devdata_boilertempcmd = "";
_devdata_boilertempact = "";
_devdata_boilertempcmdactb005 = "";
_devdata_token = "";
_devdata_uptime = "";
_devdata_timestamp = "";
_devdata_devstatus = "";
_devdata_dhwtempact = "";
_devdata_exhausttempact = "";
_devdata_exhausttempmax = "";
_devdata_dhwtempcmd = "";
_devdata_dhwhisterese = "";
_devdata_dhwmode = "";
_devdata_dhwpriority = "";
_devdata_dhwoverh = "";
_devdata_alarms = "";
_devdata_ch1mixtempact = "";
_devdata_ch1mixtempcmd = "";
_devdata_ch1mixtempbase = "";
_devdata_ch1mixtempmin = "";
_devdata_ch1mixtempmax = "";
_devdata_ch1mixvalueact = "";
_devdata_ch1mixvaluemin = "";
_devdata_ch1mixvaluemax = "";
_devdata_ch1mixgain = "";
_devdata_ch1mixactive = "";
_devdata_ch1mixperiod = "";
_devdata_ch1returntempcmd = "";
_devdata_ch1returnprotact = "";
_devdata_ch1roomtempact = "";
_devdata_ch1roomtempcmd = "";
_devdata_weathertempact = "";
_devdata_weatempstopch1 = "";
_devdata_weatempstopch2 = "";
_devdata_weaobjcorr = "";
_devdata_weacorr = "";
_devdata_ch1mode = "";
_devdata_ch1roommode = "";
_devdata_ch1roomtempeco = "";
_devdata_ch1roomtempcom = "";
_devdata_returntempact = "";
_devdata_ch1roomhist = "";
_devdata_ch2mode = "";
_devdata_burnertempact = "";
_devdata_burnertotalfuel = "";
_devdata_burner24hfuel = "";
_devdata_burneractualfuel = "";
_devdata_bumodulmin = "";
_devdata_bumodulmax = "";
_devdata_butimeabovemax = "";
_devdata_buairmin = "";
_devdata_buairmax = "";
_devdata_buaditair = "";
_devdata_bufuelcorr = "";
_devdata_bufuelcaloric = "";
_devdata_bumode = "";
_devdata_buintfeedtime = "";
_devdata_buintbreaktime = "";
_devdata_buintairpwr = "";
_devdata_boilerhist = "";
_devdata_busbyperiod = "";
_devdata_busbyairtime = "";
_devdata_busbyairpwr = "";
_devdata_busbyfeedtime = "";
_devdata_buoptnofiretime = "";
_devdata_buoptfdreff = "";
_devdata_buoptfdrftime = "";
_devdata_buoptclrperiod = "";
_devdata_buoptclrtime = "";
_devdata_buoptpwr = "";
_devdata_buphotoact = "";
_devdata_buenable = "";
_devdata_p001 = "";
_devdata_p002 = "";
_devdata_p003 = "";
_devdata_p004 = "";
_devdata_p005 = "";
_devdata_p006 = "";
_devdata_p007 = "";
_devdata_p008 = "";
_devdata_p009 = "";
_devdata_p010 = "";
_devdata_p011 = "";
_devdata_p012 = "";
_devdata_p013 = "";
_devdata_p014 = "";
_devdata_p015 = "";
_devdata_p016 = "";
_devdata_p017 = "";
_devdata_p018 = "";
_devdata_p019 = "";
_devdata_p020 = "";
_devdata_p021 = "";
_devdata_p022 = "";
_devdata_p023 = "";
_devdata_p024 = "";
_devdata_p025 = "";
_devdata_p026 = "";
_devdata_p027 = "";
_devdata_p028 = "";
_devdata_p029 = "";
_devdata_p030 = "";
_devdata_p031 = "";
_devdata_p032 = "";
_devdata_p033 = "";
_devdata_p034 = "";
_devdata_p035 = "";
_devdata_p036 = "";
_devdata_p037 = "";
_devdata_p038 = "";
_devdata_p039 = "";
_devdata_c001 = "";
_devdata_c002 = "";
_devdata_c003 = "";
_devdata_c004 = "";
_devdata_c005 = "";
_devdata_c006 = "";
_devdata_c007 = "";
_devdata_c008 = "";
_devdata_c009 = "";
_devdata_c010 = "";
_devdata_c011 = "";
_devdata_c012 = "";
_devdata_c013 = "";
_devdata_c014 = "";
_devdata_c015 = "";
_devdata_c016 = "";
_devdata_c017 = "";
_devdata_c018 = "";
_devdata_c019 = "";
_devdata_c020 = "";
_devdata_c021 = "";
_devdata_c022 = "";
_devdata_c023 = "";
_devdata_c024 = "";
_devdata_c025 = "";
_devdata_c026 = "";
_devdata_c027 = "";
_devdata_c028 = "";
_devdata_c029 = "";
_devdata_c030 = "";
_devdata_frametype = "";
_devdata_dhwctempon = "";
_devdata_dhwcalwayson = "";
_devdata_dhwcmode = "";
_devdata_dhwcwork = "";
_devdata_dhwcbrake = "";
_devdata_tim_dhwc_days = "";
// The DHW, CH1R and CH2 program strings default to zero strings 28 and 48 characters long.
_devdata_tim_dhw_days = "0000000000000000000000000000";
_devdata_tim_dhwc_hours = "";
_devdata_tim_dhw_hours = "000000000000000000000000000000000000000000000000";
_devdata_tim_ch1r_days = "0000000000000000000000000000";
_devdata_tim_ch1r_hours = "000000000000000000000000000000000000000000000000";
_devdata_tim_ch2_days = "0000000000000000000000000000";
_devdata_tim_ch2_hours = "000000000000000000000000000000000000000000000000";
_devdata_numberofhosts = "";
_devdata_devtype = "";
return "";
}
// Sends at most one pending change per call; otherwise a plain data request while the chart screen is paused.
public static String  _sendframetoserver() throws Exception{
String _s = "";
int _beep = 0;
String _devid = "";
String _devpin = "";
String _token = "";
// Nothing is sent and no flag is cleared until the connection has set up the streams, so pending
// changes wait for a later start.
if (_astreams.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
// Credentials and token are encoded afresh on every call.
_devid = _codestr(_maindevid);
_devpin = _codestr(_maindevpin);
_token = _codestr(_devdata_token);
_beep = (int) (0);
// The if/else chain writes exactly one kind of frame per call; its order is the priority, with the
// chart request first and the scheduled-program fragment last.
if (_rqstdatachart==anywheresoftware.b4a.keywords.Common.True) { 
_beep = (int) (1);
_s = "{DevId:"+_devid+",DevPin:"+_devpin+",Token:"+_token+",FrameType:AppDataRqst, CommandToDo:Chart"+_chartdate+"}\n";
// Clearing _receivedchart here marks any earlier chart as stale until a ChartEnd item arrives.
_receivedchart = anywheresoftware.b4a.keywords.Common.False;
_rqstdatachart = anywheresoftware.b4a.keywords.Common.False;
 }else if (_senddata_dhw_programs) { 
// Program frames send the day and hour strings of one circuit exactly as given, with no
// conversion.
_s = "{DevId:"+_devid+",DevPin:"+_devpin+",Token:"+_token+",FrameType:AppDataToChange, DHWDays:"+_datatosend_dhw_programsd+",DHWHours:"+_datatosend_dhw_programsh+"}\n";
_senddata_dhw_programs = anywheresoftware.b4a.keywords.Common.False;
_beep = (int) (1);
 }else if (_senddata_dhwc_programs) { 
_s = "{DevId:"+_devid+",DevPin:"+_devpin+",Token:"+_token+",FrameType:AppDataToChange, DHWCDays:"+_datatosend_dhwc_programsd+",DHWCHours:"+_datatosend_dhwc_programsh+"}\n";
_senddata_dhwc_programs = anywheresoftware.b4a.keywords.Common.False;
_beep = (int) (1);
 }else if (_senddata_ch1r_programs) { 
_s = "{DevId:"+_devid+",DevPin:"+_devpin+",Token:"+_token+",FrameType:AppDataToChange, CH1RDays:"+_datatosend_ch1r_programsd+",CH1RHours:"+_datatosend_ch1r_programsh+"}\n";
_senddata_ch1r_programs = anywheresoftware.b4a.keywords.Common.False;
_beep = (int) (1);
 }else if (_senddata_ch2_programs) { 
_s = "{DevId:"+_devid+",DevPin:"+_devpin+",Token:"+_token+",FrameType:AppDataToChange, CH2Days:"+_datatosend_ch2_programsd+",CH2Hours:"+_datatosend_ch2_programsh+"}\n";
_senddata_ch2_programs = anywheresoftware.b4a.keywords.Common.False;
_beep = (int) (1);
 }else if (_senddata_boiler) { 
// The compound assignment writes back into the field, so 65 goes out as 6500 and the field still
// holds 6500 after this send.
_s = "{DevId:"+_devid+",DevPin:"+_devpin+",Token:"+_token+",FrameType:AppDataToChange, BoilerTempCmd:"+BA.NumberToString(_datatosend_boilersettemp *= 100)+",BoilerHist:"+_datatosend_boilerhist+",CH1Mode:"+_datatosend_ch1mode+",BuModulMax:"+_datatosend_bumodulmax+"}\n";
_senddata_boiler = anywheresoftware.b4a.keywords.Common.False;
_beep = (int) (1);
 }else if (_senddata_dhw) { 
// Both DHW values are scaled in place the same way; a setpoint of 55 and a hysteresis of 5 go out
// as 5500 and 500.
_s = "{DevId:"+_devid+",DevPin:"+_devpin+",Token:"+_token+",FrameType:AppDataToChange, DHWTempCmd:"+BA.NumberToString(_datatosend_dhwsettemp *= 100)+",DHWHist:"+BA.NumberToString(_datatosend_dhwhisterese *= 100)+",DHWMode:"+_datatosend_dhwmode+"}\n";
_senddata_dhw = anywheresoftware.b4a.keywords.Common.False;
_beep = (int) (1);
 }else if (_senddata_dhwc_impuls) { 
_s = "{DevId:"+_devid+",DevPin:"+_devpin+",Token:"+_token+",FrameType:AppDataToChange, DHWCWork:"+_datatosend_dhwcwork+",DHWCBrake:"+_datatosend_dhwcbrake+"}\n";
_senddata_dhwc_impuls = anywheresoftware.b4a.keywords.Common.False;
_beep = (int) (1);
 }else if (_senddata_dhwc) { 
// The string field is replaced by its scaled form, so a value of 40 is sent and kept as the text
// of 4000.
_datatosend_dhwctempon = BA.NumberToString(Double.parseDouble(_datatosend_dhwctempon)*100.0);
_s = "{DevId:"+_devid+",DevPin:"+_devpin+",Token:"+_token+",FrameType:AppDataToChange, DHWCTempON:"+_datatosend_dhwctempon+",DHWCMode:"+_datatosend_dhwcmode+",DHWCAlwaysON:"+_datatosend_dhwcalwayson+"}\n";
_senddata_dhwc = anywheresoftware.b4a.keywords.Common.False;
_beep = (int) (1);
 }else if ((_datatosend_command).equals("") == false) { 
// The command is cleared right after the frame is built, so it goes out once.
_s = "{DevId:"+_devid+",DevPin:"+_devpin+",Token:"+_token+",FrameType:AppDataToChange, CommandToDo:"+_datatosend_command+"}\n";
_datatosend_command = "";
_beep = (int) (1);
 }else if (_senddata_ch2) { 
_s = "{DevId:"+_devid+",DevPin:"+_devpin+",Token:"+_token+",FrameType:AppDataToChange, CH2Mode:"+_datatosend_ch2mode+"}\n";
_senddata_ch2 = anywheresoftware.b4a.keywords.Common.False;
_beep = (int) (1);
 }else if (_senddata_returnprotect) { 
_s = "{DevId:"+_devid+",DevPin:"+_devpin+",Token:"+_token+",FrameType:AppDataToChange, CH1ReturnTempCmd:"+_datatosend_ch1returntempcmd+",CH1ReturnProtAct:"+_datatosend_ch1returnprotact+"}\n";
_senddata_returnprotect = anywheresoftware.b4a.keywords.Common.False;
_beep = (int) (1);
 }else if (_senddata_ch1_mode) { 
_s = "{DevId:"+_devid+",DevPin:"+_devpin+",Token:"+_token+",FrameType:AppDataToChange, CH1Mode:"+_datatosend_ch1mode+"}\n";
_senddata_ch1_mode = anywheresoftware.b4a.keywords.Common.False;
_beep = (int) (1);
 }else if (_senddata_ch1_room) { 
// NumberFormat2 with at least one integer digit, no decimals and no grouping turns 21.5 into 2150
// and a hysteresis of 0.5 into 50; both fields keep the scaled text.
_datatosend_ch1roomtempcmd = anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_datatosend_ch1roomtempcmd)*100.0,(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_datatosend_ch1roomhist = anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_datatosend_ch1roomhist)*100.0,(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_s = "{"+"DevId:"+_devid+",DevPin:"+_devpin+",Token:"+_token+",FrameType:AppDataToChange,CH1RoomTempCmd:"+_datatosend_ch1roomtempcmd+",CH1RoomHist:"+_datatosend_ch1roomhist+"}\n";
_senddata_ch1_room = anywheresoftware.b4a.keywords.Common.False;
_beep = (int) (1);
 }else if (_senddata_ch1_mixer) { 
// The three mixer temperatures are scaled to hundredths in their own fields before the frame is
// built.
_datatosend_ch1mixtempbase = BA.NumberToString(Double.parseDouble(_datatosend_ch1mixtempbase)*100.0);
_datatosend_ch1mixtempmin = BA.NumberToString(Double.parseDouble(_datatosend_ch1mixtempmin)*100.0);
_datatosend_ch1mixtempmax = BA.NumberToString(Double.parseDouble(_datatosend_ch1mixtempmax)*100.0);
_s = "{"+"DevId:"+_devid+",DevPin:"+_devpin+",Token:"+_token+",FrameType:AppDataToChange,CH1MixTempBase:"+_datatosend_ch1mixtempbase+",CH1MixTempMin:"+_datatosend_ch1mixtempmin+",CH1MixTempMax:"+_datatosend_ch1mixtempmax+"}\n";
_senddata_ch1_mixer = anywheresoftware.b4a.keywords.Common.False;
_beep = (int) (1);
 }else if (_senddata_ch1_mixer2) { 
_s = "{"+"DevId:"+_devid+",DevPin:"+_devpin+",Token:"+_token+",FrameType:AppDataToChange,CH1MixValueMin:"+_datatosend_ch1mixvaluemin+",CH1MixValueMax:"+_datatosend_ch1mixvaluemax+",CH1MixPeriod:"+_datatosend_ch1mixperiod+",CH1MixGain:"+_datatosend_ch1mixgain+",CH1MixActive:"+_datatosend_ch1mixactive+"}\n";
_senddata_ch1_mixer2 = anywheresoftware.b4a.keywords.Common.False;
_beep = (int) (1);
 }else if (_senddata_bu_mode) { 
_s = "{"+"DevId:"+_devid+",DevPin:"+_devpin+",Token:"+_token+",FrameType:AppDataToChange,BuMode:"+_datatosend_bumode+"}\n";
_senddata_bu_mode = anywheresoftware.b4a.keywords.Common.False;
_beep = (int) (1);
 }else if (_senddata_bu_modulation) { 
_s = "{"+"DevId:"+_devid+",DevPin:"+_devpin+",Token:"+_token+",FrameType:AppDataToChange,BuModulMin:"+_datatosend_bumodulmin+",BuModulMax:"+_datatosend_bumodulmax+",BuTimeAboveMax:"+_datatosend_butimeabovemax+"}\n";
_senddata_bu_modulation = anywheresoftware.b4a.keywords.Common.False;
_beep = (int) (1);
 }else if (_senddata_bu_air) { 
_s = "{"+"DevId:"+_devid+",DevPin:"+_devpin+",Token:"+_token+",FrameType:AppDataToChange,BuAirMin:"+_datatosend_buairmin+",BuAirMax:"+_datatosend_buairmax+",BuAditAir:"+_datatosend_buaditair+"}\n";
_senddata_bu_air = anywheresoftware.b4a.keywords.Common.False;
_beep = (int) (1);
 }else if (_senddata_bu_fuel) { 
_s = "{"+"DevId:"+_devid+",DevPin:"+_devpin+",Token:"+_token+",FrameType:AppDataToChange,BuFuelCaloric:"+_datatosend_bufuelcaloric+",BuFuelCorr:"+_datatosend_bufuelcorr+"}\n";
_senddata_bu_fuel = anywheresoftware.b4a.keywords.Common.False;
_beep = (int) (1);
 }else if (_senddata_bu_int) { 
// The BuIntHist key is filled from _datatosend_boilerhist.
_s = "{"+"DevId:"+_devid+",DevPin:"+_devpin+",Token:"+_token+",FrameType:AppDataToChange,BuIntFeedTime:"+_datatosend_buintfeedtime+",BuIntBreakTime:"+_datatosend_buintbreaktime+",BuIntAirPwr:"+_datatosend_buintairpwr+",BuIntHist:"+_datatosend_boilerhist+"}\n";
_senddata_bu_int = anywheresoftware.b4a.keywords.Common.False;
_beep = (int) (1);
 }else if (_senddata_bu_sby) { 
_s = "{"+"DevId:"+_devid+",DevPin:"+_devpin+",Token:"+_token+",FrameType:AppDataToChange,BuSbyPeriod:"+_datatosend_busbyperiod+",BuSbyAirTime:"+_datatosend_busbyairtime+",BuSbyAirPwr:"+_datatosend_busbyairpwr+",BuSbyFeedTime:"+_datatosend_busbyfeedtime+"}\n";
_senddata_bu_sby = anywheresoftware.b4a.keywords.Common.False;
_beep = (int) (1);
 }else if (_senddata_bu_opt) { 
_s = "{"+"DevId:"+_devid+",DevPin:"+_devpin+",Token:"+_token+",FrameType:AppDataToChange,BuOptNoFireTime:"+_datatosend_buoptnofiretime+",BuOptFdrEff:"+_datatosend_buoptfdreff+",BuOptFdrFTime:"+_datatosend_buoptfdrftime+",ExhaustTempMax:"+_datatosend_exhausttempmax+",BuOptPwr:"+_datatosend_buoptpwr+",BuOptClrPeriod:"+_datatosend_buoptclrperiod+",BuOptClrTime:"+_datatosend_buoptclrtime+"}\n";
_senddata_bu_opt = anywheresoftware.b4a.keywords.Common.False;
_beep = (int) (1);
 }else if (_senddata_weather) { 
_s = "{"+"DevId:"+_devid+",DevPin:"+_devpin+",Token:"+_token+",FrameType:AppDataToChange,WeaCorr:"+_datatosend_weacorr+"}\n";
_senddata_weather = anywheresoftware.b4a.keywords.Common.False;
_beep = (int) (1);
 }else if (_senddata_pv) { 
// The PV frame carries only P035.
_s = "{"+"DevId:"+_devid+",DevPin:"+_devpin+",Token:"+_token+",FrameType:AppDataToChange,P035:"+_datatosend_p035+"}\n";
_senddata_pv = anywheresoftware.b4a.keywords.Common.False;
_beep = (int) (1);
 }else if (_senddata_din) { 
// The DIN frame carries P037 and P038.
_s = "{"+"DevId:"+_devid+",DevPin:"+_devpin+",Token:"+_token+",FrameType:AppDataToChange,P037:"+_datatosend_p037+",P038:"+_datatosend_p038+"}\n";
_senddata_din = anywheresoftware.b4a.keywords.Common.False;
_beep = (int) (1);
 }else if (_senddata_timer==anywheresoftware.b4a.keywords.Common.False) { 
// With no change pending, a plain data request without Token goes out only when no chart is
// awaited and the chart screen is paused; otherwise _s stays empty and an empty write follows.
if (_chartwaitingfor==anywheresoftware.b4a.keywords.Common.False && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._wykresy.getObject())) { 
_s = "{"+"DevId:"+_devid+",DevPin:"+_devpin+",FrameType:AppDataRqst}\n";
 };
 }else { 
// The fragment goes in without a leading separator, so it has to hold complete key:value pairs.
_s = "{"+"DevId:"+_devid+",DevPin:"+_devpin+",Token:"+_token+",FrameType:AppDataToChange,"+_timerstrtosend+"}\n";
_senddata_timer = anywheresoftware.b4a.keywords.Common.False;
_beep = (int) (1);
 };
// Every call that gets past the stream check writes, even when the frame is empty.
_astreams.Write(_s.getBytes("UTF8"));
if (_beep==1) { 
// A 70 ms, 300 Hz beep confirms a change frame or chart request, only when the ringer is in normal
// mode.
if (Phone.GetRingerMode()==android.media.AudioManager.RINGER_MODE_NORMAL) { 
_beeper.Initialize((int) (70),(int) (300));
_beeper.Beep();
 };
 };
return "";
}
public static String  _service_create() throws Exception{
// 50-second frame watchdog and 1-second restart timer; the restart timer stays off until
// _service_start finds more than five starts without a frame.
_frametimer.Initialize(processBA,"FrameTimer",(long) (50000));
_restarttimer.Initialize(processBA,"RestartTimer",(long) (1000));
_restarttimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_noreceivedata = (int) (0);
try {
_cltsock.Initialize("Client");
// Connect waits up to 20 seconds and reports its outcome to _client_connected; exceptions thrown
// here are only logged.
_cltsock.Connect(processBA,_maindevserverip,_maindevserverport,(int) (20000));
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
anywheresoftware.b4a.keywords.Common.LogImpl("78257558",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
return "";
}
public static String  _service_destroy() throws Exception{
// The streams exist only after a successful connection, so they are closed only when initialized.
if (_astreams.IsInitialized()) { 
_astreams.Close();};
// The socket is closed even when it never connected.
_cltsock.Close();
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
// Choosing the interval calls _appispaused, which also advances or resets its pause streak, so
// each start counts as one check.
if (_appispaused()) { 
_period = (int) (60);
_appwaspaused = anywheresoftware.b4a.keywords.Common.True;
 }else {
_period = (int) (2);
_appwaspaused = anywheresoftware.b4a.keywords.Common.False;
 };
// The next start is scheduled before the send, so a failing send cannot break the cycle; the last
// argument asks for the start even while the device sleeps.
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",DateTime.getNow()+((long) _period*1000L),anywheresoftware.b4a.keywords.Common.True);
try {
_sendframetoserver();
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("78323098",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
// Counted on every start, whether or not the send succeeded; only a complete incoming frame resets
// both.
_noreceivedata = (int) (_noreceivedata+1);
_noreceivedatalong = (int) (_noreceivedatalong+1);
_counter = (int) (_counter+1);
// Example: with replies stopped, the sixth start after the last frame raises _noreceivedata to 6
// and arms the restart timer, unless a chart is awaited or 80 starts have already passed without
// data.
if (_noreceivedatalong<80 && _chartwaitingfor==anywheresoftware.b4a.keywords.Common.False && _noreceivedata>5) { 
_restarttimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static int  _timetominute(String _s) throws Exception{
String _shour = "";
String _sminute = "";
int _hour = 0;
int _minute = 0;
// Hour from characters 11 and 12 and minute from 14 and 15, so 13 and 45 give 13*60+45 = 825. A
// timestamp shorter than 16 characters throws, and a non-numeric part is logged and counted as 0.
_shour = _s.substring((int) (11),(int) (13));
_sminute = _s.substring((int) (14),(int) (16));
if (anywheresoftware.b4a.keywords.Common.IsNumber(_shour)) { 
_hour = (int)(Double.parseDouble(_shour));}
else {
anywheresoftware.b4a.keywords.Common.LogImpl("78978447","error godzina !!! "+_s,0);
 };
if (anywheresoftware.b4a.keywords.Common.IsNumber(_sminute)) { 
_minute = (int)(Double.parseDouble(_sminute));}
else {
anywheresoftware.b4a.keywords.Common.LogImpl("78978454","error minuta !!! "+_s,0);
 };
if (true) return (int) ((_hour*60)+_minute);
return 0;
}
    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound, so binding returns null.
        return null;
    }
}
