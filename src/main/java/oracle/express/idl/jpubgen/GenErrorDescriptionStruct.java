/*
 * Maps the four-attribute SQL object SYS.GENERRORDESCRIPTIONSTRUCT: message and source strings in
 * slots 0 and 1, and nested GenDomainEnum and GenErrorTypeEnum objects in slots 2 and 3. A
 * MutableStruct holds the values, with a type code and a factory for each slot so the nested
 * values convert to and from their own wrapper classes. GenErrorDescriptionSequence uses this
 * class's factory for its elements. Instances come from the constructors or from create, and
 * toDatum converts them back.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

public class GenErrorDescriptionStruct implements ORAData, ORADataFactory {
  public static final String _SQL_NAME = "SYS.GENERRORDESCRIPTIONSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * Type codes in attribute order; the entries at 2 and 3 belong to the two nested object
   * attributes.
   */
  private static int[] _sqlType = { 12, 12, 2002, 2002 };
  /**
   * One factory slot per attribute; slots 0 and 1 stay empty because they hold plain strings.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[4];
  static {
    // Lets slot 2 read back as a GenDomainEnum, which getDomain casts to; slot 3 does the same for
    // GenErrorTypeEnum.
    _factory[2] = GenDomainEnum.getORADataFactory();
    _factory[3] = GenErrorTypeEnum.getORADataFactory();
  }
  /**
   * Static initializers run in textual order, so the factory slots are already filled when this
   * instance is built.
   */
  protected static final GenErrorDescriptionStruct _GenErrorDescriptionStructFactory = new GenErrorDescriptionStruct();

  public static ORADataFactory getORADataFactory() {
    return _GenErrorDescriptionStructFactory;
  }

  /* constructor */
  protected void _init_struct(boolean init) {
    if (init)
      _struct = new MutableStruct(new Object[4], _sqlType, _factory);
  }

  public GenErrorDescriptionStruct() {
    _init_struct(true);
  }

  /**
   * Each setter fills its own slot: message 0, source 1, domain 2, errortype 3.
   */
  public GenErrorDescriptionStruct(String message, String source,
      GenDomainEnum domain, GenErrorTypeEnum errortype)
      throws SQLException {
    _init_struct(true);
    setMessage(message);
    setSource(source);
    setDomain(domain);
    setErrortype(errortype);
  }

  public Datum toDatum(Connection c) throws SQLException {
    return _struct.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException {
    return create(null, d, sqlType);
  }

  /**
   * Fills o, or a new instance when o is null; sqlType is unused.
   */
  protected ORAData create(GenErrorDescriptionStruct o, Datum d, int sqlType)
      throws SQLException {
    if (d == null)
      return null;
    if (o == null)
      o = new GenErrorDescriptionStruct();
    // Uses the same type codes and factories as the Java-built struct, so nested attributes decode
    // the same way; a non-STRUCT datum throws ClassCastException.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  public String getMessage() throws SQLException {
    return (String) _struct.getAttribute(0);
  }

  public void setMessage(String message) throws SQLException {
    _struct.setAttribute(0, message);
  }

  public String getSource() throws SQLException {
    return (String) _struct.getAttribute(1);
  }

  public void setSource(String source) throws SQLException {
    _struct.setAttribute(1, source);
  }

  public GenDomainEnum getDomain() throws SQLException {
    // The cast depends on the GenDomainEnum factory in slot 2.
    return (GenDomainEnum) _struct.getAttribute(2);
  }

  public void setDomain(GenDomainEnum domain) throws SQLException {
    _struct.setAttribute(2, domain);
  }

  public GenErrorTypeEnum getErrortype() throws SQLException {
    // The cast depends on the GenErrorTypeEnum factory in slot 3.
    return (GenErrorTypeEnum) _struct.getAttribute(3);
  }

  public void setErrortype(GenErrorTypeEnum errortype) throws SQLException {
    _struct.setAttribute(3, errortype);
  }
}
