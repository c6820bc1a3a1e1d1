package fr.seltatix.symod.generated.xqbe;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * 
 *       value: value properties.
 *      
 * 
 * <p>Classe Java pour anonymous complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {

})
public class Value {

    // Because of the empty propOrder, child elements may appear in any order, each optional and
    // null when absent.
    protected ParsedFormula parsedFormula;
    protected ParsedConstraint parsedConstraint;
    protected Since since;
    protected Until until;
    protected Period period;
    protected Print print;
    // TYPE is required only in the schema. Without schema validation, a missing attribute
    // unmarshals as null, and setTYPE also accepts null. The field is named type, but the
    // accessors use TYPE.
    @XmlAttribute(name = "TYPE", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String type;
    // Whitespace in name is collapsed on unmarshal only, and setName stores its argument as given.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String name;
    // The schema requires order to be at least 1, but the setter does not check it.
    @XmlAttribute
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger order;
    @XmlAttribute
    protected Boolean descending;
    // formula and constraint are kept as raw strings. parsedFormula and parsedConstraint are
    // separate elements, and nothing here keeps them in step with these.
    @XmlAttribute
    protected String formula;
    @XmlAttribute
    protected String constraint;
    // The XML attribute is named null, which is a Java keyword, hence the field _null. Whitespace
    // is collapsed on unmarshal.
    @XmlAttribute(name = "null")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String _null;
    // Unlike the other flags, joinTime has no default. isJoinTime returns the wrapper and may
    // return null, so unboxing it directly can throw NullPointerException.
    @XmlAttribute
    protected Boolean joinTime;
    @XmlAttribute
    protected String join;
    @XmlAttribute
    protected Boolean pivot;
    // The schema allows zero and up. Because getLimit reports 0 when absent, a stored 0 and an
    // absent limit read the same.
    @XmlAttribute
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger limit;
    @XmlAttribute
    protected String link;
    // These underscore-prefixed attribute names differ from the field names, so keep the
    // annotation names when renaming fields.
    @XmlAttribute(name = "_metadata")
    protected String metadata;
    @XmlAttribute(name = "_shortTYPE")
    protected String shortTYPE;
    @XmlAttribute(name = "_table")
    protected String table;
    @XmlAttribute(name = "_isDate")
    protected Boolean isDate;
    // parsedSince and parsedUntil are plain strings, separate from the since and until elements,
    // and nothing here derives one from the other.
    @XmlAttribute(name = "_parsedSince")
    protected String parsedSince;
    @XmlAttribute(name = "_parsedUntil")
    protected String parsedUntil;

    /**
     * Obtient la valeur de la proprit parsedFormula.
     * 
     * @return
     *     possible object is
     *     {@link ParsedFormula }
     *     
     */
    public ParsedFormula getParsedFormula() {
        return parsedFormula;
    }

    /**
     * Dfinit la valeur de la proprit parsedFormula.
     * 
     * @param value
     *     allowed object is
     *     {@link ParsedFormula }
     *     
     */
    public void setParsedFormula(ParsedFormula value) {
        this.parsedFormula = value;
    }

    /**
     * Obtient la valeur de la proprit parsedConstraint.
     * 
     * @return
     *     possible object is
     *     {@link ParsedConstraint }
     *     
     */
    public ParsedConstraint getParsedConstraint() {
        return parsedConstraint;
    }

    /**
     * Dfinit la valeur de la proprit parsedConstraint.
     * 
     * @param value
     *     allowed object is
     *     {@link ParsedConstraint }
     *     
     */
    public void setParsedConstraint(ParsedConstraint value) {
        this.parsedConstraint = value;
    }

    /**
     * Obtient la valeur de la proprit since.
     * 
     * @return
     *     possible object is
     *     {@link Since }
     *     
     */
    public Since getSince() {
        return since;
    }

    /**
     * Dfinit la valeur de la proprit since.
     * 
     * @param value
     *     allowed object is
     *     {@link Since }
     *     
     */
    public void setSince(Since value) {
        this.since = value;
    }

    /**
     * Obtient la valeur de la proprit until.
     * 
     * @return
     *     possible object is
     *     {@link Until }
     *     
     */
    public Until getUntil() {
        return until;
    }

    /**
     * Dfinit la valeur de la proprit until.
     * 
     * @param value
     *     allowed object is
     *     {@link Until }
     *     
     */
    public void setUntil(Until value) {
        this.until = value;
    }

    /**
     * Obtient la valeur de la proprit period.
     * 
     * @return
     *     possible object is
     *     {@link Period }
     *     
     */
    public Period getPeriod() {
        return period;
    }

    /**
     * Dfinit la valeur de la proprit period.
     * 
     * @param value
     *     allowed object is
     *     {@link Period }
     *     
     */
    public void setPeriod(Period value) {
        this.period = value;
    }

    /**
     * Obtient la valeur de la proprit print.
     * 
     * @return
     *     possible object is
     *     {@link Print }
     *     
     */
    public Print getPrint() {
        return print;
    }

    /**
     * Dfinit la valeur de la proprit print.
     * 
     * @param value
     *     allowed object is
     *     {@link Print }
     *     
     */
    public void setPrint(Print value) {
        this.print = value;
    }

    /**
     * Obtient la valeur de la proprit type.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTYPE() {
        return type;
    }

    /**
     * Dfinit la valeur de la proprit type.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTYPE(String value) {
        this.type = value;
    }

    /**
     * Obtient la valeur de la proprit name.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Dfinit la valeur de la proprit name.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Obtient la valeur de la proprit order.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getOrder() {
        return order;
    }

    /**
     * Dfinit la valeur de la proprit order.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setOrder(BigInteger value) {
        this.order = value;
    }

    /**
     * Obtient la valeur de la proprit descending.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isDescending() {
        // An absent attribute means false, and setDescending(null) restores that.
        if (descending == null) {
            return false;
        } else {
            return descending;
        }
    }

    /**
     * Dfinit la valeur de la proprit descending.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDescending(Boolean value) {
        this.descending = value;
    }

    /**
     * Obtient la valeur de la proprit formula.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFormula() {
        return formula;
    }

    /**
     * Dfinit la valeur de la proprit formula.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFormula(String value) {
        this.formula = value;
    }

    /**
     * Obtient la valeur de la proprit constraint.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConstraint() {
        return constraint;
    }

    /**
     * Dfinit la valeur de la proprit constraint.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConstraint(String value) {
        this.constraint = value;
    }

    /**
     * Obtient la valeur de la proprit null.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNull() {
        // An absent attribute reads as "allowed", but the field stays null, so marshalling omits
        // the attribute instead of writing that value.
        if (_null == null) {
            return "allowed";
        } else {
            return _null;
        }
    }

    /**
     * Dfinit la valeur de la proprit null.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNull(String value) {
        this._null = value;
    }

    /**
     * Obtient la valeur de la proprit joinTime.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isJoinTime() {
        // This returns null when the attribute is absent, not false.
        return joinTime;
    }

    /**
     * Dfinit la valeur de la proprit joinTime.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setJoinTime(Boolean value) {
        this.joinTime = value;
    }

    /**
     * Obtient la valeur de la proprit join.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJoin() {
        return join;
    }

    /**
     * Dfinit la valeur de la proprit join.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJoin(String value) {
        this.join = value;
    }

    /**
     * Obtient la valeur de la proprit pivot.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isPivot() {
        // An absent pivot means false.
        if (pivot == null) {
            return false;
        } else {
            return pivot;
        }
    }

    /**
     * Dfinit la valeur de la proprit pivot.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setPivot(Boolean value) {
        this.pivot = value;
    }

    /**
     * Obtient la valeur de la proprit limit.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getLimit() {
        // When the attribute is absent, each call creates a new BigInteger. Compare it with equals
        // or compareTo, not ==.
        if (limit == null) {
            return new BigInteger("0");
        } else {
            return limit;
        }
    }

    /**
     * Dfinit la valeur de la proprit limit.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setLimit(BigInteger value) {
        // Passing null makes getLimit report 0 again.
        this.limit = value;
    }

    /**
     * Obtient la valeur de la proprit link.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLink() {
        return link;
    }

    /**
     * Dfinit la valeur de la proprit link.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLink(String value) {
        this.link = value;
    }

    /**
     * Obtient la valeur de la proprit metadata.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMetadata() {
        return metadata;
    }

    /**
     * Dfinit la valeur de la proprit metadata.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMetadata(String value) {
        this.metadata = value;
    }

    /**
     * Obtient la valeur de la proprit shortTYPE.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getShortTYPE() {
        return shortTYPE;
    }

    /**
     * Dfinit la valeur de la proprit shortTYPE.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setShortTYPE(String value) {
        this.shortTYPE = value;
    }

    /**
     * Obtient la valeur de la proprit table.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTable() {
        return table;
    }

    /**
     * Dfinit la valeur de la proprit table.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTable(String value) {
        this.table = value;
    }

    /**
     * Obtient la valeur de la proprit isDate.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isIsDate() {
        // The property is named isDate, so the getter reads isIsDate. An absent attribute means
        // false.
        if (isDate == null) {
            return false;
        } else {
            return isDate;
        }
    }

    /**
     * Dfinit la valeur de la proprit isDate.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsDate(Boolean value) {
        this.isDate = value;
    }

    /**
     * Obtient la valeur de la proprit parsedSince.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getParsedSince() {
        return parsedSince;
    }

    /**
     * Dfinit la valeur de la proprit parsedSince.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setParsedSince(String value) {
        this.parsedSince = value;
    }

    /**
     * Obtient la valeur de la proprit parsedUntil.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getParsedUntil() {
        return parsedUntil;
    }

    /**
     * Dfinit la valeur de la proprit parsedUntil.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setParsedUntil(String value) {
        this.parsedUntil = value;
    }

}
