package fr.seltatix.symod.generated.schema;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the fr.seltatix.symod.generated.schema package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: fr.seltatix.symod.generated.schema
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Value }
     * 
     */
    public Value createValue() {
        // Each factory method returns a fresh, empty instance with every field null and no
        // defaults applied.
        return new Value();
    }

    /**
     * Create an instance of {@link Entities }
     * 
     */
    public Entities createEntities() {
        // When a context is built from the package name, JAXB finds the bound classes through this
        // registry, so each bound class needs a create method here.
        return new Entities();
    }

    /**
     * Create an instance of {@link TableType }
     * 
     */
    public TableType createTableType() {
        return new TableType();
    }

    /**
     * Create an instance of {@link Entity }
     * 
     */
    public Entity createEntity() {
        return new Entity();
    }

}
