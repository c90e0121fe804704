/*
 * Each call runs on a new thread and ends in exactly one listener call on the activity's UI
 * thread, with the caller's tag handed back unchanged so one listener can tell several requests
 * apart.
 */
package com.my.mod.store.ankur;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends a request off the UI thread and hands the body and headers, or the failure's message, to
 * the listener on the UI thread.
 */
public class RequestNetwork {
	
	private Activity activity;
	
	public RequestNetwork(Activity _activity) {
		activity = _activity;
	}
	
	public void startRequestNetwork(final String _method, final String _url, final String _tag, final RequestListener _listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection _connection = (HttpURLConnection) new URL(_url).openConnection();
					_connection.setRequestMethod(_method);
					final HashMap<String, Object> _headers = new HashMap<>();
					// Reading the header fields sends the request; the status line comes back
					// under a null key and is skipped, and only the first value of a repeated
					// header is kept.
					for (Map.Entry<String, List<String>> _entry : _connection.getHeaderFields().entrySet()) {
						if (_entry.getKey() != null) {
							_headers.put(_entry.getKey(), _entry.getValue().get(0));
						}
					}
					ByteArrayOutputStream _body = new ByteArrayOutputStream();
					// For a 4xx or 5xx status getInputStream throws, so such replies reach
					// onErrorResponse instead of onResponse.
					try (InputStream _in = _connection.getInputStream()) {
						byte[] _buffer = new byte[8192];
						for (int _n; (_n = _in.read(_buffer)) != -1; ) {
							_body.write(_buffer, 0, _n);
						}
					}
					final String _response = _body.toString("UTF-8");
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							_listener.onResponse(_tag, _response, _headers);
						}
					});
				} catch (final Exception _e) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The message may be null when the exception carries none.
							_listener.onErrorResponse(_tag, _e.getMessage());
						}
					});
				}
			}
		}).start();
	}
	
	public interface RequestListener {
		void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders);
		void onErrorResponse(String _tag, String _message);
	}
}
