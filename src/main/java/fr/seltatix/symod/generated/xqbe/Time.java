package fr.seltatix.symod.generated.xqbe;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * 
 *       properties: Representation of a timestamp
 *       represents by one of the following: time,
 *       date, period, resolution, since, until.
 *      
 * 
 * <p>Classe Java pour anonymous complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {

})
public class Time {

    // The empty propOrder leaves the order of these child elements unspecified, so they may appear
    // in any order. Each one is optional and null when absent.
    protected Resolution resolution;
    protected Since since;
    protected Until until;
    protected Period period;
    protected Print print;
    // On unmarshal, CollapsedStringAdapter trims the token and collapses inner whitespace runs, so
    // "  a   b " reads as "a b". setName stores its argument unchanged.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String name;
    // The schema requires order to be at least 1. setOrder does not check this, and null means no
    // order was given.
    @XmlAttribute
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger order;
    // The wrapper keeps an absent attribute as null so it is not written back. isDescending maps
    // null to false.
    @XmlAttribute
    protected Boolean descending;

    /**
     * Obtient la valeur de la proprit resolution.
     * 
     * @return
     *     possible object is
     *     {@link Resolution }
     *     
     */
    public Resolution getResolution() {
        return resolution;
    }

    /**
     * Dfinit la valeur de la proprit resolution.
     * 
     * @param value
     *     allowed object is
     *     {@link Resolution }
     *     
     */
    public void setResolution(Resolution value) {
        this.resolution = value;
    }

    /**
     * Obtient la valeur de la proprit since.
     * 
     * @return
     *     possible object is
     *     {@link Since }
     *     
     */
    public Since getSince() {
        return since;
    }

    /**
     * Dfinit la valeur de la proprit since.
     * 
     * @param value
     *     allowed object is
     *     {@link Since }
     *     
     */
    public void setSince(Since value) {
        this.since = value;
    }

    /**
     * Obtient la valeur de la proprit until.
     * 
     * @return
     *     possible object is
     *     {@link Until }
     *     
     */
    public Until getUntil() {
        return until;
    }

    /**
     * Dfinit la valeur de la proprit until.
     * 
     * @param value
     *     allowed object is
     *     {@link Until }
     *     
     */
    public void setUntil(Until value) {
        this.until = value;
    }

    /**
     * Obtient la valeur de la proprit period.
     * 
     * @return
     *     possible object is
     *     {@link Period }
     *     
     */
    public Period getPeriod() {
        return period;
    }

    /**
     * Dfinit la valeur de la proprit period.
     * 
     * @param value
     *     allowed object is
     *     {@link Period }
     *     
     */
    public void setPeriod(Period value) {
        this.period = value;
    }

    /**
     * Obtient la valeur de la proprit print.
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
     * Dfinit la valeur de la proprit print.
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
     * Obtient la valeur de la proprit name.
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
     * Dfinit la valeur de la proprit name.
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
     * Obtient la valeur de la proprit order.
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
     * Dfinit la valeur de la proprit order.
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
     * Obtient la valeur de la proprit descending.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isDescending() {
        // An absent attribute means ascending (false), and setDescending(null) restores that.
        if (descending == null) {
            return false;
        } else {
            return descending;
        }
    }

    /**
     * Dfinit la valeur de la proprit descending.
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
