/*
 * Checks how RegExpGroups splits a string into groups, looks up and replaces a group, and rejoins
 * the groups through toString.
 */
package fr.seltatix.symod.helper;

import junit.framework.TestCase;

public class RegExpGroupsTest
    extends TestCase
{
    public void test_find()
        {
        String pattern = "\\w\"";
        String strvalue = "Resource||'('||\"NP_farm\"||')'||chr(10)||TO_CHAR(NP_iu)||'/'||TO_CHAR(NP_ma)";
        String expected = "Resource||'('||\"NP_farm\"||')'||chr(10)||TO_CHAR(\"NP_iu\")||'/'||TO_CHAR(NP_ma)";
        RegExpGroups regexp = new RegExpGroups(pattern, strvalue);
        // The assertions require the input to split into 8 groups, with group 1 being the quoted
        // "NP_farm" and group 5 being NP_iu. Replacing group 5 and then calling toString rejoins
        // all the groups in order, so only TO_CHAR(NP_iu) changes.
        regexp.setGroup(5, "\"NP_iu\"");
        assertEquals(8, regexp.getNbGroups());
        assertEquals("\"NP_farm\"", regexp.getGroup(1));
        assertEquals(expected, regexp.toString());
        }        

    public void test_singleRun()
        {
        // Input of one kind of run only: no group, or one group that is the whole input.
        assertEquals(0, new RegExpGroups("0-9", "abc").getNbGroups());
        RegExpGroups regexp = new RegExpGroups("0-9", "123");
        assertEquals(1, regexp.getNbGroups());
        assertEquals("123", regexp.toString());
        }
}
