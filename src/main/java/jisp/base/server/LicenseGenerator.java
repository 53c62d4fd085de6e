/*
 * Derives a license key from an integer and compares stored keys against it. generateLicense
 * passes the number through applyEquation, then MD5 once and CRC twice via PasswordEncryption. It
 * Base64-encodes the result and drops its last character. checkLicenseValidity regenerates the key
 * and compares it ignoring case. main prints the key for a number given on the command line.
 */
package jisp.base.server;

import base64.Base64;

import utils.PasswordEncryption;

public class LicenseGenerator {

	/**
	 * For 0 this gives Math.pow(0, 1.33) - 11 = -11.0, so the text is "-11.0". Every key depends
	 * on this exact text, so changing the formula stops all earlier generated keys from matching.
	 */
	String applyEquation(int intVal){
		String strEqVal = "";
		double doubleValue = 0.00;
		doubleValue = Math.pow(intVal,1.33) - 11;
		strEqVal = String.valueOf(doubleValue);
		return strEqVal;
	}
	
	/**
	 * A stored key that differs from the regenerated key only in letter case still counts as
	 * valid.
	 */
	boolean checkLicenseValidity(int inIntegerKey,String inCRCKey){
		String strCRCPassword = generateLicense(inIntegerKey);
		boolean result = false;
		if ( strCRCPassword.equalsIgnoreCase(inCRCKey) )
			result = true;
		return result;
	}
	
	String generateLicense(int inIntegerKey){
		String resultKey = "";
		resultKey = applyEquation(inIntegerKey);
		resultKey = getMD5Password(resultKey);
		resultKey = getCRCPassword(resultKey);
		resultKey = getCRCPassword(resultKey);
		resultKey = Base64.encode(resultKey.getBytes());
		resultKey = resultKey.substring(0,resultKey.length() - 1);
		return resultKey;
	}
	
	String getCRCPassword(String PlainPassword){
		String strPwd = PlainPassword;
		// On any exception the input is returned unchanged, so a key is still produced, from the
		// untransformed text. getMD5Password behaves the same way.
		try {
			// mode 3: CRC
			strPwd = PasswordEncryption.crypt(PlainPassword,3);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return strPwd;
	}
	
	String getMD5Password(String PlainPassword){
		String strPwd = PlainPassword;
		try {
			// mode 2: MD5
			strPwd = PasswordEncryption.crypt(PlainPassword,2);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return strPwd;
	}
	
	/**
	 * Expects exactly one integer argument. A non-numeric argument or any other argument count
	 * prints a message, and every path ends with System.exit(0).
	 */
	public static void main(String[] args) {
		int intPlainVal = 0;
		if ( args.length == 1 ) {
			String strVal = args[0];
			try {
				intPlainVal = Integer.parseInt(strVal);
			} catch (final NumberFormatException e) {
				System.out.println();
				System.out.println(" ----- Not a valid number ------");
				System.exit(0);
			}
			String generatedKey = "";
			final LicenseGenerator liceGen = new LicenseGenerator();
			generatedKey = liceGen.generateLicense(intPlainVal);
			System.out.println(new StringBuffer().append("Generated License Value for ").append(intPlainVal).append(" : ").append(generatedKey).toString());
			System.exit(0);
		} else {
			System.out.println("Usage : LicenseGenerator IntValue ");
			System.exit(0);			
		}
	}

}
