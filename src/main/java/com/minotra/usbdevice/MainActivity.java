/*
 * Shows a custom DisplaySurface as the whole content view and attaches a TerminalFragment for the
 * USB link. Shared state lives in static Storage fields. The first creation fills them (context,
 * activity, display size, fonts, colors) and starts the MotionHandler loop; later creations in the
 * same process only build a new surface from the stored context. Key events go to TextHandler.edit
 * while text is active, and Back or Up sends the user to the home screen.
 */
package com.minotra.usbdevice;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;

import com.minotra.misc.MotionHandler;
import com.minotra.misc.ResolutionManager;
import com.minotra.misc.Storage;
import com.minotra.util.TextHandler;
import com.minotra.viewhandler.DisplaySurface;
import com.minotra.viewhandler.Painter;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
       	// Storage.surf is static, so it is null only on the first creation in this process; a
       	// recreated activity skips the font, color and motion-loop setup.
       	if(Storage.surf == null){
        	// initStorage must run first because it stores Storage.con, which the DisplaySurface
        	// constructor receives.
        	initStorage();
    		initColors();
    		Storage.surf = new DisplaySurface(Storage.con);
        	setContentView(Storage.surf);
    		MotionHandler.FrameInterval = 24;
        	MotionHandler.Runnable.run();
       	} else {
       		Storage.surf = new DisplaySurface(Storage.con);
       		setContentView(Storage.surf);
       		Storage.surf.invalidate();
       	}

        // On recreation the fragment manager restores the fragment it already holds, so the
        // fragment is added only on a fresh start and the Up arrow state is refreshed otherwise.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(new TerminalFragment(), "devices").commit();
        else
            onBackStackChanged();
    }
    public void enableVoiceRecognition(){ 
    	if(SpeechRecognizer.isRecognitionAvailable(this)){
    		Log.d("IS_AVAIL", "true");
    		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
    		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
    		// Request code 3000 is the value onActivityResult checks for the recognizer's answer.
    		startActivityForResult(intent, 3000);
    	} else {
    	Log.d("IS_AVAIL", "false");
    	}
    	
    }
    public void initStorage(){
    	
    		Storage.con = getApplicationContext();
        	
        	Storage.act = this;
    	ResolutionManager.setupDisplay();
    	// dens is the screen diagonal in pixels, read after setupDisplay: 1080 by 1920 gives
    	// sqrt(4852800) ≈ 2202.9, which is truncated to 2202.
    	Storage.dens = (int)Math.sqrt(Storage.height*Storage.height + Storage.width*Storage.width);
    	Storage.fonts.put("Montserrat", Typeface.createFromAsset(this.getAssets(),"fonts/Montserrat-Regular.ttf"));
    	Storage.fonts.put("Montserrat-Light", Typeface.createFromAsset(this.getAssets(),"fonts/Montserrat-Light.otf"));
    	Storage.fonts.put("LobsterTwo", Typeface.createFromAsset(this.getAssets(),"fonts/LobsterTwo-Regular.ttf"));
    	Storage.fonts.put("Digital-7", Typeface.createFromAsset(this.getAssets(),"fonts/digital-7.regular.ttf"));
    	Storage.fonts.put("Lato", Typeface.createFromAsset(this.getAssets(),"fonts/Lato-Regular.ttf"));
    	Storage.fonts.put("24-Display", Typeface.createFromAsset(this.getAssets(),"fonts/Open 24 Display St.ttf"));
    	Storage.fonts.put("Roboto", Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Regular.ttf"));
    }
    @Override
    public void onBackStackChanged() {
        // Shows the Up arrow only while fragments sit on the back stack.
        getSupportActionBar().setDisplayHomeAsUpEnabled(getSupportFragmentManager().getBackStackEntryCount()>0);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    public static void initColors(){
    	Painter.AddColor("WHITE", "#ffffff");
		Painter.AddColor("RED", "#c53535");
		Painter.AddColor("RED_ALPHA", "#f0cccc");
		Painter.AddColor("DARK", "#656565");
		Painter.AddColor("LIGHT", "#d2d2d2");
		Painter.AddColor("BLACK", "#000000");

    	Painter.AddColor("TEST", "#9a0c13");
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	//result from voice recognition
    	super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 3000 && resultCode == RESULT_OK) {
			ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			String st = "";
			// The candidates are joined with spaces, leaving a trailing space, and are only
			// logged.
			for(String s : results)
				st+=s+" ";
			Log.d("VT", st);
		}
    }
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// While TextHandler.actText is set, every key except Back goes to TextHandler.edit and its
		// return value is reported. Back, and any key while no text is active, falls through to
		// the default handling. The four overrides below follow the same rule.
		if(keyCode!=KeyEvent.KEYCODE_BACK && TextHandler.actText!=null) return TextHandler.edit.onKeyUp(keyCode, event);
		else return super.onKeyUp(keyCode, event);
	}
	   
@Override
public boolean onKeyShortcut(int keyCode, KeyEvent event) {
	if(keyCode!=KeyEvent.KEYCODE_BACK && TextHandler.actText!=null) return TextHandler.edit.onKeyShortcut(keyCode, event);
	else return super.onKeyShortcut(keyCode, event);
}
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	if(keyCode!=KeyEvent.KEYCODE_BACK && TextHandler.actText!=null) return TextHandler.edit.onKeyDown(keyCode, event);
	else return super.onKeyDown(keyCode, event);
}
@Override
public boolean onKeyLongPress(int keyCode, KeyEvent event) {
	if(keyCode!=KeyEvent.KEYCODE_BACK && TextHandler.actText!=null) return TextHandler.edit.onKeyLongPress(keyCode, event);
	else return super.onKeyLongPress(keyCode, event);
}
@Override
public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
	if(keyCode!=KeyEvent.KEYCODE_BACK && TextHandler.actText!=null) return TextHandler.edit.onKeyMultiple(keyCode, repeatCount, event);
	else return super.onKeyMultiple(keyCode, repeatCount, event);
}
@Override
public void onBackPressed() {
	// Back does not finish the activity; it starts the home screen in a new task, so the activity
	// only moves to the background.
	Intent i = new Intent(Intent.ACTION_MAIN);
	i.addCategory(Intent.CATEGORY_HOME);
	i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	startActivity(i);
}
}
