/*
 * Wraps a database REF to a SYS.GENDOMAINENUM object. The shared factory makes a new wrapper for
 * each incoming REF datum, and toDatum returns that REF as is. cast passes another ORAData's datum
 * through the same factory. getValue dereferences into a GenDomainEnum, and setValue writes one
 * back through the reference.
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

public class GenDomainEnumRef implements ORAData, ORADataFactory {
  public static final String _SQL_BASETYPE = "SYS.GENDOMAINENUM";
  public static final int _SQL_TYPECODE = OracleTypes.REF;

  REF _ref;

  /**
   * Factory only; its _ref stays unset.
   */
  private static final GenDomainEnumRef _GenDomainEnumRefFactory = new GenDomainEnumRef();

  public static ORADataFactory getORADataFactory() {
    return _GenDomainEnumRefFactory;
  }

  public Datum toDatum(Connection c) throws SQLException {
    return _ref;
  }

  public ORAData create(Datum d, int sqlType) throws SQLException {
    if (d == null)
      return null;
    GenDomainEnumRef r = new GenDomainEnumRef();
    // ClassCastException if the datum is not a REF.
    r._ref = (REF) d;
    return r;
  }

  public static GenDomainEnumRef cast(ORAData o) throws SQLException {
    try {
      return o == null ? null
          : (GenDomainEnumRef) getORADataFactory().create(o.toDatum(null),
              OracleTypes.REF);
    } catch (Exception exn) {
      // Wraps any conversion failure in an SQLException that names the source class.
      throw new SQLException("Unable to convert " + o.getClass().getName()
          + " to GenDomainEnumRef: " + exn.toString());
    }
  }

  public GenDomainEnum getValue() throws SQLException {
    // OracleTypes.REF is passed as sqlType, but GenDomainEnum's create ignores that argument, so
    // only the fetched STRUCT matters.
    return (GenDomainEnum) GenDomainEnum.getORADataFactory().create(
        _ref.getSTRUCT(), OracleTypes.REF);
  }

  public void setValue(GenDomainEnum c) throws SQLException {
    // Converts using the REF's connection; _ref must be set.
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }
}
