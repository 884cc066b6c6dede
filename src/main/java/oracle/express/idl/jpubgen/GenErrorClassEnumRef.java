/*
 * Wraps a database REF to a SYS.GENERRORCLASSENUM object. Each incoming REF datum becomes a new
 * wrapper through the shared factory, and toDatum returns it unchanged. cast routes another
 * ORAData's datum through the same path. getValue and setValue read or write the referenced
 * GenErrorClassEnum.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

public class GenErrorClassEnumRef implements ORAData, ORADataFactory {
  public static final String _SQL_BASETYPE = "SYS.GENERRORCLASSENUM";
  public static final int _SQL_TYPECODE = OracleTypes.REF;

  REF _ref;

  /**
   * Factory only; _ref is not set on this instance.
   */
  private static final GenErrorClassEnumRef _GenErrorClassEnumRefFactory = new GenErrorClassEnumRef();

  public static ORADataFactory getORADataFactory() {
    return _GenErrorClassEnumRefFactory;
  }

  public Datum toDatum(Connection c) throws SQLException {
    return _ref;
  }

  public ORAData create(Datum d, int sqlType) throws SQLException {
    if (d == null)
      return null;
    GenErrorClassEnumRef r = new GenErrorClassEnumRef();
    // ClassCastException if the datum is not a REF.
    r._ref = (REF) d;
    return r;
  }

  public static GenErrorClassEnumRef cast(ORAData o) throws SQLException {
    try {
      return o == null ? null
          : (GenErrorClassEnumRef) getORADataFactory().create(o.toDatum(null),
              OracleTypes.REF);
    } catch (Exception exn) {
      // Any conversion error becomes an SQLException naming the source class.
      throw new SQLException("Unable to convert " + o.getClass().getName()
          + " to GenErrorClassEnumRef: " + exn.toString());
    }
  }

  public GenErrorClassEnum getValue() throws SQLException {
    // GenErrorClassEnum's create ignores the OracleTypes.REF argument.
    return (GenErrorClassEnum) GenErrorClassEnum.getORADataFactory().create(
        _ref.getSTRUCT(), OracleTypes.REF);
  }

  public void setValue(GenErrorClassEnum c) throws SQLException {
    // Needs _ref set, since both the connection and the write come from it.
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }
}
