/*
 * Looks up a message using the code's decimal text as key, e.g. 404 reads key "404", with
 * "Internal Error" as the fallback.
 */
package jisp.base.server;

import eleclipse.util.PropertySupport;

public class ResponseCodeMessageProperties extends PropertySupport {

	public ResponseCodeMessageProperties(String station) {
		super(station);
	}
	
	public String getCodeMessage(int code){
		return getResource(String.valueOf(code), "Internal Error");
	}
}
