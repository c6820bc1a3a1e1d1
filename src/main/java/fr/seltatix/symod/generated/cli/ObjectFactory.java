package fr.seltatix.symod.generated.cli;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the fr.seltatix.symod.generated.cli package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: fr.seltatix.symod.generated.cli
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Entities }
     * 
     */
    public Entities createEntities() {
        // JAXB finds the package's bound classes through this registry when a context is built
        // from the package name. A type added to the schema needs a method here.
        return new Entities();
    }

    /**
     * Create an instance of {@link Constraint }
     * 
     */
    public Constraint createConstraint() {
        return new Constraint();
    }

    /**
     * Create an instance of {@link Entity }
     * 
     */
    public Entity createEntity() {
        return new Entity();
    }

    /**
     * Create an instance of {@link Prints }
     * 
     */
    public Prints createPrints() {
        return new Prints();
    }

    /**
     * Create an instance of {@link Constraints }
     * 
     */
    public Constraints createConstraints() {
        return new Constraints();
    }

    /**
     * Create an instance of {@link Print }
     * 
     */
    public Print createPrint() {
        return new Print();
    }

    /**
     * Create an instance of {@link Cli }
     * 
     */
    public Cli createCli() {
        // Among the types shown, only Cli carries @XmlRootElement. It is the type to unmarshal a
        // document into.
        return new Cli();
    }

}
