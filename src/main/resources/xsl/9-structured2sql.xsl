<?xml version="1.0" encoding="UTF-8"?>
<!--
  Step 9, structured to SQL. The structured document (namespace http://www.seltatix.fr/symod):

  structured  oldSince, until: the time range of the query (Oracle date expressions; empty: no
              time); resolution (minutes), plot (0 start, 1 middle, 2 end), singlePlot: the
              grouping in time (resolution empty: none); cached (minutes, empty: not cached);
              distinct; limit (0: none)
    select    one inner query (several: the branches of a union)
      table     name, alias
      time      name, column: the time of the select, output as name (bucketed by resolution)
      item      name, expr, aggregate: a value of the inner query
      where     a condition (SQL)
      range     column, since, until (both empty: the range of the query): since <= column < until
      timeJoin  column, reference: the column at the time of the reference (equal buckets with a
                resolution)
      having    a condition on aggregates (SQL)
    output    label, expr (over the inner names), aggregate, pivot: an output column, in order
    where     a condition (SQL) on the outer query
    order     expr, descending: ORDER BY, in order

  The SQL: SELECT [DISTINCT] outputs FROM (inner queries joined by UNION [ALL]) WHERE conditions
  ORDER BY orders; a select is grouped by its time and non-aggregate items when it has a
  resolution, an aggregate item or a having; with a limit, the whole is wrapped in
  SELECT * FROM (...) WHERE ROWNUM <= limit. With pivot outputs, that is wrapped in
  SELECT '<pivot labels>' "pivot_description", p.* FROM (...) PIVOT XML (MAX("<m>") AS "<m>", ...
  FOR ("<pivot label>", ...) IN (ANY)) p, the <m> being the aggregate outputs (at least one).
-->
<xsl:stylesheet version="1.0"
                xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:q="http://www.seltatix.fr/symod"
                xmlns:exsl="http://exslt.org/common"
                exclude-result-prefixes="exsl q">

  <xsl:output method="text" encoding="UTF-8"/>

  <xsl:variable name="nl" select="'&#10;'"/>
  <xsl:variable name="since" select="/q:structured/@oldSince"/>
  <xsl:variable name="until" select="/q:structured/@until"/>
  <xsl:variable name="resolution" select="/q:structured/@resolution"/>
  <!-- a cached query with a resolution ranges only over its refresh window [until - cached, until),
       unless its cache is reset (reset-cache: the whole period) -->
  <xsl:param name="reset-cache"/>
  <xsl:variable name="window" select="/q:structured[@cached != '' and $resolution != ''][not($reset-cache = 'true')]/@cached"/>

  <!-- With pivot outputs, the query (indented) within its PIVOT XML; the other outputs stay row
       keys. -->
  <xsl:template match="/">
    <xsl:variable name="pivots" select="q:structured/q:output[@pivot = 'true']"/>
    <xsl:variable name="measures" select="q:structured/q:output[@aggregate = 'true'][not(@pivot = 'true')]"/>
    <xsl:choose>
      <xsl:when test="not($pivots)">
        <xsl:apply-templates select="q:structured"/>
      </xsl:when>
      <xsl:when test="not($measures)">
        <xsl:message terminate="yes">A pivot needs a printed value with an aggregate formula (AVG, COUNT, MAX, MIN, SUM)</xsl:message>
      </xsl:when>
      <xsl:otherwise>
        <xsl:variable name="query">
          <xsl:apply-templates select="q:structured"/>
        </xsl:variable>
        <xsl:value-of select="concat('SELECT', $nl)"/>
        <xsl:text>  '</xsl:text>
        <xsl:for-each select="$pivots">
          <xsl:if test="position() &gt; 1">, </xsl:if>
          <xsl:value-of select="@label"/>
        </xsl:for-each>
        <xsl:text>' "pivot_description",</xsl:text>
        <xsl:value-of select="concat($nl, '  p.*', $nl, 'FROM (', $nl)"/>
        <xsl:call-template name="indent">
          <xsl:with-param name="text" select="string($query)"/>
        </xsl:call-template>
        <xsl:value-of select="concat(') PIVOT XML (', $nl)"/>
        <xsl:for-each select="$measures">
          <xsl:value-of select="concat('  MAX(&quot;', @label, '&quot;) AS &quot;', @label, '&quot;')"/>
          <xsl:if test="position() != last()">,</xsl:if>
          <xsl:value-of select="$nl"/>
        </xsl:for-each>
        <xsl:text>  FOR (</xsl:text>
        <xsl:for-each select="$pivots">
          <xsl:if test="position() &gt; 1">, </xsl:if>
          <xsl:value-of select="concat('&quot;', @label, '&quot;')"/>
        </xsl:for-each>
        <xsl:value-of select="concat(') IN (ANY)', $nl, ') p', $nl)"/>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <!-- $text with each line indented by two spaces. -->
  <xsl:template name="indent">
    <xsl:param name="text"/>
    <xsl:if test="$text != ''">
      <xsl:value-of select="concat('  ', substring-before($text, $nl), $nl)"/>
      <xsl:call-template name="indent">
        <xsl:with-param name="text" select="substring-after($text, $nl)"/>
      </xsl:call-template>
    </xsl:if>
  </xsl:template>

  <xsl:template match="/q:structured">
    <xsl:choose>
      <xsl:when test="@limit &gt; 0">
        <xsl:value-of select="concat('SELECT', $nl, '  *', $nl, 'FROM (', $nl)"/>
        <xsl:apply-templates select="." mode="query">
          <xsl:with-param name="indent" select="'  '"/>
        </xsl:apply-templates>
        <xsl:value-of select="concat(')', $nl, 'WHERE', $nl, '  ROWNUM &lt;= ', @limit, $nl)"/>
      </xsl:when>
      <xsl:otherwise>
        <xsl:apply-templates select="." mode="query"/>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <xsl:template match="q:structured" mode="query">
    <xsl:param name="indent" select="''"/>
    <xsl:value-of select="concat($indent, 'SELECT')"/>
    <xsl:if test="@distinct = 'true'"> DISTINCT</xsl:if>
    <xsl:value-of select="$nl"/>
    <xsl:for-each select="q:output">
      <xsl:call-template name="line">
        <xsl:with-param name="indent" select="$indent"/>
        <xsl:with-param name="text">
          <xsl:value-of select="@expr"/>
          <xsl:if test="@label != '' and @expr != concat('&quot;', @label, '&quot;')">
            <xsl:value-of select="concat(' &quot;', @label, '&quot;')"/>
          </xsl:if>
        </xsl:with-param>
      </xsl:call-template>
    </xsl:for-each>
    <xsl:value-of select="concat($indent, 'FROM (', $nl)"/>
    <xsl:for-each select="q:select">
      <xsl:if test="position() &gt; 1">
        <xsl:value-of select="concat($indent, '  UNION')"/>
        <xsl:if test="not(../@distinct = 'true')"> ALL</xsl:if>
        <xsl:value-of select="$nl"/>
      </xsl:if>
      <xsl:apply-templates select=".">
        <xsl:with-param name="indent" select="concat($indent, '  ')"/>
      </xsl:apply-templates>
    </xsl:for-each>
    <xsl:value-of select="concat($indent, ')', $nl)"/>
    <xsl:variable name="filters">
      <xsl:apply-templates select="q:where"/>
    </xsl:variable>
    <xsl:call-template name="conditions">
      <xsl:with-param name="indent" select="$indent"/>
      <xsl:with-param name="keyword" select="'WHERE'"/>
      <xsl:with-param name="conditions" select="exsl:node-set($filters)/condition"/>
    </xsl:call-template>
    <xsl:if test="q:order">
      <xsl:value-of select="concat($indent, 'ORDER BY', $nl)"/>
      <xsl:for-each select="q:order">
        <xsl:call-template name="line">
          <xsl:with-param name="indent" select="$indent"/>
          <xsl:with-param name="text">
            <xsl:value-of select="@expr"/>
            <xsl:if test="@descending = 'true'"> DESC</xsl:if>
          </xsl:with-param>
        </xsl:call-template>
      </xsl:for-each>
    </xsl:if>
  </xsl:template>

  <xsl:template match="q:select">
    <xsl:param name="indent"/>
    <xsl:value-of select="concat($indent, 'SELECT', $nl)"/>
    <xsl:for-each select="q:time | q:item">
      <xsl:call-template name="line">
        <xsl:with-param name="indent" select="$indent"/>
        <xsl:with-param name="text">
          <xsl:apply-templates select="self::q:time"/>
          <xsl:value-of select="concat(self::q:item/@expr, ' &quot;', @name, '&quot;')"/>
        </xsl:with-param>
      </xsl:call-template>
    </xsl:for-each>

    <xsl:value-of select="concat($indent, 'FROM', $nl)"/>
    <xsl:for-each select="q:table">
      <xsl:call-template name="line">
        <xsl:with-param name="indent" select="$indent"/>
        <xsl:with-param name="text" select="concat('&quot;', @name, '&quot; &quot;', @alias, '&quot;')"/>
      </xsl:call-template>
    </xsl:for-each>

    <xsl:variable name="conditions">
      <xsl:apply-templates select="q:where | q:range | q:timeJoin"/>
    </xsl:variable>
    <xsl:call-template name="conditions">
      <xsl:with-param name="indent" select="$indent"/>
      <xsl:with-param name="keyword" select="'WHERE'"/>
      <xsl:with-param name="conditions" select="exsl:node-set($conditions)/condition"/>
    </xsl:call-template>

    <xsl:if test="$resolution != '' or q:item[@aggregate = 'true'] or q:having">
      <xsl:variable name="keys" select="q:time | q:item[not(@aggregate = 'true')]"/>
      <xsl:if test="$keys">
        <xsl:value-of select="concat($indent, 'GROUP BY', $nl)"/>
        <xsl:for-each select="$keys">
          <xsl:call-template name="line">
            <xsl:with-param name="indent" select="$indent"/>
            <xsl:with-param name="text">
              <xsl:apply-templates select="self::q:time"/>
              <xsl:value-of select="self::q:item/@expr"/>
            </xsl:with-param>
          </xsl:call-template>
        </xsl:for-each>
      </xsl:if>
    </xsl:if>

    <xsl:variable name="having">
      <xsl:apply-templates select="q:having"/>
    </xsl:variable>
    <xsl:call-template name="conditions">
      <xsl:with-param name="indent" select="$indent"/>
      <xsl:with-param name="keyword" select="'HAVING'"/>
      <xsl:with-param name="conditions" select="exsl:node-set($having)/condition"/>
    </xsl:call-template>
  </xsl:template>

  <!-- The time of a select: its column, or the bucket of its column with a resolution, or the
       single point of the period. -->
  <xsl:template match="q:time">
    <xsl:choose>
      <xsl:when test="$resolution = ''">
        <xsl:value-of select="@column"/>
      </xsl:when>
      <xsl:when test="/q:structured/@singlePlot = 'true' and /q:structured/@plot = 0">
        <xsl:value-of select="$since"/>
      </xsl:when>
      <xsl:when test="/q:structured/@singlePlot = 'true' and /q:structured/@plot = 2">
        <xsl:value-of select="$until"/>
      </xsl:when>
      <xsl:when test="/q:structured/@singlePlot = 'true'">
        <xsl:call-template name="operand">
          <xsl:with-param name="date" select="$since"/>
        </xsl:call-template>
        <xsl:text> + (</xsl:text>
        <xsl:call-template name="minutes">
          <xsl:with-param name="date" select="$until"/>
        </xsl:call-template>
        <xsl:text>) / 2 / 1440.0</xsl:text>
      </xsl:when>
      <xsl:otherwise>
        <xsl:call-template name="bucket">
          <xsl:with-param name="date" select="@column"/>
        </xsl:call-template>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <xsl:template match="q:where | q:having">
    <condition><xsl:value-of select="."/></condition>
  </xsl:template>

  <!-- A range: its own, else the one of the query (or its refresh window). -->
  <xsl:template match="q:range">
    <condition>
      <xsl:choose>
        <xsl:when test="$window and not(@since)">
          <xsl:value-of select="concat($until, ' - ', $window, ' / 1440.0 &lt;= ', @column)"/>
        </xsl:when>
        <xsl:otherwise>
          <xsl:value-of select="concat(@since | $since[not(current()/@since)], ' &lt;= ', @column)"/>
        </xsl:otherwise>
      </xsl:choose>
    </condition>
    <condition>
      <xsl:value-of select="concat(@column, ' &lt; ', @until | $until[not(current()/@until)])"/>
    </condition>
  </xsl:template>

  <xsl:template match="q:timeJoin">
    <condition>
      <xsl:choose>
        <xsl:when test="$resolution = ''">
          <xsl:value-of select="concat(@column, ' = ', @reference)"/>
        </xsl:when>
        <xsl:otherwise>
          <xsl:call-template name="bucket">
            <xsl:with-param name="date" select="@column"/>
          </xsl:call-template>
          <xsl:text> = </xsl:text>
          <xsl:call-template name="bucket">
            <xsl:with-param name="date" select="@reference"/>
          </xsl:call-template>
        </xsl:otherwise>
      </xsl:choose>
    </condition>
  </xsl:template>

  <!-- The bucket of a date: since + FLOOR(minutes(date - since) / R) * R / 1440, shifted by the
       plot (+0, +R/2 or +R minutes). -->
  <xsl:template name="bucket">
    <xsl:param name="date"/>
    <xsl:variable name="shift" select="/q:structured/@plot * $resolution div 2"/>
    <xsl:call-template name="operand">
      <xsl:with-param name="date" select="$since"/>
    </xsl:call-template>
    <xsl:text> + (FLOOR((</xsl:text>
    <xsl:call-template name="minutes">
      <xsl:with-param name="date" select="$date"/>
    </xsl:call-template>
    <xsl:value-of select="concat(') / ', $resolution, ') * ', $resolution)"/>
    <xsl:if test="$shift != 0">
      <xsl:value-of select="concat(' + ', $shift)"/>
    </xsl:if>
    <xsl:text>) / 1440.0</xsl:text>
  </xsl:template>

  <!-- The minutes from since to a date, by EXTRACT from the difference of two timestamps. -->
  <xsl:template name="minutes">
    <xsl:param name="date"/>
    <xsl:variable name="difference" select="concat('(CAST(', $date, ' AS TIMESTAMP) - CAST(', $since, ' AS TIMESTAMP))')"/>
    <xsl:value-of select="concat('EXTRACT(DAY FROM ', $difference, ') * 1440 + EXTRACT(HOUR FROM ', $difference,
                                 ') * 60 + EXTRACT(MINUTE FROM ', $difference, ')')"/>
  </xsl:template>

  <!-- A date expression as an operand of + or -. -->
  <xsl:template name="operand">
    <xsl:param name="date"/>
    <xsl:choose>
      <xsl:when test="contains($date, ' ')">
        <xsl:value-of select="concat('(', $date, ')')"/>
      </xsl:when>
      <xsl:otherwise>
        <xsl:value-of select="$date"/>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <!-- An item of a list, with a comma when more follow. -->
  <xsl:template name="line">
    <xsl:param name="indent"/>
    <xsl:param name="text"/>
    <xsl:value-of select="concat($indent, '  ', $text)"/>
    <xsl:if test="position() != last()">,</xsl:if>
    <xsl:value-of select="$nl"/>
  </xsl:template>

  <!-- WHERE or HAVING and their conditions, joined by AND. -->
  <xsl:template name="conditions">
    <xsl:param name="indent"/>
    <xsl:param name="keyword"/>
    <xsl:param name="conditions"/>
    <xsl:if test="$conditions">
      <xsl:value-of select="concat($indent, $keyword, $nl)"/>
      <xsl:for-each select="$conditions">
        <xsl:value-of select="concat($indent, '  ')"/>
        <xsl:if test="position() &gt; 1">AND </xsl:if>
        <xsl:value-of select="concat(., $nl)"/>
      </xsl:for-each>
    </xsl:if>
  </xsl:template>

</xsl:stylesheet>
