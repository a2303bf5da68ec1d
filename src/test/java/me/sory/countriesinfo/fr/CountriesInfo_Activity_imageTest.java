/*
 * Tests that a country's flag opens the picture screen. It opens the page for country id 1, clicks
 * the flag, and builds the picture screen from the recorded intent. It then checks the title
 * against the database name and compares the shown bitmap with the asset decoded from flag/<global
 * name>.png. NATIVE graphics mode makes Robolectric decode real pixels, so the bitmaps can be
 * compared. A tap on the picture must finish the screen.
 */
package me.sory.countriesinfo.fr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

/**
 * The picture screen as a country page's flag opens it: the asset picture under its title.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CountriesInfo_Activity_imageTest {

	@Test
	public void theFlagOfACountryPageShowsTheAssetPictureAndItsTitle() throws Exception {
		CountriesInfo_Activity menu = CountriesInfo_TestData.start();
		Intent intent = new Intent(menu, CountriesInfo_Activity_country.class);
		// The page gets a one-element id array under its own key and no position extra.
		intent.putExtra(CountriesInfo_Activity_country.PROTOCOL_LIST_ID, new int[]{1});
		CountriesInfo_Activity_country page = Robolectric.buildActivity(CountriesInfo_Activity_country.class, intent).setup().get();
		page.findViewById(R.id.frame_country_0_img_flag).performClick();

		CountriesInfo_Activity_image a = Robolectric.buildActivity(CountriesInfo_Activity_image.class,
				shadowOf(page).getNextStartedActivity()).setup().get();
		// The title is the flag label, ": ", and the country's name as read from page.dbta_main.
		assertEquals(CountriesInfo_TXT.flag + ": " + page.dbta_main.selectFromId(1).get_name(), a.title.getText().toString());
		Bitmap shown = ((BitmapDrawable) a.img.getDrawable()).getBitmap();
		Bitmap asset = BitmapFactory.decodeStream(a.getAssets().open("flag/" + page.dbta_main.selectFromId(1).get_global_name() + ".png"));
		// sameAs compares size, configuration and every pixel of the two bitmaps.
		assertTrue(asset.sameAs(shown));

		a.img.performClick();
		assertTrue(a.isFinishing());
	}
}
