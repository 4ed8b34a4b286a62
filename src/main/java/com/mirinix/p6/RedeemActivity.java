/*
 * Runs a payout request screen backed by a locally stored coin balance. initialize binds the views
 * and preferences, wires the click handlers and attaches listeners to two Realtime Database nodes;
 * initializeLogic then reads the stored balance and flags to choose between the request layout and
 * the submitted layout. Either payout choice opens the entry form only when the balance is 30000
 * or more. A valid submission pushes one record under "redeem1", saves the name fields to
 * preferences, sets a "never" flag and relaunches this activity, so the next initializeLogic shows
 * the submitted layout. All delayed and repeating work shares one Timer, which onDestroy cancels.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity state lives partly in view visibility and partly in SharedPreferences; only the
 * preferences survive the relaunch that follows a submission.
 */
public class RedeemActivity extends AppCompatActivity {
	
	/**
	 * Timer tasks run on the Timer's own thread, so each task posts its view changes through
	 * runOnUiThread; cancelling this one Timer stops every one-shot and repeating task scheduled
	 * on it.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout linear33;
	private LinearLayout linear2;
	private LinearLayout available;
	private LinearLayout linear01;
	private LinearLayout linear02;
	private LinearLayout linear03;
	private LinearLayout linear40;
	private LinearLayout paypal;
	private LinearLayout gplay;
	private LinearLayout linear56;
	private LinearLayout update;
	private Button button2;
	private Button button1;
	private TextView urlsend;
	private LinearLayout linear5;
	private LinearLayout linearcoins;
	private TextView prenom;
	private TextView point;
	private LinearLayout linear30;
	private TextView textview26;
	private TextView money;
	private TextView textview27;
	private TextView textview30;
	private TextView getprenom;
	private TextView textview31;
	private TextView getpaypal;
	private TextView textview32;
	private TextView getdate;
	private TextView textview17;
	private ImageView imageview1;
	private TextView textview18;
	private TextView textview20;
	private ImageView imageview2;
	private TextView textview19;
	private TextView textview21;
	private TextView textview28;
	private TextView textview29;
	private LinearLayout linear1;
	private LinearLayout linear22;
	private LinearLayout linear3;
	private LinearLayout linear4;
	private LinearLayout linear55;
	private EditText editname;
	private EditText editprenom;
	private EditText editcountry;
	private EditText editnumber;
	private EditText editpaypal;
	private ScrollView vscroll1;
	
	/**
	 * The "sh" file holds the "coins" balance string and the "never1" and "never2" submission
	 * flags.
	 */
	private SharedPreferences sh;
	/**
	 * Holds "prenom1" and "name1", written on submission and polled by the repeating tasks.
	 */
	private SharedPreferences savename;
	/**
	 * Holds "paypal1", the payout account text from the last submission.
	 */
	private SharedPreferences savepaypal;
	private RequestNetwork check;
	private RequestNetwork.RequestListener _check_request_listener;
	/**
	 * Reused for every scheduled task, so it only references the latest one; earlier tasks keep
	 * running because the Timer holds them.
	 */
	private TimerTask timerTask;
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	/**
	 * Only its "url12" key is read here, into urlsend.
	 */
	private SharedPreferences directt12;
	
