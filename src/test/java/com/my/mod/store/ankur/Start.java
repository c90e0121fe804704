/*
 * Launches the app's launcher activity, grants any storage request, optionally runs one command,
 * then taps the given ids in turn, settling after each step. settle drains the main looper, opens
 * this package's started intents as the new current activity, and prints each toast, outside
 * intent and change of the visible views. current, screen and toasts carry over between settle
 * calls, so each event is printed once.
 */
package com.my.mod.store.ankur;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import standin.SheetHost;
import standin.ShizukuService;

/**
 * Runs the app as its host does and prints what a user sees: -Dtaps="ids" taps views in order,
 * -Dshizuku=allow|deny starts the Shizuku service with that answer, -Dcommand="..." runs a shell
 * command through MainActivity._executeCommand.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	
	private Application app;
	private ActivityController<? extends Activity> current;
	private String screen = "";
	private int toasts;
	
	@Test
	public void run() throws Exception {
		SheetHost.start();
		app = RuntimeEnvironment.getApplication();
		String _shizuku = System.getProperty("shizuku", "");
		// The service is sent before the activity opens, so it finds Shizuku running; without the
		// property, Shizuku stays unavailable.
		if (!_shizuku.isEmpty()) {
			new ShizukuService(_shizuku.equals("allow")).sendTo(app);
		}
		open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		ShadowActivity.PermissionsRequest _request = shadowOf(current.get()).getLastRequestedPermission();
		if (_request != null) {
			System.out.println("storage permission asked: allowed");
			shadowOf(app).grantPermissions(_request.requestedPermissions);
			// A new int array is all zeros, which is PERMISSION_GRANTED, so every requested
			// permission is reported allowed.
			current.get().onRequestPermissionsResult(_request.requestCode, _request.requestedPermissions, new int[_request.requestedPermissions.length]);
		}
		settle();
		String _command = System.getProperty("command", "");
		if (!_command.isEmpty()) {
			System.out.println("command: " + _command);
			((MainActivity) current.get())._executeCommand(_command);
			settle();
		}
		for (String _id : System.getProperty("taps", "").trim().split("\\s+")) {
			if (!_id.isEmpty()) {
				System.out.println("tap " + _id);
				// getIdentifier maps the name to its R.id value, or to 0 when none exists.
				current.get().findViewById(app.getResources().getIdentifier(_id, "id", app.getPackageName())).performClick();
				settle();
			}
		}
	}
	
	private void open(Intent _intent) throws Exception {
		System.out.println("opens " + _intent.getComponent().getShortClassName());
		// The class comes from the intent's component, so only explicit intents can be opened.
		current = Robolectric.buildActivity(Class.forName(_intent.getComponent().getClassName()).asSubclass(Activity.class), _intent).setup();
	}
	
	/** Lets the app work until nothing has changed for five seconds, printing each change. */
	private void settle() throws Exception {
		// _quiet resets on every printed change, so the loop ends after 5000 ms without one: a
		// toast at 3 s moves the end from 5 s to 8 s.
		for (long _quiet = System.currentTimeMillis(); System.currentTimeMillis() - _quiet < 5000; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
			for (Intent _started; (_started = shadowOf(app).getNextStartedActivity()) != null; _quiet = System.currentTimeMillis()) {
				if (_started.getComponent() != null && _started.getComponent().getPackageName().equals(app.getPackageName())) {
					ActivityController<? extends Activity> _previous = current;
					open(_started);
					// The previous activity is destroyed only if it called finish; otherwise it
					// stays, as under a back stack.
					if (_previous.get().isFinishing()) {
						_previous.pause().stop().destroy();
					}
				}
				else if (!_started.getAction().equals("android.content.pm.action.REQUEST_PERMISSIONS")) {
					System.out.println("leaves the app: " + _started.getAction() + " " + _started.getData());
				}
			}
			for (; toasts < shadowOf(app).getShownToasts().size(); toasts++, _quiet = System.currentTimeMillis()) {
				Toast _toast = shadowOf(app).getShownToasts().get(toasts);
				// The text is read from the shadow's text field by reflection, as Toast has no
				// getter for its text.
				System.out.println("toast: " + ReflectionHelpers.getField(shadowOf(_toast), "text"));
			}
			StringBuilder _shown = new StringBuilder();
			describe(current.get().getWindow().getDecorView(), _shown);
			if (!_shown.toString().equals(screen)) {
				screen = _shown.toString();
				_quiet = System.currentTimeMillis();
				System.out.println("screen (" + current.get().getLocalClassName() + "):" + screen);
			}
		}
	}
	
	private void describe(View _view, StringBuilder _shown) {
		// isShown is false if this view or any ancestor is not visible, so hidden subtrees are
		// skipped.
		if (!_view.isShown()) {
			return;
		}
		if (_view instanceof TextView) {
			// Buttons and checkboxes extend TextView, so they print here under their own class
			// name.
			_shown.append("\n  ").append(_view.getClass().getSimpleName()).append(" \"").append(((TextView) _view).getText()).append("\"");
			if (_view instanceof CompoundButton) {
				_shown.append(((CompoundButton) _view).isChecked() ? " [x]" : " [ ]");
			}
		}
		if (_view instanceof ImageView && _view.getBackground() instanceof BitmapDrawable) {
			android.graphics.Bitmap _image = ((BitmapDrawable) _view.getBackground()).getBitmap();
			// Only background bitmaps are described, by size and by the RGB of pixel (0,0) with
			// alpha masked off: 0xFF102030 prints #102030.
			_shown.append(String.format("\n  image %dx%d #%06X", _image.getWidth(), _image.getHeight(), _image.getPixel(0, 0) & 0xFFFFFF));
		}
		if (_view instanceof ViewGroup) {
			for (int _i = 0; _i < ((ViewGroup) _view).getChildCount(); _i++) {
				describe(((ViewGroup) _view).getChildAt(_i), _shown);
			}
		}
	}
}
