/* Stand-in for the rajawali 3D library (not served by any registry): it keeps scene state and draws nothing. */
package rajawali.renderer;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import rajawali.BaseObject3D;
import rajawali.Camera;
import rajawali.materials.TextureManager;

public class RajawaliRenderer {
	private final Context context;
	protected SharedPreferences preferences;
	protected Camera mCamera = new Camera();
	protected TextureManager mTextureManager = new TextureManager();
	private final List<BaseObject3D> children = new ArrayList<BaseObject3D>();
	private int backgroundColor;
	private int viewportWidth, viewportHeight;
	private boolean sceneInitialized;

	public RajawaliRenderer(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void setSharedPreferences(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public void addChild(BaseObject3D child) {
		children.add(child);
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public int getViewportWidth() {
		return viewportWidth;
	}

	public int getViewportHeight() {
		return viewportHeight;
	}

	/** The scene is built once, on the first surface. */
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		if (!sceneInitialized) {
			sceneInitialized = true;
			initScene();
		}
	}

	/**
	 * Only records the size; rajawali's renderer also sets the GL viewport and the camera's
	 * projection here.
	 */
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		viewportWidth = width;
		viewportHeight = height;
	}

	public void initScene() {
	}

	public void onDrawFrame(GL10 gl) {
	}

	public void onVisibilityChanged(boolean visible) {
	}

	public void onTouchEvent(MotionEvent event) {
	}

	public void onSurfaceDestroyed() {
	}
}
