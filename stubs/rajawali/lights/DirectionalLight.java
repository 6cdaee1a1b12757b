/* Stand-in for the rajawali 3D library (not served by any registry): it keeps scene state and draws nothing. */
package rajawali.lights;

public class DirectionalLight extends ALight {
	private float[] direction;

	public DirectionalLight(float x, float y, float z) {
		setDirection(x, y, z);
	}

	public void setDirection(float x, float y, float z) {
		direction = new float[] {x, y, z};
	}

	public float[] getDirection() {
		return direction;
	}
}
