package cn.calberix.nhknews.util.log;

/**
 * Wraps android.util.Log so that every level can be silenced at once through the single logOn
 * switch.
 */
public class Log {

	/**
	 * Checked on every call and never changed here, so all five methods log for as long as this
	 * stays true.
	 */
	private static boolean logOn=true;

	/**
	 * Send a {@link android.util.Log#VERBOSE} log message.
	 * @param tag Used to identify the source of a log message.  It usually identifies
	 *        the class or activity where the log call occurs.
	 * @param info The message you would like logged.
	 */
	public static void v(String tag,String info){
		// When logOn is false the message is dropped and nothing reaches android.util.Log.
		if (logOn) {
			android.util.Log.v(tag, info);		
		}
	}
	
	/**
     * Send a {@link android.util.Log#DEBUG} log message.
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param info The message you would like logged.
     */
	public static void d(String tag, String info) {
		if (logOn) {
			android.util.Log.d(tag, info);
		}
	}
	
	/**
     * Send an {@link android.util.Log#ERROR} log message.
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param info The message you would like logged.
     */
	public static void e(String tag,String info){
		if (logOn) {
			android.util.Log.e(tag, info);		
		}
	}
	
	/**
     * Send an {@link android.util.Log#INFO} log message.
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param info The message you would like logged.
     */
	public static void i(String tag,String info){
		if (logOn) {
			android.util.Log.i(tag, info);

		}
	}
	
	/**
     * Send a {@link android.util.Log#WARN} log message.
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param info The message you would like logged.
     */
	public static void w(String tag,String info){
		if (logOn) {
			android.util.Log.w(tag, info);		
		}
	}
}
