package unnamed;

/**
 * A course, stored as "Course".
 */
public class s {
	/** Its name. */
	public String a;
	/** The subject it belongs to. */
	public String b;
	/** Its code. */
	public String c;

	public String toString() {
		// A list row shows the course by its name alone.
		return a;
	}
}
