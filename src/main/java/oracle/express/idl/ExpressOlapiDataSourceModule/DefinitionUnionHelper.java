/*
 * Converts a DefinitionUnion between its Java form and three wire forms: a GenDefinitionUnion
 * object, an OlapiStreamable byte stream, and an SQLDefinitionUnion object used by the 92010
 * methods. Every converter dispatches on the union's discriminator (0 through 11) and hands the
 * single active arm to the matching struct helper, so the case table in each method must agree
 * with the others and with DefinitionUnion's arm setters and getters. The stream pair writes and
 * reads a presence byte, then the discriminator, then the arm's payload, in that fixed order. Each
 * method brackets its work with OlapiTracer enter and leave calls under its own method name.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.jpubgen.GenDefinitionUnion;
import oracle.express.idl.sqlcommon.SQLDefinitionUnion;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.WstringHelper;

/**
 * Holds only static converters; the private constructor below keeps the class from being
 * instantiated.
 */
public class DefinitionUnionHelper
{
  private DefinitionUnionHelper ()
  {
    // Do Nothing
  }

  /**
   * Builds a fresh DefinitionUnion and fills only the arm named by value's discriminator,
   * converting that arm's Gen object through its struct helper. A discriminator outside 0 to 11
   * matches no case, so the result is a DefinitionUnion with no arm set. A null value fails at
   * getDiscriminator and, like any helper failure, is rethrown as OlapiException.
   */
  public static DefinitionUnion SQL2Java (InterfaceStub stub, GenDefinitionUnion value)
  {
    final String            CLASS_METHOD = "DefinitionUnionHelper.SQL2Java";
    DefinitionUnion javaValue    = null;

    OlapiTracer.enter(CLASS_METHOD);

    try
    {
      javaValue = new DefinitionUnion();

      // Arms 1 and 2 share MetadataDefinitionStructHelper, and arms 5, 6, 8 and 9 share
      // BaseOnlyDefinitionStructHelper, so the discriminator, not the payload type, decides which
      // getter and setter are used; swapping two of these cases would still compile but would put
      // the payload under the wrong arm.
      switch (value.getDiscriminator())
      {
      case 0:    //  'idonly'
        javaValue.idOnly(WstringHelper.SQL2Java(stub, value.getIdonly()));
        break;
      case 1:
        javaValue.hiddenDefinition(MetadataDefinitionStructHelper.SQL2Java(stub, value.getHiddendefinition()));
        break;
      case 2:
        javaValue.metadataPropertyDefinition(MetadataDefinitionStructHelper.SQL2Java(stub, value.getMetadatapropertydefinition()));
        break;
      case 3:
        javaValue.constantListDefinition(ConstantListDefinitionStructHelper.SQL2Java(stub, value.getConstantlistdefinition()));
        break;
      case 4:
        javaValue.rangeDefinition(RangeDefinitionStructHelper.SQL2Java(stub, value.getRangedefinition()));
        break;
      case 5:
        javaValue.aliasDefinition(BaseOnlyDefinitionStructHelper.SQL2Java(stub, value.getAliasdefinition()));
        break;
      case 6:
        javaValue.distinctDefinition(BaseOnlyDefinitionStructHelper.SQL2Java(stub, value.getDistinctdefinition()));
        break;
      case 7:
        javaValue.joinDefinition(JoinDefinitionStructHelper.SQL2Java(stub, value.getJoindefinition()));
        break;
      case 8:
        javaValue.extractDefinition(BaseOnlyDefinitionStructHelper.SQL2Java(stub, value.getExtractdefinition()));
        break;
      case 9:
        javaValue.positionDefinition(BaseOnlyDefinitionStructHelper.SQL2Java(stub, value.getPositiondefinition()));
        break;
      case 10:
        javaValue.valueDefinition(ValueDefinitionStructHelper.SQL2Java(stub, value.getValuedefinition()));
        break;
      case 11:  // 'dynamicdefinition'
      	javaValue.dynamicDefinition(DynamicDefinitionStructHelper.SQL2Java(stub, value.getDynamicdefinition()));
      	break;
      }

    }
    catch (Exception e)
    {
      // Wraps any failure from the getters or the helpers so callers see a single OlapiException
      // type.
      throw new OlapiException(e);
    }

    OlapiTracer.leave(CLASS_METHOD);

    // This converter never returns null: either a DefinitionUnion is built or OlapiException is
    // thrown, unlike the stream reader, which returns null for a zero presence byte.
    return javaValue;
  }

