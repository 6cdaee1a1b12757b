/* Stand-in for the rajawali 3D library (not served by any registry): it keeps scene state and draws nothing. */
package rajawali.lights;

public class AmbientLight extends ALight {
}
