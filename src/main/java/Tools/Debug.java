/*
 * Console debug tracer whose on/off flag and call counter are static, so every caller shares them.
 * Printing and stopping are static, but lancerDebug is an instance method and needs the singleton
 * from getInstance first.
 */
package Tools;

public class Debug {

	private static boolean estActif = false;
	
	private static int compteur = 0;
	
	private Debug() {
		estActif = false;
		compteur = 0;
	}
	
	private static class Holder {
		private static final Debug instance = new Debug();
	}
	
	public static Debug getInstance() {
		return Holder.instance;
	}
	
	public synchronized static void afficherMessage(String message) {
		if (message!=null & estActif) 
		{
			System.out.println(message);
		}
	}
	
	public synchronized void lancerDebug() {
		estActif = true;
	}
	
	public synchronized static void stopDebug() {
		estActif = false;
	}
	
	public synchronized static void afficheMethod(Class<?> classe) {
		if (classe!=null) 
		{
			StackTraceElement[] s = new Throwable().getStackTrace();
			// s[1] is the method that called afficheMethod and s[2] is that method's caller, so
			// the text reads "caller -> callee".
			String text = "[INFO] "+compteur+" | "+s[2].getMethodName()+" -> "+s[1].getMethodName()+"\t";
			Debug.afficherMessage(text);
			compteur++;
		}
	}
	
}
