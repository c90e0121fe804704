/*
 * Only inflates the home layout; MainActivity's button2 or a saved islogin flag opens it.
 */
package com.my.mod.store.ankur;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class HomeActivity extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.home);
	}
}
