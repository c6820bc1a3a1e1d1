package fr.seltatix.symod.helper;

/**
 * Splits input into alternating runs of characters inside and outside the class pattern. pattern
 * is placed inside "[...]", e.g. "0-9". Groups are the inside runs, and toString rejoins every
 * run, so setGroup edits appear in place.
 */
public class RegExpGroups {
	private int m_nbGroups;
	private int m_firstGroup;
	private String[] m_merged;
	private boolean m_modified;
	
	public RegExpGroups(String pattern, String input) {
		// Capture groups with separators
		String[] groups = input.split("[^" + pattern + "]+");
		// Capture non-groups with different separators than above
		String[] nonGroups = input.split("[" + pattern + "]+");
		// Example with pattern "0-9": "12ab34" gives groups ["12","34"] and merged [12,ab,34].
		// "ab12cd34" goes to the next branch.
		if (groups.length>0 && groups[0].length()>0) {
			m_nbGroups = groups.length;
			m_firstGroup = 0;
			m_merged = mergeArrays(groups, nonGroups);
		}
		else if (nonGroups.length>0 && nonGroups[0].length()>0) {
			// "ab12cd34": groups ["","12","34"], so 2 groups at odd indices of [ab,12,cd,34].
			m_nbGroups = Math.max(groups.length-1, 0);
			m_firstGroup = 1;
			m_merged = mergeArrays(nonGroups, groups);
		}
		else {
			// Reached for empty input.
			m_nbGroups = 0;
			m_firstGroup = -1;
			m_merged = null;
		}
		m_modified = false;
	}
	
	public int getNbGroups() {
		return m_nbGroups;
	}
	
	public String getGroup(int i) {
		if (i<m_nbGroups)
			return m_merged[m_firstGroup + i*2];
		else
			throw new ArrayIndexOutOfBoundsException();
	}
	
	public synchronized void setGroup(int i, String value) {
		if (i<m_nbGroups) {
			m_merged[m_firstGroup + i*2] = value;
			m_modified = true;
		}
		else
			throw new ArrayIndexOutOfBoundsException();
	}
	
	public synchronized boolean isModified() {
		return m_modified;
	}
	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		if (m_merged != null) {
			for (String item : m_merged)
				buffer.append(item);
		}
		return buffer.toString();
	}
	
	
	// --- PRIVATE METHODS ---------------------------------------------------
	
	private static String[] mergeArrays(String[] array1, String[] array2) {
		// array2[0] is the empty piece before the leading run of array1, so it is dropped. array2 is
		// empty when the input holds only one kind of run.
		String[] newArray = new String[array1.length + Math.max(array2.length - 1, 0)];
		for (int i=0; i<array1.length; i++)
			newArray[i*2] = array1[i];
		for (int i=0; i<array2.length-1; i++)
			newArray[i*2+1] = array2[i+1];
		return newArray;
	}
}
