/* Stand-in for the rajawali 3D library (not served by any registry): it keeps scene state and draws nothing. */
package rajawali.materials;

public abstract class AMaterial {
	private boolean useColor;

	public void setUseColor(boolean useColor) {
		this.useColor = useColor;
	}
}
