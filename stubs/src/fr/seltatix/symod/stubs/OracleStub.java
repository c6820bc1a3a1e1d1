/*
 * A JDBC driver, registered when the class loads, that answers the stub URL with connections to
 * one in-memory H2 database, run through its script by the first connect in the JVM. It wraps each
 * connection, and every Statement, ResultSet or metadata a proxy returns, in further proxies
 * handled by invoke.
 */
package fr.seltatix.symod.stubs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Properties;
import java.util.logging.Logger;

import oracle.jdbc.OracleStatement;
import oracle.jdbc.internal.OracleResultSet;

/**
 * Stand-in for the SYMOD Oracle database: a JDBC driver for the URL "jdbc:symod-stub:" (see
 * stubs/.symod) serving an in-memory H2 database in Oracle mode, loaded once per JVM from
 * symod-stub.sql. H2 checks the user and password. Its statements and result sets are proxies on
 * H2's that can be cast to OracleStatement and OracleResultSet, as SQLExecutor does; the Oracle-only
 * methods (XMLType, ...) are not supported.
 */
public class OracleStub implements Driver, InvocationHandler {
    private static final String PREFIX = "jdbc:symod-stub:";
    private static final String H2_URL = "jdbc:h2:mem:symod;MODE=Oracle;DB_CLOSE_DELAY=-1";

    private static Connection s_owner;

    static {
        try {
            DriverManager.registerDriver(new OracleStub());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private final Object m_target;

    public OracleStub() {
        this(null);
    }

    private OracleStub(Object target) {
        m_target = target;
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url))
            return null;
        synchronized (OracleStub.class) {
            if (s_owner == null) {
                s_owner = DriverManager.getConnection(H2_URL, "SA", "");
                s_owner.createStatement().execute("RUNSCRIPT FROM 'classpath:/symod-stub.sql'");
            }
        }
        return wrap(DriverManager.getConnection(H2_URL, info), Connection.class);
    }

    @Override
    public boolean acceptsURL(String url) {
        return url.startsWith(PREFIX);
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        // Returns a fixed 1, unlike Oracle's driver, which reports its own release.
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        // Returns false, unlike Oracle's driver, which reports true.
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }

    private static <T> T wrap(Object target, Class<T> type) {
        if (target == null)
            return null;
        return type.cast(Proxy.newProxyInstance(OracleStub.class.getClassLoader(),
                new Class<?>[] {type}, new OracleStub(target)));
    }

    /**
     * Calls H2's method of the same signature and wraps what it returns as Oracle's driver would.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getName().equals("getString") && m_target instanceof ResultSet)
            return oracleString((ResultSet) m_target, args[0]);
        Method h2Method;
        try {
            h2Method = m_target.getClass().getMethod(method.getName(), method.getParameterTypes());
        } catch (NoSuchMethodException e) {
            // A method that H2's class lacks fails here, where Oracle's driver would run it.
            throw new SQLFeatureNotSupportedException(method.getName() + " needs an Oracle database");
        }
        Object result;
        try {
            result = h2Method.invoke(m_target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Class<?> type = method.getReturnType();
        if (type == Statement.class)
            return wrap(result, OracleStatement.class);
        if (type == ResultSet.class)
            return wrap(result, OracleResultSet.class);
        if (type == ResultSetMetaData.class)
            return wrap(result, ResultSetMetaData.class);
        if (method.getName().equals("getColumnTypeName"))
            return oracleType((ResultSetMetaData) m_target, (Integer) args[0]);
        return result;
    }

    /** The type name Oracle's driver gives a result column: VARCHAR2, CHAR, NUMBER or DATE. */
    private static String oracleType(ResultSetMetaData metaData, int column) throws SQLException {
        switch (metaData.getColumnType(column)) {
        case Types.VARCHAR:
            return "VARCHAR2";
        case Types.CHAR:
            return "CHAR";
        case Types.TIMESTAMP:
        case Types.DATE:
            return "DATE";
        case Types.DECIMAL:
        case Types.NUMERIC:
        case Types.INTEGER:
        case Types.BIGINT:
        case Types.SMALLINT:
        case Types.DOUBLE:
        case Types.FLOAT:
        case Types.REAL:
            return "NUMBER";
        default:
            return metaData.getColumnTypeName(column);
        }
    }

    /** A NUMBER as Oracle's driver writes it (90, not H2's 9E+1 or 90.0). */
    private static String oracleString(ResultSet rs, Object column) throws SQLException {
        int index = column instanceof Integer ? (Integer) column : rs.findColumn((String) column);
        if (!oracleType(rs.getMetaData(), index).equals("NUMBER"))
            return rs.getString(index);
        BigDecimal number = rs.getBigDecimal(index);
        return number == null ? null : number.stripTrailingZeros().toPlainString();
    }

    // SYMOD_UI's procedures (aliases of symod-stub.sql): each call is a row of SYMOD_UI.QUERY_STATISTICS

    public static void updateQueryStatistics(Connection c, String id, int rows, float time, String query)
            throws SQLException {
        record(c, id, "update_query_statistics", rows, time, query);
    }

    public static void updateQueryStatisticsPage(Connection c, String id, float time, String query)
            throws SQLException {
        record(c, id, "update_query_statistics_page", null, time, query);
    }

    public static void updateQueryStatisticsCache(Connection c, String id) throws SQLException {
        record(c, id, "update_query_statistics_cache", null, null, null);
    }

    private static void record(Connection c, String id, String procedure, Integer rows, Float time,
            String query) throws SQLException {
        PreparedStatement s = c.prepareStatement(
                "INSERT INTO SYMOD_UI.QUERY_STATISTICS VALUES (?, ?, ?, ?, ?, SYSDATE)");
        try {
            s.setString(1, id);
            s.setString(2, procedure);
            s.setObject(3, rows);
            s.setObject(4, time);
            s.setString(5, query);
            s.executeUpdate();
        } finally {
            s.close();
        }
    }
}
