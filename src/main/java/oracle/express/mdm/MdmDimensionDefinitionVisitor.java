package oracle.express.mdm;

/**
 * Visitor of dimension definitions: one method per definition class.
 * 
 * @.group advancedmetadata
 */
public interface MdmDimensionDefinitionVisitor
{
  /** Visits the definition of a dimension made by an alias relationship. */
  Object visitMdmAliasDefinition(MdmAliasDimensionDefinition definition, Object state);

  /** Visits the definition of a dimension made from base elements. */
  Object visitMdmBaseDefinition(MdmBaseDimensionDefinition definition, Object state);

  /** Visits the definition of a dimension made by a union of members of other dimensions. */
  Object visitMdmUnionDefinition(MdmUnionDimensionDefinition definition, Object state);
}
