/* Stand-in for the rajawali 3D library (not served by any registry): it keeps scene state and draws nothing. */
package rajawali.math;

public class MathUtil {
	public static float degreesToRadians(float degrees) {
		return (float) Math.toRadians(degrees);
	}
}
