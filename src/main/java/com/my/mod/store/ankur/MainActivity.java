/*
 * Runs the launch screen: after the storage permission step it starts consent and ads setup,
 * checks Shizuku on API 30 and up, and downloads a spreadsheet as CSV. The response is cut into
 * rows and comma fields kept in nine parallel lists, and the first row's values are saved in the
 * "data" preferences. One second later a timer task picks the screen from the "log" preferences:
 * HomeActivity, the how-to panel in the saved language, or the language picker. The language
 * buttons and the checkbox write those same "log" keys, and a failed download is sent again after
 * a delay.
 */
package com.my.mod.store.ankur;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.AndroidSketchwareMaster.ShizukuShell;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import rikka.shizuku.Shizuku;

public class MainActivity extends AppCompatActivity {
	
	/**
	 * One Timer runs both the delayed routing task and the retry task; its tasks run off the UI
	 * thread, so routing posts its view work back with runOnUiThread.
	 */
	private Timer _timer = new Timer();
	/**
	 * Kept in a field so that onDestroy removes the same listener instance that initializeLogic
	 * registered.
	 */
	private final Shizuku.OnRequestPermissionResultListener REQUEST_PERMISSION_RESULT_LISTENER = this::onRequestPermissionsResult;
	
	private LinearLayout linear1;
	private LinearLayout Loading;
	private LinearLayout linear5;
	private LinearLayout how_to_use;
	private LinearLayout language;
	private LinearLayout linear10;
	private ImageView imageview1;
	private LinearLayout linear3;
	private LinearLayout linear4;
	private ProgressBar progressbar1;
	private LinearLayout linear8;
	private LinearLayout linear9;
	private TextView textview5;
	private TextView textview3;
	private TextView textview4;
	private ImageView imageview2;
	private LinearLayout linear7;
	private TextView textview2;
	private LinearLayout linear6;
	private Button button1;
	private TextView textview6;
	private LinearLayout linear26;
	private CheckBox checkbox1;
	private LinearLayout linear24;
	private CardView cardview1;
	private ImageView youtube_image;
	private Button button2;
	private LinearLayout linear23;
	private CardView cardview2;
	private LinearLayout linear16;
	private CardView cardview3;
	private LinearLayout linear17;
	private CardView cardview4;
	private LinearLayout linear18;
	private CardView cardview5;
	private TextView textview7;
	private Button button5;
	private Button button6;
	private Button button7;
	private Button button8;
	
