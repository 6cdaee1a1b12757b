/*
 * Drives the wallpaper through WallpaperHost as the system would, using touch events,
 * Robolectric's shadow sensor and media-player classes, and preference writes, then runs frames
 * and reads the camera, sensor listeners and players. A setting is written in one of two ways:
 * before WallpaperHost.start(), so the new renderer's first frame applies it, or on a running host
 * followed by a frame or two. Settings.actualizarPreferencias is static and shared by every test.
 */
package fenvarel.planetearth3dlivewallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.Surface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.util.DataSource;

import rajawali.Camera;

/** Input as Android delivers it: through the wallpaper engine and the SensorManager, with frames running. */
@RunWith(RobolectricTestRunner.class)
public class InputTest {
	final Context context = RuntimeEnvironment.getApplication();
	final SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	/**
	 * Shadows of every MediaPlayer created after startWithMusic sets the create listener, in
	 * creation order; its size counts the players started.
	 */
	final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

	@Before
	public void resetCounter() {
		Settings.actualizarPreferencias = 0;
	}

	/** Writes a setting and bumps the counter, as the Settings screen does. */
	static void set(String key, Object value) {
		// Only Boolean and String values are expected; any other type reaches the String cast and
		// throws ClassCastException.
		if (value instanceof Boolean) {
			WallpaperHost.preferences().edit().putBoolean(key, (Boolean) value).commit();
		} else {
			WallpaperHost.preferences().edit().putString(key, (String) value).commit();
		}
		// commit() stores the value before the counter changes, so a frame that sees the new count
		// also reads the new value.
		Settings.actualizarPreferencias++;
	}

	/**
	 * Down at 240,400, the centre of the 480 by 800 surface, one move by dx,dy, then up at the
	 * moved point; no frame runs between the three events.
	 */
	static void drag(WallpaperHost host, float dx, float dy) {
		host.touch(MotionEvent.ACTION_DOWN, 240, 400);
		host.touch(MotionEvent.ACTION_MOVE, 240 + dx, 400 + dy);
		host.touch(MotionEvent.ACTION_UP, 240 + dx, 400 + dy);
	}

	@Test
	public void dragPansTheSkyWithinItsLimits() {
		WallpaperHost host = WallpaperHost.start();
		Camera camera = host.renderer.getCamera();
		drag(host, 5000, 5000);
		// The asserts accept any point past half the clamp, so they hold whether or not the camera
		// has fully settled after twenty frames.
		host.frames(20);
		// Portrait clamps the drag at 1500 pixels across (30 camera units), 400 down (16 units).
		assertTrue(camera.getX() > 16 && camera.getX() <= 30);
		assertTrue(camera.getY() < -8 && camera.getY() >= -16);

		// Only the new 800 by 480 size reaches the renderer, which makes the surface landscape.
		host.engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, 800, 480);
		host.frames(20);
		// Landscape clamps it at 800 pixels across.
		assertTrue(camera.getX() > 8 && camera.getX() <= 16);

