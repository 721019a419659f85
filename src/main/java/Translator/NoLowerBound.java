/*
 * Checked exception that offers the usual Exception constructor forms. Test catches it, alongside
 * NoUpperBound, around translator_query_test calls.
 */
package Translator;

public class NoLowerBound extends Exception {

	private static final long serialVersionUID = 1L;

	public NoLowerBound() {
	}

	public NoLowerBound(String message) {
		super(message);
	}

	public NoLowerBound(Throwable cause) {
		super(cause);
	}

	public NoLowerBound(String message, Throwable cause) {
		super(message, cause);
	}

	public NoLowerBound(String message, Throwable cause, boolean enableSuppression,
			boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

}