  /**
   * Reverse of the first SQL2Java: records the discriminator on a new GenDefinitionUnion, then
   * converts only the active arm. For a DefinitionUnion with discriminator 4, the result carries
   * discriminator 4 and a converted range definition, while every other arm setter is left
   * uncalled.
   */
  public static GenDefinitionUnion Java2SQL (InterfaceStub stub, DefinitionUnion value)
  {
    final String            CLASS_METHOD = "DefinitionUnionHelper.Java2SQL";
    GenDefinitionUnion sqlValue     = null;

    OlapiTracer.enter(CLASS_METHOD);

    try
    {
      sqlValue = new GenDefinitionUnion();

      // Set ahead of the switch, so a discriminator with no case, e.g. 12, still yields a
      // GenDefinitionUnion tagged 12 with no arm filled.
      sqlValue.setDiscriminator(new Integer(value.discriminator()));
      switch (value.discriminator()) {
        case 0: //  'idonly'
          sqlValue.setIdonly(WstringHelper.Java2SQL(stub, value.idOnly()));
          break;
	      case 1:
	        sqlValue.setHiddendefinition(MetadataDefinitionStructHelper.Java2SQL(stub, value.hiddenDefinition()));
	        break;
	      case 2:
	        sqlValue.setMetadatapropertydefinition(MetadataDefinitionStructHelper.Java2SQL(stub, value.metadataPropertyDefinition()));
	        break;
	      case 3:
	        sqlValue.setConstantlistdefinition(ConstantListDefinitionStructHelper.Java2SQL(stub, value.constantListDefinition()));
	        break;
	      case 4:
	        sqlValue.setRangedefinition(RangeDefinitionStructHelper.Java2SQL(stub, value.rangeDefinition()));
	        break;
	      case 5:
	        sqlValue.setAliasdefinition(BaseOnlyDefinitionStructHelper.Java2SQL(stub, value.aliasDefinition()));
	        break;
	      case 6:
	        sqlValue.setDistinctdefinition(BaseOnlyDefinitionStructHelper.Java2SQL(stub, value.distinctDefinition()));
	        break;
	      case 7:
	        sqlValue.setJoindefinition(JoinDefinitionStructHelper.Java2SQL(stub, value.joinDefinition()));
	        break;
	      case 8:
	        sqlValue.setExtractdefinition(BaseOnlyDefinitionStructHelper.Java2SQL(stub, value.extractDefinition()));
	        break;
	      case 9:
	        sqlValue.setPositiondefinition(BaseOnlyDefinitionStructHelper.Java2SQL(stub, value.positionDefinition()));
	        break;
	      case 10:
	        sqlValue.setValuedefinition(ValueDefinitionStructHelper.Java2SQL(stub, value.valueDefinition()));
	        break;
	      case 11:  // 'dynamicdefinition'
	      	sqlValue.setDynamicdefinition(DynamicDefinitionStructHelper.Java2SQL(stub, value.dynamicDefinition()));
	      	break;
	      }
			}
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave(CLASS_METHOD);

    return sqlValue;
  }

