/*
 * Stand-in for sogei.V9TJU000.utility.HashCodeManagerAltri2, the agency's hash code library, which
 * cannot be had: computes the MD5 digest of the reply file and writes it in hex to a file beside it,
 * with the same name plus ".md5".
 */
package sogei.V9TJU000.utility;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.security.MessageDigest;

public class HashCodeManagerAltri2 {

	public HashCodeManagerAltri2(String file, int inizio, int fine, String versione, String data) throws Exception {
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		FileInputStream in = new FileInputStream(file);
		byte[] buffer = new byte[8192];
		int letti;
		while ((letti = in.read(buffer)) > 0) md5.update(buffer, 0, letti);
		in.close();
		StringBuffer hex = new StringBuffer();
		byte[] digest = md5.digest();
		for (int i = 0; i < digest.length; i++) hex.append(Integer.toHexString((digest[i] & 0xff) | 0x100).substring(1));
		FileWriter out = new FileWriter(file + ".md5");
		out.write(hex.toString());
		out.close();
	}
}
