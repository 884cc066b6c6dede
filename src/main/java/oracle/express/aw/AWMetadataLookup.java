/*
 * Maps a UI object name plus object type to an AW object name by calling two database functions
 * over the data provider's Oracle connection, and caches each answer by name and type. The
 * constructor prepares both callable statements once, and every later lookup reuses them. On a
 * cache miss, getAWObjectName goes to lookupAWObjectName. That method takes the view name after
 * the first '.', and prepareForView resolves and attaches the workspace holding that view. It then
 * runs the object-name call and keeps the text after the first '!'. SQL errors are swallowed
 * everywhere, so a failure shows up only as a null result.
 */
package oracle.express.aw;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import oracle.express.olapi.data.full.ExpressDataProvider;
import oracle.jdbc.OracleConnection;

public final class AWMetadataLookup {
    private ExpressDataProvider m_DataProvider = null;
    /**
     * A map of mappings between qualified UI names and
     *  AW object names.
     */
    private Map m_LookupMap = new HashMap();
    /**
     * Reused by every lookup; parameters 2 and 3 are overwritten on each call, and out parameter 1
     * carries the function result.
     */
    private CallableStatement awObjectNameStmt = null;
    private CallableStatement awNameStmt = null;
    /**
     * Workspace names with the prefix up to the first '.' removed; attachAW consults this so each
     * workspace is attached at most once.
     */
    private Collection attachedAW = new ArrayList();
    /**
     * View name to workspace name; null answers are not stored, so a view that resolves to null is
     * queried again on every lookup.
     */
    private HashMap awViewMap = new HashMap();

    public AWMetadataLookup(final ExpressDataProvider dataProvider) {
        super();
        try {
            setDataProvider(dataProvider);
            final OracleConnection conn =
                getDataProvider().getConnection();
            awObjectNameStmt =
                conn.prepareCall("{ ? = call dbms_aw_utilities." +
                                                 "get_aw_object_name(?, ?) }");
            awObjectNameStmt.registerOutParameter(1, Types.CHAR);
            awNameStmt =
                conn.prepareCall("{ ? = call dbms_aw_utilities." +
                                                 "get_workspace_name(?) }");
            awNameStmt.registerOutParameter(1, Types.CHAR);
        }
        catch (SQLException e) {
        }
    }

    protected void prepareForView(String dbViewName) {
        try {
            String awName = (String)awViewMap.get(dbViewName);
            if (awName == null && awNameStmt != null) {
                awNameStmt.setString(2, dbViewName);
                awNameStmt.execute();
                awName = awNameStmt.getString(1);
                if (awName != null) {
                    awViewMap.put(dbViewName, awName);
                    attachAW(awName);
                }
            }
        }
        catch (SQLException sqle) {
        }
    }

    protected void closeStatement(final Statement stmt) {
        try {
            if (stmt != null) {
                stmt.close();
            }
        }
        catch (SQLException sqle) {
        }
    }

    protected void attachAW(String fqAWName) {
        // Keeps the text after the first dot, e.g. "OWNER.SALES" becomes "SALES".
        final String awName = removePrefix(fqAWName, '.');
        if (attachedAW.contains(awName)) {
            return;
        }
        Statement stmt = null;
        try {
            stmt = getDataProvider().getConnection().createStatement();
            // The doubled quotes nest a literal inside the PL/SQL string; for SALES this builds {
            // call dbms_aw.execute('__AWG.ATTACH(''SALES'')') }.
            stmt.execute(new StringBuffer().
                         append("{ call dbms_aw.execute('__AWG.ATTACH('").
                         append("'").
                         append(awName).
                         append("'").
                         append("')') }").
                         toString());
            // Recorded only after execute returns, so a failed attach is tried again on the next
            // call.
            attachedAW.add(awName);
        }
        catch (SQLException sqle) {
        }
        finally {
            // Runs whether or not the attach succeeded; closeStatement tolerates null and ignores
            // close errors.
            closeStatement(stmt);
        }
    }

    protected ExpressDataProvider getDataProvider() {
        return m_DataProvider;
    }

    private Map getLookupMap() {
        return m_LookupMap;
    }

    /**
     * Removes prefix from a string
     */
    public static String removePrefix(final String name, final char c) {
        // Cuts at the first occurrence only: ("A.B.C", '.') gives "B.C"; with no occurrence the
        // name comes back unchanged; a null name throws NullPointerException.
        String result = name;
        final int length = name.indexOf(c);
        if (length >= 0) {
            result = name.substring(length + 1);
        }
        return result;
    }

    /**
     * Returns the name of an AW object corresponding to a qualified ui name.
     * The AW holding the view named by the qualified name is attached first.
     */
    private String lookupAWObjectName(final String qualifiedName,
                                      final String objectType) {
        final String viewName = removePrefix(qualifiedName, '.');
        prepareForView(viewName);
        try {
            awObjectNameStmt.setString(2, viewName);
            awObjectNameStmt.setString(3, objectType);
            awObjectNameStmt.execute();
            String result = awObjectNameStmt.getString(1);
            // "W!SALES_CUBE" gives "SALES_CUBE"; a null result makes removePrefix throw, which the
            // catch turns into a null return.
            return removePrefix(result, '!');
        }
        catch (Exception e) {
        }
        return null;
    }

    private void setDataProvider(ExpressDataProvider m_DataProvider) {
        this.m_DataProvider = m_DataProvider;
    }

    public String getAWObjectName(final String uiName,
                                  final String objectType) {
        String awName = null;
        // The cache key joins the two parts with a space, e.g. "SALES CUBE".
        String qualifiedName = new StringBuffer().append(uiName).append(" ").
            append(objectType).toString();
        awName = (String)getLookupMap().get(qualifiedName);
        if (null == awName) {
            awName = lookupAWObjectName(uiName, objectType);
            // A null result is stored as well, but get returns null for it too, so the next call
            // repeats the lookup and overwrites it.
            getLookupMap().put(qualifiedName, awName);
        }
        return awName;
    }
}
