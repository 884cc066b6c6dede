/*
 * Wraps a database REF that points at a SYS.GENDEPENDENCYBLOCKUNION object so JDBC can move it
 * between SQL and Java. A shared factory instance turns each incoming REF datum into a fresh
 * wrapper through create, and toDatum hands the same REF back unchanged. cast re-wraps another
 * ORAData by taking its datum through that same factory path. getValue and setValue follow the
 * reference: one reads the target struct into a GenDependencyBlockUnion, the other writes a
 * converted struct back.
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

public class GenDependencyBlockUnionRef implements ORAData, ORADataFactory {
  public static final String _SQL_BASETYPE = "SYS.GENDEPENDENCYBLOCKUNION";
  public static final int _SQL_TYPECODE = OracleTypes.REF;

  REF _ref;

  /**
   * Serves only as the factory; its own _ref is never set, so it is not a usable reference.
   */
  private static final GenDependencyBlockUnionRef _GenDependencyBlockUnionRefFactory = new GenDependencyBlockUnionRef();

  public static ORADataFactory getORADataFactory() {
    return _GenDependencyBlockUnionRefFactory;
  }

  public Datum toDatum(Connection c) throws SQLException {
    return _ref;
  }

  public ORAData create(Datum d, int sqlType) throws SQLException {
    if (d == null)
      return null;
    GenDependencyBlockUnionRef r = new GenDependencyBlockUnionRef();
    // A datum that is not a REF throws ClassCastException here.
    r._ref = (REF) d;
    return r;
  }

  public static GenDependencyBlockUnionRef cast(ORAData o) throws SQLException {
    try {
      return o == null ? null
          : (GenDependencyBlockUnionRef) getORADataFactory().create(
              o.toDatum(null), OracleTypes.REF);
    } catch (Exception exn) {
      // Any failure from toDatum, create or the cast is rethrown as SQLException naming the source
      // class; a null o has already returned null.
      throw new SQLException("Unable to convert " + o.getClass().getName()
          + " to GenDependencyBlockUnionRef: " + exn.toString());
    }
  }

  public GenDependencyBlockUnion getValue() throws SQLException {
    return (GenDependencyBlockUnion) GenDependencyBlockUnion
        .getORADataFactory().create(_ref.getSTRUCT(), OracleTypes.REF);
  }

  public void setValue(GenDependencyBlockUnion c) throws SQLException {
    // The struct is built on the REF's own connection, so _ref must already be set, as it is on
    // instances made by create or cast.
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }

}
