<?xml version="1.0" encoding="UTF-8"?>
<!-- The entities schema in Graphviz DOT: a node per entity listing its A and M values,
     an edge per value that is a foreign key. Shown as text in a browser; drawn by schema.svg. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
		xmlns:s="http://www.seltatix.fr/symod/schema">
	<xsl:output method="text"/>

	<xsl:template match="/s:entities">
		<xsl:text>digraph schema {&#10;  node [shape=record];&#10;</xsl:text>
		<xsl:for-each select="s:entity">
			<xsl:value-of select="concat('  &quot;',@id,'&quot; [label=&quot;{',@id,'|')"/>
			<xsl:for-each select="s:A/s:value"><xsl:value-of select="@id"/>\l</xsl:for-each>
			<xsl:text>|</xsl:text>
			<xsl:for-each select="s:M/s:value"><xsl:value-of select="@id"/>\l</xsl:for-each>
			<xsl:text>}"];&#10;</xsl:text>
		</xsl:for-each>
		<xsl:for-each select="s:entity/*/s:value[@foreignEntity]">
			<xsl:value-of select="concat('  &quot;',../../@id,'&quot; -&gt; &quot;',@foreignEntity,'&quot; [label=&quot;',@id,'&quot;];&#10;')"/>
		</xsl:for-each>
		<xsl:text>}&#10;</xsl:text>
	</xsl:template>
</xsl:stylesheet>
