package me.sory.countriesinfo.fr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README: mvn -B test -Dtest=CountriesInfo_Start), not a test: Robolectric
 * stands in for the phone. It starts the manifest's launcher activity, lets the first-start import
 * run to its end, prints the main menu's texts and saves a picture of the screen as
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-port-mdpi")
public class CountriesInfo_Start {
	
	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		Thread importData = ((CountriesInfo_Activity)activity).m_ImportDataThread;
		if(importData != null)
			importData.join();
		shadowOf(Looper.getMainLooper()).idle();
		
		View root = activity.getWindow().getDecorView();
		print(root);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/start.png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen: " + file.getAbsolutePath());
	}
	
	// Every visible text of the screen, in layout order.
	private static void print(View view) {
		if(view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView)view).getText().length() > 0)
			System.out.println(((TextView)view).getText());
		if(view instanceof android.view.ViewGroup)
			for(int i=0; i<((android.view.ViewGroup)view).getChildCount(); i++)
				print(((android.view.ViewGroup)view).getChildAt(i));
	}
}
