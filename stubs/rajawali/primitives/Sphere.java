/* Stand-in for the rajawali 3D library (not served by any registry): it keeps scene state and draws nothing. */
package rajawali.primitives;

import rajawali.BaseObject3D;

public class Sphere extends BaseObject3D {
	private final float radius;
	private final int segmentsW, segmentsH;

	/**
	 * Only stores the arguments; rajawali's Sphere builds its vertex data from them.
	 */
	public Sphere(float radius, int segmentsW, int segmentsH) {
		this.radius = radius;
		this.segmentsW = segmentsW;
		this.segmentsH = segmentsH;
	}
}
