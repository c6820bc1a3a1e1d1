package fr.seltatix.symod.generated.cli;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for OperatorType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="OperatorType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="like"/>
 *     &lt;enumeration value="in"/>
 *     &lt;enumeration value="equals"/>
 *     &lt;enumeration value="differs"/>
 *     &lt;enumeration value="greaterThan"/>
 *     &lt;enumeration value="greaterOrEquals"/>
 *     &lt;enumeration value="lowerThan"/>
 *     &lt;enumeration value="lowerOrEquals"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "OperatorType")
@XmlEnum
public enum OperatorType {

    /**
     * The XML carries the strings in XmlEnumValue, not the constant names. Each must equal its
     * constructor argument, because fromValue compares against that.
     */
    @XmlEnumValue("like")
    LIKE("like"),
    @XmlEnumValue("in")
    IN("in"),
    @XmlEnumValue("equals")
    EQUALS("equals"),
    @XmlEnumValue("differs")
    DIFFERS("differs"),
    @XmlEnumValue("greaterThan")
    GREATER_THAN("greaterThan"),
    @XmlEnumValue("greaterOrEquals")
    GREATER_OR_EQUALS("greaterOrEquals"),
    @XmlEnumValue("lowerThan")
    LOWER_THAN("lowerThan"),
    @XmlEnumValue("lowerOrEquals")
    LOWER_OR_EQUALS("lowerOrEquals");
    private final String value;

    OperatorType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML spelling, so the comparison is case-sensitive. An unknown string, or
     * null, throws IllegalArgumentException carrying the input.
     */
    public static OperatorType fromValue(String v) {
        for (OperatorType c: OperatorType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
