/*
 * Shows the saved coin total and four bonus buttons, each adding a fixed amount once. onCreate
 * binds the views and click handlers in initialize, initializes Firebase, then runs
 * initializeLogic, which loads the total, styles the buttons and disables them if the claimed flag
 * is already set. A click raises the in-memory total, commits it to preferences, refreshes the
 * label and plays a fade. It also schedules the claimed-flag write on a Timer, and that task hops
 * back to the UI thread. initialize must run before initializeLogic because it assigns the views
 * and the preferences object that initializeLogic reads.
 */
package com.mirinix.p6;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen offering four fixed coin bonuses (55, 25, 35, 45). The running total is kept in the
 * private "sh" preferences under "coins", and every button reads the same claimed flag, "never3".
 */
public class CoinsActivity extends AppCompatActivity {
	
	/**
	 * One Timer shared by all four buttons; its tasks run on the Timer's own background thread,
	 * not the UI thread.
	 */
	private Timer _timer = new Timer();
	
	/**
	 * In-memory running total; it is a double but is always cast to long before display or
	 * storage, so "155" is written, not "155.0".
	 */
	private double coinCount = 0;
	
	/**
	 * Reused by onBackPressed to launch the menu screen.
	 */
	private Intent menuIntent = new Intent();
	private ScrollView vscroll1;
	private LinearLayout linear1;
	private LinearLayout linear2;
	private LinearLayout linear116;
	private LinearLayout linear117;
	private LinearLayout linear121;
	private LinearLayout linear44;
	private LinearLayout linear129;
	private LinearLayout linear5;
	private LinearLayout linearcoins;
	private TextView point;
	private LinearLayout linear30;
	private LinearLayout linear93;
	private LinearLayout linear92;
	private TextView textview27;
	private LinearLayout linear94;
	private TextView textview34;
	private TextView textview26;
	private LinearLayout linear22;
	private LinearLayout linear119;
	private TextView textview35;
	private LinearLayout linear120;
	private TextView textview36;
	private TextView textview37;
	private LinearLayout linear33;
	private LinearLayout linear124;
	private TextView textview38;
	private LinearLayout linear125;
	private TextView textview39;
	private TextView textview40;
	private LinearLayout linear127;
	private TextView textview41;
	private LinearLayout linear128;
	private TextView textview42;
	private TextView textview43;
	
