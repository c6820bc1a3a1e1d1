package fr.seltatix.symod.generated.xqbe;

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
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token">
 *     &lt;enumeration value="like"/>
 *     &lt;enumeration value="notLike"/>
 *     &lt;enumeration value="in"/>
 *     &lt;enumeration value="notIn"/>
 *     &lt;enumeration value="equals"/>
 *     &lt;enumeration value="differs"/>
 *     &lt;enumeration value="greaterThan"/>
 *     &lt;enumeration value="greaterOrEquals"/>
 *     &lt;enumeration value="lowerThan"/>
 *     &lt;enumeration value="lowerOrEquals"/>
 *     &lt;enumeration value="between"/>
 *     &lt;enumeration value="notBetween"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "OperatorType")
@XmlEnum
public enum OperatorType {

    /**
     * The XML tokens are camelCase while the constants are upper snake case. The XmlEnumValue
     * annotation and the constructor string must match, because JAXB reads the annotation and
     * fromValue reads the field.
     */
    @XmlEnumValue("like")
    LIKE("like"),
    @XmlEnumValue("notLike")
    NOT_LIKE("notLike"),
    @XmlEnumValue("in")
    IN("in"),
    @XmlEnumValue("notIn")
    NOT_IN("notIn"),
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
    LOWER_OR_EQUALS("lowerOrEquals"),
    @XmlEnumValue("between")
    BETWEEN("between"),
    @XmlEnumValue("notBetween")
    NOT_BETWEEN("notBetween");
    private final String value;

    OperatorType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear, case-sensitive search over the twelve constants. "Like" or null ends in
     * IllegalArgumentException carrying that value as its message; for null, the message is null.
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
