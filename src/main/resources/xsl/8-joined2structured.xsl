<?xml version="1.0" encoding="UTF-8"?>
<!--
  Step 8, joined to structured: the query as the pieces of its SQL (their shape is told at the top
  of 9-structured2sql.xsl). Entities come parent first; the joining columns, the time of the
  measure tables and date values and the entity constraints are written below the tables of
  their entity; a dropped entity has no table, the column of the keeper of its join stands in for
  its Id. With union, each entity is a select of its own. The global values are on the whole: an
  output when printed, an order, and their constraint a condition on the outer query.
-->
<xsl:stylesheet version="1.0"
                xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:q="http://www.seltatix.fr/symod"
                xmlns:exsl="http://exslt.org/common"
                xmlns="http://www.seltatix.fr/symod"
                exclude-result-prefixes="exsl q">

  <xsl:key name="id" match="q:value" use="@_id"/>

  <xsl:variable name="letters" select="'abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_'"/>
  <xsl:variable name="time" select="/q:query/q:parsedTime"/>
  <xsl:variable name="timeName">
    <xsl:value-of select="$time/@name"/>
    <xsl:if test="not($time/@name)">TS_REF</xsl:if>
  </xsl:variable>
  <xsl:variable name="selected" select="/q:query/q:entity[@_A = 'true' or @_M = 'true' or @_dropped]"/>
  <!-- the entities whose values are output: those of the first select with union -->
  <xsl:variable name="printed" select="$selected[not(/q:query/@union = 'true') or position() = 1]"/>
  <!-- whether their select has a time column -->
  <xsl:variable name="timed" select="$time and ($printed[not(@_dropped)][@_M = 'true']/q:value[@_table = 'M'][not(@joinTime = 'false')]
                                     or $printed[not(@_dropped)]/q:value[@_isDate = 'true'][not(@joinTime = 'false')])"/>

  <xsl:template match="/q:query">
    <xsl:variable name="outputs">
      <xsl:for-each select="$time[$timed]/q:print | $printed/q:value/q:print | q:global_value/q:print">
        <xsl:sort select="@position" data-type="number"/>
        <xsl:sort select="boolean(../self::q:global_value)"/>
        <xsl:sort select="../../@_n" data-type="number"/>
        <xsl:sort select="substring-after(../@_id, '.')" data-type="number"/>
        <xsl:apply-templates select=".." mode="output"/>
      </xsl:for-each>
    </xsl:variable>
    <xsl:if test="not(exsl:node-set($outputs)/q:output)">
      <xsl:message terminate="yes">Nothing is printed: give a value or the time a print</xsl:message>
    </xsl:if>
    <structured oldSince="{$time/@since}" until="{$time/@until}" resolution="{$time/@resolution}" plot="{$time/@plot}"
                singlePlot="{$time/@singlePlot = 'true'}" cached="{@_parsedCached}" distinct="{@distinct}" limit="{@_limit}">
      <xsl:choose>
        <xsl:when test="@union = 'true'">
          <xsl:for-each select="$selected">
            <xsl:call-template name="select">
              <xsl:with-param name="entities" select="."/>
            </xsl:call-template>
          </xsl:for-each>
        </xsl:when>
        <xsl:otherwise>
          <xsl:call-template name="select">
            <xsl:with-param name="entities" select="$selected"/>
          </xsl:call-template>
        </xsl:otherwise>
      </xsl:choose>
      <xsl:copy-of select="$outputs"/>
      <xsl:for-each select="q:global_value[q:constraint]">
        <where><xsl:value-of select="concat('(', @formula, ') ', q:constraint)"/></where>
      </xsl:for-each>
      <xsl:for-each select="$time[$timed][@order] | $printed/q:value[@order] | q:global_value[@order]">
        <xsl:sort select="@order" data-type="number"/>
        <xsl:sort select="boolean(self::q:global_value)"/>
        <xsl:sort select="../@_n" data-type="number"/>
        <xsl:sort select="substring-after(@_id, '.')" data-type="number"/>
        <order descending="{@descending = 'true'}">
          <xsl:attribute name="expr">
            <xsl:choose>
              <xsl:when test="self::q:parsedTime">
                <xsl:value-of select="concat('&quot;', $timeName, '&quot;')"/>
              </xsl:when>
              <xsl:when test="self::q:global_value[q:print][q:print/@as or @name]">
                <xsl:value-of select="concat('&quot;', q:print/@as | @name[not(../q:print/@as)], '&quot;')"/>
              </xsl:when>
              <xsl:when test="self::q:global_value">
                <xsl:value-of select="@formula"/>
              </xsl:when>
              <xsl:when test="q:print/q:parsedFormat[not(@function)]/q:argument[2]">
                <xsl:value-of select="concat('&quot;', @_label, '_1&quot;')"/>
              </xsl:when>
              <xsl:when test="q:print">
                <xsl:value-of select="concat('&quot;', @_label, '&quot;')"/>
              </xsl:when>
              <xsl:otherwise>
                <xsl:value-of select="concat('&quot;', @_name, '&quot;')"/>
              </xsl:otherwise>
            </xsl:choose>
          </xsl:attribute>
        </order>
      </xsl:for-each>
    </structured>
  </xsl:template>

  <!-- The select of the given entities (parent first). -->
  <xsl:template name="select">
    <xsl:param name="entities"/>
    <xsl:variable name="kept" select="$entities[not(@_dropped)]"/>
    <!-- measure tables connected in time: those with a value not saying joinTime="false" -->
    <xsl:variable name="connected" select="$kept[@_M = 'true'][q:value[@_table = 'M'][not(@joinTime = 'false')]]"/>
    <xsl:variable name="dates" select="$kept/q:value[@_isDate = 'true'][not(@joinTime = 'false')]"/>
    <select>
      <xsl:for-each select="$kept">
        <xsl:if test="@_A = 'true'">
          <table name="A_{@TYPE}" alias="A_{@_n}"/>
        </xsl:if>
        <xsl:if test="@_M = 'true'">
          <table name="M_{@TYPE}" alias="M_{@_n}"/>
        </xsl:if>
      </xsl:for-each>

      <xsl:if test="$time and ($connected or $dates) and ($time/q:print or $time/@order or $time/@resolution)">
        <time name="{$timeName}">
          <xsl:attribute name="column">
            <xsl:choose>
              <xsl:when test="$connected">
                <xsl:value-of select="concat('&quot;M_', $connected[1]/@_n, '&quot;.&quot;TIMESTAMP&quot;')"/>
              </xsl:when>
              <xsl:otherwise>
                <xsl:apply-templates select="$dates[1]" mode="column"/>
              </xsl:otherwise>
            </xsl:choose>
          </xsl:attribute>
        </time>
      </xsl:if>
      <xsl:apply-templates select="$entities/q:value[q:parsedFormula or @order or @pivot = 'true']" mode="item"/>

      <xsl:for-each select="$entities">
        <xsl:variable name="n" select="@_n"/>
        <xsl:if test="not(@_dropped) and @_A = 'true' and @_M = 'true'">
          <where>"M_<xsl:value-of select="$n"/>"."Id" = "A_<xsl:value-of select="$n"/>"."Id"</where>
        </xsl:if>
        <xsl:for-each select="q:value[@_parent]">
          <where>
            <xsl:apply-templates select="." mode="column"/>
            <xsl:text> = </xsl:text>
            <xsl:apply-templates select="key('id', @_parent)" mode="column"/>
          </where>
        </xsl:for-each>
        <xsl:if test="not(@_dropped) and @_M = 'true'">
          <xsl:variable name="timestamp" select="concat('&quot;M_', $n, '&quot;.&quot;TIMESTAMP&quot;')"/>
          <xsl:if test="count(. | $connected[1]) = 2 and count(. | $connected) = count($connected)">
            <timeJoin column="{$timestamp}" reference="&quot;M_{$connected[1]/@_n}&quot;.&quot;TIMESTAMP&quot;"/>
          </xsl:if>
          <xsl:call-template name="range">
            <xsl:with-param name="column" select="$timestamp"/>
            <xsl:with-param name="period" select="q:value[@_table = 'M'][@_parsedSince][1]"/>
          </xsl:call-template>
        </xsl:if>
        <xsl:for-each select="q:value[@_isDate = 'true'][@_parsedSince or not(@joinTime = 'false')]">
          <xsl:call-template name="range">
            <xsl:with-param name="column">
              <xsl:apply-templates select="." mode="column"/>
            </xsl:with-param>
            <xsl:with-param name="period" select="self::*[@_parsedSince]"/>
          </xsl:call-template>
        </xsl:for-each>
        <xsl:if test="@constraint">
          <where>
            <xsl:text>(</xsl:text>
            <xsl:call-template name="replace">
              <xsl:with-param name="text" select="@constraint"/>
              <xsl:with-param name="pattern" select="'###'"/>
              <xsl:with-param name="by" select="$n"/>
              <xsl:with-param name="word" select="false()"/>
            </xsl:call-template>
            <xsl:text>)</xsl:text>
          </where>
        </xsl:if>
        <xsl:for-each select="q:value">
          <xsl:variable name="column">
            <xsl:apply-templates select="." mode="column"/>
          </xsl:variable>
          <xsl:for-each select="q:parsedConstraint/q:comparison[not(@aggregate)]">
            <where>
              <xsl:apply-templates select=".">
                <xsl:with-param name="column" select="$column"/>
              </xsl:apply-templates>
            </where>
          </xsl:for-each>
          <xsl:if test="@null = 'forbidden'">
            <where><xsl:value-of select="$column"/> IS NOT NULL</where>
          </xsl:if>
        </xsl:for-each>
      </xsl:for-each>

      <xsl:for-each select="$entities/q:value">
        <xsl:variable name="column">
          <xsl:apply-templates select="." mode="column"/>
        </xsl:variable>
        <xsl:for-each select="q:parsedConstraint/q:comparison[@aggregate]">
          <having>
            <xsl:apply-templates select=".">
              <xsl:with-param name="column" select="concat(@aggregate, '(', $column, ')')"/>
            </xsl:apply-templates>
          </having>
        </xsl:for-each>
      </xsl:for-each>
    </select>
  </xsl:template>

  <!-- The time range of a column: the period of the given value, else the one of the query. -->
  <xsl:template name="range">
    <xsl:param name="column"/>
    <xsl:param name="period"/>
    <xsl:choose>
      <xsl:when test="$period">
        <range column="{$column}" since="{$period/@_parsedSince}" until="{$period/@_parsedUntil}"/>
      </xsl:when>
      <xsl:when test="$time">
        <range column="{$column}"/>
      </xsl:when>
    </xsl:choose>
  </xsl:template>

  <!-- The column of a value. -->
  <xsl:template match="q:value" mode="column">
    <xsl:choose>
      <xsl:when test="@_standIn">
        <xsl:apply-templates select="key('id', @_standIn)" mode="column"/>
      </xsl:when>
      <xsl:otherwise>
        <xsl:value-of select="concat('&quot;', @_table, '_', ../@_n, '&quot;.&quot;', @TYPE, '&quot;')"/>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <!-- A value in the inner query: its formula on its column, named. -->
  <xsl:template match="q:value" mode="item">
    <item name="{@_name}">
      <xsl:attribute name="expr">
        <xsl:variable name="column">
          <xsl:apply-templates select="." mode="column"/>
        </xsl:variable>
        <xsl:choose>
          <xsl:when test="q:parsedFormula">
            <xsl:call-template name="replace">
              <xsl:with-param name="text" select="q:parsedFormula/@formula"/>
              <xsl:with-param name="by" select="$column"/>
            </xsl:call-template>
          </xsl:when>
          <xsl:otherwise>
            <xsl:value-of select="$column"/>
          </xsl:otherwise>
        </xsl:choose>
      </xsl:attribute>
      <xsl:if test="q:parsedFormula/@aggregate = 'true'">
        <xsl:attribute name="aggregate">true</xsl:attribute>
      </xsl:if>
    </item>
  </xsl:template>

  <!-- A comparison on a column. -->
  <xsl:template match="q:comparison">
    <xsl:param name="column"/>
    <xsl:variable name="operand">
      <xsl:value-of select="q:constant"/>
      <xsl:if test="q:variable">
        <xsl:variable name="value" select="/q:query/q:entity/q:value[@name = current()/q:variable]"/>
        <xsl:if test="not($value)">
          <xsl:message terminate="yes">Unknown variable: <xsl:value-of select="q:variable"/></xsl:message>
        </xsl:if>
        <xsl:apply-templates select="$value[1]" mode="column"/>
      </xsl:if>
    </xsl:variable>
    <xsl:value-of select="$column"/>
    <xsl:choose>
      <xsl:when test="@operator = 'equals'"> = </xsl:when>
      <xsl:when test="@operator = 'differs'"> != </xsl:when>
      <xsl:when test="@operator = 'greaterThan'"> &gt; </xsl:when>
      <xsl:when test="@operator = 'greaterOrEquals'"> &gt;= </xsl:when>
      <xsl:when test="@operator = 'lowerThan'"> &lt; </xsl:when>
      <xsl:when test="@operator = 'lowerOrEquals'"> &lt;= </xsl:when>
      <xsl:when test="@operator = 'like'"> LIKE </xsl:when>
      <xsl:when test="@operator = 'notLike'"> NOT LIKE </xsl:when>
      <xsl:when test="@operator = 'in'"> IN (</xsl:when>
      <xsl:when test="@operator = 'notIn'"> NOT IN (</xsl:when>
      <xsl:when test="@operator = 'between'"> BETWEEN <xsl:value-of select="@lowerBound"/> AND </xsl:when>
      <xsl:when test="@operator = 'notBetween'"> NOT BETWEEN <xsl:value-of select="@lowerBound"/> AND </xsl:when>
    </xsl:choose>
    <xsl:value-of select="$operand"/>
    <xsl:if test="@operator = 'in' or @operator = 'notIn'">)</xsl:if>
  </xsl:template>

  <!-- The output columns of the time or of a printed value: its format on its inner name, a
       function of the arguments of the format, one argument, or one column per argument. -->
  <xsl:template match="q:parsedTime | q:value" mode="output">
    <xsl:variable name="label">
      <xsl:value-of select="self::q:value/@_label"/>
      <xsl:if test="self::q:parsedTime"><xsl:value-of select="$timeName"/></xsl:if>
    </xsl:variable>
    <xsl:variable name="name">
      <xsl:value-of select="self::q:value/@_name"/>
      <xsl:if test="self::q:parsedTime"><xsl:value-of select="$timeName"/></xsl:if>
    </xsl:variable>
    <xsl:variable name="self" select="concat('&quot;', $name, '&quot;')"/>
    <xsl:variable name="format" select="q:print[@format or parent::q:value]/q:parsedFormat"/>
    <xsl:choose>
      <xsl:when test="$format/@function">
        <output label="{$label}">
          <xsl:apply-templates select="." mode="flags"/>
          <xsl:attribute name="expr">
            <xsl:value-of select="concat($format/@function, '(')"/>
            <xsl:for-each select="$format/q:argument">
              <xsl:if test="position() &gt; 1">,</xsl:if>
              <xsl:call-template name="replace">
                <xsl:with-param name="text" select="."/>
                <xsl:with-param name="by" select="$self"/>
              </xsl:call-template>
            </xsl:for-each>
            <xsl:text>)</xsl:text>
          </xsl:attribute>
        </output>
      </xsl:when>
      <xsl:when test="$format/q:argument[2]">
        <xsl:variable name="owner" select="."/>
        <xsl:for-each select="$format/q:argument">
          <output label="{concat($label, '_', position())}">
            <xsl:apply-templates select="$owner" mode="flags"/>
            <xsl:attribute name="expr">
              <xsl:call-template name="replace">
                <xsl:with-param name="text" select="."/>
                <xsl:with-param name="by" select="$self"/>
              </xsl:call-template>
            </xsl:attribute>
          </output>
        </xsl:for-each>
      </xsl:when>
      <xsl:otherwise>
        <xsl:variable name="argument">
          <xsl:value-of select="$format/q:argument"/>
          <xsl:if test="not($format)">self</xsl:if>
        </xsl:variable>
        <output label="{$label}">
          <xsl:apply-templates select="." mode="flags"/>
          <xsl:attribute name="expr">
            <xsl:call-template name="replace">
              <xsl:with-param name="text" select="$argument"/>
              <xsl:with-param name="by" select="$self"/>
            </xsl:call-template>
          </xsl:attribute>
        </output>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <!-- A printed global value: its formula, labelled print/@as, else its name. -->
  <xsl:template match="q:global_value" mode="output">
    <output label="{q:print/@as | @name[not(../q:print/@as)]}" expr="{@formula}"/>
  </xsl:template>

  <!-- What the later steps need to know of an output column. -->
  <xsl:template match="q:value" mode="flags">
    <xsl:if test="q:parsedFormula/@aggregate = 'true'">
      <xsl:attribute name="aggregate">true</xsl:attribute>
    </xsl:if>
    <xsl:if test="@pivot = 'true'">
      <xsl:attribute name="pivot">true</xsl:attribute>
    </xsl:if>
  </xsl:template>

  <xsl:template match="q:parsedTime" mode="flags"/>

  <!-- $text with each $pattern replaced by $by; with $word, only where the pattern is not part of
       a longer name. -->
  <xsl:template name="replace">
    <xsl:param name="text"/>
    <xsl:param name="pattern" select="'self'"/>
    <xsl:param name="by"/>
    <xsl:param name="word" select="true()"/>
    <xsl:param name="previous" select="''"/>
    <xsl:choose>
      <xsl:when test="contains($text, $pattern)">
        <xsl:variable name="head" select="concat($previous, substring-before($text, $pattern))"/>
        <xsl:variable name="tail" select="substring-after($text, $pattern)"/>
        <xsl:variable name="before" select="substring($head, string-length($head))"/>
        <xsl:variable name="after" select="substring($tail, 1, 1)"/>
        <xsl:value-of select="substring-before($text, $pattern)"/>
        <xsl:choose>
          <xsl:when test="$word and ($before != '' and contains($letters, $before) or $after != '' and contains($letters, $after))">
            <xsl:value-of select="$pattern"/>
          </xsl:when>
          <xsl:otherwise>
            <xsl:value-of select="$by"/>
          </xsl:otherwise>
        </xsl:choose>
        <xsl:call-template name="replace">
          <xsl:with-param name="text" select="$tail"/>
          <xsl:with-param name="pattern" select="$pattern"/>
          <xsl:with-param name="by" select="$by"/>
          <xsl:with-param name="word" select="$word"/>
          <xsl:with-param name="previous" select="substring($pattern, string-length($pattern))"/>
        </xsl:call-template>
      </xsl:when>
      <xsl:otherwise>
        <xsl:value-of select="$text"/>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>

</xsl:stylesheet>
