/**
 * Puts the generated cli elements, qualified, in the cli namespace.
 */
@XmlSchema(namespace = "http://www.seltatix.fr/symod/cli", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.seltatix.symod.generated.cli;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
