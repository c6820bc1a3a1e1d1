package fr.seltatix.symod.generated.cli;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element ref="{http://www.seltatix.fr/symod/cli}print" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "print"
})
public class Prints {

    // Stays null until getPrint() or JAXB fills it. Access it through the getter only.
    protected List<Print> print;

    /**
     * Gets the value of the print property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the print property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPrint().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Print }
     * 
     * 
     */
    public List<Print> getPrint() {
        // The list is created on first access, so an empty prints element still yields a usable,
        // non-null list.
        if (print == null) {
            print = new ArrayList<Print>();
        }
        return this.print;
    }

}
