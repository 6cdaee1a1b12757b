/* Stand-in for the rajawali 3D library (not served by any registry): it keeps scene state and draws nothing. */
package rajawali.materials;

public class SphereMapMaterial extends AMaterial {
	private float sphereMapStrength;

	public void setSphereMapStrength(float sphereMapStrength) {
		this.sphereMapStrength = sphereMapStrength;
	}
}
