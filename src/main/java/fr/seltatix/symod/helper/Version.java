package fr.seltatix.symod.helper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 
 * Utility class to return the Maven version of the running jar file.
 */
public class Version
{

	/** The group id, which is used to retrieve the version */
	private static final String GROUP_ID = "fr.seltatix.symod";

	/** The artifact id, which is used to retrieve the version */
	private static final String ARTIFACT_ID = "symod-qengine";

	/**
	 * Returns the Maven version of the running jar file. The method determines
	 * the version by looking up properties in the META-INF/maven directory,
	 * which is included in jar file generated with Maven.
	 * 
	 * @return the Maven version
	 */
	public static String getVersion()
	{
		// This file is only present in jars packaged by Maven.
		final String PATH = "META-INF/maven/" + GROUP_ID + "/" + ARTIFACT_ID + "/pom.properties";
		URL url = Version.class.getClassLoader().getResource(PATH);
		if (url == null) {
			throw new RuntimeException("[INTERNAL ERROR] May have not been built with maven...");
		} else {
			try {
				Properties prop = new Properties();
				InputStream in = url.openStream();
				prop.load(in);
				in.close();
				String version = prop.getProperty("version");
				// Release versions are returned unchanged.
				if (version.endsWith("-SNAPSHOT")) {
					// Try matching SNAPSHOT version
					String subVersion;
					// A snapshot jar path carries 8 digits, a dot, 6 digits, a dash and one digit
					// just before ".jar!".
					Matcher m = Pattern.compile(".*(\\d{8}\\.\\d{6}-\\d)\\.jar!.*").matcher(url.getPath());
					if (m.matches()) {
						subVersion = m.group(1);
					}
					else {
						// Set version to when the properties file was generated (date comment on its second line)
						BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
						// The first line of pom.properties is a header comment. The second is "#"
						// followed by the generation date.
						reader.readLine();
						String dateStr = reader.readLine().substring(1);
						try {
							Date date = (new SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy", Locale.ENGLISH))
									.parse(dateStr);
							TimeZone local = TimeZone.getDefault();
							TimeZone gmtMinus1 = TimeZone.getTimeZone("GMT-1");
							// Uses raw offsets, so daylight saving is ignored. With local GMT+1,
							// delta = -1h - 1h = -2h.
							long delta = gmtMinus1.getRawOffset() - local.getRawOffset();
							Date fixedDate = new Date(date.getTime() + delta);
							// Only the hour is known: minutes and seconds become "xxxx" and the
							// build number becomes 1, keeping the snapshot layout.
							subVersion = (new SimpleDateFormat("yyyyMMdd.HH")).format(fixedDate) + "xxxx-1";
						} catch (ParseException e) {
							throw new RuntimeException("[INTERNAL ERROR] Failed to parse date: " + dateStr);
						}finally {
							reader.close();
						}
					}
					version += "-" + subVersion;
				}
				return version;
			} catch (IOException e) {
				throw new RuntimeException("[INTERNAL ERROR] May have not been built with maven...");
			}
		}
	}
	
	// --- TESTS -------------------------------------------------------------
	
	public static void main(String[] args) {
		System.out.println(getVersion());
	}
}
