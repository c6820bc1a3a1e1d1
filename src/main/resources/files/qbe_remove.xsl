<?xml version="1.0" encoding="UTF-8"?>
<!-- A QBE after qbe/remove, with the form removing the entity at a position (0 is the first). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
		xmlns:q="http://www.seltatix.fr/symod" exclude-result-prefixes="q">
	<xsl:import href="qbe.xsl"/>

	<xsl:template match="q:query">
		<form action="/symod/qbe/remove" method="POST">
			<textarea name="input" rows="30" cols="100"><xsl:apply-templates select="." mode="xml"/></textarea>
			<br/>position: <select name="position">
				<xsl:for-each select="q:entity">
					<option value="{position()-1}"><xsl:value-of select="concat(position()-1,': ',@TYPE)"/></option>
				</xsl:for-each>
			</select>
			<input type="submit" value="Remove"/>
		</form>
	</xsl:template>
</xsl:stylesheet>
