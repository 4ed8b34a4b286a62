/*
 * Shows the menu layout and makes each of its two buttons start another screen; both click
 * handlers share one Intent and set its target class just before starting it.
 */
package com.mirinix.p6;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The start screen: one button to the Coins screen and one to the Redeem screen. Both screens come
 * back here from onBackPressed.
 */
public class MenuActivity extends AppCompatActivity {
	
	/**
	 * Reused by both buttons: setClass replaces the component each time, so the intent starts the
	 * screen of the button last clicked.
	 */
	private Intent screenIntent = new Intent();
	private Button coins;
	private Button redeem;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.menu);
		initialize(_savedInstanceState);
	}
	
	private void initialize(Bundle _savedInstanceState) {
		coins = findViewById(R.id.coins);
		redeem = findViewById(R.id.redeem);
		
		coins.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				screenIntent.setClass(getApplicationContext(), CoinsActivity.class);
				startActivity(screenIntent);
			}
		});
		
		redeem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				screenIntent.setClass(getApplicationContext(), RedeemActivity.class);
				startActivity(screenIntent);
			}
		});
	}
}
