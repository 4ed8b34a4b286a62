/*
 * Runs one HTTP request per call on a new thread, reads the whole response body and its headers,
 * then posts the outcome to the listener on the activity's UI thread. Any status code, 404
 * included, reaches onResponse; only a thrown exception reaches onErrorResponse.
 */
package com.mirinix.p6;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Makes an HTTP request off the UI thread and hands its result to a listener on the activity's UI
 * thread.
 */
public class RequestNetwork {
	
	public interface RequestListener {
		void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders);
		
		void onErrorResponse(String _tag, String _message);
	}
	
	/**
	 * Used only for runOnUiThread, so both callbacks run on this activity's UI thread.
	 */
	private Activity activity;
	
	public RequestNetwork(Activity _activity) {
		activity = _activity;
	}
	
	/** Sends a request with _method to _url; the listener hears of it under _tag. */
	public void startRequestNetwork(final String _method, final String _url, final String _tag, final RequestListener _listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection _connection = (HttpURLConnection) new URL(_url).openConnection();
					_connection.setRequestMethod(_method);
					_connection.setConnectTimeout(15000);
					_connection.setReadTimeout(15000);
					int _code = _connection.getResponseCode();
					// A status of 400 or more reads the error stream, which can be null when the
					// server sent no body; the null check below then leaves the response as an
					// empty string.
					InputStream _stream = _code < 400 ? _connection.getInputStream() : _connection.getErrorStream();
					ByteArrayOutputStream _body = new ByteArrayOutputStream();
					if (_stream != null) {
						byte[] _buffer = new byte[4096];
						for (int _read; (_read = _stream.read(_buffer)) != -1;) {
							_body.write(_buffer, 0, _read);
						}
						_stream.close();
					}
					final String _response = _body.toString("UTF-8");
					final HashMap<String, Object> _headers = new HashMap<>();
					for (Map.Entry<String, List<String>> _header : _connection.getHeaderFields().entrySet()) {
						// getHeaderFields keys the status line under null, so it is left out; a
						// repeated header becomes one value, e.g. values a and b give "a, b".
						if (_header.getKey() != null) {
							_headers.put(_header.getKey(), String.join(", ", _header.getValue()));
						}
					}
					_connection.disconnect();
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							_listener.onResponse(_tag, _response, _headers);
						}
					});
				}
				catch (final Exception _e) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// String.valueOf turns a null exception message into the text "null".
							_listener.onErrorResponse(_tag, String.valueOf(_e.getMessage()));
						}
					});
				}
			}
		}).start();
	}
}
