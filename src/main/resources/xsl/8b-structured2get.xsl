<?xml version="1.0" encoding="UTF-8"?>
<!--
  Step 8b, structured to the structured of reading a cache: one select of the cache table "<md5>"
  (md5: the id of the query) whose items are the output columns by their labels; no time range,
  no resolution, no grouping; the order and the limit are kept.
-->
<xsl:stylesheet version="1.0"
                xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:q="http://www.seltatix.fr/symod"
                xmlns="http://www.seltatix.fr/symod"
                exclude-result-prefixes="q">

  <xsl:param name="md5"/>

  <xsl:template match="/q:structured">
    <xsl:copy>
      <xsl:copy-of select="@*"/>
      <xsl:attribute name="oldSince"/>
      <xsl:attribute name="until"/>
      <xsl:attribute name="resolution"/>
      <xsl:attribute name="cached"/>
      <select>
        <table name="{$md5}" alias="C"/>
        <xsl:for-each select="q:output">
          <item name="{@label}" expr="&quot;C&quot;.&quot;{@label}&quot;"/>
        </xsl:for-each>
      </select>
      <xsl:for-each select="q:output">
        <output label="{@label}" expr="&quot;{@label}&quot;"/>
      </xsl:for-each>
      <xsl:copy-of select="q:order"/>
    </xsl:copy>
  </xsl:template>

</xsl:stylesheet>
