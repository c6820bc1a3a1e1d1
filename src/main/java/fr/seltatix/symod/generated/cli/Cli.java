package fr.seltatix.symod.generated.cli;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.Duration;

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
 *         &lt;element ref="{http://www.seltatix.fr/symod/cli}entities"/>
 *         &lt;element ref="{http://www.seltatix.fr/symod/cli}constraints"/>
 *         &lt;element ref="{http://www.seltatix.fr/symod/cli}prints"/>
 *       &lt;/sequence>
 *       &lt;attribute name="since" use="required" type="{http://www.w3.org/2001/XMLSchema}duration" />
 *       &lt;attribute name="until" use="required" type="{http://www.w3.org/2001/XMLSchema}duration" />
 *       &lt;attribute name="output" use="required" type="{http://www.seltatix.fr/symod/cli}TimestampPatternType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "entities",
    "constraints",
    "prints"
})
@XmlRootElement(name = "cli")
public class Cli {

    // Field access means JAXB reads and writes these fields directly, so code in the getters and
    // setters is never run during marshalling. The propOrder fixes the element order as entities,
    // constraints, prints.
    @XmlElement(required = true)
    protected Entities entities;
    @XmlElement(required = true)
    protected Constraints constraints;
    @XmlElement(required = true)
    protected Prints prints;
    // since and until are xs:duration values, offsets rather than instants. JAXB does not reject a
    // document lacking a required attribute unless schema validation is enabled; the field just
    // stays null.
    @XmlAttribute(required = true)
    protected Duration since;
    @XmlAttribute(required = true)
    protected Duration until;
    // Kept as a plain String. The TimestampPatternType restriction applies only when the schema
    // itself is used for validation.
    @XmlAttribute(required = true)
    protected String output;

    /**
     * Gets the value of the entities property.
     * 
     * @return
     *     possible object is
     *     {@link Entities }
     *     
     */
    public Entities getEntities() {
        return entities;
    }

    /**
     * Sets the value of the entities property.
     * 
     * @param value
     *     allowed object is
     *     {@link Entities }
     *     
     */
    public void setEntities(Entities value) {
        this.entities = value;
    }

    /**
     * Gets the value of the constraints property.
     * 
     * @return
     *     possible object is
     *     {@link Constraints }
     *     
     */
    public Constraints getConstraints() {
        return constraints;
    }

    /**
     * Sets the value of the constraints property.
     * 
     * @param value
     *     allowed object is
     *     {@link Constraints }
     *     
     */
    public void setConstraints(Constraints value) {
        this.constraints = value;
    }

    /**
     * Gets the value of the prints property.
     * 
     * @return
     *     possible object is
     *     {@link Prints }
     *     
     */
    public Prints getPrints() {
        return prints;
    }

    /**
     * Sets the value of the prints property.
     * 
     * @param value
     *     allowed object is
     *     {@link Prints }
     *     
     */
    public void setPrints(Prints value) {
        this.prints = value;
    }

    /**
     * Gets the value of the since property.
     * 
     * @return
     *     possible object is
     *     {@link Duration }
     *     
     */
    public Duration getSince() {
        return since;
    }

    /**
     * Sets the value of the since property.
     * 
     * @param value
     *     allowed object is
     *     {@link Duration }
     *     
     */
    public void setSince(Duration value) {
        this.since = value;
    }

    /**
     * Gets the value of the until property.
     * 
     * @return
     *     possible object is
     *     {@link Duration }
     *     
     */
    public Duration getUntil() {
        return until;
    }

    /**
     * Sets the value of the until property.
     * 
     * @param value
     *     allowed object is
     *     {@link Duration }
     *     
     */
    public void setUntil(Duration value) {
        this.until = value;
    }

    /**
     * Gets the value of the output property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOutput() {
        // May be null on an unmarshalled object without schema validation.
        return output;
    }

    /**
     * Sets the value of the output property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOutput(String value) {
        this.output = value;
    }

}
