<?xml version="1.0" encoding="UTF-8"?>
<!-- A QBE shown as its XML text (mode "xml" writes it escaped, as it can be posted again).
     qbe_add.xsl, qbe_remove.xsl and data.xsl import it. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
		xmlns:q="http://www.seltatix.fr/symod" exclude-result-prefixes="q">
	<xsl:output method="html"/>

	<xsl:template match="/">
		<html>
			<head><title>QBE</title></head>
			<body>
				<h1>QBE <xsl:value-of select="q:query/q:description"/></h1>
				<xsl:apply-templates select="q:query"/>
			</body>
		</html>
	</xsl:template>

	<xsl:template match="q:query">
		<pre><xsl:apply-templates select="." mode="xml"/></pre>
	</xsl:template>

	<xsl:template match="*" mode="xml">
		<xsl:value-of select="concat('&lt;',local-name())"/>
		<xsl:if test="namespace-uri() != namespace-uri(..)">
			<xsl:value-of select="concat(' xmlns=&quot;',namespace-uri(),'&quot;')"/>
		</xsl:if>
		<xsl:for-each select="@*">
			<xsl:value-of select="concat(' ',name(),'=&quot;')"/>
			<xsl:call-template name="escape"><xsl:with-param name="s" select="."/></xsl:call-template>
			<xsl:text>"</xsl:text>
		</xsl:for-each>
		<xsl:choose>
			<xsl:when test="node()">
				<xsl:text>&gt;</xsl:text>
				<xsl:apply-templates mode="xml"/>
				<xsl:value-of select="concat('&lt;/',local-name(),'&gt;')"/>
			</xsl:when>
			<xsl:otherwise>/&gt;</xsl:otherwise>
		</xsl:choose>
	</xsl:template>

	<xsl:template match="text()" mode="xml">
		<xsl:call-template name="escape"><xsl:with-param name="s" select="."/></xsl:call-template>
	</xsl:template>

	<xsl:template match="comment()|processing-instruction()" mode="xml"/>

	<!-- & < " written as entities, one character at a time -->
	<xsl:template name="escape">
		<xsl:param name="s"/>
		<xsl:if test="$s">
			<xsl:variable name="c" select="substring($s,1,1)"/>
			<xsl:choose>
				<xsl:when test="$c='&amp;'">&amp;amp;</xsl:when>
				<xsl:when test="$c='&lt;'">&amp;lt;</xsl:when>
				<xsl:when test="$c='&quot;'">&amp;quot;</xsl:when>
				<xsl:otherwise><xsl:value-of select="$c"/></xsl:otherwise>
			</xsl:choose>
			<xsl:call-template name="escape"><xsl:with-param name="s" select="substring($s,2)"/></xsl:call-template>
		</xsl:if>
	</xsl:template>
</xsl:stylesheet>
