// Working replacement of the maker's library (eleclipse.util), written from its callers in this project.
package eleclipse.util;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The server's error log: error.log in the working folder, one time-stamped
 * line per message, appended.
 */
public class ErrorFile {

	private static final String FILE_NAME = "error.log";

	/** Appends the message to the error log. */
	public static synchronized void writeLog(String message) {
		PrintWriter out = null;
		try {
			out = new PrintWriter(new FileWriter(FILE_NAME, true));
			out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + message);
		} catch (IOException e) {
			System.out.println("Unable to write " + FILE_NAME + ": " + e + " (" + message + ")");
		} finally {
			if (out != null) {
				out.close();
			}
		}
	}
}
