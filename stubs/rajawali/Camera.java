/* Stand-in for the rajawali 3D library (not served by any registry): it keeps scene state and draws nothing. */
package rajawali;

public class Camera extends ATransformable3D {
	private float lookAtX, lookAtY, lookAtZ;
	private float nearPlane, farPlane;
	private float fieldOfView = 45;
	private int projectionWidth, projectionHeight;

	public void setLookAt(float x, float y, float z) {
		lookAtX = x;
		lookAtY = y;
		lookAtZ = z;
	}

	public void setNearPlane(float nearPlane) {
		this.nearPlane = nearPlane;
	}

	public void setFarPlane(float farPlane) {
		this.farPlane = farPlane;
	}

	public void setFieldOfView(float fieldOfView) {
		this.fieldOfView = fieldOfView;
	}

	public float getFieldOfView() {
		return fieldOfView;
	}

	/**
	 * Only stores the size; rajawali's Camera computes its projection matrix here.
	 */
	public void setProjectionMatrix(int width, int height) {
		projectionWidth = width;
		projectionHeight = height;
	}
}
