/*
 * Flattens a tree of CursorSpecifications into a list of CursorSpecifierStruct entries in
 * depth-first order, passing the list along as the visitor input. A compound specification adds
 * its own entry carrying its output count, then its outputs in order, then its value
 * specification; a value specification adds one entry with an output count of zero.
 */
package oracle.express.olapi.data.full;

import java.util.Iterator;
import java.util.List;

import oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierStruct;
import oracle.olapi.data.source.CompoundCursorSpecification;
import oracle.olapi.data.source.CursorSpecification;
import oracle.olapi.data.source.CursorSpecificationVisitor;
import oracle.olapi.data.source.ValueCursorSpecification;

class CursorSpecifierSequenceBuilder extends CursorSpecificationVisitor
{
  public CursorSpecifierSequenceBuilder()
  {
  }

  /**
   * The input must be a List that accepts additions; a compound with outputs [v1, v2] and value
   * specification v3 yields [C with count 2, v1, v2, v3], and a nested compound output adds its
   * whole block in place.
   */
  public Object visitCompoundCursorSpecification
                   ( CompoundCursorSpecification definition, Object input )
  {
    List result = (List)input;

    result.add( new
            CursorSpecifierStruct
                      ( definition.getDefaultFetchSize(),
                        definition.isExtentCalculationSpecified(),
                        definition.isParentStartCalculationSpecified(),
                        definition.isParentEndCalculationSpecified(),
                        definition.getOutputs().size() ) );

    Iterator i = definition.getOutputs().iterator();
    for( ; i.hasNext(); )
    {
      ((CursorSpecification)i.next()).acceptVisitor( this, result );
    }
    // The value specification comes after the outputs, so it closes the compound's block in the
    // list.
    definition.getValueCursorSpecification().acceptVisitor( this, result );
    return null;
  }

  public Object visitValueCursorSpecification
                   ( ValueCursorSpecification definition, Object input )
  {
    List result = (List)input;

    result.add( new
            CursorSpecifierStruct
                      ( definition.getDefaultFetchSize(),
                        definition.isExtentCalculationSpecified(),
                        definition.isParentStartCalculationSpecified(),
                        definition.isParentEndCalculationSpecified(),
                        0 ) );
    return null;
  }
}
