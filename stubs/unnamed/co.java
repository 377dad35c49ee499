/*
 * Stand-in for the UI toolkit: a network event, telling of a failed request.
 */
package unnamed;

public class co extends ad {
	private final Exception e;

	co(final Exception failure) {
		e = failure;
	}

	public Exception a_7() {
		return e;
	}
}
