<?xml version="1.0" encoding="UTF-8"?>
<!--
  Step 6, enriched to splitted: the intermediate entities named by the directed joins (_via) are
  created after the entities of the query, each with the Id that is the parent of its join; and
  each entity tells the length of the chain of joins leading to it: _depth, 0 for an entity with
  no parent, else one more than the deepest of its parents.
-->
<xsl:stylesheet version="1.0"
                xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:q="http://www.seltatix.fr/symod"
                xmlns:s="http://www.seltatix.fr/symod/schema"
                exclude-result-prefixes="s">

  <xsl:variable name="schema" select="document('entities.xml')/s:entities"/>
  <xsl:variable name="entities" select="/q:query/q:entity"/>

  <xsl:key name="parent" match="q:value[@_via]" use="@_parent"/>

  <xsl:template match="@*|node()">
    <xsl:copy>
      <xsl:apply-templates select="@*|node()"/>
    </xsl:copy>
  </xsl:template>

  <xsl:template match="q:entity">
    <xsl:copy>
      <xsl:apply-templates select="@*"/>
      <xsl:attribute name="_depth">
        <xsl:call-template name="depth">
          <xsl:with-param name="parents" select="q:value/@_parent"/>
          <xsl:with-param name="guard" select="count($entities)"/>
        </xsl:call-template>
      </xsl:attribute>
      <xsl:apply-templates select="node()"/>
    </xsl:copy>
    <xsl:if test="not(following-sibling::q:entity)">
      <xsl:apply-templates select="$entities/q:value[@_via][generate-id() = generate-id(key('parent', @_parent)[1])]"
                           mode="intermediate"/>
    </xsl:if>
  </xsl:template>

  <!-- The intermediate entity of a join through a type, from its first member. -->
  <xsl:template match="q:value" mode="intermediate">
    <xsl:variable name="n" select="substring-before(@_parent, '.')"/>
    <xsl:variable name="table">
      <xsl:choose>
        <xsl:when test="$schema/s:entity[@id = current()/@_via]/s:A">A</xsl:when>
        <xsl:otherwise>M</xsl:otherwise>
      </xsl:choose>
    </xsl:variable>
    <entity xmlns="http://www.seltatix.fr/symod" TYPE="{@_via}" _n="{$n}" _A="{$table = 'A'}" _M="{$table = 'M'}"
            _intermediate="true" _depth="0">
      <value TYPE="Id" join="{@join}" _id="{@_parent}" _table="{$table}" _shortTYPE="Id" _foreign="{@_via}"
             _isDate="false" _name="{concat('qbe_', @_via, '_Id_', format-number($n, '00'))}"/>
    </entity>
  </xsl:template>

  <!-- The depth of an entity from the _parent of its values: the deepest parent, plus one. -->
  <xsl:template name="depth">
    <xsl:param name="parents"/>
    <xsl:param name="guard"/>
    <xsl:param name="max" select="0"/>
    <xsl:choose>
      <xsl:when test="not($parents) or $guard = 0">
        <xsl:value-of select="$max"/>
      </xsl:when>
      <xsl:otherwise>
        <xsl:variable name="parentDepth">
          <xsl:call-template name="depth">
            <xsl:with-param name="parents" select="$entities[@_n = substring-before($parents[1], '.')]/q:value/@_parent"/>
            <xsl:with-param name="guard" select="$guard - 1"/>
          </xsl:call-template>
        </xsl:variable>
        <xsl:call-template name="depth">
          <xsl:with-param name="parents" select="$parents[position() &gt; 1]"/>
          <xsl:with-param name="guard" select="$guard"/>
          <xsl:with-param name="max">
            <xsl:choose>
              <xsl:when test="$parentDepth + 1 &gt; $max"><xsl:value-of select="$parentDepth + 1"/></xsl:when>
              <xsl:otherwise><xsl:value-of select="$max"/></xsl:otherwise>
            </xsl:choose>
          </xsl:with-param>
        </xsl:call-template>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>

</xsl:stylesheet>
