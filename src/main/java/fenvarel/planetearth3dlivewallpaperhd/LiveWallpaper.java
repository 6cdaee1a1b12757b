/*
 * Makes a new engine and a new renderer each time the system asks for an engine; both use the
 * default preferences of this service's context.
 */
package fenvarel.planetearth3dlivewallpaperhd;

import android.preference.PreferenceManager;

import rajawali.wallpaper.Wallpaper;

/**
 * The wallpaper service the system binds. Its engine runs the Renderer on the same default
 * SharedPreferences that the Settings screen edits.
 */
public class LiveWallpaper extends Wallpaper {

	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine(PreferenceManager.getDefaultSharedPreferences(this), new Renderer(this));
	}
}
