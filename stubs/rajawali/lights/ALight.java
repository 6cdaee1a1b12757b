/* Stand-in for the rajawali 3D library (not served by any registry): it keeps scene state and draws nothing. */
package rajawali.lights;

public abstract class ALight {
	private float power = 1;
	private float[] color = {1, 1, 1};

	public void setPower(float power) {
		this.power = power;
	}

	public void setColor(float r, float g, float b) {
		color = new float[] {r, g, b};
	}
}
