<?xml version="1.0" encoding="UTF-8"?>
<!-- The <response> of the data jobs: the rows as a table (a cell of a column with an entity links
     to that entity), the statistics, and the query that gave them. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
		xmlns:q="http://www.seltatix.fr/symod" exclude-result-prefixes="q">
	<xsl:import href="qbe.xsl"/>

	<xsl:template match="/">
		<html>
			<head><title>Data</title></head>
			<body>
				<h1>Data <xsl:value-of select="response/q:query/q:description"/></h1>
				<table border="1">
					<tr><xsl:for-each select="response/header/col"><th><xsl:value-of select="."/></th></xsl:for-each></tr>
					<xsl:for-each select="response/row">
						<tr><xsl:apply-templates select="col"/></tr>
					</xsl:for-each>
				</table>
				<p><xsl:value-of select="concat(response/statistics/@numberOfRows,' rows in ',response/statistics/@executionTime,' ms')"/></p>
				<pre><xsl:apply-templates select="response/q:query" mode="xml"/><xsl:value-of select="response/sql"/></pre>
			</body>
		</html>
	</xsl:template>

	<xsl:template match="row/col">
		<xsl:variable name="i" select="position()"/>
		<xsl:variable name="entity" select="../../header/col[$i]/@entity"/>
		<td>
			<xsl:choose>
				<xsl:when test="$entity and string(.)">
					<a href="/symod/entity/{$entity}/{.}"><xsl:value-of select="."/></a>
				</xsl:when>
				<xsl:otherwise><xsl:value-of select="."/></xsl:otherwise>
			</xsl:choose>
		</td>
	</xsl:template>
</xsl:stylesheet>
