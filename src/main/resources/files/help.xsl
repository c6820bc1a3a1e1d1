<?xml version="1.0" encoding="UTF-8"?>
<!-- The WADL of the service (GET /): one row per method of each resource, with its full path. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
		xmlns:w="http://wadl.dev.java.net/2009/02" exclude-result-prefixes="w">
	<xsl:output method="html"/>

	<xsl:template match="/w:application">
		<html>
			<head><title>SYMOD query engine</title></head>
			<body>
				<h1>SYMOD query engine</h1>
				<table border="1">
					<tr><th>Path</th><th>Method</th><th>Parameters</th><th>Answer</th></tr>
					<xsl:apply-templates select="w:resources/w:resource"/>
				</table>
			</body>
		</html>
	</xsl:template>

	<xsl:template match="w:resource">
		<xsl:param name="parent" select="''"/>
		<xsl:variable name="path">
			<xsl:value-of select="$parent"/>
			<xsl:if test="not(starts-with(@path,'/'))">/</xsl:if>
			<xsl:value-of select="@path"/>
		</xsl:variable>
		<xsl:for-each select="w:method">
			<tr>
				<td>
					<xsl:choose>
						<xsl:when test="@name='GET' and not(contains($path,'{'))">
							<a href="{$path}"><xsl:value-of select="$path"/></a>
						</xsl:when>
						<xsl:otherwise><xsl:value-of select="$path"/></xsl:otherwise>
					</xsl:choose>
				</td>
				<td><xsl:value-of select="@name"/></td>
				<td>
					<xsl:for-each select="../w:param | w:request//w:param">
						<xsl:choose>
							<xsl:when test="parent::w:representation"><xsl:value-of select="concat(@name,' (form) ')"/></xsl:when>
							<xsl:otherwise><xsl:value-of select="concat(@name,' (',@style,') ')"/></xsl:otherwise>
						</xsl:choose>
					</xsl:for-each>
				</td>
				<td>
					<xsl:for-each select="w:response/w:representation">
						<xsl:value-of select="concat(@mediaType,' ')"/>
					</xsl:for-each>
				</td>
			</tr>
		</xsl:for-each>
		<xsl:apply-templates select="w:resource">
			<xsl:with-param name="parent" select="$path"/>
		</xsl:apply-templates>
	</xsl:template>
</xsl:stylesheet>
