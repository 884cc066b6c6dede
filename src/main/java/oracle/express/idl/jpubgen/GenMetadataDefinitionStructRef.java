/*
 * Wraps a database REF pointing at an object of type _SQL_BASETYPE, letting callers pass the
 * reference through JDBC and dereference it into a GenMetadataDefinitionStruct. The held REF is
 * what toDatum returns and what getValue and setValue read and write through. cast rebuilds a
 * reference from any ORAData by going through its datum.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

public class GenMetadataDefinitionStructRef implements ORAData, ORADataFactory {

  public static final String _SQL_BASETYPE = "SYS.GENMETADATADEFINITIONSTRUCT";

  public static final int _SQL_TYPECODE = 2006;

  REF _ref;

  private static final GenMetadataDefinitionStructRef _GenMetadataDefinitionStructRefFactory = new GenMetadataDefinitionStructRef();

  public static ORADataFactory getORADataFactory() {
    return _GenMetadataDefinitionStructRefFactory;
  }

  public Datum toDatum(Connection c) throws SQLException {
    // The connection is ignored; the shared factory instance returns null here because its _ref is
    // never set.
    return _ref;
  }

  public ORAData create(Datum d, int sqlType) throws SQLException {
    if (d == null) return null;
    GenMetadataDefinitionStructRef r = new GenMetadataDefinitionStructRef();
    r._ref = (REF) d;
    return r;
  }

  public static GenMetadataDefinitionStructRef cast(ORAData o) throws SQLException {
    if (o == null) return null;
    try {
      // toDatum is called with a null connection, and create then casts the datum to REF; any
      // exception from either step, including a failed cast, is rewrapped below as a SQLException
      // that names o's class.
      return (GenMetadataDefinitionStructRef) getORADataFactory().create(
                     o.toDatum(null), _SQL_TYPECODE);
    } catch (Exception exn) {
      throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenMetadataDefinitionStructRef: "+exn.toString());
    }
  }

  public GenMetadataDefinitionStruct getValue() throws SQLException {
    // The _SQL_TYPECODE passed is this class's ref code, which GenMetadataDefinitionStruct.create
    // ignores.
    return (GenMetadataDefinitionStruct)
           GenMetadataDefinitionStruct.getORADataFactory().create(_ref.getSTRUCT(), _SQL_TYPECODE);
  }

  public void setValue(GenMetadataDefinitionStruct c) throws SQLException {
    // Converts c on the same connection the REF came from, then writes it through the reference; a
    // null c throws NullPointerException.
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }
}
