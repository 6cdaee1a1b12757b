/* Stand-in for the rajawali 3D library (not served by any registry): it keeps scene state and draws nothing. */
package rajawali;

/** What objects and the camera share: a position in the scene. */
public abstract class ATransformable3D {
	private float x, y, z;

	public void setPosition(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getZ() {
		return z;
	}
}
