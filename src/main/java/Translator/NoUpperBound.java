/*
 * Checked exception paired with NoLowerBound. It only forwards the message, the cause and the
 * suppression settings to Exception.
 */
package Translator;

public class NoUpperBound extends Exception {

	private static final long serialVersionUID = 1L;

	public NoUpperBound() {
	}

	public NoUpperBound(String message) {
		super(message);
	}

	public NoUpperBound(Throwable cause) {
		super(cause);
	}

	public NoUpperBound(String message, Throwable cause) {
		super(message, cause);
	}

	public NoUpperBound(String message, Throwable cause, boolean enableSuppression,
			boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

}
