<?xml version="1.0" encoding="UTF-8"?>
<!--
  Step 8c, structured to the reset of a cache: the PL/SQL block of a one-shot scheduler job
  "R_<md5>" running the fill procedure "F_<md5>" now (dropped once done). md5: the id of the query.
-->
<xsl:stylesheet version="1.0"
                xmlns:xsl="http://www.w3.org/1999/XSL/Transform">

  <xsl:output method="text" encoding="UTF-8"/>

  <xsl:param name="md5"/>

  <xsl:template match="/">
    <xsl:text>BEGIN&#10;  DBMS_SCHEDULER.CREATE_JOB(&#10;</xsl:text>
    <xsl:text>    job_name => '"R_</xsl:text>
    <xsl:value-of select="$md5"/>
    <xsl:text>"',&#10;    job_type => 'PLSQL_BLOCK',&#10;    job_action => 'BEGIN "F_</xsl:text>
    <xsl:value-of select="$md5"/>
    <xsl:text>"; END;',&#10;    start_date => SYSTIMESTAMP,&#10;    enabled => TRUE);&#10;END;&#10;</xsl:text>
  </xsl:template>

</xsl:stylesheet>
