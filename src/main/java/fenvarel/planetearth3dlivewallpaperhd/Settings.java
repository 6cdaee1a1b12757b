/*
 * Shows the preference screen built from R.xml.settings and counts saved changes in a static
 * field, which is the only link to the renderer. The listener is registered in onCreate and
 * removed in onDestroy, so only changes made while the screen exists are counted.
 */
package fenvarel.planetearth3dlivewallpaperhd;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The wallpaper's settings screen, on the default SharedPreferences that the wallpaper service
 * hands the renderer. Every change bumps actualizarPreferencias, and the renderer applies the
 * settings on its next frame.
 */
public class Settings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	/** Not -1, the renderer's starting value, so a new renderer applies the saved settings. */
	public static int actualizarPreferencias = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		// A preference written anywhere while this activity is alive bumps the counter, not just
		// edits made on this screen.
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onDestroy() {
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		actualizarPreferencias++;
	}
}
