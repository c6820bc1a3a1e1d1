<?xml version="1.0" encoding="UTF-8"?>
<!-- Placeholder until the cache stylesheets are written. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">

  <xsl:template match="/">
    <xsl:message terminate="yes">not yet written</xsl:message>
  </xsl:template>

</xsl:stylesheet>
