/* Stand-in for the rajawali 3D library (not served by any registry): it keeps scene state and draws nothing. */
package rajawali.materials;

public class DiffuseMaterial extends AMaterial {
	private int ambientColor;
	private float ambientIntensity;

	public void setAmbientColor(int ambientColor) {
		this.ambientColor = ambientColor;
	}

	public void setAmbientIntensity(float ambientIntensity) {
		this.ambientIntensity = ambientIntensity;
	}
}
