/*
 * Lists the names found directly under a directory. The directory can be inside a jar file opened
 * by path, or be a class-path resource that sits either in a folder or in a jar. The static
 * listResources resolves the directory through the class loader. For a jar URL, it builds a helper
 * on the jar's path, asks it for the list and closes the jar afterwards.
 */
package fr.seltatix.symod.helper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class JarHelper {
	/**
	 * The open jar whose entries list scans; listResources closes it after its single use.
	 */
	private JarFile m_jar;
	
	public JarHelper(String jarPath) throws IOException {
		// The path is URL-decoded first, so escapes such as %20 taken from a resource URL become
		// spaces.
		m_jar = new JarFile(URLDecoder.decode(jarPath, "UTF-8"));
	}
	
	/**
	 * Returns names one level below directory. With "files", the entry "files/a.txt" gives "a.txt"
	 * and "files/sub/" gives "sub", because split drops the trailing empty piece.
	 * "files/sub/a.txt" splits into two pieces and is skipped, and the entry "files/" itself
	 * splits to one empty string and is skipped.
	 */
	public List<String> list(String directory) {
		if (!directory.endsWith("/"))
			directory += "/";
		List<String> result = new ArrayList<String>();
		Enumeration<JarEntry> enumeration = m_jar.entries();
		while (enumeration.hasMoreElements()) {
			String fullPath = enumeration.nextElement().getName();
			if (fullPath.startsWith(directory)) {
				String relativePath = fullPath.substring(directory.length());
				String[] array = relativePath.split("/");
				if (array.length==1 && !"".equals(array[0]))
					result.add(array[0]);
			}
		}
		return result;
	}
	
	public static List<String> listResources(String directory) throws URISyntaxException, IOException {
		URL dirURL = JarHelper.class.getClassLoader().getResource(directory);
		if (dirURL == null)
			throw new FileNotFoundException("Directory not found: "+directory);
		if (dirURL.getProtocol().equals("file")) {
			String[] list = new File(dirURL.toURI()).list();
			return Arrays.asList(list);
		}
		if (dirURL.getProtocol().equals("jar")) {
			// A jar URL path reads like "file:/x/app.jar!/files", and the text between "file:" and
			// "!" is the jar's file path.
			String jarPath = dirURL.getPath().substring("file:".length(), dirURL.getPath().indexOf("!"));
			JarHelper helper = new JarHelper(jarPath);
			try {
				return helper.list(directory);
			} finally {
				helper.m_jar.close();
			}
		}
		throw new UnsupportedOperationException("Cannot list files for URL "+dirURL);
	}
	
	
	// --- TESTS -------------------------------------------------------------
	
	public static void main(String[] args) throws Exception {
		System.out.println(listResources("files"));
	}
}
