/*
 * Drives the world map activity under Robolectric with native graphics, so drawn pixels can be
 * read and classed by colour. draw renders the view, and in doing so sets scale, cut, real_l and
 * real_t. at uses those values to turn a bitmap point into a view point, so tap and pixel draw
 * first and at is only valid after a draw. touch builds one- or two-finger MotionEvents and
 * dispatches them to the view. Each test starts from the menu that CountriesInfo_TestData.start
 * returns, and gets the map either through the menu button or through an Intent built by hand.
 */
package me.sory.countriesinfo.fr.map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import me.sory.countriesinfo.fr.CountriesInfo_Activity;
import me.sory.countriesinfo.fr.CountriesInfo_Activity_country;
import me.sory.countriesinfo.fr.CountriesInfo_Activity_map;
import me.sory.countriesinfo.fr.CountriesInfo_Activity_region;
import me.sory.countriesinfo.fr.CountriesInfo_TestData;
import me.sory.countriesinfo.fr.R;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_main;

/**
 * The world map on the shipped data (data/map.txt, a 2000x1000 bitmap): opening on a country,
 * zoom, taps on countries and on the sea, a drag after a pinch, Info, a region's countries in green,
 * rotation, a bitmap that can't be made. In this
 * package to read ViewDraw's scale and cut, which turn bitmap points into view points.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-port-mdpi")
public class CountriesInfo_Activity_mapTest {

	// Points of the bitmap well inside a country's polygon; the sea of the Bay of Biscay lies in
	// France's box but outside its outline
	static final int[] FRANCE = {1019, 246}, ALLEMAGNE = {1056, 217}, CHINE = {1577, 310}, BISCAY = {975, 247};

	CountriesInfo_Activity menu;
	CountriesInfo_DBTA_main dbta_main;

	@Before
	public void start() throws InterruptedException {
		// start returns the running main menu. Its open helper's database is then used to look up
		// country names by id.
		menu = CountriesInfo_TestData.start();
		dbta_main = new CountriesInfo_DBTA_main(menu, menu.dbOpenHelper.getWritableDatabase());
	}

	// The map as the main menu's map button opens it
	ActivityController<CountriesInfo_Activity_map> fromMenu() {
		menu.findViewById(R.id.main_0_btn_12).performClick();
		// The map is built from the exact intent the menu button started, so it receives the
		// extras the menu set.
		return Robolectric.buildActivity(CountriesInfo_Activity_map.class, shadowOf(menu).getNextStartedActivity()).setup();
	}

	MapFrame frame(Activity a) {
		// The MapFrame is taken as the first child of the centre layout.
		return (MapFrame) ((ViewGroup) a.findViewById(R.id.main_map_0_layout_center_midle)).getChildAt(0);
	}

	// Draws the map as the screen does (which also fits the scale and the cut) and gives its picture
	Bitmap draw(ViewDraw v) {
		// The picture is the size of the view, so a view point maps one to one onto a pixel of
		// this bitmap.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	// Where a point of the bitmap is on the view, as drawn last
	float[] at(ViewDraw v, int[] p) {
		// view x = (bitmap x − cut.x) × scale + real_l, and the same for y. For example, bitmap x
		// 1019 with cut.x 900, scale 2 and real_l 0 lands at view x 238.
		return new float[]{(float) ((p[0] - v.cut.x) * v.scale + v.real_l), (float) ((p[1] - v.cut.y) * v.scale + v.real_t)};
	}

	int pixel(ViewDraw v, int[] p) {
		Bitmap b = draw(v);
		float[] q = at(v, p);
		// The float view point is truncated to the pixel it falls in. getPixel throws if that
		// point lies outside the bitmap.
		return b.getPixel((int) q[0], (int) q[1]);
	}

	void touch(ViewDraw v, int action, float[] q) {
		// This event has one pointer at q, with both times set to 0.
		MotionEvent e = MotionEvent.obtain(0, 0, action, q[0], q[1], 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	// A touch of two fingers, at q and r
	void touch(ViewDraw v, int action, float[] q, float[] r) {
		MotionEvent.PointerProperties[] p = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		// The second pointer gets id 1, and its index is 1 in the arrays below.
		p[1].id = 1;
		MotionEvent.PointerCoords[] c = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		c[0].x = q[0]; c[0].y = q[1]; c[1].x = r[0]; c[1].y = r[1];
		// The event carries pointer count 2 and precision 1 on both axes. Meta state, buttons,
		// device, edge flags, source and flags are all 0.
		MotionEvent e = MotionEvent.obtain(0, 0, action, 2, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	void tap(ViewDraw v, int[] p) {
		// The view is drawn first so that at uses the scale and cut of the current view.
		draw(v);
		float[] q = at(v, p);
		// The point must fall strictly inside the view, or the tap would land off the map.
		assertTrue(q[0] > 0 && q[0] < v.getWidth() && q[1] > 0 && q[1] < v.getHeight());
		touch(v, MotionEvent.ACTION_DOWN, q);
		touch(v, MotionEvent.ACTION_UP, q);
	}

	void click(MapFrame f, int id, int times) {
		for (int i = 0; i < times; i++)
			f.findViewById(id).performClick();
	}

	String name(int id) {
		return dbta_main.selectFromId(id).get_name();
	}

	static boolean green(int c) {
		// A colour counts as green when its green channel exceeds both red and blue by more than
		// 40.
		return Color.green(c) > Color.red(c) + 40 && Color.green(c) > Color.blue(c) + 40;
	}

	// The selected country's dark blue, not the others' light blue
	static boolean selected(int c) {
		// The thresholds are blue above 120 with green below 60.
		return Color.blue(c) > 120 && Color.green(c) < 60;
	}

	@Test
	public void opensOnTheCountryFromTheMenuHighlightedAndCentred() {
		CountriesInfo_Activity_map a = fromMenu().get();
		ViewDraw v = frame(a).drawSurface;
		assertEquals(name(1), a.title.getText().toString());
		// Country 1 is the one the menu opens on; the title shows its name.
		assertEquals(1, v.selected);
		assertTrue(selected(pixel(v, FRANCE)));
		assertTrue(!selected(pixel(v, ALLEMAGNE)) && !green(pixel(v, ALLEMAGNE)));
		float[] q = at(v, FRANCE);
		// Centred means within a sixth of the view's width, and below within a sixth of its
		// height, of the view's centre.
		assertEquals(v.getWidth() / 2f, q[0], v.getWidth() / 6f);
		assertEquals(v.getHeight() / 2f, q[1], v.getHeight() / 6f);
	}

	@Test
	public void plusAndMinusZoomInSteps_withinTheBounds() {
		MapFrame f = frame(fromMenu().get());
		ViewDraw v = f.drawSurface;
		draw(v);
		// fit is the scale set by the first draw.
		float fit = v.scale;
		click(f, R.id.map_0_btn_scale_plus, 1);
		// One plus press adds exactly scale_pas to the fitted scale.
		assertEquals(fit + v.scale_pas, v.scale, 1e-4);
		// The next draw shows a narrower part of the map
		draw(v);
		// The visible width in bitmap points is the view width divided by the scale. For example,
		// a 360 px view at scale 0.5 spans 720 points.
		assertEquals(v.getWidth() / v.scale, v.cut_width, 1);
		click(f, R.id.map_0_btn_scale_minus, 2);
		// One plus and then two minus presses leave the scale one step below the fitted scale.
		assertEquals(fit - v.scale_pas, v.scale, 1e-4);

		// Sixty presses are more than enough to reach the upper limit.
		click(f, R.id.map_0_btn_scale_plus, 60);
		float top = v.scale;
		click(f, R.id.map_0_btn_scale_plus, 1);
		// At the top a further press changes nothing.
		assertEquals(top, v.scale, 0);
		// The scale stops within one step below scale_max rather than being clamped onto it.
		assertTrue(top < v.scale_max && top + v.scale_pas >= v.scale_max);
		click(f, R.id.map_0_btn_scale_minus, 60);
		// At the bottom the scale likewise stops within one step above scale_min.
		assertTrue(v.scale > v.scale_min && v.scale - v.scale_pas <= v.scale_min);
	}

	@Test
	public void aTapSelectsTheCountryUnderIt_theSeaNothing() {
		CountriesInfo_Activity_map a = fromMenu().get();
		ViewDraw v = frame(a).drawSurface;
		// Allemagne's point also lies in a background outline (country 1000), which is never picked
		tap(v, ALLEMAGNE);
		assertEquals(2, v.selected);
		assertEquals(name(2), a.title.getText().toString());
		assertTrue(selected(pixel(v, ALLEMAGNE)));
		assertTrue(!selected(pixel(v, FRANCE)));

		// A tap on the sea of Biscay keeps Allemagne selected and the title unchanged.
		tap(v, BISCAY);
		assertEquals(2, v.selected);
		assertEquals(name(2), a.title.getText().toString());
	}

	@Test
	public void aDragAfterAPinchGoesOnFromTheFingerLeftDown() {
		ViewDraw v = frame(fromMenu().get()).drawSurface;
		draw(v);
		float[] a = {100, 100}, b = {200, 200};
		touch(v, MotionEvent.ACTION_DOWN, a);
		// ACTION_POINTER_DOWN with index 1 shifted into the action bits marks the second finger
		// going down.
		touch(v, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, a, b);
		touch(v, MotionEvent.ACTION_MOVE, a, b);
		// the first finger lifts; the second drags 30 px right and 20 px down
		touch(v, MotionEvent.ACTION_POINTER_UP, a, b);
		// The centre is read before the one-finger drag.
		double x = v.bmp_center.x, y = v.bmp_center.y;
		touch(v, MotionEvent.ACTION_MOVE, new float[]{b[0] + 30, b[1] + 20});
		// The centre moves opposite to the finger by the distance divided by the scale. At scale
		// 2, a drag 30 px right moves it 15 points left, within 1.
		assertEquals(x - 30 / v.scale, v.bmp_center.x, 1);
		assertEquals(y - 20 / v.scale, v.bmp_center.y, 1);
	}

	@Test
	public void infoOpensTheSelectedCountryWithoutItsMapLink() {
		CountriesInfo_Activity_map a = fromMenu().get();
		MapFrame f = frame(a);
		tap(f.drawSurface, ALLEMAGNE);
		click(f, R.id.map_0_btn_info, 1);
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(CountriesInfo_Activity_country.class.getName(), intent.getComponent().getClassName());
		// The country page receives a list holding only Allemagne's id, position 0 and the
		// map-disabled flag set to 1.
		assertArrayEquals(new int[]{2}, intent.getIntArrayExtra(CountriesInfo_Activity_country.PROTOCOL_LIST_ID));
		assertEquals(0, intent.getIntExtra(CountriesInfo_Activity_country.PROTOCOL_POSITION, -1));
		assertEquals(1, intent.getIntExtra(CountriesInfo_Activity_country.PROTOCOL_MAP_DISABLED, 0));

		// On that page the map picture closes the page instead of opening another map
		CountriesInfo_Activity_country country = Robolectric.buildActivity(CountriesInfo_Activity_country.class, intent).setup().get();
		country.findViewById(R.id.frame_country_0_img_map).performClick();
		assertTrue(country.isFinishing());
		// Closing the page must not start any activity.
		assertNull(shadowOf(country).getNextStartedActivity());
	}

	@Test
	public void theMapOfARegionShowsItsCountriesInGreen() {
		Intent intent = new Intent(menu, CountriesInfo_Activity_region.class);
		// The region page is opened on region 1 alone.
		intent.putExtra(CountriesInfo_Activity_region.PROTOCOL_LIST_ID, new int[]{1});
		CountriesInfo_Activity_region region = Robolectric.buildActivity(CountriesInfo_Activity_region.class, intent).setup().get();
		region.findViewById(R.id.frame_region_0_img_map).performClick();
		intent = shadowOf(region).getNextStartedActivity();

		CountriesInfo_cell_main[] europe = dbta_main.selectFromRegionId(1);
		int[] list = intent.getIntArrayExtra(CountriesInfo_Activity_map.PROTOCOL_LIST_ID);
		// The map list must match selectFromRegionId(1) id by id, in the same order. Its first id
		// is also the country the map opens on.
		assertEquals(europe.length, list.length);
		for (int i = 0; i < list.length; i++)
			assertEquals(europe[i].get_id(), list[i]);
		assertEquals(list[0], intent.getIntExtra(CountriesInfo_Activity_map.PROTOCOL_ID, 0));

		CountriesInfo_Activity_map a = Robolectric.buildActivity(CountriesInfo_Activity_map.class, intent).setup().get();
		MapFrame f = frame(a);
		assertEquals(list[0], f.drawSurface.selected);
		draw(f.drawSurface);
		// Twenty minus presses zoom out so that points as far apart as France and Chine both fall
		// inside the picture that getPixel reads.
		click(f, R.id.map_0_btn_scale_minus, 20);
		assertTrue(green(pixel(f.drawSurface, FRANCE)));
		assertTrue(green(pixel(f.drawSurface, ALLEMAGNE)));
		// Chine is not in region 1, so it must not be green.
		assertTrue(!green(pixel(f.drawSurface, CHINE)));
	}

	@Test
	public void rotationKeepsScaleCentreAndSelection() {
		ActivityController<CountriesInfo_Activity_map> controller = fromMenu();
		MapFrame f = frame(controller.get());
		ViewDraw v = f.drawSurface;
		tap(v, ALLEMAGNE);
		click(f, R.id.map_0_btn_scale_plus, 2);
		// A drag moves the centre and selects nothing
		touch(v, MotionEvent.ACTION_DOWN, new float[]{100, 100});
		// This 60 by 40 px drag between down and up must not count as a tap.
		touch(v, MotionEvent.ACTION_MOVE, new float[]{160, 140});
		touch(v, MotionEvent.ACTION_UP, new float[]{160, 140});
		assertEquals(2, v.selected);
		float scale = v.scale;
		double x = v.bmp_center.x, y = v.bmp_center.y;

		// recreate rebuilds the activity, as a rotation does. The new ViewDraw must restore the
		// scale, centre and selection exactly, with tolerance 0.
		controller.recreate();
		CountriesInfo_Activity_map a = controller.get();
		ViewDraw w = frame(a).drawSurface;
		assertTrue(w != v);
		assertEquals(scale, w.scale, 0);
		assertEquals(x, w.bmp_center.x, 0);
		assertEquals(y, w.bmp_center.y, 0);
		assertEquals(2, w.selected);
		assertEquals(name(2), a.title.getText().toString());
		draw(w);
		// Drawing the restored view must not refit the scale.
		assertEquals(scale, w.scale, 0);
		assertTrue(selected(pixel(w, ALLEMAGNE)));
	}

	@Test
	public void aMapWhoseBitmapCannotBeMadeClosesAndDrawsNothing() {
		ContentValues row = new ContentValues();
		// This row is for country 1000 with x_f and y_f of 200000, and the asserts below expect
		// the map's bitmap to fail with it.
		row.put("country_id", 1000);
		row.put("x_f", 200000);
		row.put("y_f", 200000);
		row.put("map", "0,0,1,1");
		menu.dbOpenHelper.getWritableDatabase().insert("map", null, row);
		CountriesInfo_Activity_map a = fromMenu().get();
		assertTrue(a.isFinishing());
		// The toast text must match exactly.
		assertEquals("OutOfMemory error", ShadowToast.getTextOfLatestToast());
		// Drawing after the failure must complete without throwing.
		draw(frame(a).drawSurface);
	}
}
