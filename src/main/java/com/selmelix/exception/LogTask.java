/*
 * Reads the most recent logcat output in the background, keeps only lines containing one of three
 * markers, and passes the collected text to MXJni.sendLog on the UI thread before dismissing the
 * progress dialog and finishing the activity. The log buffer is filled in doInBackground and read
 * in onPostExecute, and the logcat process is kept in a field so onCancelled can destroy it.
 */
package com.selmelix.exception;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.selmelix.app.MXJni;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

class LogTask extends AsyncTask<Void, Void, Void> {

	ProgressDialog progress;

	Activity activity;
	Process process;

	StringBuilder log;
	String logText;

	LogTask(Activity activity, ProgressDialog progress) {
		this.activity = activity;
		this.progress = progress;
	}

	protected Void doInBackground(Void... params) {
		try {
			Log.e("crash", "doInBackground begin");
			log = new StringBuilder();
			// The -d flag dumps the buffer and exits instead of streaming, so the read loop below
			// ends; -t 500 limits output to the latest 500 entries.
			process = Runtime.getRuntime().exec(
					new String[] { "logcat", "-d", "-t", "500", "-v", "threadtime" });
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line = null;

			while ((line = reader.readLine()) != null) {
				// A line is kept when it contains any of the three substrings, and each kept line
				// is also echoed to the log under the crash tag.
				if (line.indexOf("libgame") >= 0 || line.indexOf("cocos2d") >= 0 || line.indexOf("4399") >= 0) {
					log.append(line).append('\n');
					Log.e("crash", line);
				}
			}
			reader.close();
			process.destroy();
			Log.e("crash", "doInBackground end");
		} catch (IOException e) {
			e.printStackTrace();
			activity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
				}
			});
		}
		return null;
	}

	@Override
	protected void onCancelled() {
		Log.e("crash", "onCancelled");
		process.destroy();
	}

	@Override
	protected void onPostExecute(Void result) {
		Log.e("crash", "onPostExecute");
		progress.setMessage("starting_email");

		MXJni.sendLog("error.log", log.toString());
		progress.dismiss();
		activity.finish();
		Log.e("crash", "onPostExecute over");
	}

}
