/*
 * Opens a fullscreen activity that keeps the screen on and loads a fixed store page in a WebView,
 * with JavaScript and the wide viewport enabled. onClick has an empty body, so clicks have no
 * effect.
 */
package org.cocos2d.FullFillFree;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;

public class simpleBrowser extends Activity implements View.OnClickListener{
	
	WebView ourView;
	EditText url;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The no-title feature must be requested before setContentView, otherwise Android throws
		// an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.simplebrowser);
		
		ourView = (WebView) findViewById(R.id.wBrowser);
		ourView.getSettings().setJavaScriptEnabled(true);
		ourView.getSettings().setUseWideViewPort(true);
		ourView.loadUrl(" https://play.google.com/store/apps/details?id=org.cocos2d.FullFill"); 
		
	}

	public void onClick(View v) {
		
	}
}
