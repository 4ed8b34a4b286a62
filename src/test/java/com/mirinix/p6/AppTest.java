/*
 * Robolectric tests that drive the menu, Coins and Redeem screens through their views and check
 * texts, visibility, enabled state, toasts and started intents. Each test writes the preference
 * files "sh", "savename" and "savepaypal" before building an activity, so the screen reads them
 * during setup. The screens change some views later from timer threads that post to the main
 * looper, so those checks go through waitFor. One test also follows the "redeem1" node of the
 * process-wide FirebaseDatabase instance to see the record a payout request writes.
 */
package com.mirinix.p6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	
	/**
	 * Opens the same private preference file the app opens by that name; commit writes at once,
	 * before the next activity is built.
	 */
	private static SharedPreferences prefs(String _name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(_name, Context.MODE_PRIVATE);
	}
	
	/** Idles the main looper until _condition holds: the activities' timers post to it. */
	private static void waitFor(BooleanSupplier _condition) throws InterruptedException {
		// Polls for up to 5000 ms: each round runs every task posted so far, then sleeps 20 ms in
		// real time so timer threads can post more. Past the deadline it throws, failing the test.
		long _end = System.currentTimeMillis() + 5000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			if (_condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		} while (System.currentTimeMillis() < _end);
		throw new AssertionError("timed out");
	}
	
	private static String text(Activity _activity, int _id) {
		return ((TextView) _activity.findViewById(_id)).getText().toString();
	}
	
	private static int visibility(Activity _activity, int _id) {
		return _activity.findViewById(_id).getVisibility();
	}
	
	/**
	 * java.util.Timer names its threads "Timer-" and a number by default; this takes every such
	 * live thread in the process, so callers compare sets taken before and after.
	 */
	private static Set<Thread> timerThreads() {
		return Thread.getAllStackTraces().keySet().stream().filter(_thread -> _thread.getName().startsWith("Timer-")).collect(Collectors.toSet());
	}
	
	/**
	 * getNextStartedActivity takes the intent off the queue, so each call yields the next start;
	 * if nothing was started, the null intent makes this throw.
	 */
	private static String started(Activity _activity) {
		Intent _intent = shadowOf(_activity).getNextStartedActivity();
		return _intent.getComponent().getClassName();
	}
	
	@Test
	public void menuStartsBothScreens() {
		MenuActivity _menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		_menu.findViewById(R.id.coins).performClick();
		assertEquals(CoinsActivity.class.getName(), started(_menu));
		_menu.findViewById(R.id.redeem).performClick();
		assertEquals(RedeemActivity.class.getName(), started(_menu));
	}
	
	@Test
	public void backStartsMenu() {
		Activity _coins = Robolectric.buildActivity(CoinsActivity.class).setup().get();
		_coins.onBackPressed();
		assertEquals(MenuActivity.class.getName(), started(_coins));
		Activity _redeem = Robolectric.buildActivity(RedeemActivity.class).setup().get();
		_redeem.onBackPressed();
		assertEquals(MenuActivity.class.getName(), started(_redeem));
	}
	
	@Test
	public void coinsScreenShowsTotalAndClaimedBonuses() {
		Activity _fresh = Robolectric.buildActivity(CoinsActivity.class).setup().get();
		// With no stored coins the total shows "0" and the first bonus can be claimed.
		assertEquals("0", text(_fresh, R.id.point));
		assertTrue(_fresh.findViewById(R.id.linear44).isEnabled());
		// "never3" set to "false" alone is enough for all four bonus views to start disabled.
		prefs("sh").edit().putString("coins", "120").putString("never3", "false").commit();
		Activity _claimed = Robolectric.buildActivity(CoinsActivity.class).setup().get();
		assertEquals("120", text(_claimed, R.id.point));
		for (int _id : new int[] {R.id.linear44, R.id.linear93, R.id.linear22, R.id.linear33}) {
			assertFalse(_claimed.findViewById(_id).isEnabled());
		}
	}
	
	@Test
	public void claimingBonusesAddsCoins() throws Exception {
		// Worked numbers: 100 stored, linear44 adds 55 for 155, then linear93 adds 25 for 180,
		// which is also written back to "sh" as a string.
		prefs("sh").edit().putString("coins", "100").commit();
		final Activity _coins = Robolectric.buildActivity(CoinsActivity.class).setup().get();
		_coins.findViewById(R.id.linear44).performClick();
		assertEquals("155", text(_coins, R.id.point));
		assertTrue(ShadowToast.showedToast("Add 55 coins success "));
		_coins.findViewById(R.id.linear93).performClick();
		assertEquals("180", text(_coins, R.id.point));
		assertEquals("180", prefs("sh").getString("coins", ""));
		// "never3" turns "false" only after a timer runs; by then the two claimed bonuses are
		// disabled while linear22 stays enabled.
		waitFor(() -> prefs("sh").getString("never3", "").equals("false"));
		assertFalse(_coins.findViewById(R.id.linear44).isEnabled());
		assertFalse(_coins.findViewById(R.id.linear93).isEnabled());
		assertTrue(_coins.findViewById(R.id.linear22).isEnabled());
	}
	
	@Test
	public void redeemScreenShowsSavedState() throws Exception {
		// 31000 coins show as "31000" in point at once, while money must reach "31" within the
		// wait.
		prefs("sh").edit().putString("coins", "31000").commit();
		prefs("savename").edit().putString("prenom1", "Bob").putString("name1", "Ann").commit();
		prefs("savepaypal").edit().putString("paypal1", "bob@example.com").commit();
		// Timer threads alive before this screen opens; the difference taken after setup leaves
		// just those the screen started.
		Set<Thread> _timers = timerThreads();
		ActivityController<RedeemActivity> _controller = Robolectric.buildActivity(RedeemActivity.class).setup();
		final Activity _redeem = _controller.get();
		assertEquals("31000", text(_redeem, R.id.point));
		assertEquals("bob@example.com", text(_redeem, R.id.getpaypal));
		waitFor(() -> text(_redeem, R.id.money).equals("31") && text(_redeem, R.id.prenom).equals("Ann"));
		assertEquals("Bob", text(_redeem, R.id.getprenom));
		final Set<Thread> _redeemTimers = timerThreads();
		_redeemTimers.removeAll(_timers);
		// Tearing the screen down must let its own timer threads end within the wait.
		_controller.pause().stop().destroy();
		waitFor(() -> _redeemTimers.stream().noneMatch(Thread::isAlive));
		assertEquals(View.VISIBLE, visibility(_redeem, R.id.paypal));
		// With "never1" as "false" both payout choices are hidden and the header reads the PayPal
		// text; removing it and setting "never2" instead gives the webmoney text.
		prefs("sh").edit().putString("never1", "false").commit();
		Activity _paypalSent = Robolectric.buildActivity(RedeemActivity.class).setup().get();
		assertEquals(View.INVISIBLE, visibility(_paypalSent, R.id.paypal));
		assertEquals(View.INVISIBLE, visibility(_paypalSent, R.id.gplay));
		assertEquals("Payment PayPal :", text(_paypalSent, R.id.textview31));
		prefs("sh").edit().remove("never1").putString("never2", "false").commit();
		Activity _webmoneySent = Robolectric.buildActivity(RedeemActivity.class).setup().get();
		assertEquals(View.INVISIBLE, visibility(_webmoneySent, R.id.paypal));
		assertEquals("Payment webmoney :", text(_webmoneySent, R.id.textview31));
	}
	
	@Test
	public void payoutNeeds30000Coins() throws Exception {
		// 29999 is one coin short, so the click only toasts; 30000 is the first count that passes
		// and shows update and button1 after the wait, while the short screen's update stays
		// invisible.
		prefs("sh").edit().putString("coins", "29999").commit();
		Activity _poor = Robolectric.buildActivity(RedeemActivity.class).setup().get();
		_poor.findViewById(R.id.paypal).performClick();
		assertTrue(ShadowToast.showedToast("Need 30000 coins or more"));
		prefs("sh").edit().putString("coins", "30000").commit();
		final Activity _redeem = Robolectric.buildActivity(RedeemActivity.class).setup().get();
		_redeem.findViewById(R.id.paypal).performClick();
		waitFor(() -> visibility(_redeem, R.id.update) == View.VISIBLE && visibility(_redeem, R.id.button1) == View.VISIBLE);
		assertEquals(View.INVISIBLE, visibility(_poor, R.id.update));
		_redeem.findViewById(R.id.gplay).performClick();
		waitFor(() -> visibility(_redeem, R.id.button2) == View.VISIBLE && visibility(_redeem, R.id.button1) == View.INVISIBLE);
	}
	
	@Test
	public void sendingRequestReachesDatabase() throws Exception {
		// The listener first hears of records already under "redeem1", possibly left by other
		// tests in the same process, so the baseline is counted after adding it.
		final List<HashMap<String, Object>> _records = new ArrayList<>();
		FirebaseDatabase.getInstance().getReference("redeem1").addChildEventListener(new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _snapshot, String _previous) {
				_records.add(_snapshot.getValue(new GenericTypeIndicator<HashMap<String, Object>>() {}));
			}
			
			@Override
			public void onChildChanged(DataSnapshot _snapshot, String _previous) {
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _snapshot) {
			}
			
			@Override
			public void onChildMoved(DataSnapshot _snapshot, String _previous) {
			}
			
			@Override
			public void onCancelled(DatabaseError _error) {
			}
		});
		int _before = _records.size();
		// The record's date is expected in dd-MM-yyyy form for the day the test runs.
		String _today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
		prefs("sh").edit().putString("coins", "30000").commit();
		final Activity _redeem = Robolectric.buildActivity(RedeemActivity.class).setup().get();
		_redeem.findViewById(R.id.paypal).performClick();
		waitFor(() -> visibility(_redeem, R.id.button1) == View.VISIBLE);
		// Sending with empty fields toasts three complaints and must add no record.
		_redeem.findViewById(R.id.button1).performClick();
		assertTrue(ShadowToast.showedToast("Please edit your country  "));
		assertTrue(ShadowToast.showedToast("Please edit Prenom "));
		assertTrue(ShadowToast.showedToast("Please edit your PayPal  "));
		assertEquals(_before, _records.size());
		// Pairs of record key and value, entered into the matching fields in order; the record
		// must also carry an empty "email" and today's date.
		String[][] _form = {{"name", "Ann"}, {"prenom", "Bob"}, {"country", "FR"}, {"number", "123"}, {"paypal", "bob@example.com"}};
		int[] _fields = {R.id.editname, R.id.editprenom, R.id.editcountry, R.id.editnumber, R.id.editpaypal};
		HashMap<String, Object> _expected = new HashMap<>();
		for (int _i = 0; _i < _fields.length; _i++) {
			((EditText) _redeem.findViewById(_fields[_i])).setText(_form[_i][1]);
			_expected.put(_form[_i][0], _form[_i][1]);
		}
		_expected.put("email", "");
		_expected.put("date", _today);
		_redeem.findViewById(R.id.button1).performClick();
		// Checked without waiting: the record reaches the listener during the click.
		assertEquals(_before + 1, _records.size());
		assertEquals(_expected, _records.get(_before));
		assertTrue(ShadowToast.showedToast("Send success "));
		assertEquals("Payment PayPal :", text(_redeem, R.id.textview31));
		// A send also stores the entered values and sets "never1" to "false", the value that hides
		// the payout choices in the earlier test.
		assertEquals("Bob", prefs("savename").getString("prenom1", ""));
		assertEquals("Ann", prefs("savename").getString("name1", ""));
		assertEquals("bob@example.com", prefs("savepaypal").getString("paypal1", ""));
		assertEquals("false", prefs("sh").getString("never1", ""));
		// A later timer task restarts RedeemActivity and finishes this one.
		waitFor(() -> shadowOf(_redeem).peekNextStartedActivity() != null);
		assertEquals(RedeemActivity.class.getName(), started(_redeem));
		assertTrue(_redeem.isFinishing());
	}
	
	@Test
	public void openingRedeemChecksConnection() throws Exception {
		Robolectric.buildActivity(RedeemActivity.class).setup();
		// The connection toast comes from a later task, so the test only waits for it.
		waitFor(() -> ShadowToast.showedToast("Please check your connection "));
	}
	
	@Test
	public void claimedBonusLeavesPayoutChoices() throws Exception {
		// Fresh preferences and one claim of linear93 alone; this leaves both payout choices on
		// the Redeem screen and a header other than the PayPal text.
		final Activity _coins = Robolectric.buildActivity(CoinsActivity.class).setup().get();
		_coins.findViewById(R.id.linear93).performClick();
		waitFor(() -> !_coins.findViewById(R.id.linear93).isEnabled());
		Activity _redeem = Robolectric.buildActivity(RedeemActivity.class).setup().get();
		assertEquals(View.VISIBLE, visibility(_redeem, R.id.paypal));
		assertEquals(View.VISIBLE, visibility(_redeem, R.id.gplay));
		assertFalse(text(_redeem, R.id.textview31).equals("Payment PayPal :"));
	}
}
