/*
 * Reruns every inherited DBTestInsertTest case against a DBTestInsert built with no schema
 * argument.
 */
package fr.seltatix.symod.engine;

public class DBTestInsertTest_
    extends DBTestInsertTest
{
    @Override
    public void setUp() 
        throws Exception
        {
        m_testInsert = new DBTestInsert();
        }
}
