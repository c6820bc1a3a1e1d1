package fr.seltatix.symod.generated.xqbe;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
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
 *         &lt;element ref="print" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="resolution" type="{http://www.w3.org/2001/XMLSchema}nonNegativeInteger" />
 *       &lt;attribute name="singlePlot" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="plot" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="since" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="until" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="order" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" />
 *       &lt;attribute name="descending" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "print"
})
public class ParsedTime {

    // print is the only child element and is optional; it stays null when absent.
    protected Print print;
    // name is a plain optional string here, with none of the whitespace collapsing applied to
    // names in EntityValue and GlobalValue.
    @XmlAttribute
    protected String name;
    // resolution is nonNegativeInteger, so zero is allowed, unlike order, which must be at least
    // one. The setters check neither range.
    @XmlAttribute
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger resolution;
    @XmlAttribute
    protected Boolean singlePlot;
    // plot is a boxed Integer with no default. getPlot returns null when the attribute is absent,
    // and unboxing that throws NullPointerException.
    @XmlAttribute
    protected Integer plot;
    // since and until are required raw strings. No date parsing or ordering check happens here, so
    // since may even come after until.
    @XmlAttribute(required = true)
    protected String since;
    @XmlAttribute(required = true)
    protected String until;
    // order is positiveInteger in the schema, but the setter accepts any BigInteger, including
    // zero and null.
    @XmlAttribute
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger order;
    @XmlAttribute
    protected Boolean descending;

    /**
     * Gets the value of the print property.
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
     * Sets the value of the print property.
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
     * Gets the value of the name property.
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
     * Sets the value of the name property.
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
     * Gets the value of the resolution property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getResolution() {
        return resolution;
    }

    /**
     * Sets the value of the resolution property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setResolution(BigInteger value) {
        this.resolution = value;
    }

    /**
     * Gets the value of the singlePlot property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isSinglePlot() {
        // A missing singlePlot attribute reads as false, the same as an explicit false.
        if (singlePlot == null) {
            return false;
        } else {
            return singlePlot;
        }
    }

    /**
     * Sets the value of the singlePlot property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSinglePlot(Boolean value) {
        this.singlePlot = value;
    }

    /**
     * Gets the value of the plot property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPlot() {
        return plot;
    }

    /**
     * Sets the value of the plot property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPlot(Integer value) {
        this.plot = value;
    }

    /**
     * Gets the value of the since property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSince() {
        return since;
    }

    /**
     * Sets the value of the since property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSince(String value) {
        this.since = value;
    }

    /**
     * Gets the value of the until property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUntil() {
        return until;
    }

    /**
     * Sets the value of the until property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUntil(String value) {
        this.until = value;
    }

    /**
     * Gets the value of the order property.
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
     * Sets the value of the order property.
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
     * Gets the value of the descending property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isDescending() {
        // descending also reads as false when the attribute is absent.
        if (descending == null) {
            return false;
        } else {
            return descending;
        }
    }

    /**
     * Sets the value of the descending property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDescending(Boolean value) {
        this.descending = value;
    }

}
