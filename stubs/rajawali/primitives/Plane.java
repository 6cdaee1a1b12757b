/* Stand-in for the rajawali 3D library (not served by any registry): it keeps scene state and draws nothing. */
package rajawali.primitives;

import rajawali.BaseObject3D;

public class Plane extends BaseObject3D {
	private final float width, height;
	private final int segmentsW, segmentsH, numTextureTiles;

	/**
	 * Only stores the arguments; rajawali's Plane builds its vertex data from them.
	 */
	public Plane(float width, float height, int segmentsW, int segmentsH, int numTextureTiles) {
		this.width = width;
		this.height = height;
		this.segmentsW = segmentsW;
		this.segmentsH = segmentsH;
		this.numTextureTiles = numTextureTiles;
	}
}
