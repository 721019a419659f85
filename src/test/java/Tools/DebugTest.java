/*
 * Checks that Debug.afficheMethod prints to standard output only between lancerDebug and
 * stopDebug, and that its line starts with [INFO] and names the calling test method and the helper
 * method.
 */
package Tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class DebugTest {

	private static String trace() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			Debug.afficheMethod(DebugTest.class);
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	@Test
	public void tracesOnlyWhileSwitchedOn() {
		Debug.stopDebug();
		assertEquals("", trace());
		Debug.getInstance().lancerDebug();
		String printed = trace();
		Debug.stopDebug();
		assertTrue(printed, printed.startsWith("[INFO] ") && printed.contains(" | tracesOnlyWhileSwitchedOn -> trace"));
		assertEquals("", trace());
	}
}
