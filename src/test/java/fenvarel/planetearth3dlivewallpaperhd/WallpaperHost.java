/*
 * Each host binds its own LiveWallpaper service and engine, passing null surface holders, and runs
 * frames by sleeping and idling Robolectric's main looper, where the engine posts its frame
 * callback. Tests create hosts through start() and change settings in the default preferences
 * returned here, which are the ones the service hands the engine.
 */
package fenvarel.planetearth3dlivewallpaperhd;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import rajawali.wallpaper.Wallpaper;

/** Plays the system's part: binds the wallpaper service, brings its engine up and runs frames. */
class WallpaperHost {
	final WallpaperService.Engine engine;
	final Renderer renderer;

	static SharedPreferences preferences() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	WallpaperHost(int width, int height) {
		engine = Robolectric.setupService(LiveWallpaper.class).onCreateEngine();
		renderer = (Renderer) ((Wallpaper.WallpaperEngine) engine).getRenderer();
		engine.onCreate(null);
		// Surface first, then size, then visibility: the engine posts frames only once the surface
		// exists and it is visible.
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, width, height);
		engine.onVisibilityChanged(true);
	}

	/** A portrait wallpaper that has drawn its first frame, which applies the saved settings. */
	static WallpaperHost start() {
		WallpaperHost host = new WallpaperHost(480, 800);
		host.frames(1);
		return host;
	}

	/** Lets n frame periods pass, in real time too, since the renderer times its steps by the clock. */
	void frames(int n) {
		for (int i = 0; i < n; i++) {
			try {
				Thread.sleep(33);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			// idleFor moves the looper clock by one frame period, so the frame posted 33 ms
			// earlier runs, and it reposts itself for the next call.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
		}
	}

	void touch(int action, float x, float y) {
		// Down and event times and meta state are 0, which is enough for a single-pointer event.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}
}
