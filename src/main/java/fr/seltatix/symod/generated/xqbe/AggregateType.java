package fr.seltatix.symod.generated.xqbe;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AggregateType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="AggregateType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token">
 *     &lt;enumeration value="AVG"/>
 *     &lt;enumeration value="COUNT"/>
 *     &lt;enumeration value="MAX"/>
 *     &lt;enumeration value="MIN"/>
 *     &lt;enumeration value="SUM"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "AggregateType")
@XmlEnum
public enum AggregateType {

    AVG,
    COUNT,
    MAX,
    MIN,
    SUM;

    /**
     * The XML token is the constant name itself, so AVG, COUNT, MAX, MIN and SUM must stay
     * uppercase in documents.
     */
    public String value() {
        return name();
    }

    /**
     * Enum.valueOf is case sensitive: "avg" throws IllegalArgumentException, and null throws
     * NullPointerException.
     */
    public static AggregateType fromValue(String v) {
        return valueOf(v);
    }

}
