package fr.seltatix.symod.engine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

/**
 * Database connection factory for SYMOD - Start-up configuration file in ".symod",
 * with the properties "database.url", "database.username" and "database.password".
 */
public class DBConnectionFactory {
    private static final String DB_URL = "database.url";
    private static final String DB_USERNAME = "database.username";
    private static final String DB_PASSWORD = "database.password";
    private static final String DEFAULT_DB_PASSWORD = "CHANGEME";

    /**
     * Creates a connection to the SYMOD database.
     * @return A connection to the SYMOD database.
     * @throws Exception when URL, username or password as incorrect.
     */
    public static Connection createConnection ()
            throws Exception {
        // Load properties for database connection from configuration
        File configFile = new File (System.getProperty("user.home"), ".symod");
        // The file lives in the user's home directory and uses the java.util.Properties format.
        Properties prop = new Properties();
        // On first run, a template with the placeholder password is written. The check below then
        // always fails, so the file must be edited before any connection succeeds.
        if (configFile.exists()) {
            // Read existing properties
            InputStream in = new FileInputStream (configFile);
            prop.load (in);
            in.close();
        } else {
            // First use, initialize configuration
            prop.setProperty(DB_URL, "jdbc:oracle:thin:@(DESCRIPTION=" +
                        "(ADDRESS=(PROTOCOL=TCP)(HOST=db1.example)(PORT=1521))" +
                        "(ADDRESS=(PROTOCOL=TCP)(HOST=db2.example)(PORT=1521))" +
                        "(LOAD_BALANCE=yes)" +
                        "(CONNECT_DATA=(SERVER=DEDICATED)(SERVICE_NAME=dbservice.example)))");
            prop.setProperty(DB_USERNAME, "app_user");
            prop.setProperty(DB_PASSWORD, DEFAULT_DB_PASSWORD);
            OutputStream out = new FileOutputStream (configFile);
            // The stored file is exactly what later runs load.
            prop.store (out, "SYMOD-QEngine configuration");
            out.close();
        }
        // Check for default password
        String dbUrl = prop.getProperty(DB_URL);
        String dbUsername = prop.getProperty(DB_USERNAME);
        String dbPassword = prop.getProperty(DB_PASSWORD);
        // Both a missing password key and the placeholder are rejected. The message names the file
        // path to edit.
        if (dbPassword==null || dbPassword.equals(DEFAULT_DB_PASSWORD))
            throw new Exception ("Please set the database password in file: "+configFile);

        // Create database connection
        Class.forName("oracle.jdbc.driver.OracleDriver");
        // The driver class is loaded just above so DriverManager can serve the Oracle thin URL.
        return DriverManager.getConnection (dbUrl, dbUsername, dbPassword);
    }
}
