package fr.seltatix.symod.generated.xqbe;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the fr.seltatix.symod.generated.xqbe package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: fr.seltatix.symod.generated.xqbe
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ParsedFormat }
     * 
     */
    public ParsedFormat createParsedFormat() {
        // Each method returns a new, empty instance. List properties stay null until their getters
        // create them, and boolean getters report false for unset flags.
        return new ParsedFormat();
    }

    /**
     * Create an instance of {@link Since }
     * 
     */
    public Since createSince() {
        return new Since();
    }

    /**
     * Create an instance of {@link GlobalValue }
     * 
     */
    public GlobalValue createGlobalValue() {
        return new GlobalValue();
    }

    /**
     * Create an instance of {@link Print }
     * 
     */
    public Print createPrint() {
        return new Print();
    }

    /**
     * Create an instance of {@link Declaration }
     * 
     */
    public Declaration createDeclaration() {
        return new Declaration();
    }

    /**
     * Create an instance of {@link ParsedTime }
     * 
     */
    public ParsedTime createParsedTime() {
        return new ParsedTime();
    }

    /**
     * Create an instance of {@link Resolution }
     * 
     */
    public Resolution createResolution() {
        return new Resolution();
    }

    /**
     * Create an instance of {@link Value }
     * 
     */
    public Value createValue() {
        // Value and Entity here are the xqbe classes, distinct from the same-named classes in the
        // schema package, so imports must pick the right one.
        return new Value();
    }

    /**
     * Create an instance of {@link Entity }
     * 
     */
    public Entity createEntity() {
        return new Entity();
    }

    /**
     * Create an instance of {@link EntityValue }
     * 
     */
    public EntityValue createEntityValue() {
        return new EntityValue();
    }

    /**
     * Create an instance of {@link ParsedFormula }
     * 
     */
    public ParsedFormula createParsedFormula() {
        return new ParsedFormula();
    }

    /**
     * Create an instance of {@link Time }
     * 
     */
    public Time createTime() {
        return new Time();
    }

    /**
     * Create an instance of {@link Until }
     * 
     */
    public Until createUntil() {
        return new Until();
    }

    /**
     * Create an instance of {@link ParsedConstraint }
     * 
     */
    public ParsedConstraint createParsedConstraint() {
        return new ParsedConstraint();
    }

    /**
     * Create an instance of {@link Query }
     * 
     */
    public Query createQuery() {
        return new Query();
    }

    /**
     * Create an instance of {@link Comparison }
     * 
     */
    public Comparison createComparison() {
        // Comparison.operator is required, but the new instance holds null until it is set.
        return new Comparison();
    }

    /**
     * Create an instance of {@link Period }
     * 
     */
    public Period createPeriod() {
        return new Period();
    }

}
