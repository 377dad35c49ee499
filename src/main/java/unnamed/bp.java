package unnamed;

import java.util.Arrays;

/**
 * A topic, stored as "Topic"; topics with the same fields are equal, also once read back from
 * storage.
 */
public class bp {
	/** Its name. */
	public String a;
	/** The course it belongs to. */
	public String b;
	/** Its code. */
	public String c;
	/** Its address on Khan Academy. */
	public String d;
	/** Its address on YouTube. */
	public String e;
	/** Its RTSP location. */
	public String f;
	/** Its MP4 address. */
	public String g;
	/** When it was updated. */
	public String h;

	/**
	 * The fields in one fixed order; equals and hashCode both compare this array, so a field added
	 * to the class must be added here too, or topics differing only in it would compare equal.
	 */
	private String[] fields() {
		return new String[]{a, b, c, d, e, f, g, h};
	}

	public boolean equals(final Object other) {
		return other instanceof bp && Arrays.equals(fields(), ((bp) other).fields());
	}

	public int hashCode() {
		return Arrays.hashCode(fields());
	}

	public String toString() {
		return a;
	}
}