  /**
   * Reads one union from the stream in the order the stream Java2SQL writes it: a presence byte,
   * an integer discriminator, then the arm's own encoding, read by its struct helper. A zero
   * presence byte returns null after consuming just that byte. For an idonly union the reads are
   * byte 1, int 0, then a wstring.
   */
  public static DefinitionUnion SQL2Java (InterfaceStub stub, OlapiStreamable stream)
  {
    final String            CLASS_METHOD = "DefinitionUnionHelper.SQL2Java";
    DefinitionUnion javaValue    = null;

    OlapiTracer.enter(CLASS_METHOD);

    try
    {
      // a leading zero byte marks a null union
      if (0 != ByteHelper.SQL2Java(stub, stream))
      {
        javaValue = new DefinitionUnion();

        // For a discriminator outside 0 to 11, no payload is read and the returned union has no
        // arm set.
        switch (IntegerHelper.SQL2Java(stub, stream))
        {
        case 0:    //  'idonly'
          javaValue.idOnly(WstringHelper.SQL2Java(stub, stream));
          break;
        case 1:
          javaValue.hiddenDefinition(MetadataDefinitionStructHelper.SQL2Java(stub, stream));
          break;
        case 2:
          javaValue.metadataPropertyDefinition(MetadataDefinitionStructHelper.SQL2Java(stub, stream));
          break;
        case 3:
          javaValue.constantListDefinition(ConstantListDefinitionStructHelper.SQL2Java(stub, stream));
          break;
        case 4:
          javaValue.rangeDefinition(RangeDefinitionStructHelper.SQL2Java(stub, stream));
          break;
        case 5:
          javaValue.aliasDefinition(BaseOnlyDefinitionStructHelper.SQL2Java(stub, stream));
          break;
        case 6:
          javaValue.distinctDefinition(BaseOnlyDefinitionStructHelper.SQL2Java(stub, stream));
          break;
        case 7:
          javaValue.joinDefinition(JoinDefinitionStructHelper.SQL2Java(stub, stream));
          break;
        case 8:
          javaValue.extractDefinition(BaseOnlyDefinitionStructHelper.SQL2Java(stub, stream));
          break;
        case 9:
          javaValue.positionDefinition(BaseOnlyDefinitionStructHelper.SQL2Java(stub, stream));
          break;
        case 10:
          javaValue.valueDefinition(ValueDefinitionStructHelper.SQL2Java(stub, stream));
          break;
        case 11:  // 'dynamicdefinition'
	      	javaValue.dynamicDefinition(DynamicDefinitionStructHelper.SQL2Java(stub, stream));
	      	break;
        }
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave(CLASS_METHOD);

    return javaValue;
  }

  /**
   * Writes the union to the stream: byte 0 alone for null, otherwise byte 1, the discriminator as
   * an int, and the active arm through its struct helper. For a dynamic definition (11) the stream
   * receives byte 1 and int 11, then whatever DynamicDefinitionStructHelper writes: its own
   * presence byte, the id wstring and the currentIndex short. Unlike the other converters here,
   * this method has no try block, so helper failures propagate as thrown.
   */
  public static void Java2SQL (InterfaceStub stub,
                               OlapiStreamable    stream,
                               DefinitionUnion value)
  {
    final String CLASS_METHOD = "DefinitionUnionHelper.Java2SQL";

    OlapiTracer.enter(CLASS_METHOD);

    // Null is encoded as a lone 0 byte, which the stream SQL2Java maps back to null.
    if (null == value)
    {
      ByteHelper.Java2SQL(stub, stream, (byte)0);
    }
    else
    {
      ByteHelper.Java2SQL(stub, stream, (byte)1);
      // The discriminator must precede the payload because the reader picks the arm's helper from
      // it before reading anything else.
      IntegerHelper.Java2SQL(stub, stream, value.discriminator());

      switch (value.discriminator())
      {
      case 0:    //  'idonly'
        WstringHelper.Java2SQL(stub, stream, value.idOnly());
        break;
      case 1:
        MetadataDefinitionStructHelper.Java2SQL(stub, stream, value.hiddenDefinition());
        break;
      case 2:
        MetadataDefinitionStructHelper.Java2SQL(stub, stream, value.metadataPropertyDefinition());
        break;
      case 3:
       ConstantListDefinitionStructHelper.Java2SQL(stub, stream, value.constantListDefinition());
        break;
      case 4:
        RangeDefinitionStructHelper.Java2SQL(stub, stream, value.rangeDefinition());
        break;
      case 5:
        BaseOnlyDefinitionStructHelper.Java2SQL(stub, stream, value.aliasDefinition());
        break;
      case 6:
        BaseOnlyDefinitionStructHelper.Java2SQL(stub, stream, value.distinctDefinition());
        break;
      case 7:
        JoinDefinitionStructHelper.Java2SQL(stub, stream, value.joinDefinition());
        break;
      case 8:
        BaseOnlyDefinitionStructHelper.Java2SQL(stub, stream, value.extractDefinition());
        break;
      case 9:
        BaseOnlyDefinitionStructHelper.Java2SQL(stub, stream, value.positionDefinition());
        break;
      case 10:
        ValueDefinitionStructHelper.Java2SQL(stub, stream, value.valueDefinition());
        break;
      case 11:  // 'dynamicdefinition'
      	DynamicDefinitionStructHelper.Java2SQL(stub, stream, value.dynamicDefinition());
      	break;
      }

    }

    OlapiTracer.leave(CLASS_METHOD);
  }

  /**
   * Same dispatch as the first SQL2Java, but it starts from an SQLDefinitionUnion and goes through
   * each helper's stub-free 92010 converters; an unmatched discriminator again gives a
   * DefinitionUnion with no arm set.
   */
  public static DefinitionUnion SQL2Java92010 (SQLDefinitionUnion value)
  {
    final String            CLASS_METHOD = "DefinitionUnionHelper.SQL2Java92010";
    DefinitionUnion javaValue    = null;

    OlapiTracer.enter(CLASS_METHOD);

    try
    {
      javaValue = new DefinitionUnion();

      switch (value.getDiscriminator())
      {
      case 0:    //  'idonly'
        javaValue.idOnly(WstringHelper.SQL2Java92010(value.getIdonly()));
        break;
      case 1:
        javaValue.hiddenDefinition(MetadataDefinitionStructHelper.SQL2Java92010(value.getHiddendefinition()));
        break;
      case 2:
        javaValue.metadataPropertyDefinition(MetadataDefinitionStructHelper.SQL2Java92010(value.getMetadatapropertydefinition()));
        break;
      case 3:
        javaValue.constantListDefinition(ConstantListDefinitionStructHelper.SQL2Java92010(value.getConstantlistdefinition()));
        break;
      case 4:
        javaValue.rangeDefinition(RangeDefinitionStructHelper.SQL2Java92010(value.getRangedefinition()));
        break;
      case 5:
        javaValue.aliasDefinition(BaseOnlyDefinitionStructHelper.SQL2Java92010(value.getAliasdefinition()));
        break;
      case 6:
        javaValue.distinctDefinition(BaseOnlyDefinitionStructHelper.SQL2Java92010(value.getDistinctdefinition()));
        break;
      case 7:
        javaValue.joinDefinition(JoinDefinitionStructHelper.SQL2Java92010(value.getJoindefinition()));
        break;
      case 8:
        javaValue.extractDefinition(BaseOnlyDefinitionStructHelper.SQL2Java92010(value.getExtractdefinition()));
        break;
      case 9:
        javaValue.positionDefinition(BaseOnlyDefinitionStructHelper.SQL2Java92010(value.getPositiondefinition()));
        break;
      case 10:
        javaValue.valueDefinition(ValueDefinitionStructHelper.SQL2Java92010(value.getValuedefinition()));
        break;
      case 11:  // 'dynamicdefinition'
      	javaValue.dynamicDefinition(DynamicDefinitionStructHelper.SQL2Java92010(value.getDynamicdefinition()));
      	break;
      }

    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave(CLASS_METHOD);

    return javaValue;
  }

  /**
   * Builds an SQLDefinitionUnion the same way Java2SQL builds a GenDefinitionUnion: discriminator
   * first, then only the active arm through the 92010 helper calls.
   */
  public static SQLDefinitionUnion Java2SQL92010 (DefinitionUnion value)
  {
    final String            CLASS_METHOD = "DefinitionUnionHelper.Java2SQL92010";
    SQLDefinitionUnion sqlValue     = null;

    OlapiTracer.enter(CLASS_METHOD);

    try
    {
      sqlValue = new SQLDefinitionUnion();

      sqlValue.setDiscriminator(new Integer(value.discriminator()));
      switch (value.discriminator()) {
        case 0: //  'idonly'
          sqlValue.setIdonly(WstringHelper.Java2SQL92010(value.idOnly()));
          break;
	      case 1:
	        sqlValue.setHiddendefinition(MetadataDefinitionStructHelper.Java2SQL92010(value.hiddenDefinition()));
	        break;
	      case 2:
	        sqlValue.setMetadatapropertydefinition(MetadataDefinitionStructHelper.Java2SQL92010(value.metadataPropertyDefinition()));
	        break;
	      case 3:
	        sqlValue.setConstantlistdefinition(ConstantListDefinitionStructHelper.Java2SQL92010(value.constantListDefinition()));
	        break;
	      case 4:
	        sqlValue.setRangedefinition(RangeDefinitionStructHelper.Java2SQL92010(value.rangeDefinition()));
	        break;
	      case 5:
	        sqlValue.setAliasdefinition(BaseOnlyDefinitionStructHelper.Java2SQL92010(value.aliasDefinition()));
	        break;
	      case 6:
	        sqlValue.setDistinctdefinition(BaseOnlyDefinitionStructHelper.Java2SQL92010(value.distinctDefinition()));
	        break;
	      case 7:
	        sqlValue.setJoindefinition(JoinDefinitionStructHelper.Java2SQL92010(value.joinDefinition()));
	        break;
	      case 8:
	        sqlValue.setExtractdefinition(BaseOnlyDefinitionStructHelper.Java2SQL92010(value.extractDefinition()));
	        break;
	      case 9:
	        sqlValue.setPositiondefinition(BaseOnlyDefinitionStructHelper.Java2SQL92010(value.positionDefinition()));
	        break;
	      case 10:
	        sqlValue.setValuedefinition(ValueDefinitionStructHelper.Java2SQL92010(value.valueDefinition()));
	        break;
	      case 11:  // 'dynamicdefinition'
	      	sqlValue.setDynamicdefinition(DynamicDefinitionStructHelper.Java2SQL92010(value.dynamicDefinition()));
	      	break;
	      }
			}
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave(CLASS_METHOD);

    return sqlValue;
  }

} // DefinitionUnionHelper
