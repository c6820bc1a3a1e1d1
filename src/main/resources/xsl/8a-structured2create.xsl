<?xml version="1.0" encoding="UTF-8"?>
<!--
  Step 8a, structured to the start of a cache: the PL/SQL block creating the scheduler job "J_<md5>"
  that runs the refresh procedure "P_<md5>" every cached minutes, from one period after now (the
  cache table was just filled with the current one). md5: the id of the query.
-->
<xsl:stylesheet version="1.0"
                xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:q="http://www.seltatix.fr/symod"
                exclude-result-prefixes="q">

  <xsl:output method="text" encoding="UTF-8"/>

  <xsl:param name="md5"/>

  <xsl:template match="/q:structured">
    <xsl:variable name="minutes" select="@cached"/>
    <xsl:text>BEGIN&#10;  DBMS_SCHEDULER.CREATE_JOB(&#10;</xsl:text>
    <xsl:text>    job_name => '"J_</xsl:text>
    <xsl:value-of select="$md5"/>
    <xsl:text>"',&#10;    job_type => 'PLSQL_BLOCK',&#10;    job_action => 'BEGIN "P_</xsl:text>
    <xsl:value-of select="$md5"/>
    <xsl:text>"; END;',&#10;    start_date => SYSTIMESTAMP + NUMTODSINTERVAL(</xsl:text>
    <xsl:value-of select="$minutes"/>
    <xsl:text>, 'MINUTE'),&#10;</xsl:text>
    <!-- the calendar's INTERVAL goes up to 999 -->
    <xsl:text>    repeat_interval => 'FREQ=</xsl:text>
    <xsl:choose>
      <xsl:when test="$minutes mod 1440 = 0">
        <xsl:value-of select="concat('DAILY;INTERVAL=', $minutes div 1440)"/>
      </xsl:when>
      <xsl:when test="$minutes mod 60 = 0">
        <xsl:value-of select="concat('HOURLY;INTERVAL=', $minutes div 60)"/>
      </xsl:when>
      <xsl:otherwise>
        <xsl:value-of select="concat('MINUTELY;INTERVAL=', $minutes)"/>
      </xsl:otherwise>
    </xsl:choose>
    <xsl:text>',&#10;    enabled => TRUE);&#10;END;&#10;</xsl:text>
  </xsl:template>

</xsl:stylesheet>