	/**
	 * Kept as a double parsed from the stored string and shown cast to long.
	 */
	private double coinCount = 0;
	/**
	 * Replaced with a fresh map before each submission so no field from an earlier attempt is
	 * carried over.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private String direct12 = "";
	/**
	 * One Intent reused for both the self-relaunch and the back navigation.
	 */
	private Intent I = new Intent();
	/**
	 * Captured once when the activity is created, so the submitted "date" is that moment rather
	 * than the moment of the click.
	 */
	private Calendar calendar = Calendar.getInstance();
	/**
	 * Node that receives one pushed child per submitted request.
	 */
	private DatabaseReference redeem1 = _firebase.getReference("redeem1");
	private ChildEventListener _redeem1_child_listener;
	private DatabaseReference direct012 = _firebase.getReference("direct012");
	private ChildEventListener _direct012_child_listener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.redeem);
		// Must run before initializeLogic, which reads the views, preferences and request object
		// bound here.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	/**
	 * Binds every view and preference file, creates the request object, registers the click
	 * handlers and attaches both database listeners; those listeners stay attached until onDestroy
	 * removes them.
	 */
	private void initialize(Bundle _savedInstanceState) {
		vscroll1 = findViewById(R.id.vscroll1);
		
		linear33 = findViewById(R.id.linear33);
		
		linear2 = findViewById(R.id.linear2);
		
		available = findViewById(R.id.available);
		
		linear01 = findViewById(R.id.linear01);
		
		linear02 = findViewById(R.id.linear02);
		
		linear03 = findViewById(R.id.linear03);
		
		linear40 = findViewById(R.id.linear40);
		
		paypal = findViewById(R.id.paypal);
		
		gplay = findViewById(R.id.gplay);
		
		linear56 = findViewById(R.id.linear56);
		
		update = findViewById(R.id.update);
		
		button2 = findViewById(R.id.button2);
		
		button1 = findViewById(R.id.button1);
		
		urlsend = findViewById(R.id.urlsend);
		
		linear5 = findViewById(R.id.linear5);
		
		linearcoins = findViewById(R.id.linearcoins);
		
		prenom = findViewById(R.id.prenom);
		
		point = findViewById(R.id.point);
		
		linear30 = findViewById(R.id.linear30);
		
		textview26 = findViewById(R.id.textview26);
		
		money = findViewById(R.id.money);
		
		textview27 = findViewById(R.id.textview27);
		
		textview30 = findViewById(R.id.textview30);
		
		getprenom = findViewById(R.id.getprenom);
		
		textview31 = findViewById(R.id.textview31);
		
		getpaypal = findViewById(R.id.getpaypal);
		
		textview32 = findViewById(R.id.textview32);
		
		getdate = findViewById(R.id.getdate);
		
		textview17 = findViewById(R.id.textview17);
		
		imageview1 = findViewById(R.id.imageview1);
		
		textview18 = findViewById(R.id.textview18);
		
		textview20 = findViewById(R.id.textview20);
		
		imageview2 = findViewById(R.id.imageview2);
		
		textview19 = findViewById(R.id.textview19);
		
		textview21 = findViewById(R.id.textview21);
		
		textview28 = findViewById(R.id.textview28);
		
		textview29 = findViewById(R.id.textview29);
		
		linear1 = findViewById(R.id.linear1);
		
		linear22 = findViewById(R.id.linear22);
		
		linear3 = findViewById(R.id.linear3);
		
		linear4 = findViewById(R.id.linear4);
		
		linear55 = findViewById(R.id.linear55);
		
		editname = findViewById(R.id.editname);
		
		editprenom = findViewById(R.id.editprenom);
		
		editcountry = findViewById(R.id.editcountry);
		
		editnumber = findViewById(R.id.editnumber);
		
		editpaypal = findViewById(R.id.editpaypal);
		
		sh = getSharedPreferences("sh", Activity.MODE_PRIVATE);
		
		savename = getSharedPreferences("savename", Activity.MODE_PRIVATE);
		
		savepaypal = getSharedPreferences("savepaypal", Activity.MODE_PRIVATE);
		
		check = new RequestNetwork(this);
		
		directt12 = getSharedPreferences("directt12", Activity.MODE_PRIVATE);
		
		// Gate for the PayPal path: 30000 or more passes, so 30000 opens the form and 29999 only
		// shows the refusal message.
		paypal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (coinCount == 30000 || coinCount > 30000) {
					coinCount = coinCount - 0;
					// Writes the balance back as a whole-number string, the same form
					// initializeLogic parses on the next start.
					sh.edit().putString("coins", String.valueOf((long)(coinCount))).commit();
					point.setText(String.valueOf((long)(coinCount)));
					SketchwareUtil.showMessage(getApplicationContext(), "Redeem success ");
					timerTask = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// After a 200 ms delay the entry form and the PayPal submit
									// button become visible; both start hidden by initializeLogic.
									update.setVisibility(View.VISIBLE);
									button1.setVisibility(View.VISIBLE);
								}
							});
						}
					};
					_timer.schedule(timerTask, 200);
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "Need 30000 coins or more");
				}
			}
		});
		
		// Same 30000 gate as the PayPal path, but this path opens the form for the WebMoney submit
		// button.
		gplay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (coinCount == 30000 || coinCount > 30000) {
					coinCount = coinCount - 0;
					sh.edit().putString("coins", String.valueOf((long)(coinCount))).commit();
					point.setText(String.valueOf((long)(coinCount)));
					SketchwareUtil.showMessage(getApplicationContext(), "Redeem success ");
					timerTask = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// button1 is shown and then hidden within the same runnable,
									// so it ends invisible and only button2 remains as the submit
									// control.
									update.setVisibility(View.VISIBLE);
									button1.setVisibility(View.VISIBLE);
									editpaypal.setHint("Wmz                                                      ");
									button2.setVisibility(View.VISIBLE);
									button1.setVisibility(View.INVISIBLE);
								}
							});
						}
					};
					_timer.schedule(timerTask, 200);
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "Need 30000 coins or more ");
				}
			}
		});
		
		// Checks run in sequence: an empty country only shows its message, and because the final
		// branch needs a non-empty country, a form that has prenom and account filled but no
		// country still sends nothing. An empty account field with an empty prenom shows two
		// messages.
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (editcountry.getText().toString().equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Please edit your country  ");
				}
				if (editpaypal.getText().toString().equals("")) {
					if (editprenom.getText().toString().equals("")) {
						SketchwareUtil.showMessage(getApplicationContext(), "Please edit Prenom ");
					}
					SketchwareUtil.showMessage(getApplicationContext(), "Please edit your webmoney  ");
				}
				else if (editprenom.getText().toString().equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Please edit Prenom ");
				}
				else if (!editcountry.getText().toString().equals("")) {
					// initializeLogic reads this flag after the relaunch and switches to the
					// submitted WebMoney layout.
					sh.edit().putString("never2", "false").commit();
					paypal.setEnabled(false);
					// Relaunches this activity after 1700 ms so the screen is rebuilt from
					// preferences; the layout changes below apply immediately, before that
					// relaunch.
					timerTask = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									I.setClass(getApplicationContext(), RedeemActivity.class);
									startActivity(I);
									finish();
								}
							});
						}
					};
					_timer.schedule(timerTask, 1700);
					textview29.setText("Your profits are automatically paid in the first week (1-7 day) of each month, only when they reach the minimum payment amount or more.\nThe minimum payment amount for Paypal: $ 25\nMinimum payment amount for WebMoney: $ 50 ");
					update.setVisibility(View.INVISIBLE);
					linear01.setVisibility(View.VISIBLE);
					linear02.setVisibility(View.VISIBLE);
					linear03.setVisibility(View.VISIBLE);
					paypal.setVisibility(View.INVISIBLE);
					gplay.setVisibility(View.INVISIBLE);
					linear40.setVisibility(View.VISIBLE);
					textview28.setVisibility(View.VISIBLE);
					textview29.setVisibility(View.VISIBLE);
					button1.setVisibility(View.INVISIBLE);
					textview17.setVisibility(View.INVISIBLE);
					// The record carries name, prenom, country, number, the account text under
					// "paypal", an empty "email" and the date formatted as day-month-year.
					map = new HashMap<>();
					map.put("name", editname.getText().toString());
					map.put("prenom", editprenom.getText().toString());
					map.put("country", editcountry.getText().toString());
					map.put("number", editnumber.getText().toString());
					map.put("paypal", editpaypal.getText().toString());
					map.put("email", "");
					map.put("date", new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime()));
					// Saved before the relaunch so the rebuilt screen and its polling tasks can
					// show these values.
					savename.edit().putString("prenom1", editprenom.getText().toString()).commit();
					savename.edit().putString("name1", editname.getText().toString()).commit();
					savepaypal.edit().putString("paypal1", editpaypal.getText().toString()).commit();
					// push() creates a new unique child key, so every submission becomes its own
					// record; the success message below is shown without waiting for the write to
					// finish.
					redeem1.push().updateChildren(map);
					SketchwareUtil.showMessage(getApplicationContext(), "Send success ");
					textview31.setText("Payment webmoney :");
					button2.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		// Mirrors button2 for the PayPal path, setting the "never1" flag and the PayPal payment
		// label instead.
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (editcountry.getText().toString().equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Please edit your country  ");
				}
				if (editpaypal.getText().toString().equals("")) {
					if (editprenom.getText().toString().equals("")) {
						SketchwareUtil.showMessage(getApplicationContext(), "Please edit Prenom ");
					}
					SketchwareUtil.showMessage(getApplicationContext(), "Please edit your PayPal  ");
				}
				else if (editprenom.getText().toString().equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Please edit Prenom ");
				}
				else if (!editcountry.getText().toString().equals("")) {
					// Read by initializeLogic after the relaunch to show the submitted PayPal
					// layout.
					sh.edit().putString("never1", "false").commit();
					paypal.setEnabled(false);
					// Same delayed relaunch as the WebMoney path, 1700 ms after the click.
					timerTask = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									I.setClass(getApplicationContext(), RedeemActivity.class);
									startActivity(I);
									finish();
								}
							});
						}
					};
					_timer.schedule(timerTask, 1700);
					textview29.setText("Your profits are automatically paid in the first week (1-7 day) of each month, only when they reach the minimum payment amount or more.\nThe minimum payment amount for Paypal: $ 25\nMinimum payment amount for WebMoney: $ 50");
					update.setVisibility(View.INVISIBLE);
					linear01.setVisibility(View.VISIBLE);
					linear02.setVisibility(View.VISIBLE);
					linear03.setVisibility(View.VISIBLE);
					paypal.setVisibility(View.INVISIBLE);
					gplay.setVisibility(View.INVISIBLE);
					linear40.setVisibility(View.VISIBLE);
					textview28.setVisibility(View.VISIBLE);
					textview29.setVisibility(View.VISIBLE);
					button1.setVisibility(View.INVISIBLE);
					textview17.setVisibility(View.INVISIBLE);
					map = new HashMap<>();
					map.put("name", editname.getText().toString());
					map.put("prenom", editprenom.getText().toString());
					map.put("country", editcountry.getText().toString());
					map.put("number", editnumber.getText().toString());
					map.put("paypal", editpaypal.getText().toString());
					map.put("email", "");
					map.put("date", new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime()));
					savename.edit().putString("prenom1", editprenom.getText().toString()).commit();
					savename.edit().putString("name1", editname.getText().toString()).commit();
					savepaypal.edit().putString("paypal1", editpaypal.getText().toString()).commit();
					redeem1.push().updateChildren(map);
					SketchwareUtil.showMessage(getApplicationContext(), "Send success ");
					textview31.setText("Payment PayPal :");
				}
			}
		});
		
		// Successful responses are ignored; only a failed request produces a visible message.
		_check_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				SketchwareUtil.showMessage(getApplicationContext(), "Please check your connection ");
			}
		};
		
		// Each callback reads the child key and value into locals that go unused, so the listener
		// changes nothing on screen.
		_redeem1_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				String _childKey = _param1.getKey();
				HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				String _childKey = _param1.getKey();
				HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				String _childKey = _param1.getKey();
				HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				
			}
		};
		// Attached once per activity instance and removed in onDestroy, so relaunches do not pile
		// up listeners.
		redeem1.addChildEventListener(_redeem1_child_listener);
		
		// Same shape as the redeem1 listener: values are read into locals and nothing else
		// changes.
		_direct012_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				String _childKey = _param1.getKey();
				HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				String _childKey = _param1.getKey();
				HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				String _childKey = _param1.getKey();
				HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				
			}
		};
		direct012.addChildEventListener(_direct012_child_listener);
	}
	
	/**
	 * Restores the balance, styles the panels, picks the normal or submitted layout from the
	 * "never" flags and starts the repeating label refreshes.
	 */
	private void initializeLogic() {
		// The result is reported only through _check_request_listener, where only the error
		// callback acts.
		check.startRequestNetwork("GET", "https://google.com", "", _check_request_listener);
		// Both gradient ends are white, so the fill is flat white; the eight radii are x and y
		// pairs for the four corners, and the stroke is 5 px black.
		int[] colors = {Color.parseColor("#ffffff"),Color.parseColor("#ffffff")};
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,colors);
		gd.setCornerRadii(new float[]{156,156,156,156,156,156,156,156});
		gd.setStroke((int) 5, Color.parseColor("#000000"));
		linearcoins.setElevation(0);
		linearcoins.setBackground(gd);
		int[] colordrawable = {Color.parseColor("#ffffff"),Color.parseColor("#ffffff")};
		GradientDrawable gradientdrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,colordrawable);
		gradientdrawable.setCornerRadii(new float[]{178,178,178,178,178,178,178,178});
		gradientdrawable.setStroke((int) 2, Color.parseColor("#ff004f"));
		available.setElevation(8);
		available.setBackground(gradientdrawable);
		// No stored balance means zero; otherwise the stored string is parsed, and
		// Double.parseDouble throws NumberFormatException on a non-numeric value.
		if (sh.getString("coins", "").equals("")) {
			point.setText("0");
			coinCount = 0;
		}
		else {
			point.setText(sh.getString("coins", ""));
			coinCount = Double.parseDouble(sh.getString("coins", ""));
		}
		timerTask = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Every 2000 ms the money label becomes the shown balance divided by 1000
						// and truncated, so "30000" gives 30 and "2500" gives 2; it reads the
						// label text, not coinCount.
						money.setText(String.valueOf((long)(Double.parseDouble(point.getText().toString()) / 1000)));
					}
				});
			}
		};
		_timer.scheduleAtFixedRate(timerTask, 0, 2000);
		// Default state hides the entry form, the PayPal submit button and the three detail rows
		// until a payout choice or a flag reveals them.
		update.setVisibility(View.INVISIBLE);
		button1.setVisibility(View.INVISIBLE);
		linear01.setVisibility(View.INVISIBLE);
		linear02.setVisibility(View.INVISIBLE);
		linear03.setVisibility(View.INVISIBLE);
		getprenom.setText(savename.getString("prenom1", ""));
		getpaypal.setText(savepaypal.getString("paypal1", ""));
		// Also refreshed in onStart, so a later change to url12 appears when the screen returns.
		urlsend.setText(directt12.getString("url12", ""));
		linear56.setVisibility(View.INVISIBLE);
		int[] colordra = {Color.parseColor("#ffffff"),Color.parseColor("#ffffff")};
		GradientDrawable gradientdra = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,colordra);
		gradientdra.setCornerRadii(new float[]{48,48,48,48,48,48,48,48});
		gradientdra.setStroke((int) 2, Color.parseColor("#0c00ff"));
		linear1.setElevation(38);
		linear1.setBackground(gradientdra);
		int[] colora = {Color.parseColor("#ffffff"),Color.parseColor("#ffffff")};
		GradientDrawable gradienta = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,colora);
		gradienta.setCornerRadii(new float[]{48,48,48,48,48,48,48,48});
		gradienta.setStroke((int) 2, Color.parseColor("#0c00ff"));
		linear22.setElevation(38);
		linear22.setBackground(gradienta);
		int[] colors0 = {Color.parseColor("#ffffff"),Color.parseColor("#ffffff")};
		GradientDrawable gradients0 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,colors0);
		gradients0.setCornerRadii(new float[]{48,48,48,48,48,48,48,48});
		gradients0.setStroke((int) 2, Color.parseColor("#0c00ff"));
		linear3.setElevation(38);
		linear3.setBackground(gradients0);
		int[] colors00 = {Color.parseColor("#ffffff"),Color.parseColor("#ffffff")};
		GradientDrawable gradients1 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,colors00);
		gradients1.setCornerRadii(new float[]{48,48,48,48,48,48,48,48});
		gradients1.setStroke((int) 2, Color.parseColor("#0c00ff"));
		linear4.setElevation(38);
		linear4.setBackground(gradients1);
		int[] colors000 = {Color.parseColor("#ffffff"),Color.parseColor("#ffffff")};
		GradientDrawable gradients2 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,colors000);
		gradients2.setCornerRadii(new float[]{48,48,48,48,48,48,48,48});
		gradients2.setStroke((int) 2, Color.parseColor("#0c00ff"));
		linear55.setElevation(38);
		linear55.setBackground(gradients2);
		int[] colors01 = {Color.parseColor("#ffffff"),Color.parseColor("#ffffff")};
		GradientDrawable gradients01 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,colors01);
		gradients01.setCornerRadii(new float[]{50,50,50,50,50,50,50,50});
		gradients01.setStroke((int) 3, Color.parseColor("#0007ff"));
		linear56.setElevation(42);
		linear56.setBackground(gradients01);
		// Set by the button1 submission; this hides both payout choices, disables the PayPal one
		// and shows the details panel.
		if (sh.getString("never1", "").equals("false")) {
			gplay.setVisibility(View.INVISIBLE);
			paypal.setVisibility(View.INVISIBLE);
			textview17.setVisibility(View.INVISIBLE);
			paypal.setEnabled(false);
			linear56.setVisibility(View.VISIBLE);
			linear01.setVisibility(View.VISIBLE);
			linear02.setVisibility(View.VISIBLE);
			linear03.setVisibility(View.VISIBLE);
			textview29.setText("Your profits are automatically paid in the first week (1-7 day) of each month, only when they reach the minimum payment amount or more.\nThe minimum payment amount for Paypal: $ 25\nMinimum payment amount for WebMoney: $ 50");
			getdate.setText("01-xx-2021");
			textview31.setText("Payment PayPal :");
		}
		// Hidden before the never2 check; only the gplay path shows it again.
		button2.setVisibility(View.INVISIBLE);
		// If both flags are "false", this block runs second, so the WebMoney label replaces the
		// PayPal one.
		if (sh.getString("never2", "").equals("false")) {
			gplay.setVisibility(View.INVISIBLE);
			paypal.setVisibility(View.INVISIBLE);
			textview17.setVisibility(View.INVISIBLE);
			paypal.setEnabled(false);
			linear56.setVisibility(View.VISIBLE);
			linear01.setVisibility(View.VISIBLE);
			linear02.setVisibility(View.VISIBLE);
			linear03.setVisibility(View.VISIBLE);
			textview29.setText("Your profits are automatically paid in the first week (1-7 day) of each month, only when they reach the minimum payment amount or more.\nThe minimum payment amount for Paypal: $ 25\nMinimum payment amount for WebMoney: $ 50");
			getdate.setText("01-xx-2021");
			textview31.setText("Payment webmoney :");
		}
		// Every 10000 ms the prenom label is refreshed from the "name1" key, while the getprenom
		// label is refreshed from "prenom1" by the task below.
		timerTask = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						prenom.setText(savename.getString("name1", ""));
					}
				});
			}
		};
		// Both repeating tasks start at once because their initial delay is 0.
		_timer.scheduleAtFixedRate(timerTask, 0, 10000);
		timerTask = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						getprenom.setText(savename.getString("prenom1", ""));
					}
				});
			}
		};
		_timer.scheduleAtFixedRate(timerTask, 0, 2000);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onBackPressed() {
		I.setAction(Intent.ACTION_VIEW);
		I.setClass(getApplicationContext(), MenuActivity.class);
		startActivity(I);
		finish();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		urlsend.setText(directt12.getString("url12", ""));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		_timer.cancel();
		redeem1.removeEventListener(_redeem1_child_listener);
		direct012.removeEventListener(_direct012_child_listener);
	}
	
	/**
	 * Shows the text as a short Toast using the application context.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
