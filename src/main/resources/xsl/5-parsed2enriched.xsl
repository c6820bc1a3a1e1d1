<?xml version="1.0" encoding="UTF-8"?>
<!--
  Step 5, parsed to enriched: the defaults of the query are written out and each entity and value
  is enriched from the schema (entities.xml).
  - query: distinct, union, optimize (default true) and _limit (the smallest limit > 0, else 0);
  - print: position (default 99);
  - entity: _n (its position), _A / _M (its A / M table is used);
  - value (only the values taking part are kept): _id (entity.value positions), _table (A or M),
    _shortTYPE, _isDate, _foreign (the entity its value is the Id of), _name (its name in the
    inner query) and _label (its output label, when printed);
  - entity_value: becomes a value of TYPE Id named by its name (its formula applies to the Id).
  An unknown entity or value type stops the translation.
-->
<xsl:stylesheet version="1.0"
                xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:q="http://www.seltatix.fr/symod"
                xmlns:s="http://www.seltatix.fr/symod/schema"
                exclude-result-prefixes="s">

  <xsl:variable name="schema" select="document('entities.xml')/s:entities"/>

  <xsl:template match="@*|node()">
    <xsl:copy>
      <xsl:apply-templates select="@*|node()"/>
    </xsl:copy>
  </xsl:template>

  <xsl:template match="q:query">
    <xsl:copy>
      <xsl:apply-templates select="@*"/>
      <xsl:attribute name="distinct"><xsl:value-of select="@distinct = 'true'"/></xsl:attribute>
      <xsl:attribute name="union"><xsl:value-of select="@union = 'true'"/></xsl:attribute>
      <xsl:attribute name="optimize"><xsl:value-of select="not(@optimize = 'false')"/></xsl:attribute>
      <xsl:attribute name="_limit">
        <xsl:for-each select="q:entity/q:value[@limit &gt; 0]">
          <xsl:sort select="@limit" data-type="number"/>
          <xsl:if test="position() = 1"><xsl:value-of select="@limit"/></xsl:if>
        </xsl:for-each>
        <xsl:if test="not(q:entity/q:value[@limit &gt; 0])">0</xsl:if>
      </xsl:attribute>
      <xsl:apply-templates select="node()"/>
    </xsl:copy>
  </xsl:template>

  <xsl:template match="q:print">
    <xsl:copy>
      <xsl:apply-templates select="@*"/>
      <xsl:if test="not(@position)">
        <xsl:attribute name="position">99</xsl:attribute>
      </xsl:if>
      <xsl:apply-templates select="node()"/>
    </xsl:copy>
  </xsl:template>

  <xsl:template match="q:entity">
    <xsl:variable name="type" select="$schema/s:entity[@id = current()/@TYPE]"/>
    <xsl:if test="not($type)">
      <xsl:message terminate="yes">Unknown entity type: <xsl:value-of select="@TYPE"/></xsl:message>
    </xsl:if>
    <xsl:for-each select="q:value[@TYPE != 'Id' and not($type/*/s:value/@id = @TYPE)]">
      <xsl:message terminate="yes">Unknown value type: <xsl:value-of select="concat(../@TYPE, '.', @TYPE)"/></xsl:message>
    </xsl:for-each>

    <!-- the values taking part (and those named as the variable of a constraint) -->
    <xsl:variable name="values" select="q:value[q:print or q:parsedConstraint or q:parsedFormula or @join or @order
                                                or @pivot = 'true' or @limit &gt; 0 or @null
                                                or @name = /q:query/q:entity/q:value/q:parsedConstraint/q:comparison/q:variable]"/>
    <xsl:variable name="usesA" select="boolean($values[@TYPE = $type/s:A/s:value/@id] or contains(@constraint, '&quot;A_###&quot;'))"/>
    <xsl:variable name="usesM" select="boolean($values[@TYPE = $type/s:M/s:value/@id] or contains(@constraint, '&quot;M_###&quot;'))"/>
    <!-- the Id comes from the A table when it is used, else from the M table -->
    <xsl:variable name="idTable">
      <xsl:choose>
        <xsl:when test="$usesA or (not($usesM) and $type/s:A)">A</xsl:when>
        <xsl:otherwise>M</xsl:otherwise>
      </xsl:choose>
    </xsl:variable>
    <xsl:variable name="n" select="count(preceding-sibling::q:entity) + 1"/>

    <xsl:copy>
      <xsl:apply-templates select="@*"/>
      <xsl:attribute name="_n"><xsl:value-of select="$n"/></xsl:attribute>
      <xsl:attribute name="_A"><xsl:value-of select="$usesA or (($values[@TYPE = 'Id'] or q:entity_value) and $idTable = 'A')"/></xsl:attribute>
      <xsl:attribute name="_M"><xsl:value-of select="$usesM or (($values[@TYPE = 'Id'] or q:entity_value) and $idTable = 'M')"/></xsl:attribute>
      <xsl:for-each select="$values">
        <xsl:variable name="schemaValue" select="$type/*/s:value[@id = current()/@TYPE]"/>
        <xsl:variable name="shortTYPE">
          <xsl:value-of select="$schemaValue/@shortid"/>
          <xsl:if test="@TYPE = 'Id'">Id</xsl:if>
        </xsl:variable>
        <xsl:copy>
          <xsl:apply-templates select="@*"/>
          <xsl:attribute name="_id"><xsl:value-of select="concat($n, '.', count(preceding-sibling::q:value) + 1)"/></xsl:attribute>
          <xsl:choose>
            <xsl:when test="@TYPE = 'Id'">
              <xsl:attribute name="_table"><xsl:value-of select="$idTable"/></xsl:attribute>
              <xsl:attribute name="_foreign"><xsl:value-of select="../@TYPE"/></xsl:attribute>
            </xsl:when>
            <xsl:otherwise>
              <xsl:attribute name="_table"><xsl:value-of select="local-name($schemaValue/..)"/></xsl:attribute>
              <xsl:if test="$schemaValue/@foreignEntity">
                <xsl:attribute name="_foreign"><xsl:value-of select="$schemaValue/@foreignEntity"/></xsl:attribute>
              </xsl:if>
            </xsl:otherwise>
          </xsl:choose>
          <xsl:attribute name="_shortTYPE"><xsl:value-of select="$shortTYPE"/></xsl:attribute>
          <xsl:attribute name="_isDate"><xsl:value-of select="$schemaValue/@field = 'VALUE_DATE'"/></xsl:attribute>
          <xsl:attribute name="_name">
            <xsl:choose>
              <xsl:when test="@name"><xsl:value-of select="@name"/></xsl:when>
              <xsl:otherwise>
                <xsl:value-of select="concat('qbe_', ../@TYPE, '_', $shortTYPE, '_', format-number($n, '00'))"/>
              </xsl:otherwise>
            </xsl:choose>
          </xsl:attribute>
          <xsl:if test="q:print">
            <xsl:attribute name="_label">
              <xsl:choose>
                <xsl:when test="q:print/@as"><xsl:value-of select="q:print/@as"/></xsl:when>
                <xsl:when test="@name"><xsl:value-of select="@name"/></xsl:when>
                <xsl:otherwise><xsl:value-of select="@TYPE"/></xsl:otherwise>
              </xsl:choose>
            </xsl:attribute>
          </xsl:if>
          <xsl:apply-templates select="node()"/>
        </xsl:copy>
      </xsl:for-each>
      <xsl:apply-templates select="q:entity_value" mode="value">
        <xsl:with-param name="n" select="$n"/>
        <xsl:with-param name="idTable" select="$idTable"/>
      </xsl:apply-templates>
    </xsl:copy>
  </xsl:template>

  <!-- An entity value as a value of the Id of its entity. -->
  <xsl:template match="q:entity_value" mode="value">
    <xsl:param name="n"/>
    <xsl:param name="idTable"/>
    <xsl:element name="value" namespace="http://www.seltatix.fr/symod">
      <xsl:attribute name="TYPE">Id</xsl:attribute>
      <xsl:apply-templates select="@*"/>
      <xsl:attribute name="_id"><xsl:value-of select="concat($n, '.', count(preceding-sibling::*) + 1)"/></xsl:attribute>
      <xsl:attribute name="_table"><xsl:value-of select="$idTable"/></xsl:attribute>
      <xsl:attribute name="_shortTYPE">Id</xsl:attribute>
      <xsl:attribute name="_isDate">false</xsl:attribute>
      <xsl:attribute name="_name"><xsl:value-of select="@name"/></xsl:attribute>
      <xsl:if test="q:print">
        <xsl:attribute name="_label">
          <xsl:value-of select="q:print/@as"/>
          <xsl:if test="not(q:print/@as)"><xsl:value-of select="@name"/></xsl:if>
        </xsl:attribute>
      </xsl:if>
      <xsl:apply-templates select="node()"/>
    </xsl:element>
  </xsl:template>

</xsl:stylesheet>
