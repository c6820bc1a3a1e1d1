/*
 * Checks how DBTestInsert validates one entity row. Each test passes an entity key/value and its
 * attribute key/values. Known names with well-formed integer, double and date values must pass; an
 * unknown entity, an unknown attribute or a value that doesn't fit the attribute's type must raise
 * an exception. setUp builds the validator from the SchemaFactory schema wrapped in
 * EntitiesRelationship, and a subclass replaces setUp to rerun the same cases.
 */
package fr.seltatix.symod.engine;

import fr.seltatix.symod.KeyValue;
import fr.seltatix.symod.engine.schema.SchemaFactory;
import fr.seltatix.symod.generated.schema.Entities;

import junit.framework.TestCase;

public class DBTestInsertTest
    extends TestCase
{
    /**
     * Protected so that a subclass's setUp can supply a differently built instance.
     */
    protected DBTestInsert m_testInsert;
    
    @Override
    public void setUp() 
        throws Exception
        {
        Entities entities = new SchemaFactory(false).getSchema();
        EntitiesRelationship schema = new EntitiesRelationship(entities); 
        m_testInsert = new DBTestInsert(schema);
        }
    
    public void test_insert_ENTITY_bad() 
        {
        // The catch takes any Exception. fail() throws an AssertionFailedError, which is an Error,
        // so a call that wrongly succeeds still fails the test.
        try {
            m_testInsert.testInsert(new KeyValue("Job_unexisting", "myjob"), new KeyValue[] {
                new KeyValue("Status", "RUNNING")
            });
            fail("Expected exception");
            }
        catch (Exception e)
            {
            // passed
            }
        }
    
    public void test_insert_VALUE_bad() 
        {
        try {
            m_testInsert.testInsert(new KeyValue("Job", "myjob"), new KeyValue[] {
                new KeyValue("Status", "RUNNING"),
                new KeyValue("CpuTime_unexisting", "4444")
            });
            fail("Expected exception");
            }
        catch (Exception e)
            {
            // passed
            }
        }
    
    public void test_insert_VALUE_INT_ok() 
        throws Exception
        {
        m_testInsert.testInsert(new KeyValue("Job", "myjob"), new KeyValue[] {
            new KeyValue("Status", "RUNNING"),
            new KeyValue("CpuTime", "4444")
        });
        }
    
    public void test_insert_VALUE_INT_bad() 
        {
        try {
            // The same exponent-form number that Load accepts in test_insert_VALUE_DOUBLE_ok must
            // be refused here for the integer attribute CpuTime.
            m_testInsert.testInsert(new KeyValue("Job", "myjob"), new KeyValue[] {
                    new KeyValue("Status", "RUNNING"),
                    new KeyValue("CpuTime", "2.14748365E91")
                });
                fail("Expected exception");
            }
            catch (Exception e)
            {
                // passed
            }
        }
    
    public void test_insert_VALUE_DOUBLE_ok() 
        throws Exception
        {
        m_testInsert.testInsert(new KeyValue("Host", "node03.example"), new KeyValue[] {
            new KeyValue("Load", "2.14748365E91")
        });
        }
    
    public void test_insert_VALUE_DOUBLE_bad() 
        {
        try {
            // A number followed by letters is not a valid double, so the row must be rejected.
            m_testInsert.testInsert(new KeyValue("Host", "node03.example"), new KeyValue[] {
                    new KeyValue("Load", "4444_blahblah")
                });
                fail("Expected exception");
            }
            catch (Exception e)
            {
                // passed
            }
        }
    
    public void test_insert_VALUE_DATE_ok() 
        throws Exception
        {
        // Dates are accepted in day/month/year-hour:minute:second form, as in 20/01/2009-16:21:35.
        // The year-first form with fractional seconds in the next test must be refused.
        m_testInsert.testInsert(new KeyValue("Job", "myjob"), new KeyValue[] {
            new KeyValue("Status", "RUNNING"),
            new KeyValue("JobSubmitDate", "20/01/2009-16:21:35")
        });
        }
    
    public void test_insert_VALUE_DATE_bad() 
        {
        try {
            m_testInsert.testInsert(new KeyValue("Job", "myjob"), new KeyValue[] {
                    new KeyValue("Status", "RUNNING"),
                    new KeyValue("JobSubmitDate", "2009-01-20 16:21:35.0")
                });
                fail("Expected exception");
            }
            catch (Exception e)
            {
                // passed
            }
        }
}
