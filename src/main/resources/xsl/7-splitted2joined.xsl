<?xml version="1.0" encoding="UTF-8"?>
<!--
  Step 7, splitted to joined: the entities come parent first (by _depth, then position), and the
  members of each join are grouped on one member standing for the join, its keeper: the parent,
  unless optimize leaves the parent's table out, then its first member keeping its table.
  With optimize, an entity whose only value is a joined Id (an intermediate entity, an entity
  only there to join) is _dropped, unless it is the keeper; its Id gets _standIn, the _id of
  the keeper, whose column stands in for it. The other members get _parent, the keeper's _id.
-->
<xsl:stylesheet version="1.0"
                xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:q="http://www.seltatix.fr/symod">

  <xsl:key name="join" match="q:value[@join]" use="@join"/>

  <!-- the Ids whose table optimize may leave out -->
  <xsl:variable name="droppable" select="/q:query[@optimize = 'true']/q:entity[count(q:value) = 1 and not(@constraint)]
                                         /q:value[@TYPE = 'Id'][count(key('join', @join)) &gt; 1]"/>

  <xsl:template match="@*|node()">
    <xsl:copy>
      <xsl:apply-templates select="@*|node()"/>
    </xsl:copy>
  </xsl:template>

  <xsl:template match="q:query">
    <xsl:copy>
      <xsl:apply-templates select="@*|node()[not(self::q:entity)]"/>
      <xsl:for-each select="q:entity">
        <xsl:sort select="@_depth" data-type="number"/>
        <xsl:sort select="@_n" data-type="number"/>
        <xsl:apply-templates select="."/>
      </xsl:for-each>
    </xsl:copy>
  </xsl:template>

  <xsl:template match="q:entity">
    <xsl:copy>
      <xsl:apply-templates select="@*"/>
      <xsl:for-each select="q:value[count(. | $droppable) = count($droppable)]">
        <xsl:variable name="keeper">
          <xsl:apply-templates select="." mode="keeper"/>
        </xsl:variable>
        <xsl:if test="$keeper != @_id">
          <xsl:attribute name="_dropped">true</xsl:attribute>
        </xsl:if>
      </xsl:for-each>
      <xsl:apply-templates select="node()"/>
    </xsl:copy>
  </xsl:template>

  <xsl:template match="q:value[@join]">
    <xsl:variable name="keeper">
      <xsl:apply-templates select="." mode="keeper"/>
    </xsl:variable>
    <xsl:copy>
      <xsl:apply-templates select="@*[name() != '_parent']"/>
      <xsl:choose>
        <xsl:when test="$keeper = @_id"/>
        <xsl:when test="count(. | $droppable) = count($droppable)">
          <xsl:attribute name="_standIn"><xsl:value-of select="$keeper"/></xsl:attribute>
        </xsl:when>
        <xsl:otherwise>
          <xsl:attribute name="_parent"><xsl:value-of select="$keeper"/></xsl:attribute>
        </xsl:otherwise>
      </xsl:choose>
      <xsl:apply-templates select="node()"/>
    </xsl:copy>
  </xsl:template>

  <!-- The _id of the keeper of the join of this value. -->
  <xsl:template match="q:value" mode="keeper">
    <xsl:variable name="members" select="key('join', @join)"/>
    <xsl:variable name="parent" select="$members[not(@_parent)]"/>
    <xsl:variable name="kept" select="$members[count(. | $droppable) != count($droppable)]"/>
    <xsl:choose>
      <xsl:when test="count($parent | $droppable) != count($droppable) or not($kept)">
        <xsl:value-of select="$parent/@_id"/>
      </xsl:when>
      <xsl:otherwise>
        <xsl:value-of select="$kept[1]/@_id"/>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>

</xsl:stylesheet>
