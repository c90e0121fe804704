/*
 * Each exec call starts its own thread, so several calls can finish in any order, and the listener
 * is called exactly once per call on the main looper, after the process has ended or failed.
 */
package com.AndroidSketchwareMaster;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;

import rikka.shizuku.Shizuku;

/**
 * Runs one shell command through Shizuku and hands all that it printed to the listener on the UI
 * thread; "" when Shizuku is unavailable or the process can't start.
 */
public class ShizukuShell {
	
	private String command;
	private OnProcessCompleteListener listener;
	
	public ShizukuShell(String _command, OnProcessCompleteListener _listener) {
		command = _command;
		listener = _listener;
	}
	
	public void exec() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String _result = "";
				try {
					// Shizuku keeps newProcess private.
					Method _newProcess = Shizuku.class.getDeclaredMethod("newProcess", String[].class, String[].class, String.class);
					_newProcess.setAccessible(true);
					// sh -c hands the whole string to the shell, so pipes and redirects work; null
					// is passed for environment and working directory.
					Process _process = (Process) _newProcess.invoke(null, new String[]{"sh", "-c", command}, null, null);
					ByteArrayOutputStream _output = new ByteArrayOutputStream();
					try (InputStream _in = _process.getInputStream()) {
						byte[] _buffer = new byte[8192];
						// Only standard output is gathered, until end of stream; standard error is
						// never read.
						for (int _n; (_n = _in.read(_buffer)) != -1; ) {
							_output.write(_buffer, 0, _n);
						}
					}
					// The exit code is not examined: any output counts, and a silent command
					// yields "".
					_process.waitFor();
					_result = _output.toString("UTF-8");
				} catch (Throwable _e) {
					_result = "";
				}
				final String _finalResult = _result;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						listener.onProcessComplete(_finalResult);
					}
				});
			}
		}).start();
	}
	
	public interface OnProcessCompleteListener {
		void onProcessComplete(String result);
	}
}
