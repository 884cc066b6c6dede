package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

/** Maps a {@link java.sql.Ref reference} to SQL type SYS.GENMULTIPLIERBLOCKSTRUCT.
  */
public class GenMultiplierBlockStructRef implements ORAData, ORADataFactory {
  public static final String _SQL_BASETYPE = "SYS.GENMULTIPLIERBLOCKSTRUCT";
  /**Typecode of this class for SQL mapping.*/
  public static final int _SQL_TYPECODE = OracleTypes.REF ;

  /**
   * Assigned only by create; instances from the public constructor return null from toDatum.
   */
  REF _ref;

  private static final GenMultiplierBlockStructRef _GenMultiplierBlockStructRefFactory =
    new GenMultiplierBlockStructRef();

  /**Return the ORADataFactory of this class for SQL mapping.*/
  public static ORADataFactory getORADataFactory()
  { return _GenMultiplierBlockStructRefFactory; }
  /* constructor required for ORADataFactory */
  public GenMultiplierBlockStructRef() { }
  /**Map the REF typecode to datum.*/
  public Datum toDatum(Connection c) throws SQLException { return _ref; }
  /**Map the REF typecode to ORAData.*/
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // SQL NULL reference maps to Java null.
    if (d == null) return null;
    GenMultiplierBlockStructRef o = new GenMultiplierBlockStructRef();
    // The cast throws ClassCastException for any datum that is not a REF.
    o._ref = (REF) d;
    return o;
  }
  /** Cast object to GenMultiplierBlockStructRef.*/
  public static GenMultiplierBlockStructRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;
    try {
      // Passing a null connection works because this class's toDatum ignores it. Failures are
      // rethrown as SQLException naming o's class.
      return (GenMultiplierBlockStructRef) getORADataFactory().create(
               o.toDatum(null), OracleTypes.REF);
    } catch (Exception exn)
    { throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenMultiplierBlockStructRef: "+exn.toString()); }
  }

  /** Returns the referenced GenMultiplierBlockStruct.
    */
  public GenMultiplierBlockStruct getValue() throws SQLException
  { return (GenMultiplierBlockStruct) GenMultiplierBlockStruct.getORADataFactory().create(_ref.getSTRUCT(), OracleTypes.REF); }

  /** Updates the referenced value.
    * @param v the new GenMultiplierBlockStruct value.
    */
  public void setValue(GenMultiplierBlockStruct v) throws SQLException
  { _ref.setValue((STRUCT) v.toDatum(_ref.getJavaSqlConnection())); }

}
