package fr.seltatix.symod.generated.xqbe;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.Duration;

/**
 *
 *          description: Description added by the user
 *
 *          time: Temporal properties at all levels (default)
 *
 *          parsedTime: The inheritance of temporal
 *          properties has been resolved
 *
 *          entity: Entity objects (tables) present in the
 *          XQBE schema
 *
 *          global_value: Global values
 *
 * <p>Classe Java pour anonymous complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "description",
    "time",
    "parsedTime",
    "entity",
    "globalValue"
})
@XmlRootElement(name = "query")
public class Query {

    // JAXB reads and writes these fields directly because of field access, so the getters and
    // setters are never consulted. The five child elements must appear in the propOrder sequence.
    protected String description;
    protected Time time;
    protected ParsedTime parsedTime;
    // This stays null until getEntity is called. A null list and an empty list both marshal to no
    // entity elements.
    protected List<Entity> entity;
    // The XML element is global_value, not the field name. Keep this name in the annotation if the
    // field is renamed.
    @XmlElement(name = "global_value")
    protected List<GlobalValue> globalValue;
    // A Boolean wrapper keeps an absent attribute as null, so marshalling leaves it out. The
    // is-getters supply the default.
    @XmlAttribute
    protected Boolean distinct;
    @XmlAttribute
    protected Boolean union;
    // Unlike distinct and union, an absent optimize attribute reads as true.
    @XmlAttribute
    protected Boolean optimize;
    // Durations use the xs:duration lexical form, for example PT30S for thirty seconds.
    @XmlAttribute
    protected Duration cached;
    // The schema limits this to values of at least 1, but the setter stores zero, negative or null
    // values unchanged.
    @XmlAttribute(name = "_parsedCached")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger parsedCached;
    // timeout has no default, so the getter returns null when the attribute is absent.
    @XmlAttribute
    protected Duration timeout;

    /**
     * Obtient la valeur de la proprit description.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDescription() {
        return description;
    }

    /**
     * Dfinit la valeur de la proprit description.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Obtient la valeur de la proprit time.
     *
     * @return
     *     possible object is
     *     {@link Time }
     *
     */
    public Time getTime() {
        return time;
    }

    /**
     * Dfinit la valeur de la proprit time.
     *
     * @param value
     *     allowed object is
     *     {@link Time }
     *
     */
    public void setTime(Time value) {
        this.time = value;
    }

    /**
     * Obtient la valeur de la proprit parsedTime.
     *
     * @return
     *     possible object is
     *     {@link ParsedTime }
     *
     */
    public ParsedTime getParsedTime() {
        return parsedTime;
    }

    /**
     * Dfinit la valeur de la proprit parsedTime.
     *
     * @param value
     *     allowed object is
     *     {@link ParsedTime }
     *
     */
    public void setParsedTime(ParsedTime value) {
        this.parsedTime = value;
    }

    /**
     * Gets the value of the entity property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the entity property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEntity().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Entity }
     *
     *
     */
    public List<Entity> getEntity() {
        // The list is created lazily. The caller gets the live list, so any additions are
        // marshalled with this object.
        if (entity == null) {
            entity = new ArrayList<Entity>();
        }
        return this.entity;
    }

    /**
     * Gets the value of the globalValue property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the globalValue property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGlobalValue().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GlobalValue }
     *
     *
     */
    public List<GlobalValue> getGlobalValue() {
        // This follows the same lazy, live-list rule as getEntity.
        if (globalValue == null) {
            globalValue = new ArrayList<GlobalValue>();
        }
        return this.globalValue;
    }

    /**
     * Obtient la valeur de la proprit distinct.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public boolean isDistinct() {
        // An absent attribute means false, and setDistinct(null) restores that default.
        if (distinct == null) {
            return false;
        } else {
            return distinct;
        }
    }

    /**
     * Dfinit la valeur de la proprit distinct.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setDistinct(Boolean value) {
        this.distinct = value;
    }

    /**
     * Obtient la valeur de la proprit union.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public boolean isUnion() {
        if (union == null) {
            return false;
        } else {
            return union;
        }
    }

    /**
     * Dfinit la valeur de la proprit union.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setUnion(Boolean value) {
        this.union = value;
    }

    /**
     * Obtient la valeur de la proprit optimize.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public boolean isOptimize() {
        // An absent attribute means true, so setOptimize(null) turns optimization on. Only an
        // explicit false turns it off.
        if (optimize == null) {
            return true;
        } else {
            return optimize;
        }
    }

    /**
     * Dfinit la valeur de la proprit optimize.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setOptimize(Boolean value) {
        this.optimize = value;
    }

    /**
     * Obtient la valeur de la proprit cached.
     *
     * @return
     *     possible object is
     *     {@link Duration }
     *
     */
    public Duration getCached() {
        return cached;
    }

    /**
     * Dfinit la valeur de la proprit cached.
     *
     * @param value
     *     allowed object is
     *     {@link Duration }
     *
     */
    public void setCached(Duration value) {
        this.cached = value;
    }

    /**
     * Obtient la valeur de la proprit parsedCached.
     *
     * @return
     *     possible object is
     *     {@link BigInteger }
     *
     */
    public BigInteger getParsedCached() {
        return parsedCached;
    }

    /**
     * Dfinit la valeur de la proprit parsedCached.
     *
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *
     */
    public void setParsedCached(BigInteger value) {
        this.parsedCached = value;
    }

    /**
     * Obtient la valeur de la proprit timeout.
     *
     * @return
     *     possible object is
     *     {@link Duration }
     *
     */
    public Duration getTimeout() {
        return timeout;
    }

    /**
     * Dfinit la valeur de la proprit timeout.
     *
     * @param value
     *     allowed object is
     *     {@link Duration }
     *
     */
    public void setTimeout(Duration value) {
        this.timeout = value;
    }

}
