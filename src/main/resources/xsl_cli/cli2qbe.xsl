<?xml version="1.0" encoding="UTF-8"?>
<!--
  The command line (the cli document of CLIParser) as a QBE: an entity per listed name, in order;
  each print (Value or Entity.Value) a printed value of the first listed entity that has it; each
  constraint a value constraint; entities joined where a value is a foreign key to another's Id
  ("join_<Type>", as EntitiesRelationship.addEntity names them); since/until the time.
-->
<xsl:stylesheet version="1.0"
    xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:exsl="http://exslt.org/common"
    xmlns:c="http://www.seltatix.fr/symod/cli"
    xmlns:s="http://www.seltatix.fr/symod/schema"
    exclude-result-prefixes="exsl c s">

  <xsl:output method="xml" encoding="UTF-8"/>

  <xsl:variable name="schema" select="document('entities.xml')/s:entities"/>
  <xsl:variable name="entities" select="/c:cli/c:entities/c:entity"/>

  <!-- Each print and constraint, with the position of the listed entity it applies to. -->
  <xsl:variable name="refs-tree">
    <xsl:for-each select="/c:cli/c:prints/c:print">
      <ref kind="print" pos="{position()}">
        <xsl:call-template name="entity-of"/>
      </ref>
    </xsl:for-each>
    <xsl:for-each select="/c:cli/c:constraints/c:constraint">
      <ref kind="constraint" operator="{@operator}">
        <xsl:call-template name="entity-of"/>
        <xsl:copy-of select="c:value"/>
      </ref>
    </xsl:for-each>
  </xsl:variable>
  <xsl:variable name="refs" select="exsl:node-set($refs-tree)/ref"/>

  <!-- Attributes "value" and "entity" (the position of the first listed entity having that value)
       of the name @name ("Value" or "Entity.Value"). -->
  <xsl:template name="entity-of">
    <xsl:variable name="type" select="substring-before(@name, '.')"/>
    <xsl:variable name="value">
      <xsl:choose>
        <xsl:when test="$type != ''"><xsl:value-of select="substring-after(@name, '.')"/></xsl:when>
        <xsl:otherwise><xsl:value-of select="@name"/></xsl:otherwise>
      </xsl:choose>
    </xsl:variable>
    <xsl:variable name="found">
      <xsl:for-each select="$entities">
        <xsl:variable name="config" select="$schema/s:entity[@id = current()/@name]"/>
        <xsl:if test="($type = '' or $type = @name) and
                      ($value = 'Id' or $config/*/s:value[@id = $value])">
          <xsl:value-of select="concat(position(), ' ')"/>
        </xsl:if>
      </xsl:for-each>
    </xsl:variable>
    <xsl:if test="$found = ''">
      <xsl:message terminate="yes">Unknown value: <xsl:value-of select="@name"/></xsl:message>
    </xsl:if>
    <xsl:attribute name="value"><xsl:value-of select="$value"/></xsl:attribute>
    <xsl:attribute name="entity"><xsl:value-of select="substring-before($found, ' ')"/></xsl:attribute>
  </xsl:template>

  <xsl:template match="/">
    <xsl:for-each select="$entities[not($schema/s:entity/@id = @name)]">
      <xsl:message terminate="yes">Unknown entity: <xsl:value-of select="@name"/></xsl:message>
    </xsl:for-each>
    <query xmlns="http://www.seltatix.fr/symod">
      <time>
        <since duration="{c:cli/@since}"/>
        <until duration="{c:cli/@until}"/>
      </time>
      <xsl:for-each select="$entities">
        <xsl:variable name="n" select="position()"/>
        <xsl:variable name="type" select="@name"/>
        <xsl:variable name="config" select="$schema/s:entity[@id = $type]"/>
        <entity TYPE="{$type}">
          <!-- Id is joined when a listed entity holds a foreign key to this type -->
          <xsl:call-template name="value">
            <xsl:with-param name="n" select="$n"/>
            <xsl:with-param name="id" select="'Id'"/>
            <xsl:with-param name="join">
              <xsl:if test="$schema/s:entity[@id = $entities/@name]/*/s:value[@foreignEntity = $type]">
                <xsl:value-of select="concat('join_', $type)"/>
              </xsl:if>
            </xsl:with-param>
          </xsl:call-template>
          <xsl:for-each select="$config/*/s:value">
            <xsl:call-template name="value">
              <xsl:with-param name="n" select="$n"/>
              <xsl:with-param name="id" select="@id"/>
              <xsl:with-param name="field" select="@field"/>
              <xsl:with-param name="join">
                <xsl:if test="@foreignEntity = $entities/@name">
                  <xsl:value-of select="concat('join_', @foreignEntity)"/>
                </xsl:if>
              </xsl:with-param>
            </xsl:call-template>
          </xsl:for-each>
        </entity>
      </xsl:for-each>
    </query>
  </xsl:template>

  <!-- The value $id of the entity at position $n, when it is printed, constrained or joined. -->
  <xsl:template name="value">
    <xsl:param name="n"/>
    <xsl:param name="id"/>
    <xsl:param name="field"/>
    <xsl:param name="join"/>
    <xsl:variable name="mine" select="$refs[@entity = $n and @value = $id]"/>
    <xsl:if test="$mine or $join != ''">
      <value xmlns="http://www.seltatix.fr/symod" TYPE="{$id}">
        <xsl:if test="$mine[@kind = 'constraint']">
          <xsl:attribute name="constraint">
            <xsl:for-each select="$mine[@kind = 'constraint']">
              <xsl:if test="position() > 1"> AND </xsl:if>
              <xsl:call-template name="comparison">
                <xsl:with-param name="field" select="$field"/>
              </xsl:call-template>
            </xsl:for-each>
          </xsl:attribute>
        </xsl:if>
        <xsl:if test="$join != ''">
          <xsl:attribute name="join"><xsl:value-of select="$join"/></xsl:attribute>
        </xsl:if>
        <xsl:if test="$mine[@kind = 'print']">
          <print position="{$mine[@kind = 'print']/@pos}"/>
        </xsl:if>
      </value>
    </xsl:if>
  </xsl:template>

  <!-- A constraint ref in the constraint syntax: "= 'a'", "> 5", "LIKE 'a%'", "IN ('a', 'b')". -->
  <xsl:template name="comparison">
    <xsl:param name="field"/>
    <xsl:choose>
      <xsl:when test="@operator = 'equals'">= </xsl:when>
      <xsl:when test="@operator = 'differs'">!= </xsl:when>
      <xsl:when test="@operator = 'greaterThan'">> </xsl:when>
      <xsl:when test="@operator = 'greaterOrEquals'">>= </xsl:when>
      <xsl:when test="@operator = 'lowerThan'">&lt; </xsl:when>
      <xsl:when test="@operator = 'lowerOrEquals'">&lt;= </xsl:when>
      <xsl:when test="@operator = 'like'">LIKE </xsl:when>
      <xsl:when test="@operator = 'in'">IN (</xsl:when>
    </xsl:choose>
    <xsl:for-each select="c:value">
      <xsl:if test="position() > 1">, </xsl:if>
      <xsl:choose>
        <xsl:when test="$field = 'VALUE_INT' or $field = 'VALUE_DOUBLE'">
          <xsl:value-of select="."/>
        </xsl:when>
        <xsl:otherwise>
          <xsl:text>'</xsl:text>
          <xsl:call-template name="quote">
            <xsl:with-param name="text" select="."/>
          </xsl:call-template>
          <xsl:text>'</xsl:text>
        </xsl:otherwise>
      </xsl:choose>
    </xsl:for-each>
    <xsl:if test="@operator = 'in'">)</xsl:if>
  </xsl:template>

  <!-- The text with its quotes doubled. -->
  <xsl:template name="quote">
    <xsl:param name="text"/>
    <xsl:choose>
      <xsl:when test="contains($text, &quot;'&quot;)">
        <xsl:value-of select="concat(substring-before($text, &quot;'&quot;), &quot;''&quot;)"/>
        <xsl:call-template name="quote">
          <xsl:with-param name="text" select="substring-after($text, &quot;'&quot;)"/>
        </xsl:call-template>
      </xsl:when>
      <xsl:otherwise>
        <xsl:value-of select="$text"/>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>

</xsl:stylesheet>
