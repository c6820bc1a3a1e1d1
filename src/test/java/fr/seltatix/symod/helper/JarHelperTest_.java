/*
 * Prints what JarHelper lists under "files" in the project's own jar from the local Maven
 * repository, asserting nothing.
 */
package fr.seltatix.symod.helper;

import java.io.IOException;

import junit.framework.TestCase;

public class JarHelperTest_ 
    extends TestCase 
{
    private static final String NAME = "symod-qengine";
    private static final String VERSION = "0.9.0-SNAPSHOT";
    /**
     * The path follows the local Maven repository layout under the user's home directory: the
     * group directories, then the artifact name, the version and name-version.jar.
     */
    private static final String JAR = System.getProperty("user.home") + 
        "/.m2/repository/fr/seltatix/symod/" + 
        NAME + "/" + VERSION + "/" + 
        NAME + "-" + VERSION + ".jar";
    
    public void test_list() 
        throws IOException
        {
        System.out.println(new JarHelper(JAR).list("files"));
        }
}