	/**
	 * The "data" file gets fields from the first sheet row; "log" (the login field) holds the
	 * language code "0" to "3" and the islogin flag "1" or "0".
	 */
	private SharedPreferences storedata;
	private SharedPreferences login;
	private RequestNetwork net;
	private RequestNetwork.RequestListener _net_request_listener;
	/**
	 * Reassigned each time a task is scheduled, so it only refers to the most recent routing or
	 * retry task.
	 */
	private TimerTask clock;
	/**
	 * One Intent reused by every navigation; each handler sets an action and data, or a target
	 * class, just before startActivity.
	 */
	private Intent int1 = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		// Must run before initializeLogic, which uses the network helper, the listener and the
		// views bound here.
		initialize(_savedInstanceState);
		// Initialize the Google Mobile Ads SDK.
		MobileAds.initialize(this);
		// This branch runs only when both storage permissions are already granted.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
			initializeLogic();
		}
		else {
			// The request code 1000 is the value the switch in onRequestPermissionsResult looks
			// for.
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// For code 1000 the grant results are not read; either answer goes on to initializeLogic.
		switch (requestCode) {
			case 1000:
			initializeLogic();
			break;
			default:
			break;
		}
	}
	
	/**
	 * Binds views, opens both preference files, creates the network helper and attaches every
	 * listener; no request is sent until initializeLogic.
	 */
	private void initialize(Bundle _savedInstanceState) {
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		Loading = (LinearLayout) findViewById(R.id.Loading);
		linear5 = (LinearLayout) findViewById(R.id.linear5);
		how_to_use = (LinearLayout) findViewById(R.id.how_to_use);
		language = (LinearLayout) findViewById(R.id.language);
		linear10 = (LinearLayout) findViewById(R.id.linear10);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		progressbar1 = (ProgressBar) findViewById(R.id.progressbar1);
		linear8 = (LinearLayout) findViewById(R.id.linear8);
		linear9 = (LinearLayout) findViewById(R.id.linear9);
		textview5 = (TextView) findViewById(R.id.textview5);
		textview3 = (TextView) findViewById(R.id.textview3);
		textview4 = (TextView) findViewById(R.id.textview4);
		imageview2 = (ImageView) findViewById(R.id.imageview2);
		linear7 = (LinearLayout) findViewById(R.id.linear7);
		textview2 = (TextView) findViewById(R.id.textview2);
		linear6 = (LinearLayout) findViewById(R.id.linear6);
		button1 = (Button) findViewById(R.id.button1);
		textview6 = (TextView) findViewById(R.id.textview6);
		linear26 = (LinearLayout) findViewById(R.id.linear26);
		checkbox1 = (CheckBox) findViewById(R.id.checkbox1);
		linear24 = (LinearLayout) findViewById(R.id.linear24);
		cardview1 = (CardView) findViewById(R.id.cardview1);
		youtube_image = (ImageView) findViewById(R.id.youtube_image);
		button2 = (Button) findViewById(R.id.button2);
		linear23 = (LinearLayout) findViewById(R.id.linear23);
		cardview2 = (CardView) findViewById(R.id.cardview2);
		linear16 = (LinearLayout) findViewById(R.id.linear16);
		cardview3 = (CardView) findViewById(R.id.cardview3);
		linear17 = (LinearLayout) findViewById(R.id.linear17);
		cardview4 = (CardView) findViewById(R.id.cardview4);
		linear18 = (LinearLayout) findViewById(R.id.linear18);
		cardview5 = (CardView) findViewById(R.id.cardview5);
		textview7 = (TextView) findViewById(R.id.textview7);
		button5 = (Button) findViewById(R.id.button5);
		button6 = (Button) findViewById(R.id.button6);
		button7 = (Button) findViewById(R.id.button7);
		button8 = (Button) findViewById(R.id.button8);
		net = new RequestNetwork(this);
		storedata = getSharedPreferences("data", Activity.MODE_PRIVATE);
		login = getSharedPreferences("log", Activity.MODE_PRIVATE);
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				int1.setAction(Intent.ACTION_VIEW);
				// dlink holds column 3 of each row, so index 0 exists only after a calldata
				// response has been parsed.
				int1.setData(Uri.parse(dlink.get(0)));
				startActivity(int1);
			}
		});
		
		checkbox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _compoundButton, boolean _isChecked) {
				// Stored as the strings "1" and "0"; the routing task compares islogin with "1" to
				// go straight to HomeActivity on a later launch.
				if (_isChecked) {
					login.edit().putString("islogin", "1").commit();
				}
				else {
					login.edit().putString("islogin", "0").commit();
				}
			}
		});
		
		youtube_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Android_version is set from SDK_INT in initializeLogic and is 0 before that;
				// below API 30 (R) the first video opens, otherwise the second.
				if (Android_version < Build.VERSION_CODES.R) {
					int1.setAction(Intent.ACTION_VIEW);
					int1.setData(Uri.parse("https://youtu.be/rUofrCXo8yw?si=2aEtirTynqbP8oBl"));
					startActivity(int1);
				}
				else {
					int1.setAction(Intent.ACTION_VIEW);
					int1.setData(Uri.parse("https://youtu.be/Q4akrdPBFUs?si=t0zbXTzyNGj5KaK0"));
					startActivity(int1);
				}
			}
		});
		
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				int1.setClass(getApplicationContext(), HomeActivity.class);
				startActivity(int1);
				// Finishing here removes this screen from the back stack.
				finish();
			}
		});
		
		button5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Code "0" sets no labels, so the layout's own texts stay; the routing switch also
				// has no case for "0" and falls to default.
				login.edit().putString("language", "0").commit();
				how_to_use.setVisibility(View.VISIBLE);
				language.setVisibility(View.GONE);
				if (Android_version < Build.VERSION_CODES.R) {
					// Glide delivers a Bitmap to a CustomTarget that sets it as the view's
					// background, not its image; onLoadCleared is empty because no reference to
					// the bitmap is kept.
					Glide.with(getApplicationContext()).asBitmap().load("https://img.youtube.com/vi/rUofrCXo8yw/hqdefault.jpg").into(new CustomTarget<Bitmap>() {
						@Override public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
							youtube_image.setBackground(new BitmapDrawable(getResources(), bitmap));
						}
						@Override public void onLoadCleared(Drawable placeholder) {}
					});
				}
				else {
					Glide.with(getApplicationContext()).asBitmap().load("https://img.youtube.com/vi/Q4akrdPBFUs/hqdefault.jpg").into(new CustomTarget<Bitmap>() {
						@Override public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
							youtube_image.setBackground(new BitmapDrawable(getResources(), bitmap));
						}
						@Override public void onLoadCleared(Drawable placeholder) {}
					});
				}
			}
		});
		
		button6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Code "1" sets the same three labels that case "1" of the routing switch sets, so
				// the choice looks the same on later launches.
				login.edit().putString("language", "1").commit();
				how_to_use.setVisibility(View.VISIBLE);
				language.setVisibility(View.GONE);
				textview6.setText("como usar FF Skin Tool Pro");
				checkbox1.setText("no mostrar de nuevo");
				button2.setText("Vamos");
				if (Android_version < Build.VERSION_CODES.R) {
					Glide.with(getApplicationContext()).asBitmap().load("https://img.youtube.com/vi/rUofrCXo8yw/hqdefault.jpg").into(new CustomTarget<Bitmap>() {
						@Override public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
							youtube_image.setBackground(new BitmapDrawable(getResources(), bitmap));
						}
						@Override public void onLoadCleared(Drawable placeholder) {}
					});
				}
				else {
					Glide.with(getApplicationContext()).asBitmap().load("https://img.youtube.com/vi/Q4akrdPBFUs/hqdefault.jpg").into(new CustomTarget<Bitmap>() {
						@Override public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
							youtube_image.setBackground(new BitmapDrawable(getResources(), bitmap));
						}
						@Override public void onLoadCleared(Drawable placeholder) {}
					});
				}
			}
		});
		
		button7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Code "2" matches case "2" in the routing switch; only the labels differ from the
				// other language buttons.
				login.edit().putString("language", "2").commit();
				how_to_use.setVisibility(View.VISIBLE);
				language.setVisibility(View.GONE);
				textview6.setText("Como usar FF Skin Tool Pro");
				checkbox1.setText("não mostre novamente");
				button2.setText("Vamos");
				if (Android_version < Build.VERSION_CODES.R) {
					Glide.with(getApplicationContext()).asBitmap().load("https://img.youtube.com/vi/rUofrCXo8yw/hqdefault.jpg").into(new CustomTarget<Bitmap>() {
						@Override public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
							youtube_image.setBackground(new BitmapDrawable(getResources(), bitmap));
						}
						@Override public void onLoadCleared(Drawable placeholder) {}
					});
				}
				else {
					Glide.with(getApplicationContext()).asBitmap().load("https://img.youtube.com/vi/Q4akrdPBFUs/hqdefault.jpg").into(new CustomTarget<Bitmap>() {
						@Override public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
							youtube_image.setBackground(new BitmapDrawable(getResources(), bitmap));
						}
						@Override public void onLoadCleared(Drawable placeholder) {}
					});
				}
			}
		});
		
		button8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Code "3" matches case "3" in the routing switch.
				login.edit().putString("language", "3").commit();
				how_to_use.setVisibility(View.VISIBLE);
				language.setVisibility(View.GONE);
				textview6.setText("Cara menggunakan FF Skin Tool Pro");
				checkbox1.setText("jangan tampilkan lagi");
				button2.setText("Ayo pergi");
				if (Android_version < Build.VERSION_CODES.R) {
					Glide.with(getApplicationContext()).asBitmap().load("https://img.youtube.com/vi/rUofrCXo8yw/hqdefault.jpg").into(new CustomTarget<Bitmap>() {
						@Override public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
							youtube_image.setBackground(new BitmapDrawable(getResources(), bitmap));
						}
						@Override public void onLoadCleared(Drawable placeholder) {}
					});
				}
				else {
					Glide.with(getApplicationContext()).asBitmap().load("https://img.youtube.com/vi/Q4akrdPBFUs/hqdefault.jpg").into(new CustomTarget<Bitmap>() {
						@Override public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
							youtube_image.setBackground(new BitmapDrawable(getResources(), bitmap));
						}
						@Override public void onLoadCleared(Drawable placeholder) {}
					});
				}
			}
		});
		
		// One listener serves the first request and every retry; only responses tagged "calldata"
		// are handled.
		_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				if (_tag.equals("calldata")) {
					// Each line of the CSV becomes one entry in link; since link is never cleared,
					// a second successful response would append its rows after the first ones.
					final String[] spl = _response.split("\n");
					for (int _repeat37 = 0; _repeat37 < spl.length; _repeat37++) {
						link.add(spl[_repeat37]);
					}
					// Each row is split on every comma into the scratch list, columns 0 to 8 go to
					// the nine lists at the same index, and the scratch list is cleared so get(0)
					// refers to the next row. A row needs at least nine fields here. The split
					// does not treat quotes specially, so a field holding a comma takes two
					// entries.
					for(int _repeat39 = 0; _repeat39<link.size(); _repeat39++) {
						final String[] spl2 = link.get(_repeat39).split(",");
						for (int _repeat41 = 0; _repeat41 < spl2.length; _repeat41++) {
							split_coma.add(spl2[_repeat41]);
						}
						num1.add(split_coma.get(0));
						img.add(split_coma.get(1));
						txt.add(split_coma.get(2));
						dlink.add(split_coma.get(3));
						ads.add(split_coma.get(4));
						vlink.add(split_coma.get(5));
						vlink1.add(split_coma.get(6));
						img_code.add(split_coma.get(7));
						ads_img.add(split_coma.get(8));
						split_coma.clear();
					}
					// Only row 0 is saved, with double quotes removed; for example the stored
					// field "\"abc\"" becomes abc. The lists keep the quotes.
					storedata.edit().putString("banner_ads", txt.get(0).replace("\"", "")).commit();
					storedata.edit().putString("ads_link", ads.get(0).replace("\"", "")).commit();
					storedata.edit().putString("is_img", img_code.get(0).replace("\"", "")).commit();
					storedata.edit().putString("ads_img", ads_img.get(0).replace("\"", "")).commit();
					// This branch reads SDK_INT directly; on API 30 and up u_link gets column 6 of
					// row 0, below it column 3.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
						Glide.with(getApplicationContext()).asBitmap().load("https://img.youtube.com/vi/Q4akrdPBFUs/hqdefault.jpg").into(new CustomTarget<Bitmap>() {
							@Override public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
								youtube_image.setBackground(new BitmapDrawable(getResources(), bitmap));
							}
							@Override public void onLoadCleared(Drawable placeholder) {}
						});
						storedata.edit().putString("u_link", vlink1.get(0).replace("\"", "")).commit();
					}
					else {
						Glide.with(getApplicationContext()).asBitmap().load("https://img.youtube.com/vi/rUofrCXo8yw/hqdefault.jpg").into(new CustomTarget<Bitmap>() {
							@Override public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
								youtube_image.setBackground(new BitmapDrawable(getResources(), bitmap));
							}
							@Override public void onLoadCleared(Drawable placeholder) {}
						});
						storedata.edit().putString("u_link", dlink.get(0).replace("\"", "")).commit();
					}
					// Routing waits 1000 ms after parsing, and it only ever starts from a
					// successful response, so the Loading panel stays up until the sheet has been
					// read.
					clock = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Three outcomes: no language key shows the picker; a language
									// with islogin "1" opens HomeActivity; any other language
									// value shows the how-to panel with labels for codes "1" to
									// "3", while "0" keeps the layout texts.
									if (login.contains("language")) {
										if (login.getString("islogin", "").equals("1")) {
											int1.setClass(getApplicationContext(), HomeActivity.class);
											startActivity(int1);
											finish();
										}
										else {
											how_to_use.setVisibility(View.VISIBLE);
											language.setVisibility(View.GONE);
											Loading.setVisibility(View.GONE);
											switch (login.getString("language", "")) {
												case "1":
												textview6.setText("como usar FF Skin Tool Pro");
												checkbox1.setText("no mostrar de nuevo");
												button2.setText("Vamos");
												break;
												case "2":
												textview6.setText("Como usar FF Skin Tool Pro");
												checkbox1.setText("não mostre novamente");
												button2.setText("Vamos");
												break;
												case "3":
												textview6.setText("Cara menggunakan FF Skin Tool Pro");
												checkbox1.setText("jangan tampilkan lagi");
												button2.setText("Ayo pergi");
												break;
												default:
												break;
											}
										}
									}
									else {
										language.setVisibility(View.VISIBLE);
										how_to_use.setVisibility(View.GONE);
										Loading.setVisibility(View.GONE);
									}
								}
							});
						}
					};
					_timer.schedule(clock, 1000);
				}
			}
			
			// A failed request is shown and sent again after 3 s while this screen lives, so
			// Loading ends once the sheet can be reached.
			@Override
			public void onErrorResponse(String _tag, String _message) {
				if (!isDestroyed()) {
					SketchwareUtil.showMessage(getApplicationContext(), _message);
					clock = new TimerTask() {
						@Override
						public void run() {
							net.startRequestNetwork("GET", sheet_url, "calldata", _net_request_listener);
						}
					};
					// Each failure schedules exactly one new request, so retries follow one
					// another through this same listener until a response arrives or the screen is
					// destroyed.
					_timer.schedule(clock, 3000);
				}
			}
		};
	}
	
	/**
	 * Runs once permissions have been handled: consent update, ads setup, the Shizuku check,
	 * recording the API level, the sheet request, and last the text sizes.
	 */
	private void initializeLogic() {
		
		final ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
		consentInfo = UserMessagingPlatform.getConsentInformation(this);
		// Both callbacks are empty, so the consent result is not acted on in this class.
		consentInfo.requestConsentInfoUpdate(this, params, new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
			@Override
			public void onConsentInfoUpdateSuccess() {
			}
		}, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
			@Override
			public void onConsentInfoUpdateFailure(FormError formError) {
			}
		});
		// Initialize the Google Mobile Ads SDK.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {}
		});
		// Shizuku is only used on API 30 and up; the listener is added before requestPermission so
		// that the answer reaches onRequestPermissionsResult(int, int). A dead binder and an
		// exception each show their own message.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			Shizuku.addRequestPermissionResultListener(REQUEST_PERMISSION_RESULT_LISTENER);
			try {
				if (Shizuku.pingBinder()) {
					Shizuku.requestPermission(69);
					SketchwareUtil.showMessage(getApplicationContext(), "Sizuku is running");
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "Sizuku is not running");
				}
			} catch (Exception e) {
				SketchwareUtil.showMessage(getApplicationContext(), "Sizuku is not Installed");
			}
		}
		// Set here before any click handler can read it; the double is compared with the int
		// version constants.
		Android_version = Build.VERSION.SDK_INT;
		// The first sheet request; its response goes to the listener built in initialize.
		net.startRequestNetwork("GET", sheet_url, "calldata", _net_request_listener);
		// setTextSize with one argument uses scaled pixels, so these become 35 sp.
		textview7.setTextSize(35);
		button5.setTextSize(35);
		button6.setTextSize(35);
		button7.setTextSize(35);
		button8.setTextSize(35);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Uses the same API level test as the registration, so the listener is only removed where
		// it could have been added.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			Shizuku.removeRequestPermissionResultListener(REQUEST_PERMISSION_RESULT_LISTENER);
		}
	}
	
	private boolean islogin = false;
	/**
	 * Holds Build.VERSION.SDK_INT once initializeLogic has run, and 0 before that.
	 */
	private double Android_version = 0;
	private ProgressDialog prog;
	// The resulting URL has the form .../d/<id>/gviz/tq?tqx=out:csv&sheet=Sheet4&tq=SELECT*,
	// which returns the whole sheet as CSV. The first request and each retry send it.
	private String sheet_url = "https://docs.google.com/spreadsheets/d/".concat("YOUR_SPREADSHEET_ID".concat("/gviz/tq?tqx=out:csv&sheet=".concat("Sheet4".concat("&tq=SELECT*"))));
	private String copyCommand = "";
	/**
	 * link holds raw CSV lines and split_coma is scratch space for one row; the nine lists below
	 * hold one column each, with index i being row i.
	 */
	private ArrayList<String> link = new ArrayList<>();
	private ArrayList<String> split_coma = new ArrayList<>();
	private ArrayList<String> img = new ArrayList<>();
	private ArrayList<String> dlink = new ArrayList<>();
	private ArrayList<String> txt = new ArrayList<>();
	private ArrayList<Double> num = new ArrayList<>();
	private ArrayList<String> num1 = new ArrayList<>();
	private ArrayList<String> ads = new ArrayList<>();
	private ArrayList<String> vlink = new ArrayList<>();
	private ArrayList<String> vlink1 = new ArrayList<>();
	private ArrayList<String> img_code = new ArrayList<>();
	private ArrayList<String> ads_img = new ArrayList<>();
	ConsentInformation consentInfo;
	
	
	/**
	 * The dialog is created on the first show and then reused with a new message; it is
	 * indeterminate and cannot be dismissed by the user. Hiding before any show does nothing.
	 */
	public void _loadingdialog(final boolean _visible, final String _msg) {
		if (_visible) {
			if (prog == null) {
				prog = new ProgressDialog(this);
				prog.setMax(100);
				prog.setIndeterminate(true);
				prog.setCancelable(false);
				prog.setCanceledOnTouchOutside(false);
			}
			prog.setMessage(_msg);
			prog.show();
		}
		else {
			if (prog != null) {
				prog.dismiss();
			}
		}
	}
	
	
	/**
	 * ShizukuShell runs the command and reports its output; empty output is shown as "Failed", any
	 * other output as "Done".
	 */
	public void _executeCommand(final String _command) {
		new ShizukuShell(_command, new ShizukuShell.OnProcessCompleteListener() {
			@Override
			public void onProcessComplete(String result) {
				if (result.isEmpty()) {
					SketchwareUtil.showMessage(getApplicationContext(), "Failed");
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "Done");
				}
			}
		}).exec();
	}
	
	
	/**
	 * Reached through the method reference in REQUEST_PERMISSION_RESULT_LISTENER; the request code
	 * is not used.
	 */
	private void onRequestPermissionsResult(int _requestCode, int _grantResult) {
		// Any result other than PERMISSION_GRANTED is reported as not running.
		if (_grantResult == PackageManager.PERMISSION_GRANTED) {
			SketchwareUtil.showMessage(getApplicationContext(), "Shizuku is running...");
		}
		else {
			SketchwareUtil.showMessage(getApplicationContext(), "Shizuku is not running...");
		}
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// getLocationInWindow fills x at index 0 and y at index 1, relative to the window, not the
		// screen.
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
		// Both bounds are included: min 1 and max 3 give nextInt(3) in 0 to 2, plus 1, so 1 to 3.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// Only positions whose value is true are returned; for {2: true, 5: false} the result is
		// [2.0].
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels with the display density; 16 at density 2.0 gives 32.0.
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
