<?xml version="1.0" encoding="UTF-8"?>
<!--
  Step 6, directed joins: the values sharing a join name are equal; each join is directed from
  its parent, the first member that is an Id (a primary key), to the other members (children),
  which get _parent, the _id of the parent.
  A join whose members are all foreign keys to one entity type T goes through an intermediate
  entity of type T, whose Id is the parent: its children get _via="T" and _parent="<n>.1", n
  numbering the intermediate entities after the entities of the query (the next step adds them).
  Any other join without Id is directed from its first member.
  A union takes no join.
-->
<xsl:stylesheet version="1.0"
                xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:q="http://www.seltatix.fr/symod"
                xmlns:exsl="http://exslt.org/common"
                exclude-result-prefixes="exsl">

  <xsl:key name="join" match="q:value[@join]" use="@join"/>

  <!-- one group per join name, in document order: its parent or the type it goes through -->
  <xsl:variable name="groupsTree">
    <xsl:for-each select="/q:query/q:entity/q:value[@join][generate-id() = generate-id(key('join', @join)[1])]">
      <xsl:variable name="members" select="key('join', @join)"/>
      <group join="{@join}">
        <xsl:choose>
          <xsl:when test="$members[@TYPE = 'Id']">
            <xsl:attribute name="parent"><xsl:value-of select="$members[@TYPE = 'Id'][1]/@_id"/></xsl:attribute>
          </xsl:when>
          <xsl:when test="@_foreign and count($members[@_foreign = current()/@_foreign]) = count($members)">
            <xsl:attribute name="via"><xsl:value-of select="@_foreign"/></xsl:attribute>
          </xsl:when>
          <xsl:otherwise>
            <xsl:attribute name="parent"><xsl:value-of select="@_id"/></xsl:attribute>
          </xsl:otherwise>
        </xsl:choose>
      </group>
    </xsl:for-each>
  </xsl:variable>
  <xsl:variable name="groups" select="exsl:node-set($groupsTree)/group"/>
  <xsl:variable name="entities" select="count(/q:query/q:entity)"/>

  <xsl:template match="@*|node()">
    <xsl:copy>
      <xsl:apply-templates select="@*|node()"/>
    </xsl:copy>
  </xsl:template>

  <xsl:template match="q:query[@union = 'true' and q:entity/q:value/@join]">
    <xsl:message terminate="yes">A union takes no join (join <xsl:value-of select="q:entity/q:value/@join"/>)</xsl:message>
  </xsl:template>

  <xsl:template match="q:value[@join]">
    <xsl:variable name="join" select="@join"/>
    <xsl:variable name="group" select="$groups[@join = $join]"/>
    <xsl:copy>
      <xsl:apply-templates select="@*"/>
      <xsl:choose>
        <xsl:when test="count(key('join', @join)) = 1"/>
        <xsl:when test="$group/@via">
          <xsl:attribute name="_via"><xsl:value-of select="$group/@via"/></xsl:attribute>
          <xsl:attribute name="_parent">
            <xsl:for-each select="$group">
              <xsl:value-of select="concat($entities + count(preceding-sibling::group[@via]) + 1, '.1')"/>
            </xsl:for-each>
          </xsl:attribute>
        </xsl:when>
        <xsl:when test="$group/@parent != @_id">
          <xsl:attribute name="_parent"><xsl:value-of select="$group/@parent"/></xsl:attribute>
        </xsl:when>
      </xsl:choose>
      <xsl:apply-templates select="node()"/>
    </xsl:copy>
  </xsl:template>

</xsl:stylesheet>
