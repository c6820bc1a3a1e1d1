/**
 * Puts every JAXB-bound type in this package into one namespace, with qualified element names.
 */
@XmlSchema(namespace = "http://www.seltatix.fr/symod", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.seltatix.symod.generated.xqbe;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
