<?xml version="1.0" encoding="UTF-8"?>
<!-- A QBE after qbe/add, with the form adding one more entity type to it. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
		xmlns:q="http://www.seltatix.fr/symod" exclude-result-prefixes="q">
	<xsl:import href="qbe.xsl"/>

	<xsl:template match="q:query">
		<form action="/symod/qbe/add" method="POST">
			<textarea name="input" rows="30" cols="100"><xsl:apply-templates select="." mode="xml"/></textarea>
			<br/>type: <input type="text" name="type"/>
			<input type="submit" value="Add"/>
		</form>
	</xsl:template>
</xsl:stylesheet>