		set("scroll", false);
		// set() ran before this start, so the first frame applies scroll=false; the 300,200 drag
		// lies well inside the clamp and still moves nothing.
		WallpaperHost still = WallpaperHost.start();
		drag(still, 300, 200);
		still.frames(5);
		assertEquals(0f, still.renderer.getCamera().getX(), 0f);
		assertEquals(0f, still.renderer.getCamera().getY(), 0f);
	}

	/**
	 * Pointer ids 0 and 1 sit at y=400, span apart and centred on x=240: span 300 puts them at 90
	 * and 390, span 1300 at -410 and 890.
	 */
	static MotionEvent twoFingers(int action, float span) {
		PointerProperties[] properties = {new PointerProperties(), new PointerProperties()};
		PointerCoords[] coords = {new PointerCoords(), new PointerCoords()};
		for (int i = 0; i < 2; i++) {
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i].x = 240 + (i == 0 ? -span : span) / 2;
			coords[i].y = 400;
		}
		// Times, meta and button state, device id, edge flags and flags are 0, and precision is 1
		// on both axes.
		return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0);
	}

	/**
	 * The single-finger down at 90 and up at -410 match pointer 0's place at spans 300 and 1300,
	 * so the event stream stays consistent.
	 */
	static void pinchOut(WallpaperHost host) {
		host.touch(MotionEvent.ACTION_DOWN, 90, 400);
		// Pointer index 1 shifted into the action marks the second finger going down.
		host.engine.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300));
		for (float span = 350; span <= 1300; span += 50) {
			host.engine.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, span));
		}
		host.engine.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 1300));
		host.touch(MotionEvent.ACTION_UP, -410, 400);
	}

	@Test
	public void pinchZoomsDownTo20DegreesAndEasesBack() {
		WallpaperHost host = WallpaperHost.start();
		Camera camera = host.renderer.getCamera();
		// 40 rather than the stub Camera's default of 45 shows that the renderer set the field of
		// view at start.
		assertEquals(40f, camera.getFieldOfView(), 0f);
		pinchOut(host);
		host.frames(15);
		float zoomed = camera.getFieldOfView();
		// Fifteen frames after the pinch, the view is at the 20-degree floor or within 2 degrees
		// of it.
		assertTrue(zoomed >= 20 && zoomed < 22);
		host.frames(30);
		// Thirty more frames with no fingers widen the view again, but it stays short of 40.
		assertTrue(camera.getFieldOfView() > zoomed && camera.getFieldOfView() < 40);

		set("usezoom", false);
		WallpaperHost fixed = WallpaperHost.start();
		pinchOut(fixed);
		fixed.frames(15);
		assertEquals(40f, fixed.renderer.getCamera().getFieldOfView(), 0f);
	}

	/**
	 * Both tests call this before the host starts, so the sensor already exists when the renderer
	 * comes up.
	 */
	Sensor addAccelerometer() {
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		return sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	/**
	 * Delivers x, y and a z of 9.8 only to listeners registered at this moment.
	 */
	void tilt(Sensor sensor, float x, float y) {
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {x, y, 9.8f}).build());
	}

	@Test
	public void tiltPansTheCameraOnTheScreenAxes() {
		Sensor sensor = addAccelerometer();
		WallpaperHost host = WallpaperHost.start();
		Camera camera = host.renderer.getCamera();
		tilt(sensor, 3, 2);
		host.frames(30);
		// In portrait, the expected values fit camera x = sensor x / 2 and camera y = -sensor y,
		// so a tilt of 3,2 gives 1.5,-2.
		assertEquals(1.5f, camera.getX(), 0.05f);
		assertEquals(-2f, camera.getY(), 0.05f);

		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		tilt(sensor, 3, 2);
		host.frames(30);
		// After ROTATION_90 they fit x = -sensor y / 2 and y = -sensor x, so the same 3,2 gives
		// -1,-3.
		assertEquals(-1f, camera.getX(), 0.05f);
		assertEquals(-3f, camera.getY(), 0.05f);

		set("accelerometer", false);
		// Two frames apply the setting before the next tilt; the zero delta below requires the
		// camera to be exactly back at the origin.
		host.frames(2);
		tilt(sensor, 3, 2);
		host.frames(2);
		assertEquals(0f, camera.getX(), 0f);
		assertEquals(0f, camera.getY(), 0f);
	}

	WallpaperHost startWithMusic(String music2) {
		// This is set before any tap, so every player the renderer creates is captured.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		for (int track : new int[] {R.raw.musica, R.raw.musica2}) {
			// Each raw track gets a duration of 60000 ms and no preparation delay, keyed by the
			// same data source that track() builds.
			ShadowMediaPlayer.addMediaInfo(track(track), new ShadowMediaPlayer.MediaInfo(60000, 0));
		}
		set("music2", music2);
		return WallpaperHost.start();
	}

	DataSource track(int resId) {
		return DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + resId);
	}

	static void tap(WallpaperHost host, float x, float y) {
		host.touch(MotionEvent.ACTION_DOWN, x, y);
		host.touch(MotionEvent.ACTION_UP, x, y);
	}

	@Test
	public void tapInTheCentrePlaysOrStopsTheChosenTrack() {
		// As the asserts show, music2 "2" picks musica, "3" picks musica2 and "1" starts no
		// player.
		WallpaperHost host = startWithMusic("2");
		tap(host, 240, 400);
		assertEquals(1, players.size());
		assertEquals(track(R.raw.musica), players.get(0).getDataSource());
		assertEquals(State.STARTED, players.get(0).getState());
		tap(host, 240, 400);
		// END is the state after release(), so the next track gets a new player.
		assertEquals(State.END, players.get(0).getState());

		// Near the edge, or after a 15-pixel drag, a tap plays nothing.
		tap(host, 20, 400);
		tap(host, 240, 150);
		drag(host, 15, 0);
		assertEquals(1, players.size());

		set("music2", "3");
		host.frames(1);
		tap(host, 240, 400);
		assertEquals(track(R.raw.musica2), players.get(1).getDataSource());
		assertEquals(State.STARTED, players.get(1).getState());
		tap(host, 240, 400);

		set("music2", "1");
		host.frames(1);
		tap(host, 240, 400);
		// The count is still two, because with music2=1 a centre tap creates no player.
		assertEquals(2, players.size());
	}

	@Test
	public void hidingStopsMusicAndTiltUntilShownAgain() {
		Sensor sensor = addAccelerometer();
		WallpaperHost host = startWithMusic("2");
		// The renderer itself is the sensor listener, and it is registered by the time start()
		// returns.
		assertTrue(shadowOf(sensors).hasListener(host.renderer, sensor));
		tap(host, 240, 400);
		assertEquals(State.STARTED, players.get(0).getState());

		host.engine.onVisibilityChanged(false);
		// Hiding releases the playing track at once, without running a frame.
		assertEquals(State.END, players.get(0).getState());
		assertFalse(shadowOf(sensors).hasListener(host.renderer, sensor));

		host.engine.onVisibilityChanged(true);
		assertTrue(shadowOf(sensors).hasListener(host.renderer, sensor));
	}
}
