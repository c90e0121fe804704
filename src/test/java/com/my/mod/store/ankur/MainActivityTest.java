/*
 * Drives MainActivity under Robolectric against the SheetHost server and ShizukuService and checks
 * the screens, toasts, saved preferences and started intents a user would meet. Each test launches
 * through start(), which keeps the controller so tearDown can destroy it before Shizuku gets a
 * null binder, keeping tests apart. Work that finishes on other threads is awaited with waitUntil.
 * The "log" preferences hold the language code and islogin flag that choose the first screen;
 * "data" holds the values read from the sheet.
 */
package com.my.mod.store.ankur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;

import rikka.shizuku.Shizuku;
import standin.SheetHost;
import standin.ShizukuService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	/**
	 * Both storage permissions, in the order the activity must request them; start(true) grants
	 * them before launch.
	 */
	private static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
	/**
	 * Expected pixel (0,0) of youtube_image's background after the thumbnail loads; thumbnailColor
	 * gives 0 while there is no bitmap, so an unloaded image never matches.
	 */
	private static final int THUMBNAIL_FROM_API_30 = 0xFF1E88E5;
	private Application app;
	/**
	 * The app's "log" preferences, preset to choose the first screen and read to check what was
	 * saved.
	 */
	private SharedPreferences log;
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	
	@Before
	public void setUp() throws Exception {
		SheetHost.start();
		app = RuntimeEnvironment.getApplication();
		log = app.getSharedPreferences("log", 0);
	}
	
	@After
	public void tearDown() {
		destroy();
		// A null binder drops any ShizukuService sent by the test, so the next test starts with
		// Shizuku not running.
		Shizuku.onBinderReceived(null, app.getPackageName());
	}
	
	/** Starts MainActivity as its host does, with storage allowed beforehand or not. */
	private MainActivity start(boolean _storageAllowed) {
		if (_storageAllowed) {
			shadowOf(app).grantPermissions(STORAGE);
		}
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		return activity = controller.get();
	}
	
	private void destroy() {
		if (controller != null) {
			controller.pause().stop().destroy();
			controller = null;
		}
	}
	
	private void waitUntil(BooleanSupplier _condition) throws InterruptedException {
		// At most 200 rounds of 50 ms, about ten seconds, each draining the main looper so
		// callbacks posted from worker threads run; the closing assert fails the test if the
		// condition is still false.
		for (int _i = 0; _i < 200 && !_condition.getAsBoolean(); _i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(_condition.getAsBoolean());
	}
	
	private boolean shown(int _id) {
		return activity.findViewById(_id).getVisibility() == View.VISIBLE;
	}
	
	private String text(int _id) {
		return ((TextView) activity.findViewById(_id)).getText().toString();
	}
	
	private int thumbnailColor() {
		View _image = activity.findViewById(R.id.youtube_image);
		// Only a BitmapDrawable background is read, at pixel (0,0); no background, as after the
		// language test clears it, gives 0.
		return _image.getBackground() instanceof BitmapDrawable ? ((BitmapDrawable) _image.getBackground()).getBitmap().getPixel(0, 0) : 0;
	}
	
	private void assertOpened(String _uri) {
		// getNextStartedActivity removes the oldest unread intent, so launches are checked in the
		// order they happened.
		Intent _intent = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, _intent.getAction());
		assertEquals(_uri, _intent.getData().toString());
	}
	
	@Test
	public void startShowsLoadingAndRunsTheLogicWhetherStorageIsAllowedOrDenied() {
		start(false);
		assertTrue(shown(R.id.Loading));
		assertFalse(shown(R.id.how_to_use) || shown(R.id.language));
		// Without storage, the activity must have asked for both permissions under request code
		// 1000.
		ShadowActivity.PermissionsRequest _request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(1000, _request.requestCode);
		assertEquals(Arrays.asList(STORAGE), Arrays.asList(_request.requestedPermissions));
		// button5 is not yet at 35 before any answer but is after a double denial (-1 each), so
		// the screen setup waits for the answer yet runs even when storage is refused.
		assertFalse(((TextView) activity.findViewById(R.id.button5)).getTextSize() == 35f);
		activity.onRequestPermissionsResult(1000, STORAGE, new int[]{-1, -1});
		assertEquals(35f, ((TextView) activity.findViewById(R.id.button5)).getTextSize(), 0f);
		destroy();
		start(true);
		assertNull(shadowOf(activity).getLastRequestedPermission());
		assertEquals(35f, ((TextView) activity.findViewById(R.id.textview7)).getTextSize(), 0f);
	}
	
	@Test
	public void shizukuStateAndPermissionAnswerAreToastedUntilDestroy() throws Exception {
		start(true);
		// No ShizukuService has been sent, so the activity toasts this exact text, spelling
		// included.
		assertTrue(ShadowToast.showedToast("Sizuku is not running"));
		destroy();
		for (boolean _allow : new boolean[]{true, false}) {
			ShadowToast.reset();
			new ShizukuService(_allow).sendTo(app);
			start(true);
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(ShadowToast.showedToast("Sizuku is running"));
			assertTrue(ShadowToast.showedToast(_allow ? "Shizuku is running..." : "Shizuku is not running..."));
			destroy();
			// After destroy, a new permission request must add no toast, so the destroyed activity
			// no longer reacts to Shizuku.
			int _count = ShadowToast.shownToastCount();
			Shizuku.requestPermission(69);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(_count, ShadowToast.shownToastCount());
			Shizuku.onBinderReceived(null, app.getPackageName());
		}
	}
	
	@Test
	public void sheetStoresTheFirstRowWithoutQuotesAndAFailedRequestIsShownAndSentAgain() throws Exception {
		SharedPreferences _data = app.getSharedPreferences("data", 0);
		// Moving Sheet4.csv away makes SheetHost answer 404 for that sheet, so the first request
		// fails.
		File _sheet = new File("stubs/sheets/YOUR_SPREADSHEET_ID/Sheet4.csv");
		File _away = new File("target/Sheet4.csv");
		assertTrue(_sheet.renameTo(_away));
		try {
			start(true);
			waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("YOUR_SPREADSHEET_ID"));
			// While the sheet fails, the activity stays on the loading screen and nothing is
			// stored in "data".
			assertTrue(shown(R.id.Loading));
			assertTrue(_data.getAll().isEmpty());
		} finally {
			assertTrue(_away.renameTo(_sheet));
		}
		// The test makes no call here: the activity itself requests again and succeeds once the
		// file is back.
		waitUntil(() -> _data.contains("u_link") && shown(R.id.language));
		// Stored values carry none of the quotes SheetHost wraps around each cell.
		assertEquals("ca-app-pub-0000000000000000/1111111111", _data.getString("banner_ads", ""));
		assertEquals("https://example.com/ads/1", _data.getString("ads_link", ""));
		assertEquals("1", _data.getString("is_img", ""));
		assertEquals("https://example.com/ads/1.png", _data.getString("ads_img", ""));
		assertEquals("https://youtu.be/Q4akrdPBFUs", _data.getString("u_link", ""));
	}
	
	@Test
	public void routeFollowsTheSavedLanguageAndDontShowAgain() throws Exception {
		start(true);
		waitUntil(() -> shown(R.id.language));
		assertFalse(shown(R.id.Loading) || shown(R.id.how_to_use));
		// Each row holds a saved code, the start of textview6, the checkbox text and the button2
		// text for that language.
		String[][] _languages = {{"1", "como usar", "no mostrar de nuevo", "Vamos"}, {"2", "Como usar", "não mostre novamente", "Vamos"}, {"3", "Cara menggunakan", "jangan tampilkan lagi", "Ayo pergi"}};
		for (String[] _language : _languages) {
			destroy();
			log.edit().putString("language", _language[0]).commit();
			start(true);
			waitUntil(() -> shown(R.id.how_to_use));
			assertFalse(shown(R.id.Loading) || shown(R.id.language));
			assertTrue(text(R.id.textview6).startsWith(_language[1]));
			assertEquals(_language[2], text(R.id.checkbox1));
			assertEquals(_language[3], text(R.id.button2));
		}
		destroy();
		// islogin "1" wins over the saved language "3": the activity finishes and starts
		// HomeActivity instead of showing a screen.
		log.edit().putString("islogin", "1").commit();
		start(true);
		waitUntil(() -> activity.isFinishing());
		assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
	
	@Test
	public void languageButtonsSaveTheirCodeAndShowTheHowToScreenWithTheThumbnail() throws Exception {
		start(true);
		waitUntil(() -> shown(R.id.language));
		// Clearing the background keeps thumbnailColor at 0 until a thumbnail is set again, so the
		// last wait proves a new load.
		activity.findViewById(R.id.youtube_image).setBackground(null);
		int[] _buttons = {R.id.button5, R.id.button6, R.id.button7, R.id.button8};
		// Texts in button order; the buttons save codes 0 to 3, and code 0 gives the English text.
		String[] _checkTexts = {"Don't show again", "no mostrar de nuevo", "não mostre novamente", "jangan tampilkan lagi"};
		for (int _i = 0; _i < 4; _i++) {
			activity.findViewById(_buttons[_i]).performClick();
			assertEquals(String.valueOf(_i), log.getString("language", ""));
			assertTrue(shown(R.id.how_to_use));
			assertFalse(shown(R.id.language));
			assertEquals(_checkTexts[_i], text(R.id.checkbox1));
		}
		waitUntil(() -> thumbnailColor() == THUMBNAIL_FROM_API_30);
	}
	
	@Test
	public void dontShowAgainSetsIsLogin() {
		start(false);
		CheckBox _checkBox = activity.findViewById(R.id.checkbox1);
		// Checking saves islogin "1" and unchecking saves "0" at once, even before the storage
		// answer, which start(false) leaves pending.
		_checkBox.setChecked(true);
		assertEquals("1", log.getString("islogin", ""));
		_checkBox.setChecked(false);
		assertEquals("0", log.getString("islogin", ""));
	}
	
	@Test
	public void howToScreenShowsAndOpensTheVideoForTheApiLevel() throws Exception {
		log.edit().putString("language", "0").commit();
		start(true);
		waitUntil(() -> shown(R.id.how_to_use) && thumbnailColor() == THUMBNAIL_FROM_API_30);
		activity.findViewById(R.id.youtube_image).performClick();
		assertOpened("https://youtu.be/Q4akrdPBFUs?si=t0zbXTzyNGj5KaK0");
	}
	
	@Test
	public void letsGoOpensHomeAndFinishes() {
		start(false);
		activity.findViewById(R.id.button2).performClick();
		assertTrue(activity.isFinishing());
		Intent _intent = shadowOf(app).getNextStartedActivity();
		HomeActivity _home = Robolectric.buildActivity(HomeActivity.class, _intent).setup().get();
		assertEquals(1, ((ViewGroup) _home.findViewById(android.R.id.content)).getChildCount());
	}
	
	@Test
	public void downloadOpensTheFirstRowsLinkAsRead() throws Exception {
		start(true);
		waitUntil(() -> shown(R.id.language));
		activity.findViewById(R.id.button1).performClick();
		// The expected URI still has the quotes SheetHost puts around cells: the link is opened as
		// read, quotes and all.
		assertOpened("\"https://example.com/download/1\"");
	}
	
	@Test
	public void executeCommandToastsDoneOnlyWhenTheCommandPrinted() throws Exception {
		start(true);
		assertCommandToasts("echo hello", "Failed");
		new ShizukuService(true).sendTo(app);
		assertCommandToasts("echo hello", "Done");
		// true prints nothing, so even with Shizuku running it toasts Failed: Done depends on
		// output, not on the exit code.
		assertCommandToasts("true", "Failed");
	}
	
	private void assertCommandToasts(String _command, String _toast) throws Exception {
		int _count = ShadowToast.shownToastCount();
		activity._executeCommand(_command);
		waitUntil(() -> ShadowToast.shownToastCount() > _count);
		assertEquals(_toast, ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void loadingDialogIsMadeOnceAndReused() {
		start(false);
		activity._loadingdialog(false, "");
		assertNull(ShadowDialog.getLatestDialog());
		activity._loadingdialog(true, "One");
		ProgressDialog _dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(_dialog.isShowing());
		activity._loadingdialog(true, "Two");
		assertSame(_dialog, ShadowDialog.getLatestDialog());
		assertEquals("Two", shadowOf(_dialog).getMessage());
		activity._loadingdialog(false, "");
		assertFalse(_dialog.isShowing());
	}
	
	@Test
	public void helpers() {
		start(false);
		activity.showMessage("Hi");
		assertEquals("Hi", ShadowToast.getTextOfLatestToast());
		HashSet<Integer> _seen = new HashSet<>();
		// With 200 draws from 1 to 3, the chance of missing a given value is (2/3)^200, near
		// 10^-35, so the set proves the upper bound is inclusive.
		for (int _i = 0; _i < 200; _i++) {
			_seen.add(activity.getRandom(1, 3));
		}
		assertEquals(new HashSet<>(Arrays.asList(1, 2, 3)), _seen);
		ListView _list = new ListView(activity);
		_list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		_list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_multiple_choice, new String[]{"a", "b", "c"}));
		// Rows 0 and 2 are checked and 2 is unchecked again, so only 0 remains; the helper gives
		// positions as doubles, hence 0.0.
		_list.setItemChecked(0, true);
		_list.setItemChecked(2, true);
		_list.setItemChecked(2, false);
		assertEquals(Arrays.asList(0.0), activity.getCheckedItemPositionsToArray(_list));
		// getDip multiplies dp by the display density; for example, 16 dp at density 2 gives 32
		// px.
		assertEquals(16 * activity.getResources().getDisplayMetrics().density, activity.getDip(16), 0f);
	}
	
	@Test
	public void adCompanionsHandOnWhatTheCallersBuilderOrApiReturns() throws Exception {
		HashMap<Class<?>, Object> _results = new HashMap<>();
		// One proxy is made per config and builder type; a proxy looks up _results only when
		// called, so build() and withBid return the proxies registered here.
		for (Class<?> _type : new Class<?>[]{Ad.LoadAdConfig.class, Ad.LoadConfigBuilder.class, FullScreenAd.ShowAdConfig.class, FullScreenAd.ShowConfigBuilder.class}) {
			_results.put(_type, answering(_type, _results));
		}
		String[] _companions = {"AdView$AdViewLoadConfigBuilder", "InterstitialAd$InterstitialAdLoadConfigBuilder", "InterstitialAd$InterstitialAdShowConfigBuilder", "RewardedInterstitialAd$RewardedInterstitialAdLoadConfigBuilder", "RewardedInterstitialAd$RewardedInterstitialAdShowConfigBuilder", "RewardedVideoAd$RewardedVideoAdLoadConfigBuilder", "RewardedVideoAd$RewardedVideoAdShowConfigBuilder", "internal.api.InterstitialAdApi", "internal.api.RewardedInterstitialAdApi", "internal.api.RewardedVideoAdApi"};
		for (String _companion : _companions) {
			// Every static method of each named companion's $_CC class gets a proxy, plus "bid"
			// when it takes two arguments, and must return exactly what the proxy gave back.
			for (Method _method : Class.forName("com.facebook.ads." + _companion + "$_CC").getDeclaredMethods()) {
				Object[] _args = Arrays.copyOf(new Object[]{answering(_method.getParameterTypes()[0], _results), "bid"}, _method.getParameterCount());
				assertSame(_results.get(_method.getReturnType()), _method.invoke(null, _args));
				// A null first argument must fail with NullPointerException, which reflection
				// wraps in InvocationTargetException.
				_args[0] = null;
				try {
					_method.invoke(null, _args);
					fail();
				} catch (InvocationTargetException _e) {
					assertTrue(_e.getCause() instanceof NullPointerException);
				}
			}
		}
	}
	
	/** The caller's own builder or api: each method checks the bid it is given and returns the result for its type. */
	private static Object answering(Class<?> _type, HashMap<Class<?>, Object> _results) {
		return Proxy.newProxyInstance(_type.getClassLoader(), new Class<?>[]{_type}, (_proxy, _method, _args) -> {
			// A proxy gets null _args for no-argument methods such as build(), so only bid-taking
			// calls are checked.
			if (_args != null) {
				assertEquals("bid", _args[0]);
			}
			return _results.get(_method.getReturnType());
		});
	}
}
