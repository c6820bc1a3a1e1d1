package fr.seltatix.symod.generated.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="A" type="tableType"/>
 *         &lt;element name="M" type="tableType"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "a",
    "m"
})
public class Entity {

    // The XML element names are the capitals A and M, while the Java fields are lowercase. Keep
    // the name mapping, or these elements will no longer bind.
    @XmlElement(name = "A")
    protected TableType a;
    @XmlElement(name = "M")
    protected TableType m;
    // Marked required, but setId does not check its argument, so null can still be stored and
    // getId can return null.
    @XmlAttribute(required = true)
    protected String id;

    /**
     * Gets the value of the a property.
     * 
     * @return
     *     possible object is
     *     {@link TableType }
     *     
     */
    public TableType getA() {
        return a;
    }

    /**
     * Sets the value of the a property.
     * 
     * @param value
     *     allowed object is
     *     {@link TableType }
     *     
     */
    public void setA(TableType value) {
        this.a = value;
    }

    /**
     * Gets the value of the m property.
     * 
     * @return
     *     possible object is
     *     {@link TableType }
     *     
     */
    public TableType getM() {
        return m;
    }

    /**
     * Sets the value of the m property.
     * 
     * @param value
     *     allowed object is
     *     {@link TableType }
     *     
     */
    public void setM(TableType value) {
        this.m = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

}
