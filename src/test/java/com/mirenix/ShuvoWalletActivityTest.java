/*
 * Robolectric tests that drive ShuvoWalletActivity through its real layout against the in-memory
 * database. They write user and admin records, then check the balances shown, the screens each row
 * opens, the styling that follows the storage permission, and when the VPN check runs. Each test
 * starts from an empty tree, seeds preferences under keys computed by the wallet's own anonymous
 * classes, and builds the activity with or without the storage grant. The database delivers change
 * events inside each write, so every assertion can follow its write directly.
 */
package com.mirenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.RippleDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ShuvoWalletActivityTest {

	/**
	 * The trailing space is part of the path. These references reach the wallet's data only while
	 * its paths are spelled exactly the same.
	 */
	private final DatabaseReference users = FirebaseDatabase.getInstance().getReference("Arlo_Users69x ");
	private final DatabaseReference admin = FirebaseDatabase.getInstance().getReference("Arlo_Admin69x ");

	@Before
	public void clearDatabase() {
		// One static instance holds the tree for the whole process. Without this wipe, records
		// from an earlier test would still be there when the next activity attaches its listeners.
		FirebaseDatabase.getInstance().getReference().removeValue();
	}

	/** A preference key that the wallet hides, made at run time by the wallet's own expression. */
	private static String hiddenKey(String anonymousClass) throws Exception {
		// Relies on each nested class name resolving to the anonymous class that yields the key.
		// If the activity's anonymous classes change, a name can point at another class and the
		// key goes wrong.
		Constructor<?> constructor = Class.forName("com.mirenix.ShuvoWalletActivity$" + anonymousClass).getDeclaredConstructors()[0];
		constructor.setAccessible(true);
		// The cast makes null one argument for the one-parameter constructor. Passed uncast, it
		// would be read as an empty argument array and the call would fail.
		return constructor.newInstance((Object) null).toString();
	}

	private static void store(String anonymousClass, String value) throws Exception {
		// commit writes synchronously, so the value is in place before the activity is built or
		// the next database event fires. The VPN test stores a value after start and it still
		// takes effect, so the wallet reads it when an event arrives, not only at launch.
		RuntimeEnvironment.getApplication().getSharedPreferences("ARLO_SECURITY", Context.MODE_PRIVATE).edit().putString(hiddenKey(anonymousClass), value).commit();
	}

	private static ShuvoWalletActivity start(boolean permitted) {
		if (permitted) {
			// Granting before the build lets setup find the permission and style the screen at
			// once. Without the grant, the activity asks with request code 1000 and waits for the
			// answer.
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		}
		// setup creates, starts and resumes the activity. When it returns, listeners are attached
		// and the children already in the tree have been reported.
		return Robolectric.buildActivity(ShuvoWalletActivity.class).setup().get();
	}

	private static HashMap<String, Object> record(Object... pairs) {
		HashMap<String, Object> map = new HashMap<>();
		for (int i = 0; i < pairs.length; i += 2) {
			// Arguments alternate key and value. An odd count throws
			// ArrayIndexOutOfBoundsException, and a repeated key keeps its last value.
			map.put((String) pairs[i], pairs[i + 1]);
		}
		return map;
	}

	private static String text(ShuvoWalletActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static Intent click(ShuvoWalletActivity activity, int id) {
		activity.findViewById(id).performClick();
		// Gives null when the click started nothing. Each call consumes the intent it returns.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static boolean styled(ShuvoWalletActivity activity) {
		// A disabled vertical scrollbar serves as the sign that the wallet's styling step has run.
		return !activity.findViewById(R.id.Scroll).isVerticalScrollBarEnabled();
	}

	private static void assertStyled(ShuvoWalletActivity activity) {
		assertTrue(styled(activity));
		assertFalse(activity.findViewById(R.id.Scroll).isHorizontalScrollBarEnabled());
		assertEquals(0xFF1B1E1C, activity.getWindow().getStatusBarColor());
		for (int id : new int[] {R.id.History, R.id.addvido, R.id.joinvido, R.id.joinroomvido}) {
			assertTrue(activity.findViewById(id).getBackground() instanceof RippleDrawable);
		}
		TextView title = activity.findViewById(R.id.T10);
		assertEquals(15f, title.getTextSize(), 0.01f);
		assertEquals(9f, ((TextView) activity.findViewById(R.id.Tv3)).getTextSize(), 0.01f);
		assertFalse(title.getTypeface().equals(Typeface.DEFAULT));
		assertEquals(Typeface.BOLD, ((TextView) activity.findViewById(R.id.TvDot)).getTypeface().getStyle());
		assertEquals(0.1f, ((TextView) activity.findViewById(R.id.APP)).getLetterSpacing(), 0.001f);
		assertEquals(0.2f, ((TextView) activity.findViewById(R.id.TvDot)).getLetterSpacing(), 0.001f);
	}

	@Test
	public void launcherOpensWalletWithListenersAndAsksForStorage() throws Exception {
		// Preferences and both records are seeded before launch, so the values reach the screen
		// when the listeners attach: Balance 5 plus Winning 2 shows as ৳7.
		store("7$2", "ana@gmail.com");
		users.child("ana").setValue(record("Balance", "5", "Winning", "2"));
		admin.child("Arlo_Admin").setValue(record("Status", "ON"));
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.mirenix");
		assertEquals(ShuvoWalletActivity.class.getName(), launch.getComponent().getClassName());
		ActivityController<ShuvoWalletActivity> controller = Robolectric.buildActivity(ShuvoWalletActivity.class, launch).setup();
		ShuvoWalletActivity activity = controller.get();
		// Every View-typed field of the activity must be bound after setup.
		for (Field field : ShuvoWalletActivity.class.getDeclaredFields()) {
			if (View.class.isAssignableFrom(field.getType())) {
				field.setAccessible(true);
				assertNotNull(field.getName(), field.get(activity));
			}
		}
		assertEquals("৳7", text(activity, R.id.TotalBL));
		// Status ON was already in the tree at launch, so add money opens the money screen.
		assertEquals(ShuvoMoneyActivity.class.getName(), click(activity, R.id.AddMoney).getComponent().getClassName());
		// Without the grant, the activity asks for storage with code 1000 and has not styled yet.
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(1000, request.requestCode);
		assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
		assertFalse(styled(activity));
		controller.destroy();
		// The total stays ৳7 after this write, which shows the wallet drops its listeners when
		// destroyed.
		users.child("ana").setValue(record("Balance", "9", "Winning", "2"));
		assertEquals("৳7", text(activity, R.id.TotalBL));
	}

	@Test
	public void stylesAtOnceWithPermissionOrOnEitherAnswer() {
		assertStyled(start(true));
		// Undoes the grant from the first start, so each later start has to ask.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		for (int answer : new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}) {
			ShuvoWalletActivity activity = start(false);
			String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
			// An answer under any other request code is ignored.
			activity.onRequestPermissionsResult(1001, permissions, new int[] {answer});
			assertFalse(styled(activity));
			// Code 1000 styles the screen whether the answer is granted or denied.
			activity.onRequestPermissionsResult(1000, permissions, new int[] {answer});
			assertStyled(activity);
		}
	}

	@Test
	public void signedInUsersRecordSetsBalances() throws Exception {
		store("7$2", "ana@gmail.com");
		ShuvoWalletActivity activity = start(true);
		// With no record for the signed-in user, every balance reads ৳0.
		assertEquals("৳0", text(activity, R.id.TotalBL));
		// Worked numbers: Balance 120.5 shows ৳120, Winning 30.75 shows ৳31, and the total shows
		// ৳151.
		users.child("ana").setValue(record("Balance", "120.5", "Winning", "30.75"));
		assertEquals("৳151", text(activity, R.id.TotalBL));
		assertEquals("৳120", text(activity, R.id.DepositBL));
		assertEquals("৳31", text(activity, R.id.WinningBL));
		// Writing only the Balance leaf still reaches the wallet as a change of the user's record.
		// The large value is grouped with commas: 1234566.9 shows ৳1,234,567.
		users.child("ana").child("Balance").setValue("1234566.9");
		assertEquals("৳1,234,597", text(activity, R.id.TotalBL));
		assertEquals("৳1,234,567", text(activity, R.id.DepositBL));
		// A record under another user leaves the signed-in user's balances unchanged.
		users.child("bob").setValue(record("Balance", "9", "Winning", "9"));
		assertEquals("৳1,234,597", text(activity, R.id.TotalBL));
		// Removing the record resets all three balances to ৳0.
		users.child("ana").removeValue();
		assertEquals("৳0", text(activity, R.id.TotalBL));
		assertEquals("৳0", text(activity, R.id.DepositBL));
		assertEquals("৳0", text(activity, R.id.WinningBL));
	}

	@Test
	public void adminSettingsSetLinksAndStatus() {
		ShuvoWalletActivity activity = start(true);
		admin.child("Arlo_Admin").setValue(record("Video1", "https://one", "Video2", "https://two", "Video3", "https://three", "Status", "ON"));
		// This write replaces the whole Arlo_Admin record with Video1 alone. The checks below show
		// that fields missing from a later record keep their earlier values, and that records
		// under any other key are ignored.
		admin.child("Arlo_Admin").setValue(record("Video1", "https://new"));
		admin.child("Other").setValue(record("Video2", "https://other", "Status", "ON"));
		assertEquals("https://new", click(activity, R.id.addvido).getDataString());
		assertEquals("https://two", click(activity, R.id.joinvido).getDataString());
		assertEquals("https://three", click(activity, R.id.joinroomvido).getDataString());
		assertEquals("Menual", click(activity, R.id.AddMoney).getStringExtra("Add Type"));
	}

	@Test
	public void addMoneyFollowsStatus() {
		ShuvoWalletActivity activity = start(true);
		// With no admin record yet, add money only shows the toast, starts nothing and leaves the
		// wallet open.
		assertNull(click(activity, R.id.AddMoney));
		assertEquals("Add Money Off", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		for (String status : new String[] {"ON", "OFF"}) {
			admin.child("Arlo_Admin").setValue(record("Status", status));
			Intent intent = click(activity, R.id.AddMoney);
			assertEquals(ShuvoMoneyActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals("ADD", intent.getStringExtra("Type"));
			assertEquals("Add Money", intent.getStringExtra("FROM WALLET"));
			// ON gives "Menual" and OFF gives "Auto". In both cases the money screen opens and the
			// wallet finishes.
			assertEquals(status.equals("ON") ? "Menual" : "Auto", intent.getStringExtra("Add Type"));
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void withdrawOpensMoneyScreen() {
		ShuvoWalletActivity activity = start(true);
		Intent intent = click(activity, R.id.Withdraw);
		assertEquals(ShuvoMoneyActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("WITHDRAW", intent.getStringExtra("Type"));
		assertEquals("Withdraw", intent.getStringExtra("FROM WALLET"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void historyOpensHistoryScreen() {
		ShuvoWalletActivity activity = start(true);
		assertEquals(ShuvoHistoryActivity.class.getName(), click(activity, R.id.History).getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void videoRowsOpenOnlyHttpsLinks() {
		ShuvoWalletActivity activity = start(true);
		// Video2 is http and Video3 is absent, so those two rows start nothing.
		admin.child("Arlo_Admin").setValue(record("Video1", "https://one", "Video2", "http://two"));
		Intent intent = click(activity, R.id.addvido);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://one", intent.getDataString());
		assertNull(click(activity, R.id.joinvido));
		assertNull(click(activity, R.id.joinroomvido));
	}

	@Test
	public void backOpensHome() {
		ShuvoWalletActivity activity = start(true);
		activity.onBackPressed();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShuvoHomeActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("ME", intent.getStringExtra("Type"));
		assertTrue(activity.isFinishing());
	}

	/** Counts the connectivity look-ups that VpnDetection makes. */
	public static class CountingApplication extends Application {
		/**
		 * VpnDetection asks for the connectivity service once per check, so this count equals the
		 * number of VPN checks made.
		 */
		int connectivityLookups;

		@Override
		public Object getSystemService(String name) {
			if (Context.CONNECTIVITY_SERVICE.equals(name)) {
				connectivityLookups++;
			}
			return super.getSystemService(name);
		}
	}

	@Test
	@Config(application = CountingApplication.class)
	public void databaseEventsCheckVpnOnlyForStoredUrl() throws Exception {
		// The cast holds only because @Config swaps in this application class.
		CountingApplication application = (CountingApplication) RuntimeEnvironment.getApplication();
		start(true);
		admin.child("Arlo_Admin").setValue(record("Status", "ON"));
		// With nothing stored under the second hidden key, database events make no VPN check.
		assertEquals(0, application.connectivityLookups);
		// Storing the root reference's string, which is the database URL, makes the next event
		// check exactly once.
		store("8$2", FirebaseDatabase.getInstance().getReference().toString());
		admin.child("Arlo_Admin").setValue(record("Status", "OFF"));
		assertEquals(1, application.connectivityLookups);

		ConnectivityManager manager = application.getSystemService(ConnectivityManager.class);
		NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
		shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
		shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
		// Wi-Fi transport alone reads as no VPN. Adding VPN transport turns the result true.
		assertFalse(VpnDetection.IsVpnConnected(application));
		shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
		assertTrue(VpnDetection.IsVpnConnected(application));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void helpersCompute() {
		ShuvoWalletActivity activity = start(true);
		// xhdpi has a density of 2, so 16 dip gives 32 pixels.
		assertEquals(32f, activity.getDip(16), 0.01f);
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, activity.getDisplayWidthPixels());
		assertEquals(activity.getResources().getDisplayMetrics().heightPixels, activity.getDisplayHeightPixels());
		// Both bounds are inclusive. A minimum above the maximum throws.
		assertEquals(5, activity.getRandom(5, 5));
		for (int i = 0; i < 50; i++) {
			int value = activity.getRandom(1, 6);
			assertTrue(value >= 1 && value <= 6);
		}
		assertThrows(IllegalArgumentException.class, () -> activity.getRandom(2, 1));

		ListView list = new ListView(activity);
		list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c", "d"}));
		// Outside a choice mode, ListView's getCheckedItemPositions returns null, so the helper
		// throws NullPointerException.
		assertThrows(NullPointerException.class, () -> activity.getCheckedItemPositionsToArray(list));
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setItemChecked(3, true);
		list.setItemChecked(1, true);
		list.setItemChecked(3, false);
		// Positions come back as Doubles, and items checked and then unchecked drop out.
		assertEquals(Arrays.asList(1.0), activity.getCheckedItemPositionsToArray(list));

		View row = activity.findViewById(R.id.History);
		// The last colour is given without '#'. "ffffff" is accepted, while "white" throws
		// IllegalArgumentException.
		activity._rippleRoundStroke(row, "#112233", "#BDBDBD", 4, 2, "ffffff");
		assertTrue(row.getBackground() instanceof RippleDrawable);
		assertThrows(IllegalArgumentException.class, () -> activity._rippleRoundStroke(row, "#112233", "#BDBDBD", 0, 0, "white"));
		activity.showMessage("Hello");
		assertEquals("Hello", ShadowToast.getTextOfLatestToast());
	}
}
