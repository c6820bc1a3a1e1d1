package fr.seltatix.symod.generated.xqbe;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *       'plot' attribute of resolution.
 *      
 * 
 * <p>Classe Java pour ResolutionPlotType.
 * 
 * <p>Le fragment de schma suivant indique le contenu attendu figurer dans cette classe.
 * <p>
 * <pre>
 * &lt;simpleType name="ResolutionPlotType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="start"/>
 *     &lt;enumeration value="middle"/>
 *     &lt;enumeration value="end"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ResolutionPlotType")
@XmlEnum
public enum ResolutionPlotType {

    /**
     * The XML uses the lower-case strings, not the constant names.
     */
    @XmlEnumValue("start")
    START("start"),
    @XmlEnumValue("middle")
    MIDDLE("middle"),
    @XmlEnumValue("end")
    END("end");
    /**
     * This holds the same string as the XmlEnumValue, and both fromValue and value() rely on the
     * two matching.
     */
    private final String value;

    ResolutionPlotType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The match is exact and case sensitive, so "MIDDLE" or null throws IllegalArgumentException.
     */
    public static ResolutionPlotType fromValue(String v) {
        for (ResolutionPlotType c: ResolutionPlotType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
