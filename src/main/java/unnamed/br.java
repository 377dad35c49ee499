package unnamed;

/**
 * A subject, stored as "Subject".
 */
public class br {
	/** Its name. */
	public String a;
	/** Its code. */
	public String b;

	/**
	 * A list row shows the subject by its name alone.
	 */
	public String toString() {
		return a;
	}
}
