/*
 * Starts a portrait wallpaper on default preferences and checks which objects and textures its
 * first frame shows, then checks that ten more frames move the comets, asteroids and Voyager.
 */
package fenvarel.planetearth3dlivewallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rajawali.BaseObject3D;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void resetCounter() {
		// The counter is static and would otherwise carry its value over from other test classes
		// run in the same JVM.
		Settings.actualizarPreferencias = 0;
	}

	@Test
	public void wallpaperStartsWithDefaultsAndAnimates() {
		WallpaperHost host = WallpaperHost.start();
		Renderer r = host.renderer;

		assertTrue(r.mPlaneta1.isVisible());
		assertTrue(r.mAtmosfera1.isVisible());
		assertTrue(r.mNoche1.isVisible());
		// By default six comets are visible, including the one at index 5.
		assertEquals(6, countVisible(r.mCometas));
		assertTrue(r.mCometas[5].isVisible());
		assertEquals(0, countVisible(r.mAsteroides));
		assertTrue(r.mVoyager[0].isVisible());
		assertFalse(r.mLuna.isVisible());
		assertFalse(r.mNebula1.isVisible());
		assertTrue(r.mNebula2.isVisible());
		assertEquals(R.drawable.galaxia2015_1024,
				shadowOf(r.mNebula2.getTextures().get(0).getBitmap()).getCreatedFromResId());

		float cometX = r.mCometas[0].getX();
		float asteroidX = r.mAsteroides[0].getX();
		float voyagerX = r.mVoyager[0].getX();
		host.frames(10);
		assertNotEquals(cometX, r.mCometas[0].getX(), 0f);
		// Asteroid 0 moves even though no asteroid is visible, so hidden objects are still
		// animated.
		assertNotEquals(asteroidX, r.mAsteroides[0].getX(), 0f);
		assertNotEquals(voyagerX, r.mVoyager[0].getX(), 0f);
	}

	/**
	 * SettingsTest uses this too; an empty array gives 0.
	 */
	static int countVisible(BaseObject3D[] objects) {
		int n = 0;
		for (BaseObject3D o : objects) {
			if (o.isVisible()) {
				n++;
			}
		}
		return n;
	}
}
