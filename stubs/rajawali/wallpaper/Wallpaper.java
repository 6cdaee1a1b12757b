/* Stand-in for the rajawali 3D library (not served by any registry): it keeps scene state and draws nothing. */
package rajawali.wallpaper;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import rajawali.renderer.RajawaliRenderer;

/**
 * The engine hands the preferences, surface, size, visibility and touch to the renderer, and
 * calls its onDrawFrame about every 33 ms on the main looper, where the library's GL thread
 * would, while the surface exists and the wallpaper is visible.
 */
public abstract class Wallpaper extends WallpaperService {
	private static final long FRAME_MILLIS = 33;

	public class WallpaperEngine extends Engine {
		private final SharedPreferences preferences;
		private final RajawaliRenderer renderer;
		private final Handler handler = new Handler(Looper.getMainLooper());
		private boolean surfaceExists;
		private boolean visible;
		private final Runnable frame = new Runnable() {
			@Override
			public void run() {
				renderer.onDrawFrame(null);
				handler.postDelayed(this, FRAME_MILLIS);
			}
		};

		public WallpaperEngine(SharedPreferences preferences, RajawaliRenderer renderer) {
			this.preferences = preferences;
			this.renderer = renderer;
		}

		public RajawaliRenderer getRenderer() {
			return renderer;
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			renderer.setSharedPreferences(preferences);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			renderer.onSurfaceCreated(null, null);
			surfaceExists = true;
			scheduleFrames();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			renderer.onSurfaceChanged(null, width, height);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			surfaceExists = false;
			scheduleFrames();
			renderer.onSurfaceDestroyed();
			super.onSurfaceDestroyed(holder);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			renderer.onVisibilityChanged(visible);
			scheduleFrames();
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			renderer.onTouchEvent(event);
		}

		private void scheduleFrames() {
			handler.removeCallbacks(frame);
			if (surfaceExists && visible) {
				handler.post(frame);
			}
		}
	}
}
