package fr.seltatix.symod.generated.xqbe;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.Duration;

/**
 * 
 *       resolution: Representation of a time
 *       resolution property
 *      
 * 
 * <p>Classe Java pour anonymous complex type.
 * 
 * <p>Le fragment de schma suivant indique le contenu attendu figurer dans cette classe.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="duration" type="{http://www.w3.org/2001/XMLSchema}duration" />
 *       &lt;attribute name="count" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" />
 *       &lt;attribute name="plot" type="{http://www.seltatix.fr/symod}ResolutionPlotType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Resolution {

    /**
     * All three properties are optional attributes, and the class has no child elements.
     */
    @XmlAttribute
    protected Duration duration;
    /**
     * The schema requires count to be at least 1, but setCount does not check it, so zero or
     * negative values pass through.
     */
    @XmlAttribute
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger count;
    @XmlAttribute
    protected ResolutionPlotType plot;

    /**
     * Obtient la valeur de la proprit duration.
     * 
     * @return
     *     possible object is
     *     {@link Duration }
     *     
     */
    public Duration getDuration() {
        return duration;
    }

    /**
     * Dfinit la valeur de la proprit duration.
     * 
     * @param value
     *     allowed object is
     *     {@link Duration }
     *     
     */
    public void setDuration(Duration value) {
        this.duration = value;
    }

    /**
     * Obtient la valeur de la proprit count.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getCount() {
        return count;
    }

    /**
     * Dfinit la valeur de la proprit count.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setCount(BigInteger value) {
        this.count = value;
    }

    /**
     * Obtient la valeur de la proprit plot.
     * 
     * @return
     *     possible object is
     *     {@link ResolutionPlotType }
     *     
     */
    public ResolutionPlotType getPlot() {
        // An absent plot reads as MIDDLE, yet the field stays null, so marshalling omits the
        // attribute rather than writing middle.
        if (plot == null) {
            return ResolutionPlotType.MIDDLE;
        } else {
            return plot;
        }
    }

    /**
     * Dfinit la valeur de la proprit plot.
     * 
     * @param value
     *     allowed object is
     *     {@link ResolutionPlotType }
     *     
     */
    public void setPlot(ResolutionPlotType value) {
        // Passing null restores the MIDDLE default.
        this.plot = value;
    }

}
