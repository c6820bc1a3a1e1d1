package fr.seltatix.symod.generated.xqbe;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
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
 *         &lt;element ref="parsedFormat"/>
 *       &lt;/sequence>
 *       &lt;attribute name="as" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="position" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" />
 *       &lt;attribute name="format" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "parsedFormat"
})
@XmlRootElement(name = "print")
public class Print {

    // parsedFormat is required by the schema but may still be null here. As a root element, print
    // can also be marshalled on its own.
    protected ParsedFormat parsedFormat;
    @XmlAttribute
    protected String as;
    // position is positiveInteger in the schema, but the setter accepts zero, negatives and null;
    // null then reads back as 99.
    @XmlAttribute
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger position;
    // format and as are optional raw strings and stay null when absent.
    @XmlAttribute
    protected String format;

    /**
     * Gets the value of the parsedFormat property.
     * 
     * @return
     *     possible object is
     *     {@link ParsedFormat }
     *     
     */
    public ParsedFormat getParsedFormat() {
        return parsedFormat;
    }

    /**
     * Sets the value of the parsedFormat property.
     * 
     * @param value
     *     allowed object is
     *     {@link ParsedFormat }
     *     
     */
    public void setParsedFormat(ParsedFormat value) {
        this.parsedFormat = value;
    }

    /**
     * Gets the value of the as property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAs() {
        return as;
    }

    /**
     * Sets the value of the as property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAs(String value) {
        this.as = value;
    }

    /**
     * Gets the value of the position property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getPosition() {
        // An absent position reads as 99, as a new BigInteger on each call. Only the getter
        // applies this default, so the field stays null and the attribute remains absent when
        // marshalled.
        if (position == null) {
            return new BigInteger("99");
        } else {
            return position;
        }
    }

    /**
     * Sets the value of the position property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setPosition(BigInteger value) {
        this.position = value;
    }

    /**
     * Gets the value of the format property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFormat() {
        return format;
    }

    /**
     * Sets the value of the format property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFormat(String value) {
        this.format = value;
    }

}
