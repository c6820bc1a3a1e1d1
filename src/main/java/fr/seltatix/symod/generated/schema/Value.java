package fr.seltatix.symod.generated.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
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
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="shortid" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="field" use="required" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="foreignEntity" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Value {

    /**
     * id, shortid and field are required attributes. The setters do not check them, so null can
     * still be stored and is then left out when marshalled.
     */
    @XmlAttribute(required = true)
    protected String id;
    @XmlAttribute(required = true)
    protected String shortid;
    /**
     * field binds to FieldType, so an attribute value that is not one of its four constant names
     * matches no constant.
     */
    @XmlAttribute(required = true)
    protected FieldType field;
    /**
     * foreignEntity is optional and stays null when the attribute is absent.
     */
    @XmlAttribute
    protected String foreignEntity;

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

    /**
     * Gets the value of the shortid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getShortid() {
        return shortid;
    }

    /**
     * Sets the value of the shortid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setShortid(String value) {
        this.shortid = value;
    }

    /**
     * Gets the value of the field property.
     * 
     * @return
     *     possible object is
     *     {@link FieldType }
     *     
     */
    public FieldType getField() {
        return field;
    }

    /**
     * Sets the value of the field property.
     * 
     * @param value
     *     allowed object is
     *     {@link FieldType }
     *     
     */
    public void setField(FieldType value) {
        this.field = value;
    }

    /**
     * Gets the value of the foreignEntity property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getForeignEntity() {
        return foreignEntity;
    }

    /**
     * Sets the value of the foreignEntity property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setForeignEntity(String value) {
        this.foreignEntity = value;
    }

}
