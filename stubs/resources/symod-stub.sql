-- Stand-in for the SYMOD Oracle database: the script that OracleStub runs once on its in-memory
-- H2 database (Oracle mode). It holds the A_/M_ tables of src/main/resources/entities.xml with sample
-- rows dated relative to SYSDATE, the Oracle dictionary views that EntitiesBuilder reads, the
-- SYMOD_UI statistics procedures and the account named in stubs/.symod.

CREATE USER SYMOD PASSWORD 'symod' ADMIN;

CREATE TABLE "A_Site" ("Id" VARCHAR2(64) PRIMARY KEY, "Country" VARCHAR2(64));
CREATE TABLE "A_User" ("Id" VARCHAR2(64) PRIMARY KEY, "Name" VARCHAR2(64));
CREATE TABLE "A_Host" ("Id" VARCHAR2(64) PRIMARY KEY, "Site" VARCHAR2(64));
CREATE TABLE "M_Host" ("Id" VARCHAR2(64), "TIMESTAMP" DATE, "Load" FLOAT);
CREATE TABLE "A_Job" ("Id" VARCHAR2(64) PRIMARY KEY, "Host" VARCHAR2(64), "JobSubmitDate" DATE,
  "Status" VARCHAR2(16), "User" VARCHAR2(64));
CREATE TABLE "M_Job" ("Id" VARCHAR2(64), "TIMESTAMP" DATE, "CpuTime" NUMBER);

INSERT INTO "A_Site" VALUES ('paris', 'France'), ('geneva', 'Switzerland');
INSERT INTO "A_User" VALUES ('alice', 'Alice Martin'), ('bob', 'Bob Durand');
INSERT INTO "A_Host" VALUES ('node01.example', 'paris'), ('node02.example', 'paris'),
  ('node03.example', 'geneva');
INSERT INTO "M_Host" VALUES
  ('node01.example', SYSDATE - INTERVAL '40' HOUR, 0.5), ('node01.example', SYSDATE - INTERVAL '20' HOUR, 1.25),
  ('node01.example', SYSDATE - INTERVAL '2' HOUR, 2.0), ('node02.example', SYSDATE - INTERVAL '40' HOUR, 3.5),
  ('node02.example', SYSDATE - INTERVAL '20' HOUR, 0.75), ('node02.example', SYSDATE - INTERVAL '2' HOUR, 1.0),
  ('node03.example', SYSDATE - INTERVAL '30' HOUR, 0.25), ('node03.example', SYSDATE - INTERVAL '5' HOUR, 4.0),
  ('node03.example', SYSDATE - INTERVAL '4' HOUR, 3.0);
INSERT INTO "A_Job" VALUES
  ('job1', 'node01.example', SYSDATE - INTERVAL '44' HOUR, 'DONE', 'alice'),
  ('job2', 'node02.example', SYSDATE - INTERVAL '26' HOUR, 'DONE', 'bob'),
  ('job3', 'node01.example', SYSDATE - INTERVAL '6' HOUR, 'RUNNING', 'bob'),
  ('job4', 'node03.example', SYSDATE - INTERVAL '3' HOUR, 'RUNNING', 'alice');
INSERT INTO "M_Job" VALUES
  ('job1', SYSDATE - INTERVAL '43' HOUR, 120), ('job1', SYSDATE - INTERVAL '40' HOUR, 360),
  ('job2', SYSDATE - INTERVAL '25' HOUR, 60), ('job2', SYSDATE - INTERVAL '20' HOUR, 600),
  ('job3', SYSDATE - INTERVAL '5' HOUR, 30), ('job3', SYSDATE - INTERVAL '2' HOUR, 90),
  ('job4', SYSDATE - INTERVAL '2' HOUR, 15), ('job4', SYSDATE - INTERVAL '1' HOUR, 45);

-- Oracle's dictionary views, with Oracle's type names
CREATE VIEW USER_TABLES AS
  SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'PUBLIC' AND TABLE_TYPE = 'BASE TABLE';
CREATE VIEW USER_TAB_COLUMNS AS
  SELECT TABLE_NAME, COLUMN_NAME, CASE DATA_TYPE WHEN 'CHARACTER VARYING' THEN 'VARCHAR2'
    WHEN 'DECFLOAT' THEN 'NUMBER' WHEN 'DOUBLE PRECISION' THEN 'FLOAT' WHEN 'TIMESTAMP' THEN 'DATE'
    ELSE DATA_TYPE END DATA_TYPE
  FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = 'PUBLIC';

-- SYMOD_UI's statistics procedures: each call is recorded as a row
CREATE SCHEMA SYMOD_UI;
CREATE TABLE SYMOD_UI.QUERY_STATISTICS ("ID" VARCHAR2(64), "PROCEDURE" VARCHAR2(40),
  "NUMBER_OF_ROWS" NUMBER, "EXECUTION_TIME" FLOAT, "QUERY" CLOB, "RECORDED" DATE);
CREATE ALIAS SYMOD_UI.UPDATE_QUERY_STATISTICS FOR 'fr.seltatix.symod.stubs.OracleStub.updateQueryStatistics';
CREATE ALIAS SYMOD_UI.UPDATE_QUERY_STATISTICS_PAGE FOR 'fr.seltatix.symod.stubs.OracleStub.updateQueryStatisticsPage';
CREATE ALIAS SYMOD_UI.UPDATE_QUERY_STATISTICS_CACHE FOR 'fr.seltatix.symod.stubs.OracleStub.updateQueryStatisticsCache';
