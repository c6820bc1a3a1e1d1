<?xml version="1.0" encoding="UTF-8"?>
<!-- For each entity of the command line, a line "Entity: value value ..." (its A then M values). -->
<xsl:stylesheet version="1.0"
    xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:c="http://www.seltatix.fr/symod/cli"
    xmlns:s="http://www.seltatix.fr/symod/schema">

  <xsl:output method="text" encoding="UTF-8"/>

  <xsl:variable name="schema" select="document('entities.xml')/s:entities"/>

  <xsl:template match="/">
    <xsl:for-each select="c:cli/c:entities/c:entity">
      <xsl:variable name="config" select="$schema/s:entity[@id = current()/@name]"/>
      <xsl:if test="not($config)">
        <xsl:message terminate="yes">Unknown entity: <xsl:value-of select="@name"/></xsl:message>
      </xsl:if>
      <xsl:value-of select="@name"/>
      <xsl:text>:</xsl:text>
      <xsl:for-each select="$config/s:A/s:value | $config/s:M/s:value">
        <xsl:text> </xsl:text>
        <xsl:value-of select="@id"/>
      </xsl:for-each>
      <xsl:text>&#10;</xsl:text>
    </xsl:for-each>
  </xsl:template>

</xsl:stylesheet>