	private SharedPreferences sh;
	/**
	 * Holds only the most recently scheduled task; each click overwrites it with a new one.
	 */
	private TimerTask timerTask;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.coins);
		// Binds views, creates the preferences object and attaches the click listeners;
		// initializeLogic below depends on all of these.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		vscroll1 = findViewById(R.id.vscroll1);
		linear1 = findViewById(R.id.linear1);
		linear2 = findViewById(R.id.linear2);
		linear116 = findViewById(R.id.linear116);
		linear117 = findViewById(R.id.linear117);
		linear121 = findViewById(R.id.linear121);
		linear44 = findViewById(R.id.linear44);
		linear129 = findViewById(R.id.linear129);
		linear5 = findViewById(R.id.linear5);
		linearcoins = findViewById(R.id.linearcoins);
		point = findViewById(R.id.point);
		linear30 = findViewById(R.id.linear30);
		linear93 = findViewById(R.id.linear93);
		linear92 = findViewById(R.id.linear92);
		textview27 = findViewById(R.id.textview27);
		linear94 = findViewById(R.id.linear94);
		textview34 = findViewById(R.id.textview34);
		textview26 = findViewById(R.id.textview26);
		linear22 = findViewById(R.id.linear22);
		linear119 = findViewById(R.id.linear119);
		textview35 = findViewById(R.id.textview35);
		linear120 = findViewById(R.id.linear120);
		textview36 = findViewById(R.id.textview36);
		textview37 = findViewById(R.id.textview37);
		linear33 = findViewById(R.id.linear33);
		linear124 = findViewById(R.id.linear124);
		textview38 = findViewById(R.id.textview38);
		linear125 = findViewById(R.id.linear125);
		textview39 = findViewById(R.id.textview39);
		textview40 = findViewById(R.id.textview40);
		linear127 = findViewById(R.id.linear127);
		textview41 = findViewById(R.id.textview41);
		linear128 = findViewById(R.id.linear128);
		textview42 = findViewById(R.id.textview42);
		textview43 = findViewById(R.id.textview43);
		// The "sh" file holds "coins", the total as decimal text, and "never3", set to "false"
		// once any bonus is claimed.
		sh = getSharedPreferences("sh", Activity.MODE_PRIVATE);
		
		linear44.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Disabling first blocks a repeat tap during the same visit, before the flag is
				// persisted.
				linear44.setEnabled(false);
				// Example: with a stored total of 100, this makes 155, which is committed as "155"
				// and shown on the label.
				coinCount = coinCount + 55;
				// commit() writes synchronously, so the new total is on disk before the toast
				// appears; its boolean result is ignored.
				sh.edit().putString("coins", String.valueOf((long)(coinCount))).commit();
				point.setText(String.valueOf((long)(coinCount)));
				SketchwareUtil.showMessage(getApplicationContext(), "Add 55 coins success ");
				// Mark the bonus as claimed shortly after the click; the button is already disabled, so a
				// second tap adds nothing
				timerTask = new TimerTask() {
					@Override
					public void run() {
						// Views must be touched on the UI thread, so the Timer task posts its work
						// here instead of doing it directly.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								sh.edit().putString("never3", "false").commit();
								linear44.setEnabled(false);
							}
						});
					}
				};
				// Runs the flag write 100 ms after the click.
				_timer.schedule(timerTask, 100);
				// The two fades are started back to back on the same view; the second call
				// replaces the first, so the view fades from invisible back to opaque over 1200
				// ms.
				final AlphaAnimation animation1 = new AlphaAnimation(1,0);
				final AlphaAnimation animation2 = new AlphaAnimation(0,1);
				linear44.startAnimation(animation1);
				linear44.startAnimation(animation2);
				animation1.setDuration(1200);
				animation1.setFillAfter(true);
				animation2.setDuration(1200);
				animation2.setFillAfter(true);
				// animation1 keeps its default start offset of 0, so this evaluates to 10 ms.
				animation2.setStartOffset(10 + animation1.getStartOffset());
			}
		});
		
		// Same sequence as the 55-coin button, adding 25; this view also has its enabled state
		// cleared by the shared flag at startup.
		linear93.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				linear93.setEnabled(false);
				coinCount = coinCount + 25;
				sh.edit().putString("coins", String.valueOf((long)(coinCount))).commit();
				point.setText(String.valueOf((long)(coinCount)));
				SketchwareUtil.showMessage(getApplicationContext(), "Add 25 coins success ");
				timerTask = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								sh.edit().putString("never3", "false").commit();
								linear93.setEnabled(false);
							}
						});
					}
				};
				_timer.schedule(timerTask, 100);
				final AlphaAnimation animation1 = new AlphaAnimation(1,0);
				final AlphaAnimation animation2 = new AlphaAnimation(0,1);
				linear93.startAnimation(animation1);
				linear93.startAnimation(animation2);
				animation1.setDuration(1200);
				animation1.setFillAfter(true);
				animation2.setDuration(1200);
				animation2.setFillAfter(true);
				animation2.setStartOffset(10 + animation1.getStartOffset());
			}
		});
		
		// Same sequence as the other buttons, adding 35.
		linear22.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				linear22.setEnabled(false);
				coinCount = coinCount + 35;
				sh.edit().putString("coins", String.valueOf((long)(coinCount))).commit();
				point.setText(String.valueOf((long)(coinCount)));
				SketchwareUtil.showMessage(getApplicationContext(), "Add 35 coins success ");
				timerTask = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								sh.edit().putString("never3", "false").commit();
								linear22.setEnabled(false);
							}
						});
					}
				};
				_timer.schedule(timerTask, 100);
				final AlphaAnimation animation1 = new AlphaAnimation(1,0);
				final AlphaAnimation animation2 = new AlphaAnimation(0,1);
				linear22.startAnimation(animation1);
				linear22.startAnimation(animation2);
				animation1.setDuration(1200);
				animation1.setFillAfter(true);
				animation2.setDuration(1200);
				animation2.setFillAfter(true);
				animation2.setStartOffset(10 + animation1.getStartOffset());
			}
		});
		
		// Same sequence as the other buttons, adding 45.
		linear33.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				linear33.setEnabled(false);
				coinCount = coinCount + 45;
				sh.edit().putString("coins", String.valueOf((long)(coinCount))).commit();
				point.setText(String.valueOf((long)(coinCount)));
				SketchwareUtil.showMessage(getApplicationContext(), "Add 45 coins success ");
				timerTask = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								sh.edit().putString("never3", "false").commit();
								linear33.setEnabled(false);
							}
						});
					}
				};
				_timer.schedule(timerTask, 100);
				final AlphaAnimation animation1 = new AlphaAnimation(1,0);
				final AlphaAnimation animation2 = new AlphaAnimation(0,1);
				linear33.startAnimation(animation1);
				linear33.startAnimation(animation2);
				animation1.setDuration(1200);
				animation1.setFillAfter(true);
				animation2.setDuration(1200);
				animation2.setFillAfter(true);
				animation2.setStartOffset(10 + animation1.getStartOffset());
			}
		});
	}
	
	private void initializeLogic() {
		// A missing key and an empty value both read as "", so a first launch shows 0.
		if (sh.getString("coins", "").equals("")) {
			point.setText("0");
			coinCount = 0;
		}
		else {
			point.setText(sh.getString("coins", ""));
			// Stored text is parsed back into the running total; text that is not a number makes
			// parseDouble throw NumberFormatException, ending onCreate.
			coinCount = Double.parseDouble(sh.getString("coins", ""));
		}
		// Replaces the raw stored text set just above with the long form of the parsed value, e.g.
		// a stored "40.0" displays as "40".
		point.setText(String.valueOf((long)(coinCount)));
		// Both gradient colors are white, so the background is a solid white fill.
		int[] _linearcoins = new int[] {Color.parseColor("#ffffff"), Color.parseColor("#ffffff")};
		GradientDrawable _linearcoins1 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
		_linearcoins);
		// Eight values give an x and y radius for each of the four corners, here 161 px each,
		// which rounds the total badge into a pill.
		_linearcoins1.setCornerRadii(new float[]{ 161, 161, 161, 161, 161, 161, 161, 161 });
		// Adds a 4 px black outline; the four bonus buttons below get the same outline with 199 px
		// corners.
		_linearcoins1.setStroke((int)4, Color.parseColor("#000000"));
		linearcoins.setElevation((float)0);
		linearcoins.setBackground(_linearcoins1);
		int[] _linear93 = new int[] {Color.parseColor("#ffffff"), Color.parseColor("#ffffff")};
		GradientDrawable _linear93_1 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, _linear93);
		_linear93_1.setCornerRadii(new float[]{ 199, 199, 199, 199, 199, 199, 199, 199 });
		_linear93_1.setStroke((int)4, Color.parseColor("#000000"));
		linear93.setElevation((float)0);
		linear93.setBackground(_linear93_1);
		int[] _linear22 = new int[] {Color.parseColor("#ffffff"), Color.parseColor("#ffffff")};
		GradientDrawable _linear22_1 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, _linear22);
		_linear22_1.setCornerRadii(new float[]{ 199, 199, 199, 199, 199, 199, 199, 199 });
		_linear22_1.setStroke((int)4, Color.parseColor("#000000"));
		linear22.setElevation((float)0);
		linear22.setBackground(_linear22_1);
		int[] _linear33 = new int[] {Color.parseColor("#ffffff"), Color.parseColor("#ffffff")};
		GradientDrawable _linear33_1 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, _linear33);
		_linear33_1.setCornerRadii(new float[]{ 199, 199, 199, 199, 199, 199, 199, 199 });
		_linear33_1.setStroke((int)4, Color.parseColor("#000000"));
		linear33.setElevation((float)0);
		linear33.setBackground(_linear33_1);
		int[] _linear44 = new int[] {Color.parseColor("#ffffff"), Color.parseColor("#ffffff")};
		GradientDrawable _linear44_1 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, _linear44);
		_linear44_1.setCornerRadii(new float[]{ 199, 199, 199, 199, 199, 199, 199, 199 });
		_linear44_1.setStroke((int)4, Color.parseColor("#000000"));
		linear44.setElevation((float)0);
		linear44.setBackground(_linear44_1);
		// All four buttons test the single "never3" flag, so claiming any one bonus leaves every
		// bonus button disabled the next time this screen is created.
		if (sh.getString("never3", "").equals("false")) {
			linear93.setEnabled(false);
		}
		if (sh.getString("never3", "").equals("false")) {
			linear22.setEnabled(false);
		}
		if (sh.getString("never3", "").equals("false")) {
			linear33.setEnabled(false);
		}
		if (sh.getString("never3", "").equals("false")) {
			linear44.setEnabled(false);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Nothing is launched for a result here; the call only passes through to the superclass.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		// Starts MenuActivity in place of this screen.
		menuIntent.setAction(Intent.ACTION_VIEW);
		menuIntent.setClass(getApplicationContext(), MenuActivity.class);
		startActivity(menuIntent);
		// Closing this screen keeps it from staying under the menu on the back stack.
		finish();
	}
	
	@Deprecated
	public void showMessage(String _s) {
		// Shows the text as a short toast using the application context.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// Fills the array with the view's x and y in window coordinates; index 0 is x.
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		// Index 1 of the window coordinates is the view's y.
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both bounds are inclusive: for 3 and 5, nextInt(3) yields 0 to 2, plus 3 gives 3 to 5.
		// If _max is less than _min the bound is not positive and nextInt throws
		// IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The array maps item positions to checked states and can hold entries whose value is
		// false.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			// Only positions whose value is true are copied, each stored as a double.
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts density-independent pixels to pixels with the current display metrics; at a
		// density of 2.0, 10 dp gives 20 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		// Width in pixels of the current display metrics, which can change with orientation.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		// Height in pixels of the current display metrics.
		return getResources().getDisplayMetrics().heightPixels;
	}
}
