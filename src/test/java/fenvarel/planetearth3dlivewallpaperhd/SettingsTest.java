/*
 * Opens the Settings activity next to a running wallpaper and changes preferences through the
 * screen's Preference objects, so the activity's listener bumps the counter. It then runs frames
 * and inspects the renderer's objects, textures and light.
 */
package fenvarel.planetearth3dlivewallpaperhd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Date;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	static final String[] KEYS = {"nebula1", "nebula2", "nebula3", "showplaneta1", "atmosfera", "luna", "ovni",
			"tardis", "voyager", "sputnik", "estacion2", "accelerometer", "scroll", "sizenebula", "sizeplaneta1",
			"asteroides", "asteroidessize", "spacestars1", "spacestars2", "spacestars3", "speed", "luz", "music2",
			"camera", "rotation", "usezoom", "comets_cantidad", "comets_color", "comets_size", "comets_speed"};

	Settings screen;
	WallpaperHost host;

	@Before
	public void openScreenAndWallpaper() {
		Settings.actualizarPreferencias = 0;
		// setup() takes the activity through onCreate, so the change listener is registered before
		// any choice is made.
		screen = Robolectric.buildActivity(Settings.class).setup().get();
		host = WallpaperHost.start();
	}

	void choose(String key, String value) {
		((ListPreference) screen.findPreference(key)).setValue(value);
	}

	@Test
	public void changesOnTheScreenShowOnTheNextFrame() {
		for (String key : KEYS) {
			assertNotNull(key, screen.findPreference(key));
		}
		Renderer r = host.renderer;
		assertFalse(r.mNebula1.isVisible());

		choose("nebula1", "3");
		choose("comets_cantidad", "5");
		choose("comets_color", "3");
		((CheckBoxPreference) screen.findPreference("luna")).setChecked(true);
		// One bump for each of the four written preferences, counted from the 0 set before the
		// screen opened.
		assertEquals(4, Settings.actualizarPreferencias);
		host.frames(1);

		assertTrue(r.mNebula1.isVisible());
		assertEquals(1, r.mNebula1.getTextures().size());
		assertEquals(R.drawable.nebulosa1, shadowOf(r.mNebula1.getTextures().get(0).getBitmap()).getCreatedFromResId());
		// comets_cantidad "5" shows 24 comets, against 6 by default in StartTest; comets_color "3"
		// gives the first comet the red texture resource.
		assertEquals(24, StartTest.countVisible(r.mCometas));
		assertEquals(R.drawable.cometa_512x128_rojo,
				shadowOf(r.mCometas[0].getTextures().get(0).getBitmap()).getCreatedFromResId());
		assertTrue(r.mLuna.isVisible());

		// A value that is not one of the choices hides nebula1 rather than failing.
		choose("nebula1", "99");
		host.frames(1);
		assertFalse(r.mNebula1.isVisible());
	}

	@Test
	public void sunSweepsFollowsTheClockOrStaysFixed() {
		Renderer r = host.renderer;
		float[] before = r.light.getDirection().clone();
		host.frames(5);
		assertTrue(r.mNoche1.isVisible());
		// By default the sun moves: x or z of the direction shifts within five frames, while y
		// stays at -0.3.
		assertTrue(Math.abs(before[0] - r.light.getDirection()[0]) + Math.abs(before[2] - r.light.getDirection()[2]) > 1e-4);
		assertEquals(-0.3f, r.light.getDirection()[1], 0f);

		choose("luz", "11");
		host.frames(2);
		Date now = new Date();
		// luz "11" follows the local clock at 260 degrees plus 15 per hour, 0.25 per minute and
		// 0.004 per second; at 06:30:00 that is 260 + 90 + 7.5 = 357.5 degrees, giving x = cos and
		// z = sin of it.
		double angle = Math.toRadians(260 + now.getHours() * 15 + now.getMinutes() * 0.25 + now.getSeconds() * 0.004);
		assertArrayEquals(new float[] {(float) Math.cos(angle), -0.3f, (float) Math.sin(angle)},
				r.light.getDirection(), 0.001f);
		assertTrue(r.mNoche1.isVisible());

		choose("luz", "4");
		host.frames(2);
		// luz "4" fixes the direction at exactly 0.1, -1, 0.4 and hides mNoche1.
		assertArrayEquals(new float[] {0.1f, -1.0f, 0.4f}, r.light.getDirection(), 0f);
		assertFalse(r.mNoche1.isVisible());
	}
}
