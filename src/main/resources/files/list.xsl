<?xml version="1.0" encoding="UTF-8"?>
<!-- The <list operation="..."><item> answers of ListProvider; entity types link to their entities. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html"/>

	<xsl:template match="/list">
		<html>
			<head><title><xsl:value-of select="@operation"/></title></head>
			<body>
				<h1><xsl:value-of select="@operation"/></h1>
				<ul>
					<xsl:for-each select="item">
						<li>
							<xsl:choose>
								<xsl:when test="../@operation='entity'">
									<a href="/symod/entity/{.}"><xsl:value-of select="."/></a>
								</xsl:when>
								<xsl:otherwise><xsl:value-of select="."/></xsl:otherwise>
							</xsl:choose>
						</li>
					</xsl:for-each>
				</ul>
			</body>
		</html>
	</xsl:template>
</xsl:stylesheet>
