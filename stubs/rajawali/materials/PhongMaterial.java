/* Stand-in for the rajawali 3D library (not served by any registry): it keeps scene state and draws nothing. */
package rajawali.materials;

public class PhongMaterial extends DiffuseMaterial {
	private float shininess;

	public void setShininess(float shininess) {
		this.shininess = shininess;
	}
}
