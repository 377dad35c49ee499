/*
 * Stand-in for the UI toolkit: a page transition. The stand-in records it on the page and does
 * not animate it.
 */
package unnamed;

public final class aw {
	final int type;
	final boolean forward;
	final int ms;

	private aw(final int type, final boolean forward, final int ms) {
		this.type = type;
		this.forward = forward;
		this.ms = ms;
	}

	public static aw b(final int type, final boolean forward, final int ms) {
		return new aw(type, forward, ms);
	}

	/** A fade of that many milliseconds. */
	public static aw a(final int ms) {
		return new aw(-1, true, ms);
	}
}
