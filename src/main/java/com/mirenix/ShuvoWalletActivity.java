/*
 * Shows a wallet screen whose balance views and button behaviour are fed by two Firebase Realtime
 * Database nodes, one holding entries with Balance and Winning fields and one holding admin
 * settings. initialize binds the views, wires the click handlers and attaches both child
 * listeners, while initializeLogic only styles the screen and is held back until the
 * storage-permission dialog returns when that permission is missing. The admin listener fills
 * video1 to video3 and Menual, which the link and Add Money handlers read only when tapped, so a
 * tap before the first admin event finds them empty. Withdraw, History, Back and an enabled Add
 * Money start another screen and finish this one, and onDestroy detaches both listeners.
 */
package com.mirenix;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class ShuvoWalletActivity extends AppCompatActivity {
	
	private ScrollView Scroll;
	private LinearLayout BG;
	private LinearLayout linear3;
	private LinearLayout BalanceBG;
	private LinearLayout linear11;
	private LinearLayout linear14;
	private LinearLayout linear17;
	private LinearLayout linear21;
	private LinearLayout linear4;
	private TextView T10;
	private TextView TotalBL;
	private LinearLayout linear7;
	private ImageView imageview1;
	private TextView APP;
	private TextView Tv1;
	private TextView Tv3;
	private TextView TvDot;
	private TextView Tv4;
	private LinearLayout linear9;
	private LinearLayout linear10;
	private ImageView imageview2;
	private TextView Tv5;
	private TextView DepositBL;
	private ImageView imageview3;
	private TextView Tv6;
	private TextView WinningBL;
	private LinearLayout AddMoney;
	private LinearLayout Withdraw;
	private ImageView imageview4;
	private TextView Tv7;
	private ImageView imageview5;
	private TextView Tv8;
	private TextView Tv9;
	private LinearLayout History;
	private ImageView imageview6;
	private LinearLayout linear16;
	private ImageView imageview7;
	private TextView Tv10;
	private TextView T1;
	private ImageView imageview8;
	private TextView Tv11;
	private LinearLayout addvido;
	private LinearLayout joinvido;
	private LinearLayout joinroomvido;
	private ImageView imageview17;
	private LinearLayout linear29;
	private ImageView imageview;
	private TextView Tv12;
	private TextView T2;
	private ImageView imageview15;
	private LinearLayout linear27;
	private ImageView imageview16;
	private TextView Tv13;
	private TextView T3;
	private ImageView imageview11;
	private LinearLayout linear23;
	private ImageView imageview12;
	private TextView Tv14;
	private TextView T4;
	
	/**
	 * One Intent object is reused by every in-app navigation path; extras put on it stay on it,
	 * but each of those paths finishes this activity right after starting, so one instance uses it
	 * for one navigation.
	 */
	private Intent SHUVO_NEW_ACTIVITY = new Intent();
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	/**
	 * Separate Intent for opening video links with ACTION_VIEW; this activity stays open after
	 * those starts.
	 */
	private Intent SHUVO_LINKS = new Intent();
	
	/**
	 * The three video links start empty and are set only by the admin listener; an empty value
	 * makes the matching link tap do nothing.
	 */
	private String video1 = "";
	private String video2 = "";
	private String video3 = "";
	/**
	 * Add Money mode taken from the admin Status field: empty shows an "off" message, exactly "ON"
	 * opens the manual flow, and any other non-empty text opens the automatic flow.
	 */
	private String Menual = "";
	/**
	 * Preferences read by the user listener to pick which database entry belongs to this screen,
	 * and by the checks that compare the database root.
	 */
	private SharedPreferences SHUVO_SECURITY;
	private HashMap<String, Object> Map2 = new HashMap<>();
	private HashMap<String, Object> Map1 = new HashMap<>();
	/**
	 * Scratch value reused for two spacing passes in initializeLogic, in em units: 0.1 for most
	 * labels, then 0.2 for TvDot.
	 */
	private double letterSpacing = 0;
	
	/**
	 * Child listener on this node receives every child entry, not just the one shown; the key
	 * filter inside the listener picks the single entry used.
	 */
	private DatabaseReference Shuvo_Users = _firebase.getReference("Arlo_Users69x ");
	private ChildEventListener _Shuvo_Users_child_listener;
	/**
	 * Node whose child keyed Arlo_Admin carries the video links and the Add Money status.
	 */
	private DatabaseReference Shuvo_Admin = _firebase.getReference("Arlo_Admin69x ");
	private ChildEventListener _Shuvo_Admin_child_listener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout has to be inflated before initialize, because initialize looks up every view
		// by id.
		setContentView(R.layout.shuvo_wallet);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);

		//Storege Permission
		if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
			ActivityCompat.requestPermissions(this, new String[] {android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
			return;
		}
		initializeLogic();
	}
	
	@Override
	public void onRequestPermissionsResult(int _requestCode, @NonNull String[] _permissions, @NonNull int[] _grantResults) {
		super.onRequestPermissionsResult(_requestCode, _permissions, _grantResults);
		// Only request code 1000, the one used in onCreate, runs initializeLogic; it runs whatever
		// the grant results say, since the styling it applies needs no storage access.
		switch (_requestCode) {
			case 1000:
			initializeLogic();
			break;
			default:
			break;
		}
	}
	
	private void initialize(Bundle _savedInstanceState) {
		Scroll = (ScrollView) findViewById(R.id.Scroll);
		BG = (LinearLayout) findViewById(R.id.BG);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		BalanceBG = (LinearLayout) findViewById(R.id.BalanceBG);
		linear11 = (LinearLayout) findViewById(R.id.linear11);
		linear14 = (LinearLayout) findViewById(R.id.linear14);
		linear17 = (LinearLayout) findViewById(R.id.linear17);
		linear21 = (LinearLayout) findViewById(R.id.linear21);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		T10 = (TextView) findViewById(R.id.T10);
		TotalBL = (TextView) findViewById(R.id.TotalBL);
		linear7 = (LinearLayout) findViewById(R.id.linear7);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		APP = (TextView) findViewById(R.id.APP);
		Tv1 = (TextView) findViewById(R.id.Tv1);
		Tv3 = (TextView) findViewById(R.id.Tv3);
		TvDot = (TextView) findViewById(R.id.TvDot);
		Tv4 = (TextView) findViewById(R.id.Tv4);
		linear9 = (LinearLayout) findViewById(R.id.linear9);
		linear10 = (LinearLayout) findViewById(R.id.linear10);
		imageview2 = (ImageView) findViewById(R.id.imageview2);
		Tv5 = (TextView) findViewById(R.id.Tv5);
		DepositBL = (TextView) findViewById(R.id.DepositBL);
		imageview3 = (ImageView) findViewById(R.id.imageview3);
		Tv6 = (TextView) findViewById(R.id.Tv6);
		WinningBL = (TextView) findViewById(R.id.WinningBL);
		AddMoney = (LinearLayout) findViewById(R.id.AddMoney);
		Withdraw = (LinearLayout) findViewById(R.id.Withdraw);
		imageview4 = (ImageView) findViewById(R.id.imageview4);
		Tv7 = (TextView) findViewById(R.id.Tv7);
		imageview5 = (ImageView) findViewById(R.id.imageview5);
		Tv8 = (TextView) findViewById(R.id.Tv8);
		Tv9 = (TextView) findViewById(R.id.Tv9);
		History = (LinearLayout) findViewById(R.id.History);
		imageview6 = (ImageView) findViewById(R.id.imageview6);
		linear16 = (LinearLayout) findViewById(R.id.linear16);
		imageview7 = (ImageView) findViewById(R.id.imageview7);
		Tv10 = (TextView) findViewById(R.id.Tv10);
		T1 = (TextView) findViewById(R.id.T1);
		imageview8 = (ImageView) findViewById(R.id.imageview8);
		Tv11 = (TextView) findViewById(R.id.Tv11);
		addvido = (LinearLayout) findViewById(R.id.addvido);
		joinvido = (LinearLayout) findViewById(R.id.joinvido);
		joinroomvido = (LinearLayout) findViewById(R.id.joinroomvido);
		imageview17 = (ImageView) findViewById(R.id.imageview17);
		linear29 = (LinearLayout) findViewById(R.id.linear29);
		imageview = (ImageView) findViewById(R.id.imageview);
		Tv12 = (TextView) findViewById(R.id.Tv12);
		T2 = (TextView) findViewById(R.id.T2);
		imageview15 = (ImageView) findViewById(R.id.imageview15);
		linear27 = (LinearLayout) findViewById(R.id.linear27);
		imageview16 = (ImageView) findViewById(R.id.imageview16);
		Tv13 = (TextView) findViewById(R.id.Tv13);
		T3 = (TextView) findViewById(R.id.T3);
		imageview11 = (ImageView) findViewById(R.id.imageview11);
		linear23 = (LinearLayout) findViewById(R.id.linear23);
		imageview12 = (ImageView) findViewById(R.id.imageview12);
		Tv14 = (TextView) findViewById(R.id.Tv14);
		T4 = (TextView) findViewById(R.id.T4);
		// Must be set here, before the listeners below are attached, because every listener
		// callback reads these preferences.
		SHUVO_SECURITY = getSharedPreferences("ARLO_SECURITY", Activity.MODE_PRIVATE);
		
		AddMoney.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Menual is empty until the admin listener has seen a Status field, so an early
				// tap lands in this branch.
				if (Menual.isEmpty()) {
					SketchwareUtil.showMessage(getApplicationContext(), "Add Money Off");
				}
				else {
					// The match is exact and case-sensitive: "on" or "On" fall to the automatic
					// branch below.
					if (Menual.equals("ON")) {
						SHUVO_NEW_ACTIVITY.setClass(getApplicationContext(), ShuvoMoneyActivity.class);
						SHUVO_NEW_ACTIVITY.putExtra("Type", "ADD");
						SHUVO_NEW_ACTIVITY.putExtra("FROM WALLET", "Add Money");
						SHUVO_NEW_ACTIVITY.putExtra("Add Type", "Menual");
						startActivity(SHUVO_NEW_ACTIVITY);
						overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
						finish();
					}
					else {
						SHUVO_NEW_ACTIVITY.setClass(getApplicationContext(), ShuvoMoneyActivity.class);
						SHUVO_NEW_ACTIVITY.putExtra("Type", "ADD");
						SHUVO_NEW_ACTIVITY.putExtra("FROM WALLET", "Add Money");
						SHUVO_NEW_ACTIVITY.putExtra("Add Type", "Auto");
						startActivity(SHUVO_NEW_ACTIVITY);
						overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
						finish();
					}
				}
			}
		});
		
		Withdraw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				SHUVO_NEW_ACTIVITY.setClass(getApplicationContext(), ShuvoMoneyActivity.class);
				SHUVO_NEW_ACTIVITY.putExtra("Type", "WITHDRAW");
				SHUVO_NEW_ACTIVITY.putExtra("FROM WALLET", "Withdraw");
				startActivity(SHUVO_NEW_ACTIVITY);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				finish();
			}
		});
		
		History.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				SHUVO_NEW_ACTIVITY.setClass(getApplicationContext(), ShuvoHistoryActivity.class);
				startActivity(SHUVO_NEW_ACTIVITY);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				finish();
			}
		});
		
		addvido.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (video1.startsWith("https://")) {
					SHUVO_LINKS.setAction(Intent.ACTION_VIEW);
					SHUVO_LINKS.setData(Uri.parse(video1));
					startActivity(SHUVO_LINKS);
				}
			}
		});
		
		joinvido.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (video2.startsWith("https://")) {
					SHUVO_LINKS.setAction(Intent.ACTION_VIEW);
					SHUVO_LINKS.setData(Uri.parse(video2));
					startActivity(SHUVO_LINKS);
				}
			}
		});
		
		joinroomvido.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (video3.startsWith("https://")) {
					SHUVO_LINKS.setAction(Intent.ACTION_VIEW);
					SHUVO_LINKS.setData(Uri.parse(video3));
					startActivity(SHUVO_LINKS);
				}
			}
		});
		
		// Keeps the three balance views in step with one user entry: added and changed events
		// re-render it, and a removal zeroes it.
		_Shuvo_Users_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _snapshot, String _previousChildName) {
				// Each child is read as a map, so Balance and Winning arrive as generic Objects
				// and are parsed from their string form.
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _snapshot.getKey();
				final HashMap<String, Object> _childValue = _snapshot.getValue(_ind);
				// The child key must equal a stored preference value with the suffix named in the
				// replace call removed; the preference name itself is built at run time by the
				// anonymous object's toString, and entries whose keys do not match leave the views
				// untouched.
				if (_childKey.equals(SHUVO_SECURITY.getString(new Object() {
						int t;public String toString() {
						{
							t = 1165400429;
							return new String(new byte[] {(byte)((180171540)>>>21),(byte)((1807869758)>>>4),(byte)((1005505234)>>>9),(byte)((1992457444)>>>1),(byte)((1670757147)>>>10),(byte)((386674058)>>>13),(byte)((93317995)>>>3),(byte)((1165400429)>>>6)});
						}
						}
						}.toString(), "").replace("@gmail.com", "")) ) {
					// Total adds Balance and Winning as doubles, casts to long (dropping any
					// fraction), then re-parses the digits for formatting. For example Balance
					// "1200.5" and Winning "300.75" give 1501.25, then 1501, then "৳1,501". Both
					// fields must be present and numeric, or toString or parseDouble throws.
					TotalBL.setText("৳".concat(new DecimalFormat("#,###,###").format(Double.parseDouble(String.valueOf((long)(Double.parseDouble(_childValue.get("Balance").toString()) + Double.parseDouble(_childValue.get("Winning").toString())))))));
					// The parts are formatted straight from the double with no fraction digits, so
					// they are rounded half-even rather than truncated. For example Balance 10.6
					// and Winning 0.6 show as 11 and 1, while the total shows 11, not 12.
					WinningBL.setText("৳".concat(new DecimalFormat("#,###,###").format(Double.parseDouble(_childValue.get("Winning").toString()))));
					DepositBL.setText("৳".concat(new DecimalFormat("#,###,###").format(Double.parseDouble(_childValue.get("Balance").toString()))));
				}
				// Compares the string form of the database root reference with another stored
				// preference value; here a match runs an empty block.
				if (FirebaseDatabase.getInstance().getReference().toString().equals(SHUVO_SECURITY.getString(new Object() {
							int t;public String toString() {
							{
								t = -411843738;
								return new String(new byte[] {(byte)((1189016422)>>>24),(byte)((-643422813)>>>18),(byte)((1447969543)>>>13),(byte)((1905044990)>>>13),(byte)((-196716414)>>>6),(byte)((-518321856)>>>11),(byte)((-1659422768)>>>12),(byte)((1507111633)>>>7),(byte)((-469356196)>>>21),(byte)((844483769)>>>16),(byte)((-1541059694)>>>3),(byte)((-411843738)>>>3)});
							}
							}
							}.toString(), ""))) {
				}
			}
			
			// Same filtering and formatting as onChildAdded, so any server-side change to the
			// matched entry re-renders all three views.
			@Override
			public void onChildChanged(DataSnapshot _snapshot, String _previousChildName) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _snapshot.getKey();
				final HashMap<String, Object> _childValue = _snapshot.getValue(_ind);
				if (_childKey.equals(SHUVO_SECURITY.getString(new Object() {
						int t;public String toString() {
						{
							t = 1165400429;
							return new String(new byte[] {(byte)((180171540)>>>21),(byte)((1807869758)>>>4),(byte)((1005505234)>>>9),(byte)((1992457444)>>>1),(byte)((1670757147)>>>10),(byte)((386674058)>>>13),(byte)((93317995)>>>3),(byte)((1165400429)>>>6)});
						}
						}
						}.toString(), "").replace("@gmail.com", "")) ) {
					TotalBL.setText("৳".concat(new DecimalFormat("#,###,###").format(Double.parseDouble(String.valueOf((long)(Double.parseDouble(_childValue.get("Balance").toString()) + Double.parseDouble(_childValue.get("Winning").toString())))))));
					WinningBL.setText("৳".concat(new DecimalFormat("#,###,###").format(Double.parseDouble(_childValue.get("Winning").toString()))));
					DepositBL.setText("৳".concat(new DecimalFormat("#,###,###").format(Double.parseDouble(_childValue.get("Balance").toString()))));
				}
				// On a root-reference match this calls VpnDetection.IsVpnConnected with the
				// application context and does not use what it returns.
				if (FirebaseDatabase.getInstance().getReference().toString().equals(SHUVO_SECURITY.getString(new Object() {
							int t;public String toString() {
							{
								t = -411843738;
								return new String(new byte[] {(byte)((1189016422)>>>24),(byte)((-643422813)>>>18),(byte)((1447969543)>>>13),(byte)((1905044990)>>>13),(byte)((-196716414)>>>6),(byte)((-518321856)>>>11),(byte)((-1659422768)>>>12),(byte)((1507111633)>>>7),(byte)((-469356196)>>>21),(byte)((844483769)>>>16),(byte)((-1541059694)>>>3),(byte)((-411843738)>>>3)});
							}
							}
							}.toString(), ""))) {
					VpnDetection.IsVpnConnected(getApplicationContext());
				}
			}
			
			@Override
			public void onChildMoved(DataSnapshot _snapshot, String _previousChildName) {
				
			}
			
			// Only the key is read here, because a removal needs no field values to zero the
			// views.
			@Override
			public void onChildRemoved(DataSnapshot _snapshot) {
				final String _childKey = _snapshot.getKey();
				if (_childKey.equals(SHUVO_SECURITY.getString(new Object() {
						int t;public String toString() {
						{
							t = 1165400429;
							return new String(new byte[] {(byte)((180171540)>>>21),(byte)((1807869758)>>>4),(byte)((1005505234)>>>9),(byte)((1992457444)>>>1),(byte)((1670757147)>>>10),(byte)((386674058)>>>13),(byte)((93317995)>>>3),(byte)((1165400429)>>>6)});
						}
						}
						}.toString(), "").replace("@gmail.com", "")) ) {
					// A removed entry holds no money, so the balance views go back to zero.
					TotalBL.setText("৳0");
					WinningBL.setText("৳0");
					DepositBL.setText("৳0");
				}
				if (FirebaseDatabase.getInstance().getReference().toString().equals(SHUVO_SECURITY.getString(new Object() {
							int t;public String toString() {
							{
								t = -411843738;
								return new String(new byte[] {(byte)((1189016422)>>>24),(byte)((-643422813)>>>18),(byte)((1447969543)>>>13),(byte)((1905044990)>>>13),(byte)((-196716414)>>>6),(byte)((-518321856)>>>11),(byte)((-1659422768)>>>12),(byte)((1507111633)>>>7),(byte)((-469356196)>>>21),(byte)((844483769)>>>16),(byte)((-1541059694)>>>3),(byte)((-411843738)>>>3)});
							}
							}
							}.toString(), ""))) {
					VpnDetection.IsVpnConnected(getApplicationContext());
				}
			}
			
			@Override
			public void onCancelled(DatabaseError _error) {
				// After cancellation no more events arrive and the views keep their last values, so
				// the user is told.
				final String _errorMessage = _error.getMessage();
				SketchwareUtil.showMessage(getApplicationContext(), _errorMessage);
			}
		};
		// Attaching triggers onChildAdded once for each existing child, then again for later
		// additions.
		Shuvo_Users.addChildEventListener(_Shuvo_Users_child_listener);
		
		// Copies admin settings into fields instead of views, so the click handlers pick up the
		// latest values when tapped.
		_Shuvo_Admin_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _snapshot, String _previousChildName) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _snapshot.getKey();
				final HashMap<String, Object> _childValue = _snapshot.getValue(_ind);
				// Only the child keyed Arlo_Admin is read; other children under this node are
				// ignored apart from the root check below.
				if (_childKey.equals("Arlo_Admin")) {
					// Each field is updated only when its key is present, so a missing key keeps
					// the previous value; a present key with a null value would throw on toString.
					if (_childValue.containsKey("Video1")) {
						video1 = _childValue.get("Video1").toString();
					}
					if (_childValue.containsKey("Video2")) {
						video2 = _childValue.get("Video2").toString();
					}
					if (_childValue.containsKey("Video3")) {
						video3 = _childValue.get("Video3").toString();
					}
					if (_childValue.containsKey("Status")) {
						Menual = _childValue.get("Status").toString();
					}
				}
				// Same root-reference check as in the user listener; on a match this calls
				// VpnDetection.IsVpnConnected and ignores its return.
				if (FirebaseDatabase.getInstance().getReference().toString().equals(SHUVO_SECURITY.getString(new Object() {
							int t;public String toString() {
							{
								t = -411843738;
								return new String(new byte[] {(byte)((1189016422)>>>24),(byte)((-643422813)>>>18),(byte)((1447969543)>>>13),(byte)((1905044990)>>>13),(byte)((-196716414)>>>6),(byte)((-518321856)>>>11),(byte)((-1659422768)>>>12),(byte)((1507111633)>>>7),(byte)((-469356196)>>>21),(byte)((844483769)>>>16),(byte)((-1541059694)>>>3),(byte)((-411843738)>>>3)});
							}
							}
							}.toString(), ""))) {
					VpnDetection.IsVpnConnected(getApplicationContext());
				}
			}
			
			// Mirrors onChildAdded so that edits to the admin entry reach the fields while the
			// screen is open.
			@Override
			public void onChildChanged(DataSnapshot _snapshot, String _previousChildName) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _snapshot.getKey();
				final HashMap<String, Object> _childValue = _snapshot.getValue(_ind);
				if (_childKey.equals("Arlo_Admin")) {
					if (_childValue.containsKey("Video1")) {
						video1 = _childValue.get("Video1").toString();
					}
					if (_childValue.containsKey("Video2")) {
						video2 = _childValue.get("Video2").toString();
					}
					if (_childValue.containsKey("Video3")) {
						video3 = _childValue.get("Video3").toString();
					}
					if (_childValue.containsKey("Status")) {
						Menual = _childValue.get("Status").toString();
					}
				}
				if (FirebaseDatabase.getInstance().getReference().toString().equals(SHUVO_SECURITY.getString(new Object() {
							int t;public String toString() {
							{
								t = -411843738;
								return new String(new byte[] {(byte)((1189016422)>>>24),(byte)((-643422813)>>>18),(byte)((1447969543)>>>13),(byte)((1905044990)>>>13),(byte)((-196716414)>>>6),(byte)((-518321856)>>>11),(byte)((-1659422768)>>>12),(byte)((1507111633)>>>7),(byte)((-469356196)>>>21),(byte)((844483769)>>>16),(byte)((-1541059694)>>>3),(byte)((-411843738)>>>3)});
							}
							}
							}.toString(), ""))) {
					VpnDetection.IsVpnConnected(getApplicationContext());
				}
			}
			
			@Override
			public void onChildMoved(DataSnapshot _snapshot, String _previousChildName) {
				
			}
			
			// The snapshot holds the entry's last values before removal, so this copies those
			// values back into the fields instead of clearing them.
			@Override
			public void onChildRemoved(DataSnapshot _snapshot) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _snapshot.getKey();
				final HashMap<String, Object> _childValue = _snapshot.getValue(_ind);
				if (_childKey.equals("Arlo_Admin")) {
					if (_childValue.containsKey("Video1")) {
						video1 = _childValue.get("Video1").toString();
					}
					if (_childValue.containsKey("Video2")) {
						video2 = _childValue.get("Video2").toString();
					}
					if (_childValue.containsKey("Video3")) {
						video3 = _childValue.get("Video3").toString();
					}
					if (_childValue.containsKey("Status")) {
						Menual = _childValue.get("Status").toString();
					}
				}
				if (FirebaseDatabase.getInstance().getReference().toString().equals(SHUVO_SECURITY.getString(new Object() {
							int t;public String toString() {
							{
								t = -411843738;
								return new String(new byte[] {(byte)((1189016422)>>>24),(byte)((-643422813)>>>18),(byte)((1447969543)>>>13),(byte)((1905044990)>>>13),(byte)((-196716414)>>>6),(byte)((-518321856)>>>11),(byte)((-1659422768)>>>12),(byte)((1507111633)>>>7),(byte)((-469356196)>>>21),(byte)((844483769)>>>16),(byte)((-1541059694)>>>3),(byte)((-411843738)>>>3)});
							}
							}
							}.toString(), ""))) {
					VpnDetection.IsVpnConnected(getApplicationContext());
				}
			}
			
			// Nothing is done here, so after cancellation the fields keep whatever values they
			// last held.
			@Override
			public void onCancelled(DatabaseError _error) {
				
			}
		};
		Shuvo_Admin.addChildEventListener(_Shuvo_Admin_child_listener);
	}
	
	private void initializeLogic() {
		// Clearing the translucent flag and enabling system bar backgrounds is required for
		// setStatusBarColor to take effect.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// An opaque, dark colour given as ARGB, with alpha FF.
		getWindow().setStatusBarColor(0xFF1B1E1C);
		_removeScollBar(Scroll);
		// White fill, grey ripple, square corners and a zero-width stroke, so the tap ripple is
		// the only visual change.
		_rippleRoundStroke(History, "#FFFFFF", "#BDBDBD", 0, 0, "#ffffff");
		_rippleRoundStroke(addvido, "#FFFFFF", "#BDBDBD", 0, 0, "#ffffff");
		_rippleRoundStroke(joinvido, "#FFFFFF", "#BDBDBD", 0, 0, "#ffffff");
		_rippleRoundStroke(joinroomvido, "#FFFFFF", "#BDBDBD", 0, 0, "#ffffff");
		// Each call loads the font from assets again; a missing asset file throws at this point.
		T10.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/appname.ttf"), Typeface.NORMAL);
		T1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/appname.ttf"), Typeface.NORMAL);
		T2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/appname.ttf"), Typeface.NORMAL);
		T3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/appname.ttf"), Typeface.NORMAL);
		T4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/appname.ttf"), Typeface.NORMAL);
		TotalBL.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/xerox.ttf"), Typeface.NORMAL);
		APP.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/xerox.ttf"), Typeface.NORMAL);
		Tv1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/xerox.ttf"), Typeface.NORMAL);
		Tv3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/xerox.ttf"), Typeface.NORMAL);
		TvDot.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/appname.ttf"), Typeface.BOLD);
		Tv4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/xerox.ttf"), Typeface.NORMAL);
		Tv5.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/xerox.ttf"), Typeface.NORMAL);
		DepositBL.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/xerox.ttf"), Typeface.NORMAL);
		Tv6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/xerox.ttf"), Typeface.NORMAL);
		// setTextSize with a bare number uses sp units, so these sizes follow the user's
		// font-scale setting.
		T10.setTextSize(15);
		Tv1.setTextSize(13);
		Tv4.setTextSize(13);
		Tv3.setTextSize(9);
		WinningBL.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/xerox.ttf"), Typeface.NORMAL);
		Tv7.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/xerox.ttf"), Typeface.NORMAL);
		Tv8.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/xerox.ttf"), Typeface.NORMAL);
		Tv9.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/xerox.ttf"), Typeface.NORMAL);
		Tv10.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/xerox.ttf"), Typeface.NORMAL);
		Tv11.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/xerox.ttf"), Typeface.NORMAL);
		Tv12.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/xerox.ttf"), Typeface.NORMAL);
		Tv13.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/xerox.ttf"), Typeface.NORMAL);
		Tv14.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/xerox.ttf"), Typeface.NORMAL);
		letterSpacing = 0.1;
		APP.setLetterSpacing((float)letterSpacing);
		Tv1.setLetterSpacing((float)letterSpacing);
		Tv5.setLetterSpacing((float)letterSpacing);
		Tv6.setLetterSpacing((float)letterSpacing);
		Tv4.setLetterSpacing((float)letterSpacing);
		letterSpacing = 0.2;
		TvDot.setLetterSpacing((float)letterSpacing);
		// Both are set after the typeface calls; the order matters only because setTypeface does
		// not touch size.
		Tv7.setTextSize(13);
		Tv8.setTextSize(13);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each visit adds its own listeners, and they hold this activity, so they go with it.
		Shuvo_Users.removeEventListener(_Shuvo_Users_child_listener);
		Shuvo_Admin.removeEventListener(_Shuvo_Admin_child_listener);
	}
	
	@Override
	public void onBackPressed() {
		// Back always goes to the home screen with Type "ME" and finishes this activity, instead
		// of returning to whatever screen started it.
		SHUVO_NEW_ACTIVITY.setClass(getApplicationContext(), ShuvoHomeActivity.class);
		SHUVO_NEW_ACTIVITY.putExtra("Type", "ME");
		startActivity(SHUVO_NEW_ACTIVITY);
		// The left/right pair is the reverse of the forward transitions, so leaving slides the
		// opposite way from entering.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		finish();
	}
	/**
	 * Replaces any existing filter with a single solid-colour tint; the colour string must be one
	 * Color.parseColor accepts, or it throws.
	 */
	public void _colorTransform (final ImageView _image, final String _color) {
		_image.clearColorFilter();
		_image.setColorFilter(Color.parseColor(_color));
	}
	
	
	/**
	 * Builds a GradientDrawable with the given fill, corner radius and stroke, and wraps it in a
	 * RippleDrawable whose ripple uses the pressed colour. The stroke colour has any "#" stripped
	 * and one re-added, so "ffffff" and "#ffffff" both work. The ColorStateList has a single empty
	 * state set, so the pressed colour applies in every state. A null mask means the ripple is
	 * clipped to the shape.
	 */
	public void _rippleRoundStroke(final View _view, final String _background, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable _shape = new android.graphics.drawable.GradientDrawable();
		_shape.setColor(Color.parseColor(_background));
		_shape.setCornerRadius((float)_round);
		// The width is truncated to whole pixels, so a width of 0.9 draws no border.
		_shape.setStroke((int) _stroke, Color.parseColor("#" + _strokeColor.replace("#", "")));
		android.graphics.drawable.RippleDrawable _ripple = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor(_pressed)}), _shape, null);
		_view.setBackground(_ripple);
	}
	
	
	/**
	 * Only the scroll bar indicators are hidden; scrolling still works.
	 */
	public void _removeScollBar(final View _view) {
		_view.setVerticalScrollBarEnabled(false);
		_view.setHorizontalScrollBarEnabled(false);
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// The coordinates are relative to the window, not the screen; index 0 holds x.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		// Index 1 of the same window-relative pair holds y.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both bounds are inclusive. For example min 3 and max 5 give nextInt(3), which is 0 to 2,
		// shifted to 3 to 5. A max below min makes the bound non-positive, and nextInt throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The list needs a choice mode set; with CHOICE_MODE_NONE this array is null and the loop
		// below throws.
		SparseBooleanArray _arr = _list.getCheckedItemPositions() ;
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			// The sparse array can hold false entries for items that were unchecked, so only true
			// entries are copied, each position widened to a double.
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels using the current display density. For example 16 at density 2.0
		// gives 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Reports the current display metrics, which change with orientation.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
