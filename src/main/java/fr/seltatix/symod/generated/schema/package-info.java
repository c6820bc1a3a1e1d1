/**
 * Places all XML elements of this package's JAXB classes, local ones included, in one namespace.
 */
@XmlSchema(namespace = "http://www.seltatix.fr/symod/schema", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.seltatix.symod.generated.schema;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
