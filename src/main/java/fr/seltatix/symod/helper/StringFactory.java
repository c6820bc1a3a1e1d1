package fr.seltatix.symod.helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Builds strings from streams and arrays.
 */
public class StringFactory {

	/**
	 * Reads the whole stream as UTF-8 text.
	 */
	public static String create(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) > -1)
			out.write(buffer, 0, len);
		in.close();
		return out.toString("UTF-8");
	}

	/**
	 * Joins the items, one per line.
	 */
	public static String create(String[] lines) {
		StringBuilder buffer = new StringBuilder();
		for (String line : lines)
			buffer.append(line).append('\n');
		return buffer.toString();
	}
}
