package fr.seltatix.symod.generated.schema;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FieldType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="FieldType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token">
 *     &lt;enumeration value="VALUE_DATE"/>
 *     &lt;enumeration value="VALUE_DOUBLE"/>
 *     &lt;enumeration value="VALUE_INT"/>
 *     &lt;enumeration value="VALUE_STRING"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "FieldType")
@XmlEnum
public enum FieldType {

    VALUE_DATE,
    VALUE_DOUBLE,
    VALUE_INT,
    VALUE_STRING;

    /**
     * The XML token is the constant name itself, so renaming a constant changes the accepted
     * value.
     */
    public String value() {
        return name();
    }

    /**
     * Enum.valueOf is case sensitive: an unknown name throws IllegalArgumentException, and null
     * throws NullPointerException.
     */
    public static FieldType fromValue(String v) {
        return valueOf(v);
    }

}
