<?xml version="1.0" encoding="UTF-8"?>
<!-- The entity types of the schema, a line each. -->
<xsl:stylesheet version="1.0"
    xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:s="http://www.seltatix.fr/symod/schema">

  <xsl:output method="text" encoding="UTF-8"/>

  <xsl:template match="/">
    <xsl:for-each select="document('entities.xml')/s:entities/s:entity">
      <xsl:value-of select="@id"/>
      <xsl:text>&#10;</xsl:text>
    </xsl:for-each>
  </xsl:template>

</xsl:stylesheet>
